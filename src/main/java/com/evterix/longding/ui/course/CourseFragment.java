/*
 * Shows the course list of one room in a pull-to-refresh list, acting as the CourseView for
 * CoursePresenterImp. The room id travels in the fragment arguments set by getInstence and read in
 * initBundle. initData creates the presenter, hands the adapter a list the fragment later refills
 * in place, and starts the first load at once; the CourseView methods below let the presenter
 * update the list, spinner, empty state and checked row. Butter Knife bindings are released in
 * onDestroyView, after which the view callbacks skip work on null fields.
 */
package com.evterix.longding.ui.course;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evterix.longding.R;
import com.evterix.longding.adapter.CourseListAdapter;
import com.evterix.longding.basic.BasicFragment;
import com.evterix.longding.bean.CourseBean;
import com.evterix.longding.ui.course.presenter.CoursePresenterImp;
import com.evterix.longding.ui.course.view.CourseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：课程列表的fragment
 */

public class CourseFragment extends BasicFragment implements CourseView {

    @BindView(R.id.lv_course)
    ListView lvCourse;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.iv_no_message)
    ImageView ivNoMessage;

    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;

    /**
     * Unbinder returned by ButterKnife.bind, kept so onDestroyView can clear the bound views.
     */
    private Unbinder bind;
    /**
     * The same list object is given to the adapter, so it must be refilled in place rather than
     * replaced.
     */
    private List<CourseBean> courseBeanList;
    private CoursePresenterImp coursePresenterImp;
    private CourseListAdapter mAdapter;
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    private String roomId;

    /**
     * 获取fragment实例
     */


    public static CourseFragment getInstence(String roomId) {
        CourseFragment courseFragment = new CourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        courseFragment.setArguments(bundle);
        return courseFragment;
    }

    /**
     * 获取传递来的参数
     */
    @Override
    protected void initBundle() {
        // Expects the arguments set by getInstence.
        roomId = getArguments().getString("roomId");
    }

    /**
     * 初始化视图，返回view
     */
    @Override
    protected View initViews() {
        View view = View.inflate(mActivity, R.layout.fragment_course, null);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        coursePresenterImp = new CoursePresenterImp(this);
        coursePresenterImp.initData();
        courseBeanList = new ArrayList<>();
        mAdapter = new CourseListAdapter(courseBeanList, mActivity);
        lvCourse.setAdapter(mAdapter);
        onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                layoutNoMessage.setVisibility(View.GONE);
                coursePresenterImp.loadCourse();
            }
        };
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);

        // The spinner is turned on through post so the change runs after the view is attached.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
        // Calling the listener directly starts the first load, since setRefreshing(true) alone
        // does not notify it; it also hides the empty-state layout.
        onRefreshListener.onRefresh();

    }

    /**
     * 为控件添加监听
     */
    @Override
    protected void setListeners() {
        swipeRefresh.setOnRefreshListener(onRefreshListener);
    }

    @Override
    public void showShortToast(String msg) {
        shortToast(msg);
    }

    @Override
    public void showLongToast(String msg) {
        longToast(msg);
    }

    @Override
    public void refreshListView(List<CourseBean> courseBeanList) {
        // Clearing and adding keeps the adapter's list instance, then notifyDataSetChanged redraws
        // it; an empty result leaves an empty list.
        this.courseBeanList.clear();
        this.courseBeanList.addAll(courseBeanList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCheckPosition(int position) {
        // Scrolling only happens for a position inside the list: with three items, position 2
        // scrolls but 5 does not, while the adapter receives the position either way.
        if (position < courseBeanList.size()) {
            lvCourse.smoothScrollToPosition(position);
        }
        mAdapter.setCheckPosition(position);
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public void showRefresh(final boolean isShow) {
        // After onDestroyView the bound fields are null, so the null checks skip late calls, also
        // a posted one that runs after the unbind.
        if (swipeRefresh != null) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(isShow);
                    }
                }
            });
        }
    }

    @Override
    public void showEmptyRemind() {
        if (layoutNoMessage != null) {
            layoutNoMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 解绑ButterKnife
     */
    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views, which the null checks in showRefresh and
        // showEmptyRemind depend on.
        bind.unbind();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible, the presenter is asked for the checked position.
        // The pager can mark the page visible before initData has made the presenter.
        if (isVisibleToUser && coursePresenterImp != null) {
            coursePresenterImp.getCheckPosition();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
