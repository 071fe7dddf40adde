/*
 * Shows the web page at Constant.WEB_KUAIXUN in a TouchWebView, with a spinning loading image, an
 * error layout, and a refresh layout that offers a reload button and a link to the system network
 * settings. initViews inflates fragment_web and binds the views, initData builds the loading
 * drawable, configures the WebView and starts the first load, and setListeners wires the two click
 * targets. Page progress and load errors arrive through the WebChromeClient and WebViewClient,
 * while the reload button goes through the handler after a pause on a background thread.
 * onDestroyView destroys the WebView and unbinds, which nulls the bound fields, so late callbacks
 * check them before use.
 */
package com.evterix.longding.ui.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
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

public class MessageFragment extends BasicFragment implements View.OnClickListener {
    @BindView(R.id.tv_checknet)
    TextView tvCheckNet;
    @BindView(R.id.layout_refresh)
    LinearLayout layoutRefresh;
    @BindView(R.id.webView)
    TouchWebView mWebView;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.no_net)
    TextView noNet;
    @BindView(R.id.load_btn)
    Button btnLoad;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    /**
     * Kept from initViews so onDestroyView can clear the bindings.
     */
    private Unbinder bind;
    private String url = Constant.WEB_KUAIXUN;
    private static final String APP_CACHE_DIRNAME = "/webcache";
    private LoadingDrawable loadingDrawable;
    /**
     * Runs handleMessage on the Looper of the thread that constructs the fragment. Message 0 shows
     * the spinner in place of the refresh layout, and message 1 retries the load.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    layoutRefresh.setVisibility(View.GONE);
                    ivLoading.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // Arrives 1.5 s after the click, maybe after onDestroyView has unbound the views.
                    if (mWebView == null) {
                        break;
                    }
                    // With no network the load is not attempted and the refresh layout comes back,
                    // so the user can tap again.
                    if (AppUtils.isNetworkConnected(mActivity)) {
                        mWebView.loadUrl(url);
                    } else {
                        layoutRefresh.setVisibility(View.VISIBLE);
                        ivLoading.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void initBundle() {

    }

    @Override
    protected View initViews() {
        View mainView = View.inflate(mActivity, R.layout.fragment_web, null);
        bind = ButterKnife.bind(this, mainView);
        // Both overlays start hidden and are shown later only by the progress, error or handler
        // callbacks.
        layoutError.setVisibility(View.GONE);
        layoutRefresh.setVisibility(View.GONE);
        return mainView;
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
                // 80 percent counts as loaded: progress 79 keeps the spinner visible, while 80 or
                // more hides it along with both overlays. Each view is checked for null because
                // progress may still be reported once the bindings are cleared.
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
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.e("onReceivedError:加载失败");
                // The null check covers errors that arrive after onDestroyView has unbound the views.
                if (layoutRefresh != null) {
                    layoutRefresh.setVisibility(View.VISIBLE);
                    ivLoading.setVisibility(View.GONE);
                }
                super.onReceivedError(view, request, error);
            }
        };
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
        // The first load runs whether or not there is a connection; a failure reaches
        // onReceivedError, which brings up the refresh layout.
        mWebView.loadUrl(url);
    }

    public void initWebView() {
        // Called from initData before the clients are set and the first URL is loaded, so these
        // settings apply to that load.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setUseWideViewPort(true);
        // settings的设置
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 开启DOM storage API功能
        settings.setDomStorageEnabled(true);
        //开启database storage API功能
        settings.setDatabaseEnabled(true);
        // Database and app cache share one directory, webcache, under the external cache directory
        // taken from MyApplication.mContext.
        File cachePath = new File(MyApplication.mContext.getExternalCacheDir(), APP_CACHE_DIRNAME);
        // 设置数据库缓存路径
        Logger.i("cachePath:" + cachePath.getAbsolutePath());
        settings.setDatabasePath(cachePath.getAbsolutePath());

        // 设置appcache的路径
        settings.setAppCachePath(cachePath.getAbsolutePath());
        settings.setAppCacheEnabled(true);
        Logger.i("databasepath:" + settings.getDatabasePath());


    }


    @Override
    protected void setListeners() {
        btnLoad.setOnClickListener(this);
        tvCheckNet.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        // The spinner animates only between onStart and onStop, and loadingDrawable must already
        // have been created by initData when this runs.
        loadingDrawable.start();
        super.onStart();
    }

    @Override
    public void onStop() {
        loadingDrawable.stop();
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.load_btn:
                // Shows the spinner at once with message 0. A background thread then sleeps 1.5 s
                // and posts message 1, so the reload itself runs on the handler's thread rather
                // than the sleeping one.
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
                // Picks the settings screen by SDK level and manufacturer. A non-Meizu device
                // above SDK 10 opens wireless settings, and a Meizu above SDK 17 opens general
                // settings. Anything else, such as a Meizu on SDK 16, targets the WirelessSettings
                // activity of com.android.settings by component name.
                if ((Build.VERSION.SDK_INT > 10 && !Build.MANUFACTURER.equals("Meizu"))) {
                    //3.0以上打开设置界面，也可以直接用ACTION_WIRELESS_SETTINGS打开到wifi界面
                    intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                } else if (Build.VERSION.SDK_INT > 17 && Build.MANUFACTURER.equals("Meizu")) {
                    intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                } else {
                    intent = new Intent();
                    intent.setComponent(new ComponentName(
                            "com.android.settings",
                            "com.android.settings.WirelessSettings"));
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
        // After bind.unbind every bound field is null, which is what the null checks in the
        // clients and the handler test for.
        bind.unbind();
    }
}
