/*
 * Covers the teacher list and a teacher's profile against StubServer. profile() starts the profile
 * for a teacher id and waits until its name is filled. tap() sends a down/up pair to the window at
 * a view's centre, so touch handlers run as they would for a finger. requests() counts served
 * requests from the server log and is also used by TacticTest. Network flags on MyApplication and
 * login values in SPUtils are set before a profile is started.
 */
package com.evterix.longding.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.Ui;
import com.evterix.longding.ijkplayer.IjkVideoView;
import com.evterix.longding.ui.loginregister.LoginActivity;
import com.evterix.longding.ui.teacher.TeacherActivity;
import com.evterix.longding.ui.teacher.TeacherInfoActivity;
import com.evterix.longding.utils.SPUtils;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Star teachers: the teacher list, a teacher's profile with its video, and the like. */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest {

    @BeforeClass
    public static void server() {
        StubServer.ensureRunning();
    }

    private static TextView text(Object activity, int id) {
        // Casts through TeacherInfoActivity so callers can pass a profile held as Object.
        return (TextView) ((TeacherInfoActivity) activity).findViewById(id);
    }

    /** How many requests of the path the stand-in has served. */
    static int requests(String path) {
        // Each log line that contains the path counts once; e.g. three served list requests give
        // 3.
        int n = 0;
        for (String line : StubServer.log()) {
            if (line.contains(path)) {
                n++;
            }
        }
        return n;
    }

    /** A finger's tap where the view is on screen, dispatched to the window. */
    private static void tap(TeacherInfoActivity activity, int id) {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        // Window coordinates of the view's top-left corner; adding half the width and height gives
        // the centre, e.g. (0, 400) with a 1080×600 view puts the tap at (540, 700).
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        // Down and up share the down time t, and the up comes 50 ms later, well under the
        // long-press timeout.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the UI work the touch queued before the caller asserts.
        Ui.idle();
    }

    private static Object profile(String tid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherInfoActivity.class).putExtra("TEACHERID", tid);
        final TeacherInfoActivity info = Ui.start(TeacherInfoActivity.class, intent);
        // The name comes from the profile request, so an empty name means the data has not
        // arrived.
        Ui.waitFor("profile", () -> text(info, R.id.tv_teacher_name).getText().length() > 0);
        return info;
    }

    @Test
    public void listRefreshesOpensProfilesAndRetriesWhenOffline() throws Exception {
        // The finally switches the server back on even if the no-network view never appears.
        Ui.serverDown(true);
        final TeacherActivity list;
        try {
            list = Ui.start(TeacherActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeacherActivity.class));
            Ui.waitFor("no-network state", () -> list.findViewById(R.id.layout_no_net).isShown());
        } finally {
            Ui.serverDown(false);
        }
        final ListView rows = (ListView) list.findViewById(R.id.listView);
        list.findViewById(R.id.btn_again).performClick();
        // Five rows come back after the retry.
        Ui.waitFor("list after retry", () -> rows.getAdapter().getCount() == 5);
        assertFalse(list.findViewById(R.id.layout_no_net).isShown());

        // Pull to refresh: the listener the screen gave its SwipeRefreshLayout reloads the list.
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.findViewById(R.id.swipeRefresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Counted before refreshing so the wait can expect exactly loads + 1.
        final int loads = requests("/api/public/teachers ");
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Ui.waitFor("reload", () -> requests("/api/public/teachers ") == loads + 1 && !swipe.isRefreshing());
        assertEquals(5, rows.getAdapter().getCount());

        // getView builds row 2 directly; clicking it must start the profile with id t3.
        View row = rows.getAdapter().getView(2, null, rows);
        assertEquals("张海峰", ((TextView) row.findViewById(R.id.tv_teacher_name)).getText().toString());
        // Runs the list's item listener for position 2 with id 2.
        rows.performItemClick(row, 2, 2);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TeacherInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t3", next.getStringExtra("TEACHERID"));
    }

    @Test
    public void profileShowsTheTeacherAndPlaysItsVideo() throws Exception {
        MyApplication.isNetworkConnected = true;
        MyApplication.isWifiNetwork = false; // on a mobile network the video waits for a tap
        TeacherInfoActivity info = (TeacherInfoActivity) profile("t1");
        assertEquals("王明远", text(info, R.id.tv_teacher_name).getText().toString());
        assertEquals("首席分析师", text(info, R.id.tv_teacher_grade).getText().toString());
        assertEquals("128", text(info, R.id.tv_favour_count).getText().toString());
        assertTrue(text(info, R.id.tv_record).getText().toString().startsWith("2015年黄金波段操作"));
        assertEquals("均线突破战法", text(info, R.id.tv_tatics_name).getText().toString());
        assertEquals("日线站上20日均线且放量时顺势进场。", text(info, R.id.tv_tatics_content).getText().toString());
        final ImageView icon = (ImageView) info.findViewById(R.id.iv_teacher_icon);
        final Drawable placeholder = info.getResources().getDrawable(R.mipmap.iv_user_analyst);
        // The icon starts as the analyst placeholder; the picture has arrived once the drawable's
        // width differs from the placeholder's.
        Ui.waitFor("picture", () -> icon.getDrawable().getIntrinsicWidth() != placeholder.getIntrinsicWidth());

        IjkVideoView video = (IjkVideoView) info.findViewById(R.id.videoView);
        // The control overlay starts the video and hides itself.
        info.findViewById(R.id.iv_control).performClick();
        Ui.idle();
        assertTrue(video.isPlaying());
        assertFalse(info.findViewById(R.id.iv_control).isShown());
        // The video view is touched through real events so its touch handling shows the control
        // bar.
        tap(info, R.id.videoView);
        assertTrue(info.findViewById(R.id.layout_video_control).isShown());
        // Pausing brings back the control overlay, and a second click resumes play.
        info.findViewById(R.id.btn_play_pause).performClick();
        assertFalse(video.isPlaying());
        assertTrue(info.findViewById(R.id.iv_control).isShown());
        info.findViewById(R.id.btn_play_pause).performClick();
        assertTrue(video.isPlaying());

        // Full screen hides the content, shows the back bar and requests landscape.
        info.findViewById(R.id.btn_full_screen).performClick();
        assertFalse(info.findViewById(R.id.layout_content).isShown());
        assertTrue(info.findViewById(R.id.layout_video_back).isShown());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, info.getRequestedOrientation());
        info.onBackPressed(); // back in full screen returns to half screen
        assertTrue(info.findViewById(R.id.layout_content).isShown());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, info.getRequestedOrientation());
        assertFalse(info.isFinishing());

        // A teacher without a video says so.
        TeacherInfoActivity noVideo = (TeacherInfoActivity) profile("t3");
        noVideo.findViewById(R.id.iv_control).performClick();
        // The message sits in the dialog's tv_message view.
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertEquals("该老师暂时没有视频介绍哦！！", message.getText().toString());

        // A closed profile hears no more login events.
        ActivityController<TeacherInfoActivity> closed = Robolectric.buildActivity(TeacherInfoActivity.class, noVideo.getIntent()).setup();
        // Taken through pause, stop and destroy in order, after which the screen must be off the
        // default EventBus.
        closed.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(closed.get()));
    }

    @Test
    public void likeNeedsLoginCountsOnceAndRefusesASecond() throws Exception {
        MyApplication.isNetworkConnected = true;
        // Not logged in, so tapping the like opens the login screen.
        TeacherInfoActivity loggedOut = (TeacherInfoActivity) profile("t4");
        tap(loggedOut, R.id.rb_favour);
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        // Login state and user id are saved before the next profile starts, so that profile opens
        // logged in.
        SPUtils.saveBoolean(SPUtils.LOGIN, true);
        SPUtils.saveString(SPUtils.USERID, "10000");
        final TeacherInfoActivity info = (TeacherInfoActivity) profile("t4");
        assertEquals("分析师战绩正在整理中...", text(info, R.id.tv_record).getText().toString()); // no record yet
        final RadioButton favour = (RadioButton) info.findViewById(R.id.rb_favour);
        assertFalse("not liked yet", favour.isChecked());
        // The count is read from the screen rather than fixed, so whatever the server holds must
        // grow by one, e.g. 128 to 129.
        final int count = Integer.parseInt(text(info, R.id.tv_favour_count).getText().toString());
        tap(info, R.id.rb_favour);
        // The check appears with the server's answer, so it is awaited.
        Ui.waitFor("like", () -> favour.isChecked());
        assertEquals(String.valueOf(count + 1), text(info, R.id.tv_favour_count).getText().toString());

        // A second tap only toasts and leaves the count at count + 1.
        tap(info, R.id.rb_favour);
        assertEquals("你已经点过赞咯！", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(count + 1), text(info, R.id.tv_favour_count).getText().toString());
        // The server keeps it: the profile opened again counts the like and allows no other.
        TeacherInfoActivity again = (TeacherInfoActivity) profile("t4");
        assertEquals(String.valueOf(count + 1), text(again, R.id.tv_favour_count).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_favour)).isChecked());
    }
}
