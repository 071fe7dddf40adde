/*
 * Shows the college page as a full-screen web view of a bundled asset page, with a back button and
 * a spinner that covers loading. bindView, initViews and setListeners set up the layout, title and
 * back button, while initData configures the WebView, attaches clients that hide the spinner once
 * loading is far enough along or a request fails, and loads the page. onStart and onStop run the
 * spinner animation, and onResume and onPause report page views to Umeng analytics.
 */
package com.evterix.longding.ui.college;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicActivity;
import com.evterix.longding.drawable.LoadingDrawable;
import com.evterix.longding.drawable.MaterialLoadingRenderer;
import com.evterix.longding.utils.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * 学院页面
 */

public class CollegeActivity extends BasicActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    /**
     * Spinner animation shown in ivLoading; it is created in initData and started and stopped in
     * onStart and onStop, so onStart needs initData to have run first.
     */
    private LoadingDrawable loadingDrawable;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_college);
        ButterKnife.bind(this);
        // A translucent status bar lets the layout draw behind the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText(getResources().getText(R.string.tv_college));
        // The right-hand header slot is not used on this page.
        tvRight.setVisibility(View.GONE);

    }

    @Override
    protected void setListeners() {
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {

        loadingDrawable = new LoadingDrawable(new MaterialLoadingRenderer(this));
        ivLoading.setImageDrawable(loadingDrawable);
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        //设置 WebView 缓存的模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setBuiltInZoomControls(false);
        // Wide viewport with overview mode makes the page fit the screen width instead of
        // rendering at a fixed desktop width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The spinner counts as done at 60 percent: at 59 it stays visible, at 60 and
                // above it is hidden, and a new load that reports a lower value shows it again.
                if (newProgress >= 60) {
                    if (ivLoading != null) {
                        ivLoading.setVisibility(View.GONE);
                    }
                } else {
                    if (ivLoading != null) {
                        ivLoading.setVisibility(View.VISIBLE);
                    }
                }
            }
        };

        WebViewClient wvc = new WebViewClient() {

            @Override

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.e("onReceivedError:加载失败");
                // Any failed request hides the spinner, even if the rest of the page is still
                // loading.
                ivLoading.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }
        };

        webView.setWebChromeClient(wvcc);
        webView.setWebViewClient(wvc);
        // The page comes from the app's assets folder, not the network.
        webView.loadUrl("file:///android_asset/index.html");
    }



    @Override
    public void onStart() {
        loadingDrawable.start();
        super.onStart();
    }

    @Override
    public void onStop() {
        loadingDrawable.stop();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one passed to onPageEnd in onPause, pairing start and end for
        // the same page.
        MobclickAgent.onPageStart("学院页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("学院页面");
        MobclickAgent.onPause(this);
    }
}
