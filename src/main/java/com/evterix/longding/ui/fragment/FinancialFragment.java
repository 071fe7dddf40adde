/*
 * initViews binds the views and hides the retry panel. initData then builds the spinner drawable,
 * applies the WebView settings, attaches the progress and error clients and starts loading url, so
 * it must follow initViews. Three paths decide whether the spinner, error layout and retry panel
 * are shown: progress updates, load errors and the retry Handler. All of them share the bound
 * fields. After onDestroyView unbinds, the callbacks that test for null skip their work.
 */
package com.evterix.longding.ui.fragment;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.basic.BasicFragment;
import com.evterix.longding.drawable.LoadingDrawable;
import com.evterix.longding.drawable.MaterialLoadingRenderer;
import com.evterix.longding.utils.AppUtils;
import com.evterix.longding.utils.Constant;
import com.evterix.longding.utils.Logger;
import com.evterix.longding.widget.TouchWebView;

import java.io.File;

/**
 * Shows the financial calendar page in a WebView. A loading spinner runs while it loads, and a retry
 * panel appears on error or when there is no network.
 */
public class FinancialFragment extends BasicFragment implements View.OnClickListener {
    @BindView(R.id.webView)
    TouchWebView mWebView;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    @BindView(R.id.no_net)
    TextView noNet;
    @BindView(R.id.load_btn)
    Button btnLoad;
    @BindView(R.id.tv_checknet)
    TextView tvCheckNet;
    @BindView(R.id.layout_refresh)
    LinearLayout layoutRefresh;

    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    private Unbinder bind;
    /**
     * Created in initData, then started in onStart and stopped in onStop, so it animates only
     * between those two calls.
     */
    private LoadingDrawable loadingDrawable;

    //金融资讯地址
    private String url = Constant.WEB_FINANCIAL;
    private static final String APP_CACHE_DIRNAME = "Webcache"; // web缓存目录

    @Override
    protected void initBundle() {

    }


    @Override
    protected View initViews() {
        View view = View.inflate(mActivity, R.layout.fragment_web, null);
        bind = ButterKnife.bind(this, view);
        // The retry panel starts hidden; only a load error or a failed retry shows it.
        layoutRefresh.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void initData() {
        loadingDrawable = new LoadingDrawable(new MaterialLoadingRenderer(mActivity));
        ivLoading.setImageDrawable(loadingDrawable);

        initWebView();

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Example: at 50 the spinner is shown, while at 85 the spinner, error layout and
                // retry panel are all hidden. A page therefore counts as loaded from 80 percent
                // on, before it fully finishes. Each view is null-checked because progress can
                // arrive after unbind.
                if (newProgress >= 80) {
                    if (ivLoading != null) {
                        ivLoading.setVisibility(View.GONE);
                    }

                    if (layoutError != null) {
                        layoutError.setVisibility(View.GONE);
                    }

                    if (layoutRefresh != null) {
                        layoutRefresh.setVisibility(View.GONE);
                    }
                } else {
                    if (ivLoading != null) {
                        ivLoading.setVisibility(View.VISIBLE);
                    }

                }

            }
        };

        WebViewClient webViewClient = new WebViewClient() {
            // This is the onReceivedError overload the WebView calls on API 23 and up.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.e("onReceivedError:加载失败");
                // The null check covers errors that arrive after unbind has cleared the fields.
                if (layoutRefresh != null) {
                    layoutRefresh.setVisibility(View.VISIBLE);
                    ivLoading.setVisibility(View.GONE);
                }
                super.onReceivedError(view, request, error);
            }
        };

        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);

        // Loading starts only after both clients are attached, so they receive the first progress
        // and error callbacks.
        mWebView.loadUrl(url);

    }

    /**
     * Applies the settings before the first load. It is public, but it reads mWebView, so the view
     * must be bound first.
     */
    public void initWebView() {
        // 获取webview的设置对象
        WebSettings webSettings = mWebView.getSettings();
        // 启用js支持
        webSettings.setJavaScriptEnabled(true);
        // 不保存密码
        webSettings.setSavePassword(false);

        webSettings.setUseWideViewPort(true);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        // 不显示缩放控件
        webSettings.setBuiltInZoomControls(false);
        // 设置适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // 设置渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 优先加载缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        //---------HTML5
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);
        // 启用数据库存储
        webSettings.setDatabaseEnabled(true);

        // The app cache and the database storage share one Webcache folder under the application's
        // external cache directory.
        File cachePath = new File(MyApplication.mContext
                .getExternalCacheDir(), APP_CACHE_DIRNAME);
        Logger.i("cachePath:" + cachePath.getAbsolutePath());
        webSettings.setDatabasePath(cachePath.getAbsolutePath());
        webSettings.setAppCachePath(cachePath.getAbsolutePath());
        webSettings.setAppCacheEnabled(true);

    }


    @Override
    protected void setListeners() {
        btnLoad.setOnClickListener(this);
        tvCheckNet.setOnClickListener(this);
    }


    @Override
    public void onStart() {
        // Assumes initData has already created loadingDrawable; if onStart ran first, this would
        // throw.
        loadingDrawable.start();
        super.onStart();
    }

    @Override
    public void onStop() {
        loadingDrawable.stop();
        super.onStop();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.load_btn:
                // Message 0 is queued first to show the spinner. The worker thread only waits and
                // posts message 1, so all view changes still go through the handler.
                handler.sendEmptyMessage(0);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(1500);
                        handler.sendEmptyMessage(1);

                    }
                }).start();

                break;
            case R.id.tv_checknet:
                Intent intent;
                // Picks the settings screen by build. Non-Meizu devices above API 10 open wireless
                // settings, and Meizu devices above API 17 open the general settings. Every other
                // case, for example a Meizu on API 15, targets the WirelessSettings component
                // directly.
                if (Build.VERSION.SDK_INT > 10 && !Build.MANUFACTURER.equals("Meizu")) {
                    intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                } else if (Build.VERSION.SDK_INT > 17 && Build.MANUFACTURER.equals("Meizu")) {
                    intent = new Intent(Settings.ACTION_SETTINGS);
                } else {
                    intent = new Intent();
                    ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                    intent.setComponent(comp);
                    intent.setAction("android.intent.action.VIEW");
                }

                mActivity.startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView goes with its view, so it stops loading and calls back no more.
        mWebView.destroy();
        // Unbinding comes after destroy because it nulls mWebView.
        bind.unbind();

    }

    /**
     * Built with the no-argument constructor, the Handler runs handleMessage on the looper of the
     * thread that creates the fragment. This lets message 1 from the worker thread reach the views
     * there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Message 0 has no null check, since it is sent straight from the click while
                    // the views are bound.
                    layoutRefresh.setVisibility(View.GONE);
                    ivLoading.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // Connectivity is checked when message 1 arrives, 1500 ms after the click, not
                    // at the click itself. By then unbind may have cleared the fields.
                    if (mWebView == null) {
                        break;
                    }
                    if (AppUtils.isNetworkConnected(mActivity)) {
                        mWebView.loadUrl(url);
                    } else {
                        layoutRefresh.setVisibility(View.VISIBLE);
                        ivLoading.setVisibility(View.GONE);

                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
