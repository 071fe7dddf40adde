/*
 * Downloads an APK update in the background and offers it for installation. onStartCommand copies
 * the URL, version code and qinlongurl flag from the extras into fields. onHandleIntent then shows
 * notification 0, picks an output file in the public download directory and starts a
 * FileDownloader task. That task's listener posts progress as Download objects on EventBus and
 * mirrors it in notification 0, updates the notification on completion or error, and launches the
 * package installer on success.
 */
package com.evterix.longding.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.bean.Download;
import com.evterix.longding.utils.DateParseUtils;
import com.evterix.longding.utils.Logger;
import com.evterix.longding.utils.SPUtils;
import com.evterix.longding.utils.StringUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DownloadService extends IntentService {
    private String apkUrl;
    private int downloadId;
    private boolean isQinLongUrl = false;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private File outputFile;
    private int progress;
    private String versionCode;

    public DownloadService() {
        super("DownloadService");
    }

    /**
     * Extras are stored in shared fields rather than read from the queued intent, so each start
     * overwrites the values used by any intent not yet handled.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle bundle = intent.getExtras();
        this.apkUrl = bundle.getString("versionurl");
        this.versionCode = bundle.getString("versioncode");
        this.isQinLongUrl = bundle.getBoolean("qinlongurl");
        return super.onStartCommand(intent, flags, startId);
    }

    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    protected void onHandleIntent(Intent intent) {
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        this.notificationBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(getString(R.string.app_name)).setContentText("版本更新").setAutoCancel(true);
        this.notificationManager.notify(0, this.notificationBuilder.build());
        Logger.e("onHandleIntent:versionBean:" + this.versionCode + "-----" + this.apkUrl);
        // The name is juejincaijing, the version code, an underscore, the
        // DateParseUtils.getDownDate() string and .apk; for version code 12 it begins
        // juejincaijing12_.
        this.outputFile = new File(Environment.getExternalStoragePublicDirectory("download"), "juejincaijing" + this.versionCode + "_" + DateParseUtils.getDownDate() + ".apk");
        // start returns the task id, which is kept so the error handler can clear this task's
        // partial data.
        this.downloadId = createDownloadTask(this.apkUrl).start();
    }

    private BaseDownloadTask createDownloadTask(String downloadUrl) {
        return FileDownloader.getImpl().create(downloadUrl).setPath(this.outputFile.getAbsolutePath()).setListener(new FileDownloadListener() {
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Download download = new Download();
                download.setTotalFileSize(totalBytes);
                download.setCurrentFileSize(soFarBytes);
                // The 100L makes the product a long so large byte counts cannot overflow an int;
                // for example, 5,000,000 of 20,000,000 bytes gives 25.
                download.setProgress((int) ((soFarBytes * 100L) / totalBytes));
                DownloadService.this.sendNotification(download);
            }

            protected void completed(BaseDownloadTask task) {
                DownloadService.this.downloadCompleted(true);
                DownloadService.this.installApk(DownloadService.this.outputFile);
            }

            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            protected void error(BaseDownloadTask task, Throwable e) {
                // Partial download data is cleared only when the qinlongurl extra was true.
                if (DownloadService.this.isQinLongUrl) {
                    FileDownloader.getImpl().clear(DownloadService.this.downloadId, DownloadService.this.outputFile.getAbsolutePath());
                }
                DownloadService.this.downloadCompleted(false);
            }

            protected void warn(BaseDownloadTask task) {
            }
        });
    }

    protected void installApk(File file) {
        SPUtils.cleanAllMessage();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        MyApplication.mContext.startActivity(intent);
    }

    private void downloadCompleted(boolean isSucceed) {
        Download download = new Download();
        download.setProgress(100);
        sendIntent(download);
        // The notification is cancelled, its bar is removed by setProgress(0, 0, false) and it is
        // reposted with the outcome text; the preceding 100-percent event tells subscribers the
        // download ended either way.
        this.notificationManager.cancel(0);
        this.notificationBuilder.setProgress(0, 0, false);
        if (isSucceed) {
            this.notificationBuilder.setContentText("下载完成");
        } else {
            this.notificationBuilder.setContentText("下载失败 请稍后再试");
        }
        this.notificationManager.notify(0, this.notificationBuilder.build());
    }

    private void sendNotification(Download download) {
        // Only a change in whole-percent progress triggers an event and a notification update, so
        // there is at most one per percent; progress starts at 0, so a first report of 0% is
        // skipped.
        if (this.progress != download.getProgress()) {
            sendIntent(download);
            this.progress = download.getProgress();
            this.notificationBuilder.setProgress(100, download.getProgress(), false);
            this.notificationBuilder.setContentText(StringUtils.getDataSize(download.getCurrentFileSize()) + "/" + StringUtils.getDataSize(download.getTotalFileSize()));
            this.notificationManager.notify(0, this.notificationBuilder.build());
        }
    }

    private void sendIntent(Download download) {
        EventBus.getDefault().post(download);
    }

    public void onTaskRemoved(Intent rootIntent) {
        // Removes notification 0 when the app's task is swiped away.
        this.notificationManager.cancel(0);
    }
}
