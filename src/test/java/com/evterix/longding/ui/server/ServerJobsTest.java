/*
 * Drives MainActivity under Robolectric against StubServer. Each test pins the date through
 * Ui.clock, launches the activity, and polls the main looper until the server's replies have
 * changed the views. It then reads what the app did from its views, the ids SPUtils stored, the
 * "longding" log tag, or the activities the shadow recorded as started. setUp and tearDown both
 * make sure the server is running. tearDown also restores the saved time zone, clears the server's
 * time property and turns debug mode off, so one test's clock or logging does not carry into the
 * next.
 */
package com.evterix.longding.ui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalong.library.view.LoopRotarySwitchView;
import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.Ui;
import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.ActiveBean;
import com.evterix.longding.ui.main.MainActivity;
import com.evterix.longding.ui.videolist.VideoListCourseFragment;
import com.evterix.longding.ui.webview.WebActivity;
import com.evterix.longding.utils.AppUtils;
import com.evterix.longding.utils.Constant;
import com.evterix.longding.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import server.StubServer;

/**
 * The jobs the server stand-in feeds on the main screen: the promo pop-up, the home tab's
 * not-published and weekend states, the live tab, and the error state each of them shows while the
 * server is down.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    /**
     * Default time zone captured before each test; tearDown puts it back so a test's clock changes
     * stay within that test.
     */
    private TimeZone zone;

    @Before
    public void setUp() {
        // Every test needs the server up; only the error-state test stops it, and it restarts it
        // itself.
        StubServer.ensureRunning();
        zone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        // Clears the time the server was told to use, so the next test starts from the real clock
        // unless it sets one.
        System.clearProperty(StubServer.NOW_PROPERTY);
        // The banner test turns debug mode on before waiting for its activeId log line; resetting
        // it here keeps that from reaching other tests.
        MyApplication.isDebug = false;
        // Restarts the server in case a test stopped it and failed before its own restart.
        StubServer.ensureRunning();
    }

    /** Runs the main looper until the check holds (replies of the server arrive on it). */
    private static void await(String what, Ui.Cond check) throws Exception {
        Ui.waitFor(what, 20000, check);
    }

    /**
     * Looks only at entries under the longding tag and matches by prefix, so a line can be found
     * when only its start is known.
     */
    private static boolean logged(String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("longding")) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Casts without a check, so the id must name a TextView under root or this throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window's decor view, so views inside fragments are found too.
     */
    private static String text(MainActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void promoBannerShowsOncePerIdHidesOnOutsideTapAndOpensItsLink() throws Exception {
        // Fetches the same active list the app draws from, blocking on the first emission, so the
        // test knows every id that could be drawn.
        List<ActiveBean> actives = ApiFactory.INSTANCE.getAgentApi().getActive(AppUtils.getAgentId()).toBlocking().first().getActivepiclist();
        // Builds the stored format, each id followed by a colon: ids 4 and 9 give "4:9:".
        String all = "";
        for (ActiveBean bean : actives) {
            all += bean.getId() + ":";
        }
        // First draw: the banner shows the drawn activity's picture; a tap outside hides it.
        MainActivity first = Ui.launch(MainActivity.class, null);
        final View banner = first.findViewById(R.id.layout_banner);
        await("banner", () -> banner.getVisibility() == View.VISIBLE);
        String seen = SPUtils.getString(SPUtils.ACTIVEID, null);
        // After one draw exactly one id is stored, e.g. "9:"; prefixing a colon gives ":4:9:", in
        // which ":9:" matches the last id but a stored "19:" would not.
        assertTrue(seen, seen.matches("\\d+:") && (":" + all).contains(":" + seen));
        assertNotNull(((ImageView) first.findViewById(R.id.iv_banner)).getDrawable());
        // A click on the outer layout stands for the outside tap, and the banner must hide at
        // once, with no wait.
        banner.performClick();
        assertEquals(View.GONE, banner.getVisibility());

        // Nothing seen yet: a tap on the picture opens the drawn activity's link.
        SPUtils.saveString(SPUtils.ACTIVEID, null);
        MainActivity second = Ui.launch(MainActivity.class, null);
        final View banner2 = second.findViewById(R.id.layout_banner);
        await("banner", () -> banner2.getVisibility() == View.VISIBLE);
        // The id just stored, without its colon, is the one whose link the picture opens.
        String id = SPUtils.getString(SPUtils.ACTIVEID, "").replace(":", "");
        second.findViewById(R.id.iv_banner).performClick();
        assertEquals(View.GONE, banner2.getVisibility());
        // Robolectric records started activities instead of running them; the next one recorded
        // must be the web page.
        Intent web = shadowOf(second).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Constant.SERVER + "/web/active/" + id, web.getStringExtra(WebActivity.WEB_ACTIVITY_URL));

        // Every running id seen before: whichever is drawn, no banner.
        MyApplication.isDebug = true;
        // With every running id stored, the one drawn has always been seen, so the banner must
        // stay hidden.
        SPUtils.saveString(SPUtils.ACTIVEID, all);
        final String stored = all;
        MainActivity third = Ui.launch(MainActivity.class, null);
        // A hidden banner changes no view, so the test waits for the log line showing the stored
        // ids were read, then idles the looper so the code after it runs.
        await("active list", () -> logged("activeId:" + stored));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, third.findViewById(R.id.layout_banner).getVisibility());
        // A skipped draw must leave the stored list unchanged rather than append an id again.
        assertEquals(all, SPUtils.getString(SPUtils.ACTIVEID, null));
    }

    @Test
    public void homeTabSaysWhenReviewsAreNotPublishedYetAndOnTheWeekend() throws Exception {
        // A weekday before the morning review: not published yet.
        Ui.clock(Ui.next(DayOfWeek.WEDNESDAY, 7));
        final MainActivity activity = Ui.launch(MainActivity.class, null);
        await("not published", () -> "暂未发布日评".equals(text(activity, R.id.tv_no_title)));
        // The empty-state layout shows in place of the morning content block.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_without_content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_commons_am).getVisibility());

        // The weekend (reloaded on the next connectivity broadcast).
        Ui.clock(Ui.next(DayOfWeek.SATURDAY, 10));
        // The home tab reloads on a connectivity broadcast; it is sent by hand because no network
        // actually changes here.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await("weekend", () -> "暂无内容".equals(text(activity, R.id.tv_no_title)));
        assertEquals("请在开盘的时间再来哦~", text(activity, R.id.tv_no_details));
    }

    /** The visible course fragment's rows as "begin-end name". */
    private static List<String> courses(MainActivity activity) {
        // Only visible course fragments are read, so the rows come from the room currently chosen
        // in the carousel. Each row is bound into a fresh holder of view type 0 rather than read
        // from laid-out children, so rows off screen are included too.
        List<String> rows = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoListCourseFragment && f.isVisible()) {
                RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.recyclerView);
                RecyclerView.Adapter adapter = list.getAdapter();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
                    adapter.bindViewHolder(holder, i);
                    rows.add(text(holder.itemView, R.id.tv_course_time) + " " + text(holder.itemView, R.id.tv_course_name));
                }
            }
        }
        return rows;
    }

    @Test
    public void liveTabCarouselShowsEachRoomAndTheSelectedRoomsCoursesOfToday() throws Exception {
        Ui.clock(Ui.next(DayOfWeek.WEDNESDAY, 10));
        final MainActivity activity = Ui.launch(MainActivity.class, null);
        activity.findViewById(R.id.rb_live).performClick();
        // Runs the work posted by the tab switch before polling starts.
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for both the room list (a room name is shown) and the first room's courses.
        await("rooms", () -> text(activity, R.id.tv_live_name).length() > 0 && courses(activity).size() > 0);
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.swipeRefresh);
        // Waits until the spinner is off so the carousel is in place before it is dragged.
        await("refresh ends", () -> !refresh.isRefreshing());
        ViewGroup banner = (ViewGroup) activity.findViewById(R.id.layout_banner);
        View loop = null;
        // The carousel is found by type among the banner's children; it holds one child per room.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof LoopRotarySwitchView) {
                loop = banner.getChildAt(i);
            }
        }
        assertEquals(3, ((ViewGroup) loop).getChildCount());
        // A drag of this distance moves the carousel on by one room.
        float r = activity.getResources().getDimension(R.dimen.x300);

        // Name, viewers (only while live: room 3 is closed), intro and time span of each room in turn.
        String[][] rooms = {
                {"综合直播室", "1860", "全天候直播，贵金属、原油行情实时解读。", "00:00-23:59|23:58-00:01"},
                {"黄金夜盘室", "920", "工作日早盘与夜盘，专注黄金白银。", "09:00-11:30|20:00-02:00"},
                {"宏观研究室", "0", "每周一三五晚间宏观专题，暂未开放。", "19:00-21:00"}};
        // Each room row holds the name, viewer count, intro, and the span text, where "|" joins
        // two spans.
        List<List<String>> courses = new ArrayList<>();
        for (int i = 0; i < rooms.length; i++) {
            // Room 1 is selected already; each later room is reached by one more drag, and its
            // courses are fetched again, hence the wait.
            if (i > 0) {
                Ui.turn(loop, r);
                final String name = rooms[i][0];
                await("room " + name, () -> name.equals(text(activity, R.id.tv_live_name)) && courses(activity).size() > 0);
            }
            assertEquals(rooms[i][1], text(activity, R.id.tv_live_count));
            assertEquals(rooms[i][2], text(activity, R.id.tv_live_include));
            assertEquals(rooms[i][3], text(activity, R.id.tv_live_span));
            courses.add(courses(activity));
        }
        // Today (a Wednesday) in each room.
        assertEquals(7, courses.get(0).size());
        assertEquals("09:00-12:00 早盘策略", courses.get(0).get(2));
        assertEquals("[09:00-11:30 早盘技术分析, 20:00-22:00 夜盘实战]", courses.get(1).toString());
        assertEquals("[19:00-21:00 宏观专题]", courses.get(2).toString());
    }

    @Test
    public void withTheServerStoppedEachScreenShowsItsErrorStateWithoutACrash() throws Exception {
        // With the server stopped each request fails with a refused connection instead of waiting
        // for a timeout.
        StubServer.stop();
        try {
            final MainActivity activity = Ui.launch(MainActivity.class, null);
            View banner = activity.findViewById(R.id.layout_banner);
            // Star picture before any load, compared by identity at the end to show no load
            // replaced it.
            Drawable star = ((ImageView) activity.findViewById(R.id.iv_star_first)).getDrawable();
            activity.findViewById(R.id.rb_live).performClick();
            // A refused connection fails at once: a second is ample for every load's error path to run.
            long end = System.currentTimeMillis() + 1000;
            // Polls in real time with short sleeps because failures arrive from network threads;
            // idling after each sleep runs their error callbacks on the main looper.
            while (System.currentTimeMillis() < end) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Live: the spinner (on while the room list loads) is off, no room in the carousel, no room texts.
            assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefresh)).isRefreshing());
            assertEquals("", text(activity, R.id.tv_live_name));
            assertEquals(0, courses(activity).size());
            // Main: no promo pop-up. Home: the placeholder picture stays, no star pictures.
            assertEquals(View.GONE, banner.getVisibility());
            activity.findViewById(R.id.rb_home).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_image_default).getVisibility());
            assertSame(star, ((ImageView) activity.findViewById(R.id.iv_star_first)).getDrawable());
        } finally {
            // Restarted even when an assertion fails, so later tests find the server up.
            StubServer.ensureRunning();
        }
    }
}
