/*
 * Declares the one request that fetches course data for a date range and a room.
 */
package com.evterix.longding.ui.course.model;

/**
 * Package  :com.evterix.longding.ui.course.model
 * 课程信息数据请求类的接口
 * */
public interface CourseModel {
    void loadCourse(String dateStart,String dateEnd,String room_id);
}
