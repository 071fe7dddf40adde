// Stand-in for Umeng Share's com.umeng.socialize.ShareAction (the SDK and the platforms' apps
// are not here). share() records and logs what was shared, without any network, and answers
// the callback with a result.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    /** Every share made, as "PLATFORM|title|text|url". */
    public static final List<String> shared = new ArrayList<>();

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String title;
    private String text;
    private String targetUrl;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public void share() {
        String record = platform + "|" + title + "|" + text + "|" + targetUrl;
        shared.add(record);
        Log.i("UmengShare", activity.getClass().getSimpleName() + " shares " + record);
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
