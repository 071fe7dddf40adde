/*
 * Declares the presenter steps: setting up state, then requesting the day's courses.
 */
package com.evterix.longding.ui.course.presenter;

/**
 * Package  :com.evterix.longding.ui.course.presenter
 * 课程信息presenter的接口
 * */
public interface CoursePresenter {
    void initData();

    void loadCourse();
}
