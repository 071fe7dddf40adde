/*
 * Runs the whole update flow with the main screen and the settings screen both live. The stub
 * server's offered version is set through a system property. Equal to the installed one, it yields
 * the latest-version toast; a higher one yields the update dialog. Confirming starts
 * DownloadService, which the test runs itself after wiring up FileDownloader's bound service and
 * free disk space. Download events on EventBus drive the main screen's progress dialog and are
 * recorded here; the flow ends with an install intent for a ZIP-signed file and a completion
 * notification. Last, connectivity broadcasts switch the app's static network flags.
 */
package com.evterix.longding.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.bean.Download;
import com.evterix.longding.service.DownloadService;
import com.evterix.longding.ui.main.MainActivity;
import com.evterix.longding.ui.systemset.SystemSetActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** Check for update from the settings screen, download through FileDownloader, progress on the main screen, install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @BeforeClass
    public static void server() {
        StubServer.ensureRunning();
    }

    @After
    public void offerDefaultVersion() {
        // Clearing the property after each test lets later tests receive the server's default
        // version.
        System.clearProperty(StubServer.VERSION_PROPERTY);
    }

    /** Every Download event posted (MainActivity's progress dialog is driven by them). */
    public static class Progress {
        /**
         * Progress values in posting order; the test checks that each lies between 0 and 100 and
         * that the last one is 100.
         */
        final List<Integer> seen = new ArrayList<>();

        @Subscribe
        public void on(Download download) {
            seen.add(download.getProgress());
        }
    }

    private interface Check {
        boolean ok();
    }

    private static void waitFor(String what, Check check) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 s, and each pass also advances the main looper by 10 ms so that
        // delayed posts run.
        while (!check.ok()) {
            assertTrue(what, System.currentTimeMillis() < end);
            Thread.sleep(10);
            // FileDownloader hands its callbacks to the main thread at 10 ms intervals.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void checkUpdateShowsDialogDownloadsWithProgressAndAsksToInstall() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // The main screen is built first so that it is listening for download events and
        // connectivity broadcasts; it is destroyed at the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Storage permissions are granted before the download, which writes the package to public
        // storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();

        // Installed versionCode is 1: the server offering 1 is "latest".
        System.setProperty(StubServer.VERSION_PROPERTY, "1");
        settings.findViewById(R.id.layout_check_update).performClick();
        waitFor("latest toast", () -> "已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));

        System.setProperty(StubServer.VERSION_PROPERTY, "2");
        settings.findViewById(R.id.layout_check_update).performClick();
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_description) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1. 直播间体验优化\n2. 新增操作建议\n3. 修复已知问题",
                ((TextView) update.findViewById(R.id.tv_description)).getText().toString());

        Progress posted = new Progress();
        // Registering before the click means no progress event can be missed.
        EventBus.getDefault().register(posted);
        update.findViewById(R.id.btn_ensure).performClick();
        assertFalse(update.isShowing());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // The download URL names the offered version 2.
        assertTrue(started.getStringExtra("versionurl").endsWith("/download/app-2.apk"));
        final ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Android binds FileDownloader's service and starts ours; here the test plays that part.
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // Creating the service and registering its binder for this intent makes the downloader's
        // bindService return a live connection inside the test process.
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
        // The device has room for the package.
        ShadowStatFs.registerStats(Environment.getExternalStoragePublicDirectory("download"), 1000, 1000, 1000);
        // Cleared so that the next started activity seen can only be the install request.
        shadowOf(app).clearNextStartedActivities();
        // Runs the download with start id 1 from the very intent the dialog started, which carries
        // the URL.
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);

        waitFor("install asked", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] head = new byte[2];
        FileInputStream in = new FileInputStream(new File(install.getData().getPath()));
        assertEquals(2, in.read(head));
        in.close();
        // An APK is a ZIP archive, so a completed download begins with the two bytes PK.
        assertEquals("PK", new String(head, "US-ASCII"));
        EventBus.getDefault().unregister(posted);
        // At least two events show that progress was reported before completion, not just a single
        // final 100.
        assertTrue(posted.seen.toString(), posted.seen.size() >= 2);
        for (int p : posted.seen) {
            assertTrue(posted.seen.toString(), p >= 0 && p <= 100);
        }
        assertEquals(100, (int) posted.seen.get(posted.seen.size() - 1));
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The completion notification is looked up by id 0.
        assertEquals("下载完成", shadowOf(shadowOf(nm).getNotification(0)).getContentText());

        // Offline (the connectivity broadcast the main screen listens to), no check is made.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast to the main screen's receiver, which updates the app's
        // network flags.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.layout_check_update).performClick();
        // The toast is checked right after the click with no wait, so the check is refused before
        // any request is made.
        assertEquals("请检查网络连接！", ShadowToast.getTextOfLatestToast());
        // A Wi-Fi-only tablet (no mobile network) back on Wi-Fi is online again.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MyApplication.isNetworkConnected && MyApplication.isWifiNetwork);
        main.destroy();
    }
}
