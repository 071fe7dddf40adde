/*
 * Live-list screen with text views for live name, count, include, span and date, a banner with a
 * dot layout, and a pull-to-refresh area whose data comes from NewVideoListPresenterImp. The
 * fragment acts as the presenter's view. The presenter pushes text through the set methods,
 * reaches the banner and dot layouts through the getters, and toggles the spinner through
 * showRefresh. Loading starts once in initData, again on each pull, and on each reconnection event
 * received over EventBus. Visibility changes and resume or pause report page start and end to
 * MobclickAgent, guarded so that a hidden fragment is not reported twice.
 */
package com.evterix.longding.ui.videolist;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicGuideFragment;
import com.evterix.longding.bean.MessageEvent;
import com.evterix.longding.bean.MessageEventType;
import com.evterix.longding.ui.videolist.presenter.NewVideoListPresenter;
import com.evterix.longding.ui.videolist.presenter.NewVideoListPresenterImp;
import com.evterix.longding.ui.videolist.view.NewVideoListView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewVideoListFragment extends BasicGuideFragment implements View.OnClickListener, NewVideoListView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_live_name)
    TextView tvLiveName;
    @BindView(R.id.tv_live_count)
    TextView tvLiveCount;
    @BindView(R.id.tv_live_include)
    TextView tvLiveInclude;
    @BindView(R.id.tv_live_span)
    TextView tvLiveSpan;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.btn_entry_room)
    Button btnEntryRoom;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.layout_dot)
    LinearLayout layoutDot;
    @BindView(R.id.layout_banner)
    RelativeLayout layoutBanner;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Refresh callback shared by the first load in initData and by pull gestures. It stays null
     * until initData builds it.
     */
    private SwipeRefreshLayout.OnRefreshListener listener;
    protected FragmentActivity fragmentActivity;
    private NewVideoListPresenter newVideoListPresenter;
    private Unbinder bind;
    /**
     * Holds the last value given to onHiddenChanged, so onResume and onPause can skip analytics
     * while the fragment is hidden.
     */
    private boolean isHidden = false;
    /**
     * Becomes true on the first onHiddenChanged call, whether shown or hidden, and is never reset.
     * The presenter reads it through isOpened.
     */
    private boolean isOpened = false;


    @Override
    protected void initBundle() {
        // Kept for the presenter, which initData creates with this activity.
        fragmentActivity = getActivity();
    }

    @Override
    protected View initViews() {
        View view = View.inflate(mActivity, R.layout.fragment_new_video_list, null);
        // Fills the @BindView fields from view. The returned Unbinder is kept so onDestroyView can
        // clear them.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroyView, so reConnection only runs while the
        // view exists.
        EventBus.getDefault().register(this);
        tvTitle.setText(mActivity.getResources().getText(R.string.tv_live));
        setShareRootLayout(rootLayout);
        // The presenter needs fragmentActivity, so initBundle must already have run.
        newVideoListPresenter = new NewVideoListPresenterImp(fragmentActivity, this);
        newVideoListPresenter.initData();
        listener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                newVideoListPresenter.loadVideoList();
            }
        };
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Posted rather than set directly, so the spinner change runs after the view is laid out.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
        // Setting the spinner does not fire onRefresh, so the first load is started by calling the
        // listener directly.
        listener.onRefresh();
    }

    @Override
    protected void setListeners() {
        ivRight.setOnClickListener(this);
        btnEntryRoom.setOnClickListener(this);
        // listener is assigned in initData, so this must run after it or the pull gesture would
        // get no callback.
        swipeRefresh.setOnRefreshListener(listener);
    }

    @Override
    public void setLiveCount(String liveCount) {
        tvLiveCount.setText(liveCount);
    }

    @Override
    public void setLiveInclude(String liveInclude) {
        tvLiveInclude.setText(liveInclude);
    }

    @Override
    public void setLiveSpan(String liveSpan) {
        tvLiveSpan.setText(liveSpan);
    }

    @Override
    public void setLiveData(String time) {
        tvDate.setText(time);
    }

    @Override
    public void setLiveName(String name) {
        tvLiveName.setText(name);
    }

    @Override
    public void showErrorView(boolean is_show) {

    }

    @Override
    public void showShortToast(String info) {
        shortToast(info);
    }

    @Override
    public void showLongToast(String info) {
        longToast(info);
    }

    @Override
    public RelativeLayout getLayoutBanner() {
        return layoutBanner;
    }

    @Override
    public void showRefresh(final boolean is_show) {
        // The outer check covers calls made after unbind. The inner check covers a posted run that
        // executes after onDestroyView has nulled swipeRefresh.
        if (swipeRefresh != null){
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefresh != null){
                        swipeRefresh.setRefreshing(is_show);
                    }
                }
            });
        }
    }

    @Override
    public LinearLayout getDotLayout() {
        return layoutDot;
    }

    @Override
    public boolean isOpened() {
        return isOpened;
    }

    @Subscribe
    public void reConnection(MessageEvent messageEvent){
        // Only reconnection events reload; other codes on the same bus are ignored. A null
        // presenter means initData has not run.
        if (messageEvent.getCode() == MessageEventType.RECONNECTION.value()){
            if (newVideoListPresenter!=null)
            newVideoListPresenter.loadVideoList();
        }
    }

    @Override
    public void onClick(View v) {
        // Both clicks come from listeners set in setListeners. Entering a room is left to the
        // presenter, and the right icon shows the guide anchored on the header.
        switch (v.getId()){
            case R.id.btn_entry_room:
                newVideoListPresenter.entryRoom();
                break;
            case R.id.iv_right:
                showGuide(layoutHeader);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While hidden, onHiddenChanged has already ended the page, so resume and pause report
        // only for a visible fragment.
        if (!isHidden){
            MobclickAgent.onPageStart("直播列表页面");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden){
            MobclickAgent.onPageEnd("直播列表页面");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        isOpened = true;
        isHidden = hidden;
        // Showing or hiding swaps page start and end, pairing with the guarded calls in onResume
        // and onPause.
        if (hidden){
            MobclickAgent.onPageEnd("直播列表页面");
        }else{
            MobclickAgent.onPageStart("直播列表页面");
        }
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onDestroyView() {
        // Stops events and lets the presenter release its work before the bindings are cleared.
        // Unbinding last leaves swipeRefresh null for any posted showRefresh.
        EventBus.getDefault().unregister(this);
        newVideoListPresenter.onDestroyView();
        super.onDestroyView();
        bind.unbind();
    }
}
