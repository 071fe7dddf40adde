/*
 * Screen operations the presenter calls: reading the room id, toggling the refresh indicator,
 * replacing the list, showing the empty hint and selecting an item position.
 */
package com.evterix.longding.ui.course.view;

import com.evterix.longding.bean.CourseBean;

import java.util.List;

/**
 * Package  :com.evterix.longding.ui.course.view
 *
 * 课程信息的view
 * fragment实现了这些接口
 */
public interface CourseView {
    void showShortToast(String text);

    void showLongToast(String text);

    String getRoomId();

    //刷新
    void showRefresh(boolean isShow);
    //刷新列表
    void refreshListView(List<CourseBean> dayOfCourseInfoModelList);
    //没有课程信息时显示
    void showEmptyRemind();
    //根据当前时间获取当前item的位置
    void setCheckPosition(int position);
}
