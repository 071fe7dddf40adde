/*
 * Holds the schedule as a list of DayCourseBean entries, each pairing a date with its courses; the
 * empty constructor leaves the list null, and the getter returns the stored list itself, not a
 * copy.
 */
package com.evterix.longding.bean;

import java.util.List;

/**
 * 所有节目单列表
 */
public class AllCourseListBean {
    private List<DayCourseBean> AllCourseInfoModels;

    public AllCourseListBean(){}

    public AllCourseListBean(List<DayCourseBean> dayCourseBeanList) {
        this.AllCourseInfoModels = dayCourseBeanList;
    }

    @Override
    public String toString() {
        return "AllCourseListBean{" +
                "AllCourseInfoModels=" + AllCourseInfoModels +
                '}';
    }

    public List<DayCourseBean> getAllCourseInfoModels() {
        return AllCourseInfoModels;
    }

    public void setAllCourseInfoModels(List<DayCourseBean> allCourseInfoModels) {
        this.AllCourseInfoModels = allCourseInfoModels;
    }
}
