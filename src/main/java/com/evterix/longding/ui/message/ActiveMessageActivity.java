/*
 * Lists activities inside a SwipeRefreshLayout. Loading is handed to ActiveMsgPresenterImp, which
 * calls back through the ActiveMsgView methods: showRefresh for the spinner, refreshList for the
 * data, and the toast methods for messages. A pull reloads the list, and a tap opens
 * ActiveMsgInfoActivity with the row's link under the "url" key.
 */
package com.evterix.longding.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.adapter.ActiveMessageAdapter;
import com.evterix.longding.basic.BasicActivity;
import com.evterix.longding.bean.ActiveBean;
import com.evterix.longding.ui.message.presenter.ActiveMsgPresenterImp;
import com.evterix.longding.ui.message.view.ActiveMsgView;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩活动：the activity list from getActive; a row opens ActiveMsgInfoActivity with its link.
 */
public class ActiveMessageActivity extends BasicActivity implements ActiveMsgView {

    private TextView tvTitle;
    private TextView tvRight;
    private LinearLayout layoutBack;
    private SwipeRefreshLayout swipeRefresh;
    private ListView listView;

    /**
     * The same list instance the adapter holds; refreshList changes it in place so the adapter
     * sees the new rows.
     */
    private List<ActiveBean> activeBeanList = new ArrayList<>();
    private ActiveMessageAdapter adapter;
    private ActiveMsgPresenterImp activeMsgPresenterImp;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_active_message);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        layoutBack = findViewById(R.id.layout_back);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        listView = findViewById(R.id.listView);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("精彩活动");
        tvRight.setVisibility(View.GONE);
        // The adapter is attached to the empty list now and is filled when the presenter calls
        // refreshList.
        adapter = new ActiveMessageAdapter(activeBeanList, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        activeMsgPresenterImp = new ActiveMsgPresenterImp(this);
        // The presenter is set up before the first load is asked for.
        activeMsgPresenterImp.initData();
        activeMsgPresenterImp.loadActiveMsg();
    }

    @Override
    protected void setListeners() {
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull runs the same load as the first one; the presenter is expected to stop
                // the spinner through showRefresh.
                activeMsgPresenterImp.loadActiveMsg();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActiveMessageActivity.this, ActiveMsgInfoActivity.class);
                Bundle bundle = new Bundle();
                // The position indexes activeBeanList directly, which holds because the list view
                // only shows that list.
                bundle.putString("url", activeBeanList.get(position).getLink());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showRefresh(boolean show) {
        swipeRefresh.setRefreshing(show);
    }

    @Override
    public void refreshList(List<ActiveBean> list) {
        // Replaces every row rather than appending, so a reload does not duplicate entries.
        activeBeanList.clear();
        activeBeanList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLongToast(String msg) {
        longToast(msg);
    }

    @Override
    public void showShortToast(String msg) {
        shortToast(msg);
    }
}
