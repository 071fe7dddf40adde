/*
 * Opens VideoLiveActivity directly through Robolectric activity controllers with the extras the
 * live tab passes, against StubServer started once for the class. The tests check the video area,
 * its control bar and screen modes, and the course and suggestion tabs. Every controller made
 * through create is kept in opened and taken down after each test, so rooms from one test do not
 * keep running into the next. waitFor polls the main looper for up to 30 seconds while replies
 * arrive. pause instead moves Robolectric's fake clock on, so timed hides fire without real
 * waiting.
 */
package com.evterix.longding.ui.videolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.Ui;
import com.evterix.longding.bean.ChatBean;
import com.evterix.longding.bean.CourseBean;
import com.evterix.longding.bean.SuggestBean;
import com.evterix.longding.utils.DateParseUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

/** The live room: video (Gensee stand-in) and its controls, and the course and suggestion tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlockingSleepSystemClock.class)
public class LiveRoomTest {
    // the server's room 1 has courses all day and suggestions; room 3 has no suggestions
    private static final String ROOM_WITH_DATA = "1";
    /**
     * Room 3 has courses but no suggestions, which is why the suggestion tab's empty state is
     * checked with it.
     */
    private static final String ROOM_NO_SUGGESTIONS = "3";
    // a room id without any courses
    private static final String ROOM_NO_COURSES = "0";

    /**
     * Started once for the whole class, since no test here stops it.
     */
    @BeforeClass
    public static void server() {
        StubServer.ensureRunning();
    }

    /**
     * Holds every controller built here, including ones a test never drives past create.
     */
    private final java.util.List<ActivityController<VideoLiveActivity>> opened = new java.util.ArrayList<>();

    @org.junit.After
    public void leaveRooms() {
        // Takes each room through pause, stop and destroy in lifecycle order, whether or not the
        // test itself finished with it.
        for (ActivityController<VideoLiveActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private ActivityController<VideoLiveActivity> create(String roomId) {
        // videoCode and roomName are derived from the id: room 1 gets "code1" and "room 1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoLiveActivity.class)
                .putExtra("roomId", roomId).putExtra("videoCode", "code" + roomId)
                .putExtra("roomName", "room " + roomId).putExtra("roomUrl", "");
        ActivityController<VideoLiveActivity> controller = Robolectric.buildActivity(VideoLiveActivity.class, intent);
        // Recorded before create runs, so the room is still taken down if create throws.
        opened.add(controller);
        return controller.create();
    }

    private VideoLiveActivity open(String roomId) {
        // The full launch sequence; tests that need to look at the activity before start call
        // create alone.
        return create(roomId).start().postCreate(null).resume().visible().get();
    }

    private static void waitFor(Ui.Cond condition) throws Exception {
        Ui.waitFor("live room", 30000, condition);
    }

    private static void pause(long millis) {
        // Advances the fake clock and runs whatever falls due, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int iconOf(View activityView, int id) {
        // Compares the resource id a drawable was made from, since the drawable objects themselves
        // cannot be compared.
        return shadowOf(((ImageView) activityView.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void liveVideo_joins_controlsScreenModesTogglesAndBack() throws Exception {
        // Only created, so the loading text can be checked before start joins the player.
        ActivityController<VideoLiveActivity> controller = create(ROOM_WITH_DATA);
        final VideoLiveActivity activity = controller.get();
        final View root = activity.getWindow().getDecorView();
        final TextView loading = (TextView) activity.findViewById(R.id.tv_video_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertTrue(loading.getText().toString().startsWith("正在加载"));
        controller.start().postCreate(null).resume().visible();

        // loading ends when the player has joined (onJoin(6))
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_video_message).getVisibility());

        // the control bar hides by itself after 3 s, a tap shows it, a later tap hides it
        View control = activity.findViewById(R.id.layout_video_control);
        View video = activity.findViewById(R.id.gsVideoView);
        // 3100 ms is just past the bar's 3-second auto-hide.
        pause(3100);
        assertEquals(View.GONE, control.getVisibility());
        video.performClick();
        assertEquals(View.VISIBLE, control.getVisibility());
        // 600 ms between taps keeps them two single taps instead of a double tap.
        pause(600);
        video.performClick();
        assertEquals(View.GONE, control.getVisibility());

        // a double tap goes full screen, back returns to half screen, a double tap there too
        pause(600);
        // Two clicks with no fake time between them count as a double tap.
        video.performClick();
        video.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_tab).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // In full screen, back only returns to half screen; the activity stays open.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_tab).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());

        // video and sound toggles change their icons both ways
        activity.findViewById(R.id.iv_video_video).performClick();
        assertEquals(R.mipmap.iv_live_video_off, iconOf(root, R.id.iv_video_video));
        activity.findViewById(R.id.iv_video_sound).performClick();
        assertEquals(R.mipmap.iv_live_sound_off, iconOf(root, R.id.iv_video_sound));
        activity.findViewById(R.id.iv_video_video).performClick();
        activity.findViewById(R.id.iv_video_sound).performClick();
        assertEquals(R.mipmap.iv_live_video_on, iconOf(root, R.id.iv_video_video));
        assertEquals(R.mipmap.iv_live_sound_on, iconOf(root, R.id.iv_video_sound));

        activity.findViewById(R.id.iv_video_share).performClick();
        assertEquals("功能正在完善中！", ShadowToast.getTextOfLatestToast());

        // in full screen a chat message mentioning me shows the "@我" bar; a tap returns to half screen
        activity.findViewById(R.id.iv_video_magnify).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_tab).getVisibility());
        ChatBean mention = new ChatBean();
        mention.setUserName("王明远");
        // A posted ChatBean reaches the activity through EventBus, and the bar shows the sender's
        // name followed by "@我".
        EventBus.getDefault().post(mention);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_remind).getVisibility());
        assertEquals("王明远@我", ((TextView) activity.findViewById(R.id.tv_chat_at)).getText().toString());
        activity.findViewById(R.id.layout_remind).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_remind).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_tab).getVisibility());

        // the magnify button goes full screen; the back button leaves it first, then the room
        activity.findViewById(R.id.iv_video_magnify).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_tab).getVisibility());
        // The on-screen back button follows the same two steps: first half screen, then finishing.
        activity.findViewById(R.id.iv_video_back).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_tab).getVisibility());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_video_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void courseTab_todaysCoursesWithCurrentMarked_andEmptyRoom() throws Exception {
        VideoLiveActivity activity = open(ROOM_WITH_DATA);
        final ListView list = (ListView) activity.findViewById(R.id.lv_course);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // the first course not ended yet is marked (one past the last when all have ended), past ones grey
        int current = 0;
        long now = System.currentTimeMillis();
        while (current < list.getAdapter().getCount()
                && DateParseUtils.parseStringToLong(((CourseBean) list.getAdapter().getItem(current)).getEndTime()) < now) {
            current++;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no recycled view builds each row fresh, so rows off screen are checked
            // as well.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(i == current ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_flag).getVisibility());
            // Earlier rows use the minor colour, the current one the main colour, and later ones
            // the title colour.
            int colour = i < current ? R.color.text_minor : i == current ? R.color.colorMain : R.color.text_title;
            assertEquals(activity.getResources().getColor(colour), ((TextView) row.findViewById(R.id.tv_course_name)).getCurrentTextColor());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.layout_no_message).getVisibility());

        // Room 0 has no courses, so its empty layout must show.
        VideoLiveActivity empty = open(ROOM_NO_COURSES);
        final View noCourse = empty.findViewById(R.id.layout_no_message);
        waitFor(() -> noCourse.getVisibility() == View.VISIBLE);

        // the course tab chosen before the pager's first layout is shown before its page is made
        ActivityController<VideoLiveActivity> early = create(ROOM_WITH_DATA);
        ((ViewPager) early.get().findViewById(R.id.viewPager)).setCurrentItem(1);
        final ListView courses = (ListView) early.start().postCreate(null).resume().visible().get().findViewById(R.id.lv_course);
        waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getCount() > 0);
    }

    @Test
    public void suggestTab_roomsSuggestions_andEmptyRoom() throws Exception {
        VideoLiveActivity activity = open(ROOM_WITH_DATA);
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        // the room's three suggestions plus the footer
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertEquals(4, list.getAdapter().getCount());
        // Compared as a set, so the order suggestions arrive in does not matter; size 3 also rules
        // out duplicates.
        java.util.Set<String> contents = new java.util.HashSet<>();
        for (int i = 0; i < 3; i++) {
            contents.add(((SuggestBean) list.getAdapter().getItem(i)).getContent());
        }
        assertTrue(contents.contains("原油47.5一线逢高做空，止损48.3，目标46.0。"));
        assertEquals(3, contents.size());
        // While suggestions exist the empty layout is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_no_date).getVisibility());

        VideoLiveActivity empty = open(ROOM_NO_SUGGESTIONS);
        final View noSuggest = empty.findViewById(R.id.layout_no_date);
        waitFor(() -> noSuggest.getVisibility() == View.VISIBLE);
        // Only the footer remains in the empty room's list.
        assertEquals(1, ((ListView) empty.findViewById(R.id.listView)).getAdapter().getCount());
    }
}
