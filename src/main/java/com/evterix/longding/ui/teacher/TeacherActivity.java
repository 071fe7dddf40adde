/*
 * Lists teachers in a pull-to-refresh ListView and opens a detail screen for a tapped row, acting
 * as the view for a presenter that loads them. initData builds the adapter over a list this
 * activity owns, creates the presenter and starts a load. onResume starts another load each time
 * the screen comes forward. The presenter reports back through refreshList, showRefresh and
 * showErrorView, and the back layout and retry button share one click handler.
 */
package com.evterix.longding.ui.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evterix.longding.R;
import com.evterix.longding.adapter.TeacherAdapter;
import com.evterix.longding.basic.BasicActivity;
import com.evterix.longding.bean.TeacherBean;
import com.evterix.longding.ui.teacher.presenter.TeacherPresenterImp;
import com.evterix.longding.ui.teacher.view.TeacherView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TeacherActivity extends BasicActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TeacherView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.iv_no_message)
    ImageView ivNoMessage;
    @BindView(R.id.tv_no_net)
    TextView tvNoNet;
    @BindView(R.id.btn_again)
    Button btnAgain;
    @BindView(R.id.layout_no_net)
    RelativeLayout layoutNoNet;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Shared with the adapter and read by onItemClick, so a row position in the ListView indexes
     * straight into this list.
     */
    private List<TeacherBean> teacherList;
    private TeacherAdapter mAdapter;
    private TeacherPresenterImp teacherPresenterImp;
    private SwipeRefreshLayout.OnRefreshListener listener;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_teacher);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText(getText(R.string.tv_teacher));
        tvRight.setVisibility(View.GONE);
    }

    @Override
    protected void setListeners() {
        swipeRefresh.setOnRefreshListener(listener);
        layoutBack.setOnClickListener(this);
        btnAgain.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        teacherList = new ArrayList<>();
        mAdapter = new TeacherAdapter(teacherList, this);
        mListView.setAdapter(mAdapter);
        layoutNoNet.setVisibility(View.GONE);

        teacherPresenterImp = new TeacherPresenterImp(this);
        teacherPresenterImp.initData();

        listener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                teacherPresenterImp.loadTeacherList();
            }
        };

        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
        // Runs the same load a swipe would, without waiting for the gesture.
        listener.onRefresh();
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
    public void refreshList(List<TeacherBean> teachers) {
        // Refills in place, so the adapter and onItemClick keep working on the same list object.
        // An empty result leaves no rows.
        teacherList.clear();
        teacherList.addAll(teachers);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRefresh(final boolean isShow) {
        // Both null checks cover views that have been unbound. The first check runs before
        // posting, and the second runs when the posted task finally executes, since unbinding can
        // happen between the two.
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
    public void showErrorView(boolean isShow) {
        if (isShow) {
            layoutNoNet.setVisibility(View.VISIBLE);
        } else {
            layoutNoNet.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the presenter close this screen.
     */
    @Override
    public void viewFinish() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                onBackPressed();
                break;
            case R.id.btn_again:
                layoutNoNet.setVisibility(View.GONE);
                teacherPresenterImp.loadTeacherList();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the detail screen shows a fresh list. The
        // page start/end pair brackets this screen's time in front for the analytics agent.
        teacherPresenterImp.loadTeacherList();
        MobclickAgent.onPageStart("老师页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("老师页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's position indexes teacherList, the same list the adapter displays.
        TeacherBean teacherBean = teacherList.get(position);
        Intent intent = new Intent(this, TeacherInfoActivity.class);
        Bundle bundle = new Bundle();
        // The teacher id is turned into text by string concatenation, so a numeric tid of 42
        // travels as "42". It is stored under the key constant that TeacherInfoActivity defines.
        bundle.putString(TeacherInfoActivity.TEACHERID, "" + teacherBean.getTid());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
