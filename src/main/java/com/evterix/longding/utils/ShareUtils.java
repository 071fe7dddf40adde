/*
 * Shares to a chosen platform through the Umeng ShareAction builder. Three overloads cover title,
 * text and link; text and link; or text alone. Success, failure or cancel is reported as a toast
 * on the activity given at construction. Each call builds a new ShareAction, and all of them share
 * the one listener below.
 */
package com.evterix.longding.utils;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 友盟分享工具类：标题+内容+链接（微信、朋友圈、QQ、QQ空间），内容+链接（新浪），纯文字（短信）
 */
public class ShareUtils {

    private Activity mActivity;

    public ShareUtils(Activity activity) {
        mActivity = activity;
    }

    public void ShareAction(SHARE_MEDIA platform, String title, String text, String url) {
        new ShareAction(mActivity).setPlatform(platform).setCallback(umShareListener)
                .withTitle(title)
                .withText(text)
                .withTargetUrl(url)
                .share();
    }

    public void ShareAction(SHARE_MEDIA platform, String text, String url) {
        new ShareAction(mActivity).setPlatform(platform).setCallback(umShareListener)
                .withText(text)
                .withTargetUrl(url)
                .share();
    }

    public void ShareAction(SHARE_MEDIA platform, String text) {
        new ShareAction(mActivity).setPlatform(platform).setCallback(umShareListener)
                .withText(text)
                .share();
    }

    /**
     * This initializer runs before the constructor body assigns mActivity. That is fine because
     * mActivity is read only when a callback fires, and by then it is set.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };
}
