/*
 * Fragment that lists live notices supplied by a presenter. It offers pull-to-refresh, an
 * empty-state panel, and a no-network panel with a retry button. initViews inflates and binds the
 * layout, initData builds the adapter over mList and starts the first load, and setListeners wires
 * the refresh listener and the retry button. setListeners uses the listener that only initData
 * creates, so initData must run first. The presenter reports back through the LiveNoticeView
 * methods, which check for null views because a result can arrive after onDestroyView has unbound
 * them.
 */
package com.evterix.longding.ui.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evterix.longding.R;
import com.evterix.longding.adapter.LiveNoticeAdapter;
import com.evterix.longding.basic.BasicFragment;
import com.evterix.longding.bean.LiveNoticeBean;
import com.evterix.longding.ui.message.presenter.LiveNoticePresenterImp;
import com.evterix.longding.ui.message.view.LiveNoticeView;

import java.util.ArrayList;
import java.util.List;

public class LiveNoticeFragment extends BasicFragment implements View.OnClickListener, LiveNoticeView {

    private Unbinder bind;//绑定
    /**
     * Backing list shared with the adapter. It is refilled in place and never reassigned after
     * initData, so the adapter always sees the same list.
     */
    private List<LiveNoticeBean> mList;
    private LiveNoticeAdapter liveNoticeAdapter;
    private SwipeRefreshLayout.OnRefreshListener listener;
    private LiveNoticePresenterImp liveNoticePresenterImp;

    @BindView(R.id.lv_notice)
    ListView lvNotice;
    @BindView(R.id.iv_no_message)
    ImageView ivNoMessage;
    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_net)
    RelativeLayout layoutNoNet;
    @BindView(R.id.btn_again)
    Button btnAgain;

    @Override
    protected void initBundle() {

    }

    @Override
    protected View initViews() {
        View view = View.inflate(mActivity, R.layout.fragment_notice, null);//布局填充器填充布局
        // Binding must follow inflation, because the binder searches for the ids inside the
        // inflated view. The returned Unbinder is kept for onDestroyView.
        bind = ButterKnife.bind(this, view);//绑定,fragment在layout填充后
        return view;
    }

    @Override
    protected void initData() {
        // Both placeholder panels start hidden, so only the list shows until the presenter reports
        // an empty result or no network.
        layoutNoMessage.setVisibility(View.GONE);
        layoutNoNet.setVisibility(View.GONE);
        mList = new ArrayList<>();
        liveNoticeAdapter = new LiveNoticeAdapter( mList, getActivity());
        lvNotice.setAdapter(liveNoticeAdapter);
        liveNoticePresenterImp = new LiveNoticePresenterImp(this);
        liveNoticePresenterImp.initData();
        listener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                liveNoticePresenterImp.loadNoticeMessage();
            }
        };

        //SwipeRefreshLayout设置刷新圈颜色
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R
                .color.holo_orange_light, android.R.color.holo_green_light);
        // The spinner is switched on through post, so it runs from the message queue after the
        // current setup code has finished.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        // The first load is started by hand here. setOnRefreshListener reacts only to a user
        // swipe, so without this call nothing would load until the user pulls.
        listener.onRefresh();
    }

    @Override
    protected void setListeners() {
        refreshLayout.setOnRefreshListener(listener);
        btnAgain.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the callbacks below check for null before
        // using them.
        bind.unbind();//解绑
    }

    //显示公告
    @Override
    public void showLiveNotice(List<LiveNoticeBean> list) {
        // Clearing and then calling addAll keeps the list instance the adapter holds. A null
        // argument would throw at addAll.
        mList.clear();
        mList.addAll(list);
        liveNoticeAdapter.notifyDataSetChanged();
    }

    //显示刷新
    @Override
    public void showRefresh(final boolean isShow) {
        // The null check happens twice: once before posting, and again inside the Runnable,
        // because the views may be unbound between posting and running.
        if (refreshLayout!=null){
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout!=null){
                        refreshLayout.setRefreshing(isShow);
                    }

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry asks the presenter to reload and hides both panels. The presenter can show
            // them again through showNoNet or showNoMessage.
            case R.id.btn_again:
                liveNoticePresenterImp.loadNoticeMessage();
                layoutNoNet.setVisibility(View.GONE);
                layoutNoMessage.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showNoNet() {
        if (layoutNoNet != null) {
            layoutNoNet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNoNet() {
        if (layoutNoNet != null) {
            layoutNoNet.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoMessage() {
        if (layoutNoMessage != null) {
            layoutNoMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNoMessage() {
        if (layoutNoMessage != null) {
            layoutNoMessage.setVisibility(View.GONE);
        }
    }
}
