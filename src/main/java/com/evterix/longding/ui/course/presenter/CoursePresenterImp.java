/*
 * Drives the course screen. loadCourse reads the room id from the view and asks the model for
 * today's courses. The model then calls back onSuccess or onError on this object, and those
 * methods update the view. initData must run before loadCourse, because it creates the model and
 * the list; until then both fields are null. The list holds the last successful day's courses so
 * that getCheckPosition can pick the first course that has not yet ended.
 */
package com.evterix.longding.ui.course.presenter;

import com.evterix.longding.bean.CourseBean;
import com.evterix.longding.bean.DayCourseBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.course.model.CourseModel;
import com.evterix.longding.ui.course.model.CourseModelImp;
import com.evterix.longding.ui.course.view.CourseView;
import com.evterix.longding.utils.DateParseUtils;
import com.evterix.longding.utils.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Package  :com.evterix.longding.ui.course.presenter
 * 今日课程信息实现类
 */
public class CoursePresenterImp implements OnNetLoadListener,CoursePresenter {

    private CourseView courseView;
    private CourseModel courseModel;
    /**
     * Room id read from the view on each loadCourse call; it holds only the last value used.
     */
    private String roomId;
    /**
     * Copy of the last successful day's courses. getCheckPosition reads it, so it only has content
     * after onSuccess has filled it.
     */
    private List<CourseBean> courseBeanList;

    public CoursePresenterImp(CourseView courseView) {
        this.courseView = courseView;
    }

    @Override
    public void initData() {
        // Passes this object as the listener, so the model's results arrive in onSuccess and
        // onError below.
        courseModel = new CourseModelImp(this);
        courseBeanList = new ArrayList<>();
    }

    @Override
    public void loadCourse() {
        roomId = courseView.getRoomId();
        // Using the same date for start and end limits the request to one day. That is why the
        // model keeps only the first day entry.
        String today = DateParseUtils.getNowDate();
        courseModel.loadCourse(today, today, roomId);
    }

    @Override
    public void onSuccess(Object data) {
        // The refresh indicator is hidden on every result, whatever the type of the payload.
        courseView.showRefresh(false);
        if (data instanceof DayCourseBean) {
            DayCourseBean bean = (DayCourseBean) data;
            //根据获取到的课程信息刷新listview
            courseView.refreshListView(bean.getDayOfCourseInfoModel());
            // Clearing before addAll replaces the previous day instead of appending to it, so
            // repeated loads do not duplicate entries.
            courseBeanList.clear();
            courseBeanList.addAll(bean.getDayOfCourseInfoModel());
            // Checked after the view has been refreshed, so an empty day first clears the shown
            // list and then shows the reminder.
            if (courseBeanList.size() == 0) {
                //当天没有课程
                courseView.showEmptyRemind();
            }
            Logger.e("DayCourseBean:" + bean);
        }
    }

    /**
     * 根据当前时间获取列表中item的位置
     */
    public void getCheckPosition() {
        // The default of 0 stands when the list is empty.
        int position = 0;
        Date date = new Date();
        for (int i = 0; i < courseBeanList.size(); i++) {
            long end = DateParseUtils.parseStringToLong(courseBeanList.get(i).getEndTime());
            // Picks the first course whose end time is still ahead. With courses ending at 9:00
            // and 11:00 and the time now 10:00, i=0 has ended and sets position to 1; at i=1,
            // 10:00 <= 11:00, so the loop stops with position 1.
            if (date.getTime() <= end) {
                position = i;
                break;
            } else {
                // If every course has ended, the loop leaves position equal to the list size, one
                // past the last item.
                position = i + 1;
            }
        }
        courseView.setCheckPosition(position);
    }

    @Override
    public void onError(Object error) {
        // On failure the view gets the same empty reminder as a day with no courses; the stored
        // list is left as it was.
        courseView.showRefresh(false);
        courseView.showEmptyRemind();
        Logger.e("请求出错了："+error);
    }
}
