/*
 * Shows a pull-to-refresh list of TacticBean items and acts as the view side of a presenter that
 * loads them. initData creates the presenter, backs a RecyclerView adapter with a list this
 * activity owns, and then starts a load. The presenter calls back into refreshList, showRefresh
 * and showErrorView. The back layout and the retry button share one click handler, and resume and
 * pause report the page to the analytics agent.
 */
package com.evterix.longding.ui.tactics;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evterix.longding.R;
import com.evterix.longding.adapter.TacticListAdapter;
import com.evterix.longding.basic.BasicActivity;
import com.evterix.longding.bean.TacticBean;
import com.evterix.longding.ui.tactics.presenter.TacticPresenterImp;
import com.evterix.longding.ui.tactics.view.TacticView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TacticActivity extends BasicActivity implements View.OnClickListener, TacticView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.iv_no_message)
    ImageView ivNoMessage;
    @BindView(R.id.tv_no_net)
    TextView tvNoNet;
    @BindView(R.id.btn_again)
    Button btnAgain;
    @BindView(R.id.layout_no_net)
    RelativeLayout layoutNoNet;
    /**
     * The single list instance the adapter was built with; refreshList refills it in place, so the
     * adapter always reads current data.
     */
    private List<TacticBean> tacticBeanList;
    private TacticListAdapter mAdapter;
    /**
     * Assigned in initData, where it is also called directly for the first load, and registered
     * with swipeRefresh in setListeners.
     */
    private SwipeRefreshLayout.OnRefreshListener listener;
    private TacticPresenterImp tacticPresenterImp;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_tactic);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("战法");
    }

    @Override
    protected void setListeners() {
        swipeRefresh.setOnRefreshListener(listener);
        layoutBack.setOnClickListener(this);
        btnAgain.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tacticPresenterImp=new TacticPresenterImp(this);
        // The presenter's initData creates the model that loadTacticList forwards to, so it must
        // run before any load.
        tacticPresenterImp.initData();

        tacticBeanList = new ArrayList<>();
        mAdapter = new TacticListAdapter(this, tacticBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        layoutNoNet.setVisibility(View.GONE);
        listener=new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                tacticPresenterImp.loadTacticList();
            }
        };
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Posting defers setRefreshing to the view's message queue, so the spinner state is
        // applied after this setup pass finishes.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
        // Triggers the first load without a user swipe, going through the same path a pull gesture
        // takes.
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
    public void refreshList(List<TacticBean> tacticBeen) {
        // Clear then addAll keeps the same list object. An empty result empties the list, and the
        // adapter redraws with no rows.
        tacticBeanList.clear();
        tacticBeanList.addAll(tacticBeen);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRefresh(final boolean isShow) {
        // Posted so the change lands on the view's queue. The presenter calls this both when it
        // starts a request and from the model's callbacks.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(isShow);
            }
        });
    }

    @Override
    public void showErrorView(boolean isShow) {
        if (isShow) {
            layoutNoNet.setVisibility(View.VISIBLE);
        } else {
            layoutNoNet.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                onBackPressed();
                break;
            case R.id.btn_again:
                // Retry hides the error layout at once and then reloads; the presenter also hides
                // it and shows the spinner.
                layoutNoNet.setVisibility(View.GONE);
                tacticPresenterImp.loadTacticList();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start/end pair brackets the time this screen spends in front, as seen by the
        // analytics agent.
        MobclickAgent.onPageStart("战法列表页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("战法列表页面");
        MobclickAgent.onPause(this);
    }
}
