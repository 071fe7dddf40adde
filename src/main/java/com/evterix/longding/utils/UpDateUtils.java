/*
 * Checks a remote version record and, when it reports a newer build, shows a blocking dialog that
 * starts the download service. checkUpdate runs the request on an IO thread and then passes the
 * result through two main-thread filters: the first drops failed responses and the second drops
 * versions that are not newer. A result that passes both reaches showUpdataDialog. Its button puts
 * the URL, the version string and the URL-prefix flag into the service's extras, then posts a
 * Download event. When isShow is true, failures and "already latest" outcomes also appear as
 * toasts through shortToast.
 */
package com.evterix.longding.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.Download;
import com.evterix.longding.bean.VersionBean;
import com.evterix.longding.service.DownloadService;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UpDateUtils {

    /**
     * These three constants are the extra keys that the button handler writes into the Bundle for
     * DownloadService.
     */
    public static final String QINLONGURL = "qinlongurl";
    public static final String VERSIONCODE = "versioncode";
    public static final String VERSIONURL = "versionurl";
    private Activity mContext;
    private Toast mToast;
    /**
     * Set only in showUpdataDialog when the URL matches one of two prefixes, and read later by the
     * button handler.
     */
    private boolean isQinLongUrl = false;

    public UpDateUtils(Activity context) {
        mContext = context;
    }

    /**
     * isShow decides whether the user sees toasts when no dialog appears; errors and outdated
     * checks are always logged either way.
     */
    public void checkUpdate(final boolean isShow) {
        ApiFactory.INSTANCE.getAgentApi().getVersion("android", AppUtils.getAgentId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<VersionBean, Boolean>() {//检测请求是否成功
            @Override
            public Boolean call(VersionBean version) {
                // Status code 0 counts as success; any other code drops the item, and with isShow
                // set the server's own message is toasted.
                if (version.getStatusAndMsg().getCode() == 0) {
                    return true;
                } else {
                    if (isShow) {
                        shortToast(version.getStatusAndMsg().getMsg());
                    }
                    return false;
                }

            }
        }).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<VersionBean, Boolean>() {  //判断是否需要更新
            @Override
            public Boolean call(VersionBean version) {
                int versionCode = AppUtils.getVersionCode(MyApplication.mContext);
                Logger.e("当前版本：" + versionCode);
                // A non-numeric version string throws here, and RxJava sends that to the error
                // Action1 below rather than the success path.
                int newVersionCode = Integer.parseInt(version.getVersionNum());
                Logger.e("请求的最新版本：" + newVersionCode);
                // An equal version counts as current, so the dialog opens only for a strictly
                // greater number, e.g. local 12 against remote 13.
                if (newVersionCode <= versionCode) {
                    if (isShow) {
                        shortToast("已是最新版本！");
                    }
                    return false;
                } else {
                    return true;
                }

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<VersionBean>() {  //更新请求成功后的结果
            @Override
            public void call(VersionBean version) {
                showUpdataDialog(version);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Every error from the request or either filter ends here; the toast is shown only
                // when isShow is set.
                Logger.e("检测版本更新失败：" + throwable.getMessage());
                if (isShow) {
                    shortToast("检测版本更新失败：");
                }
            }
        });


    }


    protected void showUpdataDialog(final VersionBean versionBean) {
        View dialogView = View.inflate(mContext, R.layout.dialog_updata, null);
        Button btnEnsure = dialogView.findViewById(R.id.btn_ensure);
        TextView tvDescription = dialogView.findViewById(R.id.tv_description);
        // Segments separated by '#' become one line each, and trim removes the final newline:
        // "a#b" gives "a\nb".
        String[] textString = versionBean.getDescription().split("#");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < textString.length; i++) {
            stringBuilder.append(textString[i] + "\n");
        }
        tvDescription.setText(stringBuilder.toString().trim());
        Logger.e("url:" + versionBean.getUrl());
        // The prefix test is case-sensitive, so both capitalisations are listed explicitly.
        if (versionBean.getUrl().startsWith("http://APP.vendor.example") || versionBean.getUrl().startsWith("http://app.vendor.example")) {
            isQinLongUrl = true;

        }


        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        // The dialog cannot be cancelled, so the ensure button is the only way it closes.
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.show();
        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里创建Bundle对象用来保存传给下载服务的参数
                Bundle bundle = new Bundle();
                Intent downloadService = new Intent(mContext, DownloadService.class);
                bundle.putString(VERSIONURL, versionBean.getUrl());
                bundle.putString(VERSIONCODE, versionBean.getVersionNum());
                // The flag is read at click time, after the prefix check above has already run.
                bundle.putBoolean(QINLONGURL, isQinLongUrl);
                downloadService.putExtras(bundle);
                mContext.startService(downloadService);
                // The event goes out after startService and before dismiss, so other EventBus
                // subscribers learn that a download has begun.
                EventBus.getDefault().post(new Download());
                dialog.dismiss();
            }
        });


    }


    public void shortToast(String content) {
        // Cancelling the previous toast makes a new message replace it at once instead of queueing
        // behind it.
        if (mToast != null) {
            mToast.cancel();
        }

        // Uses the application context, so the toast does not depend on mContext staying alive.
        mToast = Toast.makeText(MyApplication.mContext, content, Toast.LENGTH_SHORT);
        mToast.show();
    }


}
