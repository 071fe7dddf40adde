/*
 * Tab that shows one room's courses for today in a three-column grid, with one panel for a room
 * that is not opened and another for a day without courses. getInstence packs the room id and
 * opened flag into the arguments, and initBundle reads them back. initData sets up the grid and
 * asks CourseModelImp for today's courses, which come back through onSuccess or onError. A
 * successful load replaces the list and refreshes the adapter. Both after a load and whenever the
 * tab becomes visible, the fragment recomputes from the current time which course the adapter
 * marks as checked.
 */
package com.evterix.longding.ui.videolist;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evterix.longding.R;
import com.evterix.longding.adapter.RecommenCourseAdapter;
import com.evterix.longding.basic.BasicFragment;
import com.evterix.longding.bean.CourseBean;
import com.evterix.longding.bean.DayCourseBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.course.model.CourseModel;
import com.evterix.longding.ui.course.model.CourseModelImp;
import com.evterix.longding.utils.DateParseUtils;
import com.evterix.longding.utils.Logger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoListCourseFragment extends BasicFragment implements OnNetLoadListener{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_no_opend)
    LinearLayout layoutNoOpend;
    @BindView(R.id.layout_no_time)
    LinearLayout layoutNoTime;

    /**
     * Passed to the adapter in initData and refilled in place, never replaced.
     */
    private List<CourseBean> courseBeanList;
    private RecommenCourseAdapter mAdapter;
    private String roomID;
    private Unbinder bind;
    private CourseModel courseModel;
    /**
     * Whether the room is opened; false when no arguments were given.
     */
    private boolean isOpend;

    public static VideoListCourseFragment getInstence(String roomID,boolean isOpend){
        Bundle bundle = new Bundle();
        bundle.putString("ROOMID",roomID);
        bundle.putBoolean("ISOPEND",isOpend);
        VideoListCourseFragment fragment = new VideoListCourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle() {
        // A missing arguments bundle throws here and is only logged, leaving roomID null and
        // isOpend false.
        try{
            Bundle bundle = getArguments();
            roomID = bundle.getString("ROOMID");
            isOpend = bundle.getBoolean("ISOPEND");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected View initViews() {
        View view = View.inflate(mActivity, R.layout.fragment_video_list_course,null);
        bind = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initData() {
        courseBeanList = new ArrayList<>();
        courseModel = new CourseModelImp(this);
        mAdapter = new RecommenCourseAdapter(courseBeanList);
        // Before any data arrives only the not-opened panel can show; the no-time panel waits for
        // the load result.
        if (!isOpend){
            layoutNoOpend.setVisibility(View.VISIBLE);
        }else {
            layoutNoOpend.setVisibility(View.GONE);
        }
        GridLayoutManager manager = new GridLayoutManager(mActivity,3);
        manager.setOrientation(OrientationHelper.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        // Start and end are both today, so only today's courses are requested.
        courseModel.loadCourse(DateParseUtils.getNowDate(),DateParseUtils.getNowDate(), roomID);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onDestroyView() {
        bind.unbind();
        super.onDestroyView();
    }

    @Override
    public void onSuccess(Object success) {
        // A load that ends after onDestroyView finds the panels unbound (null) and is dropped.
        if (layoutNoTime == null) {
            return;
        }
        if (success instanceof DayCourseBean){
            List<CourseBean> courseBeens = ((DayCourseBean)success).getDayOfCourseInfoModel();
            // On an empty day, an opened room shows the no-time panel; otherwise the not-opened
            // panel shows in its place.
            if (courseBeens.size() == 0){
                if(isOpend){
                    layoutNoTime.setVisibility(View.VISIBLE);
                }else {
                    layoutNoOpend.setVisibility(View.VISIBLE);
                    layoutNoTime.setVisibility(View.GONE);
                }
            }else {
                layoutNoTime.setVisibility(View.GONE);
                layoutNoOpend.setVisibility(View.GONE);
            }
            Logger.e(courseBeens.toString());
            // clear plus addAll keeps the list instance the adapter was given, and an empty result
            // still removes the old rows.
            courseBeanList.clear();
            courseBeanList.addAll(courseBeens);
            mAdapter.notifyDataSetChanged();
            if (!courseBeanList.isEmpty()) {
                Logger.e("获取到数据："+courseBeanList.get(0).toString());
            }
            try {
                // The position is recomputed only after the new list is in place, since it indexes
                // courseBeanList.
                getCheckPosition();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Object error) {
        if (layoutNoTime == null) {
            return;
        }
        // A failed load shows the same panels as an empty day.
        if(isOpend){
            layoutNoTime.setVisibility(View.VISIBLE);
        }else {
            layoutNoOpend.setVisibility(View.VISIBLE);
            layoutNoTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before initData, while courseBeanList is still null; getCheckPosition then
        // returns early.
        if (isVisibleToUser) {
            try {
                getCheckPosition();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 获取设置位置
     * @throws ParseException
     */
    public void getCheckPosition() throws ParseException {
        //还没有课程数据时无法计算位置
        if (courseBeanList == null || courseBeanList.isEmpty()) {
            return;
        }
        Date currentDate = new Date();
        // Example: two courses, the first starting at 9:00, ending at 10:00 and 12:00. At 8:00 the
        // result is -1. At 11:00 the loop passes course 0 and stops at 1. At 13:00 it passes both
        // and ends at 2, one past the last index.
        int position = -1;
        //当前时间在首个日程的开始时间之前时，位置为-1
        if (currentDate.getTime()>=DateParseUtils.parseStringToLong(courseBeanList.get(0).getBeginTime())){
            position = 0;
            //当前时间大于首个日程的开始时间，寻找高亮位置n
            for (int i = 0; i < courseBeanList.size(); i++) {
                // End times compare inclusively, so a course is still chosen at its exact end
                // time.
                if (currentDate.getTime()<=DateParseUtils.parseStringToLong(courseBeanList.get(i).getEndTime())){
                    //当前时间未超过第n个日程的结束时间，位置为n
                    position = i;
                    break;
                }
                //当前时间晚于所有课程的结束时间，位置为最后一个之后
                position = i+1;
            }

        }
        // The adapter receives -1, a valid index or the list size.
        mAdapter.setCheckPosition(position);
    }
}
