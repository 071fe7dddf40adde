/*
 * Gson wrapper for the teacher array; getTeacher returns null when the reply has no teacher key,
 * because Gson leaves absent fields unset.
 */
package com.evterix.longding.bean;

import java.util.List;

/**
 * 老师列表
 */
public class TeacherListBean {
    private List<TeacherBean> teacher;

    public TeacherListBean() {
    }

    public List<TeacherBean> getTeacher() {
        return teacher;
    }
}
