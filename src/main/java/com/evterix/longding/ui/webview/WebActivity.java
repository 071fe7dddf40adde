/*
 * Loads the WEB_ACTIVITY_URL page in a WebView and shows the page title in the bar once loading
 * finishes. It exposes a JavaScript object that lets the page end this screen with a result for
 * the caller. The back bar goes through onBackPressed.
 */
package com.evterix.longding.ui.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicActivity;
import com.evterix.longding.ui.qualification.QualificationActivity;

/**
 * Shows the page at the WEB_ACTIVITY_URL extra. The page can ask for a live room through the
 * JavaScript object "android": liveClick(1000|1001|1002) returns result 3001 with the int extra
 * "webLiveClick" and closes this screen.
 */
public class WebActivity extends BasicActivity {

    /**
     * Intent extra key for the page address; callers put the URL under it.
     */
    public static final String WEB_ACTIVITY_URL = "WEB_ACTIVITY_URL";

    private WebView webView;
    private TextView tvTitle;
    private LinearLayout layoutBack;
    private String url;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        tvTitle = findViewById(R.id.tv_title);
        layoutBack = findViewById(R.id.layout_back);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {
        // Null if the caller did not supply the extra.
        url = getIntent().getStringExtra(WEB_ACTIVITY_URL);
    }

    @Override
    protected void initViews() {

    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initData() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The title updates after each page finishes loading, so navigating inside the
                // WebView changes it too.
                tvTitle.setText(view.getTitle());
            }
        });
        // Pages reach the LiveClick methods marked @JavascriptInterface through the global name
        // "android".
        webView.addJavascriptInterface(new LiveClick(), "android");
        webView.loadUrl(url);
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

    /** Called by the page: the live room it asks for. */
    public class LiveClick {
        @JavascriptInterface
        public void liveClick(final int type) {
            // WebView calls interface methods on its own background thread, so the result and
            // finish run on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra(QualificationActivity.WEBLIVECLICK, type);
                    // The caller gets the type under QualificationActivity.WEBLIVECLICK with
                    // result code QualificationActivity.RESULTCODE, and the screen closes.
                    setResult(QualificationActivity.RESULTCODE, intent);
                    finish();
                }
            });
        }
    }
}
