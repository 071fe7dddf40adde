/*
 * Lists suggestions for one room, passed in through the fragment arguments, with pull-to-refresh
 * and an empty-state panel. initData builds the adapter over a list this fragment owns, creates
 * the presenter with this fragment as its view, and triggers the first load by calling the refresh
 * listener directly. The SuggestView methods let the presenter replace the rows, drive the spinner
 * and toggle the empty panel. Bindings are released in onDestroyView, and the spinner and
 * empty-panel methods check for unbound views first.
 */
package com.evterix.longding.ui.suggest;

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
import com.evterix.longding.adapter.SuggestListAdapter;
import com.evterix.longding.basic.BasicFragment;
import com.evterix.longding.bean.SuggestBean;
import com.evterix.longding.ui.suggest.presenter.SuggestPresenterImp;
import com.evterix.longding.ui.suggest.view.SuggestView;

import java.util.ArrayList;
import java.util.List;

public class SuggestFragment extends BasicFragment implements SuggestView {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.iv_no_message)
    ImageView ivNoMessage;
    @BindView(R.id.layout_no_date)
    RelativeLayout layoutNoDate;

    //用于unbind
    private Unbinder bind;

    private String roomId;
    private SuggestListAdapter mAdapter;
    private List<SuggestBean> suggestBeanList;

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;

    private SuggestPresenterImp suggestPresenterImp;
    private View footer;

    /**
     * The room id travels in the arguments bundle under the key roomId, which initBundle reads
     * back.
     */
    public static SuggestFragment getInstence(String roomId){
        SuggestFragment suggestFragment = new SuggestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId",roomId);
        suggestFragment.setArguments(bundle);
        return suggestFragment;
    }

    @Override
    protected void initBundle() {
        Bundle bundle = getArguments();
        roomId = bundle.getString("roomId");
    }

    @Override
    protected View initViews() {
        View v = View.inflate(mActivity, R.layout.fragment_suggest, null);
        bind = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initData() {
        // refreshListView clears and refills this same list instance, so the adapter built over it
        // sees every update after notifyDataSetChanged.
        suggestBeanList = new ArrayList<>();
        mAdapter = new SuggestListAdapter(suggestBeanList,mActivity);
        listView.setAdapter(mAdapter);

        footer = View.inflate( mActivity,R.layout.footer_suggest_list,null);
        listView.addFooterView(footer);

        suggestPresenterImp = new SuggestPresenterImp(this);
        suggestPresenterImp.initData();

        //设置滑动刷新监听
        onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                layoutNoDate.setVisibility(View.GONE);
                suggestPresenterImp.loadSuggestList();
            }
        };
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Queued on the view rather than set directly, so the spinner is turned on once the view
        // is attached.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
        // Calling the listener by hand runs the same path as a user pull: the empty panel is
        // hidden and the presenter starts loading.
        onRefreshListener.onRefresh();
    }

    /**
     * onRefreshListener is only created in initData, so that must have run first or a null
     * listener is registered.
     */
    @Override
    protected void setListeners() {
        //设置刷新监听
        swipeRefresh.setOnRefreshListener(onRefreshListener);
    }

    @Override
    public void onDestroyView() {
        //解绑
        bind.unbind();
        super.onDestroyView();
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
    public void refreshListView(List<SuggestBean> list) {
        // An empty list leaves the view with no rows; the empty panel is handled separately by
        // showEmptyRemind.
        suggestBeanList.clear();
        suggestBeanList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public void showRefresh(final boolean isShow) {
        if(swipeRefresh != null){
            // Runs on the UI thread through the view's queue, whichever thread the presenter calls
            // from; by then onDestroyView may have unbound the field.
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
    public void showEmptyRemind(boolean isEmpty) {
        // Empty shows the panel and hides the footer; non-empty makes the panel INVISIBLE, so it
        // still takes space, and shows the footer, while the refresh path hides it with GONE
        // instead.
        if(layoutNoDate != null){
            layoutNoDate.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
            if (isEmpty){
                footer.setVisibility(View.GONE);
            }else{
                footer.setVisibility(View.VISIBLE);
            }
        }
    }

}
