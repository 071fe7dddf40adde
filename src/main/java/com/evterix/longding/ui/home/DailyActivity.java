/*
 * Shows one daily commentary, passed in the intent extras as an HTML string, in a WebView under a
 * title chosen from its type, with a back layout that closes the screen. initViews and initData
 * use the values getIntents reads, so getIntents has to run before them.
 */
package com.evterix.longding.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicActivity;

public class DailyActivity extends BasicActivity implements View.OnClickListener {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private int dailyType;
    private String dailyContent;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_daily);
        ButterKnife.bind(this);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {
        // If the extras are missing, the exception is caught and printed, leaving dailyType at 0
        // and dailyContent null.
        try {
            Bundle bundle = getIntent().getExtras();
            dailyType = bundle.getInt(NewHomeFragment.DAILYTYPE);
            dailyContent = bundle.getString(NewHomeFragment.DAILYCONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initViews() {
        // Only types 1, 2 and 3 set a title; any other value, including the 0 left by missing
        // extras, keeps the layout's text.
        switch (dailyType) {
            case 1:
                tvTitle.setText("掘金早评");
                break;
            case 2:
                tvTitle.setText("掘金午评");
                break;
            case 3:
                tvTitle.setText("掘金晚评");
                break;

        }
    }

    @Override
    protected void setListeners() {
        layoutBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // settings的设置
        settings.setUseWideViewPort(true);
        // LOAD_NO_CACHE fetches each resource the HTML refers to from the network, never from
        // cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        // A null base URL makes the page's origin about:blank, so relative links in the HTML do
        // not resolve to any server.
        webView.loadDataWithBaseURL(null, dailyContent, "text/html", "UTF-8", null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                onBackPressed();
                break;
            default:
        }
    }
}
