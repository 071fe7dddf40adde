/*
 * Fragment that lists push messages stored on the device. It reads them through DataHelper on a
 * background thread and shows them after a fixed delay. loadData turns the spinner on and calls
 * loadSystemMsg, whose thread fills messageBeanList and then posts message 0 to handler. The
 * handler copies that list into msgBeanList (the adapter's list), shows or hides the empty panel,
 * marks new messages through DataHelper, and stops the spinner. A pull-to-refresh, or an EventBus
 * MessageEvent carrying the new-system-message code, runs the same load again.
 */
package com.evterix.longding.ui.message;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evterix.longding.R;
import com.evterix.longding.adapter.SystemMessageAdapter;
import com.evterix.longding.basic.BasicFragment;
import com.evterix.longding.bean.MessageEvent;
import com.evterix.longding.bean.MessageEventType;
import com.evterix.longding.bean.PushMessageBean;
import com.evterix.longding.service.DataHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SystemMsgFragment extends BasicFragment {

    private Unbinder bind;//绑定
    /**
     * The adapter's list. Only refreshList changes it, and it does so in place.
     */
    private List<PushMessageBean> msgBeanList;
    /**
     * Result of the latest read. The reading thread reassigns it, and the handler reads it on the
     * handler's thread.
     */
    private List<PushMessageBean> messageBeanList;
    private DataHelper dataHelper;
    private SystemMessageAdapter mAdapter;
    private SwipeRefreshLayout.OnRefreshListener listener;

    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.iv_no_message)
    ImageView ivNoMessage;
    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;
    @BindView(R.id.swipeRefresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void initBundle() {

    }

    @Override
    protected View initViews() {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        View view = View.inflate(mActivity, R.layout.fragment_system_news, null);//布局填充器填充布局
        bind = ButterKnife.bind(this, view);//绑定,fragment在layout填充后
        dataHelper = new DataHelper(getActivity());
        layoutNoMessage.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void initData() {
        msgBeanList = new ArrayList<>();
        messageBeanList = new ArrayList<>();
        mAdapter = new SystemMessageAdapter(msgBeanList, getActivity());
        mListView.setAdapter(mAdapter);
        loadData();
        listener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        };
        //SwipeRefreshLayout设置刷新圈颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R
                .color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                showRefresh(true);
            }
        });
        listener.onRefresh();
    }

    @Override
    protected void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    /*
     *显示隐藏刷新图标
     */
    public void showRefresh(boolean isShow) {
        if (swipeRefreshLayout!=null){
            swipeRefreshLayout.setRefreshing(isShow);
        }
    }

    /**
     * 加载所有后台推送消息
     */
    private void loadData() {
        showRefresh(true);
        loadSystemMsg();
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment.
     * handleMessage touches views, so the fragment must be created on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // The null check skips the update when the views were unbound before the
                        // delayed message arrived.
                        if (layoutNoMessage != null) {
                            // An empty result shows the placeholder and empties the adapter.
                            if (messageBeanList.size() == 0) {
                                layoutNoMessage.setVisibility(View.VISIBLE);
                                refreshList(messageBeanList);
                                showRefresh(false);
                            } else {
                                layoutNoMessage.setVisibility(View.GONE);
                                refreshList(messageBeanList);
                                // New messages are marked only when some were shown; an empty
                                // result leaves DataHelper untouched.
                                updateNewSysMsg();
                                showRefresh(false);
                            }
                        }
                        break;
            }
        }
    };

    public List<PushMessageBean> loadSystemMsg() {
        new Thread() {
            @Override
            public void run() {
                messageBeanList.clear();
                // The field is reassigned instead of the cleared list being refilled, so the
                // handler later reads whichever list DataHelper returned.
                messageBeanList = dataHelper.getPushMessageList();
                // Because of the 1500 ms delay, results appear at least 1.5 seconds after a load
                // starts, even when the read itself is quick.
                SystemMsgFragment.this.handler.sendEmptyMessageDelayed(0,1500);//延迟通知主线程刷新界面
            }
        }.start();
        // This returns right after starting the thread, so the caller gets the list held before
        // this read completes.
        return messageBeanList;
    }

    /**
     * 刷新适配器
     */
    public void refreshList(List<PushMessageBean> messageBeanList) {
        // The parameter shadows the field of the same name. Copying into msgBeanList keeps the
        // list instance the adapter was built with.
        msgBeanList.clear();
        msgBeanList.addAll(messageBeanList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 更新新系统消息状态
     */
    public void updateNewSysMsg() {
        try {
            // Any exception from the update is printed and then ignored, so the handler still goes
            // on to call showRefresh(false).
            dataHelper.updataNewSysMsg();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 接收到新系统消息的通知时重新加载消息
     */
    @Subscribe
    public void haveNewMsg(MessageEvent msgEvent) {
        // Events with any other code are ignored.
        if (msgEvent.getCode() == MessageEventType.NEWSYSMSG.value()) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        // Removing pending message 0 stops a delayed result from reaching views that are about to
        // be unbound.
        handler.removeMessages(0);
        handler.removeCallbacksAndMessages(this);
        EventBus.getDefault().unregister(this);//注销EventBus
        super.onDestroyView();
        // Unbinding happens after the handler is cleared and EventBus is unregistered.
        bind.unbind();//取消绑定
    }
}
