/*
 * Shows one activity page: the "url" extra is read in getIntents and loaded into a WebView with
 * JavaScript on, under a fixed title. The back bar closes the screen.
 */
package com.evterix.longding.ui.message;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicActivity;

/**
 * 活动详情：shows the page of the bundle String "url" in a WebView.
 */
public class ActiveMsgInfoActivity extends BasicActivity {

    private TextView tvTitle;
    private TextView tvRight;
    private LinearLayout layoutBack;
    private WebView webView;

    private String url;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_active_msg_info);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        layoutBack = findViewById(R.id.layout_back);
        webView = findViewById(R.id.webView);
    }

    @Override
    protected void getIntents() {
        // getStringExtra returns null when the extra is missing.
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("活动详情");
        tvRight.setVisibility(View.GONE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links followed in the page load in this WebView rather than
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // Uses the url read in getIntents, so getIntents must run before initData.
        webView.loadUrl(url);
    }

    @Override
    protected void setListeners() {
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
