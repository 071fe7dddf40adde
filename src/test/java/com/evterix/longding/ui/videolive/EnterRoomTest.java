package com.evterix.longding.ui.videolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalong.library.view.LoopRotarySwitchView;
import com.evterix.longding.R;
import com.evterix.longding.Ui;
import com.evterix.longding.bean.LoginEvent;
import com.evterix.longding.ui.loginregister.LoginActivity;
import com.evterix.longding.ui.main.MainActivity;
import com.evterix.longding.utils.Constant;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.util.TimeZone;

import server.StubServer;

/** Entering a live room from the live tab, with its checks in order; and the tab's pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class EnterRoomTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        System.clearProperty(StubServer.NOW_PROPERTY);
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    private static void await(Ui.Cond check) throws Exception {
        Ui.waitFor("live tab", 20000, check);
    }

    /** Server and device at the same local time on a Wednesday (the device clock moves through the time zone). */
    private static void clock(int hour) {
        Ui.clock(Ui.next(DayOfWeek.WEDNESDAY, hour));
    }

    /** Sets both networks on or off and delivers the connectivity broadcast Android sends. */
    private static void network(boolean on) {
        Ui.networkState(on);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ViewGroup carousel(MainActivity activity) {
        ViewGroup banner = (ViewGroup) activity.findViewById(R.id.layout_banner);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof LoopRotarySwitchView) {
                return (ViewGroup) banner.getChildAt(i);
            }
        }
        return null;
    }

    /** Drags the carousel one room to the left. */
    private static void turn(MainActivity activity) {
        Ui.turn(carousel(activity), activity.getResources().getDimension(R.dimen.x300));
    }

    /** The reminder dialog's text, after closing it with its button. */
    private static String reminder() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
        dialog.findViewById(R.id.btn_ensure).performClick();
        assertFalse(dialog.isShowing());
        return message;
    }

    private static void assertEntered(Intent intent, String roomId, String videoCode, String roomName) {
        assertEquals(VideoLiveActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(roomId, intent.getStringExtra("roomId"));
        assertEquals(videoCode, intent.getStringExtra("videoCode"));
        assertEquals(roomName, intent.getStringExtra("roomName"));
        assertEquals(Constant.SERVER + "/web/room/" + roomId, intent.getStringExtra("roomUrl"));
    }

    @Test
    public void entryChecksNetworkLoginOpenedAndLiveTimeThenOpensTheRoom_andPullReloads() throws Exception {
        StubServer.ensureRunning();
        clock(15); // room 1 is live all day, room 2 only 09:00-11:30 and 20:00-02:00, room 3 is not opened
        network(true);
        final MainActivity activity = Ui.start(MainActivity.class, null); // drops the permission request it starts
        activity.findViewById(R.id.rb_live).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.swipeRefresh);
        await(() -> "综合直播室".equals(text(activity, R.id.tv_live_name)) && !refresh.isRefreshing());
        View entry = activity.findViewById(R.id.btn_entry_room);

        // Offline: a toast, nothing opens.
        network(false);
        entry.performClick();
        assertEquals("请检查网络连接...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        network(true);
        await(() -> "综合直播室".equals(text(activity, R.id.tv_live_name)) && !refresh.isRefreshing());

        // Logged out: the login screen.
        entry.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Logged in, room 1 live now: the room opens.
        EventBus.getDefault().post(new LoginEvent(true, "登录成功"));
        entry.performClick();
        assertEntered(shadowOf(activity).getNextStartedActivity(), "1", "10001", "综合直播室");

        // Room 2 at 15:00 is outside its spans; at 21:00 a tap on it in the carousel opens it.
        turn(activity);
        assertEquals("黄金夜盘室", text(activity, R.id.tv_live_name));
        entry.performClick();
        assertEquals("老师还没有开始直播哦！", reminder());
        assertNull(shadowOf(activity).getNextStartedActivity());
        clock(21);
        carousel(activity).getChildAt(1).performClick();
        assertEntered(shadowOf(activity).getNextStartedActivity(), "2", "10002", "黄金夜盘室");

        // Room 3 is not opened, from the button and from a tap alike.
        turn(activity);
        assertEquals("宏观研究室", text(activity, R.id.tv_live_name));
        carousel(activity).getChildAt(2).performClick();
        assertEquals("直播室暂未开放！", reminder());
        entry.performClick();
        assertEquals("直播室暂未开放！", reminder());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Pull to refresh: the list is fetched again and the carousel starts over at room 1.
        View oldLoop = carousel(activity);
        long t = SystemClock.uptimeMillis();
        float y = activity.getResources().getDisplayMetrics().density * 400;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 40, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, y, 0));
        assertTrue(refresh.isRefreshing());
        // The spinner's settle animation then calls the refresh listener; Robolectric draws no
        // frames, so the test calls it as that animation's end does.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue(oldLoop != carousel(activity));
        await(() -> "综合直播室".equals(text(activity, R.id.tv_live_name)) && !refresh.isRefreshing());
        assertEquals(3, carousel(activity).getChildCount());

        // A second pull right after the rooms came back removes the first room's course grid
        // before its courses come back; they then go nowhere (a throw there ends the app).
        final Throwable[] crash = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) listener.get(refresh);
        pull.onRefresh();
        long end = System.currentTimeMillis() + 20000;
        while (carousel(activity).getChildCount() < 3 && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask(); // one at a time: the grid is not added yet
            }
        }
        pull.onRefresh();
        await(() -> {
            RecyclerView grid = (RecyclerView) activity.findViewById(R.id.courseframeLayout).findViewById(R.id.recyclerView);
            return carousel(activity).getChildCount() == 3 && grid != null && grid.getAdapter().getItemCount() > 0;
        });
        assertNull(crash[0]);
    }
}
