package com.evterix.longding.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.evterix.longding.R;
import com.evterix.longding.Ui;
import com.evterix.longding.bean.PushMessageBean;
import com.evterix.longding.service.DataHelper;
import com.evterix.longding.ui.main.MainActivity;
import com.evterix.longding.ui.message.NewMessageActivity;
import com.evterix.longding.ui.mine.model.UsModelImp;
import com.umeng.message.PushAgent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.time.Duration;

import server.StubServer;

/** A push reaches the app's handler: stored, mine tab and mine page marked, listed in the message centre. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @BeforeClass
    public static void server() {
        StubServer.ensureRunning();
    }

    /** The handler stores on the io thread's hand-over to the main thread. */
    private static void waitForUnread(DataHelper db, int count) throws Exception {
        Ui.waitFor("push not stored", 5000, () -> db.getNewPushMessage() >= count);
    }

    /** The message list is read on a worker thread and shown 1.5 s later. */
    private static void waitForRows(ListView list, int count) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (list.getAdapter().getCount() != count) {
            assertTrue("list has " + list.getAdapter().getCount() + " rows", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        }
    }

    private static int drawableTop(RadioButton rb) {
        return shadowOf(rb.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    private static String title(ListView list, int row) {
        return ((PushMessageBean) list.getAdapter().getItem(row)).getTitle();
    }

    /** A downward drag over the top of the list, as a finger pulls it. */
    private static void pull(View v) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The spinner settles, and the end of its animation (signalled by drawn frames, which the host
        // does not draw) calls the refresh listener.
        ViewGroup layout = (ViewGroup) v;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ImageView) {
                Method end = layout.getChildAt(i).getClass().getMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(layout.getChildAt(i));
            }
        }
    }

    @Test
    public void pushIsStoredMarkedAndListedNewestFirstThenRead() throws Exception {
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        DataHelper db = new DataHelper(main);
        RadioButton mine = (RadioButton) main.findViewById(R.id.rb_mine);
        assertEquals(R.drawable.slt_rb_mine, drawableTop(mine));

        PushAgent agent = PushAgent.getInstance(main);
        assertTrue(agent.deliver(Ui.push("first", "one")));
        waitForUnread(db, 1);
        assertTrue(agent.deliver(Ui.push("second", "two")));
        waitForUnread(db, 2);
        assertEquals(2, new UsModelImp().getNewSysMsgCount());
        assertEquals(R.drawable.slt_rb_mine_new, drawableTop(mine));

        // The mine page shows the dot; opening the tab resets the tab mark.
        mine.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.iv_newMessage).isShown());
        assertEquals(R.drawable.slt_rb_mine, drawableTop(mine));

        main.findViewById(R.id.layout_mynews).performClick();
        assertFalse(main.findViewById(R.id.iv_newMessage).isShown());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewMessageActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<NewMessageActivity> centreScreen = Robolectric.buildActivity(NewMessageActivity.class, next).setup();
        NewMessageActivity centre = centreScreen.get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tl = (TabLayout) centre.findViewById(R.id.tl);
        assertEquals("系统消息", tl.getTabAt(tl.getSelectedTabPosition()).getText().toString());
        ListView list = (ListView) centre.findViewById(R.id.listView);
        waitForRows(list, 2);
        assertEquals("second", title(list, 0));
        assertEquals("first", title(list, 1));
        assertEquals(0, db.getNewPushMessage());

        // Pull to refresh reads the store again.
        db.savePushMessage(new PushMessageBean("third", "c-third", "three", System.currentTimeMillis() + "", 0));
        pull(centre.findViewById(R.id.swipeRefresh_layout));
        waitForRows(list, 3);
        assertEquals("third", title(list, 0));
        assertEquals(0, db.getNewPushMessage());
        // A push that arrives while the centre is open is listed there, then read.
        assertTrue(agent.deliver(Ui.push("fourth", "four")));
        waitForRows(list, 4);
        assertEquals("fourth", title(list, 0));
        assertEquals(0, db.getNewPushMessage());
        // Emptied, the store reads back as no rows beside the placeholder.
        db.delAllPushMessage();
        pull(centre.findViewById(R.id.swipeRefresh_layout));
        waitForRows(list, 0);
        assertTrue(centre.findViewById(R.id.layout_no_message).isShown());
        // Closed, the screens stop listening for events.
        centreScreen.destroy();
        mainScreen.destroy();
    }
}
