/*
 * Checks the message centre's live-notices tab against what the stub server currently publishes.
 * The test fetches the notices itself, selects the tab, finds the fragment and waits for its list
 * to hold the same contents in the same order. It reaches the fragment's presenter by reflection
 * to feed an empty result and a failure directly, checking which placeholder each one shows.
 * Finally it clicks retry, waits for a new request in the server log and then for the full list
 * again.
 */
package com.evterix.longding.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.evterix.longding.R;
import com.evterix.longding.bean.LiveNoticeBean;
import com.evterix.longding.bean.LiveNoticeListBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.message.LiveNoticeFragment;
import com.evterix.longding.ui.message.NewMessageActivity;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;

import server.StubServer;

/** The message centre's live notices tab: the server's notices, the empty state, the no-network state and retry. */
@RunWith(RobolectricTestRunner.class)
public class LiveNoticeTest {

    @BeforeClass
    public static void server() {
        StubServer.ensureRunning();
    }

    /**
     * Polls the adapter for up to 5 s, idling the main looper every 10 ms so that results posted
     * from the network thread get applied.
     */
    private static void waitForRows(ListView list, int count) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (list.getAdapter().getCount() != count) {
            assertTrue("list has " + list.getAdapter().getCount() + " rows", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Counts every notices request the server has logged, so a retry shows up as this count
     * growing.
     */
    private static int requests() {
        int n = 0;
        for (String line : StubServer.log()) {
            if (line.startsWith("GET /api/agent/livenotice")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void noticesTabListsServerNoticesOrEmptyOrNoNetWithRetry() throws Exception {
        // What the server publishes now (its list depends on its clock).
        LiveNoticeListBean served = new Gson().fromJson(new InputStreamReader(
                new URL(System.getProperty("longding.server") + "/api/agent/livenotice").openStream(), "UTF-8"),
                LiveNoticeListBean.class);
        // More than one notice is needed for the row-by-row comparison to check order as well as
        // content.
        assertTrue(served.getBulletin().size() > 1);

        ActivityController<NewMessageActivity> screen = Robolectric.buildActivity(NewMessageActivity.class).setup();
        NewMessageActivity centre = screen.get();
        TabLayout tl = (TabLayout) centre.findViewById(R.id.tl);
        assertEquals("直播公告", tl.getTabAt(1).getText().toString());
        tl.getTabAt(1).select();
        // Idling lets the pager attach the selected tab's fragment before the fragment manager is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        LiveNoticeFragment notices = null;
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveNoticeFragment) {
                notices = (LiveNoticeFragment) f;
            }
        }
        // Selecting the tab must have marked the fragment visible before its rows are awaited.
        assertTrue(notices.getUserVisibleHint());
        View page = notices.getView();
        ListView list = (ListView) page.findViewById(R.id.lv_notice);
        View noMessage = page.findViewById(R.id.layout_no_message);
        View noNet = page.findViewById(R.id.layout_no_net);

        waitForRows(list, served.getBulletin().size());
        for (int i = 0; i < served.getBulletin().size(); i++) {
            assertEquals(served.getBulletin().get(i).getContent(), ((LiveNoticeBean) list.getAdapter().getItem(i)).getContent());
        }
        assertFalse(noMessage.isShown());
        assertFalse(noNet.isShown());

        // The model hands its results to the fragment's presenter: an empty list, then a failed request.
        Field field = LiveNoticeFragment.class.getDeclaredField("liveNoticePresenterImp");
        field.setAccessible(true);
        OnNetLoadListener presenter = (OnNetLoadListener) field.get(notices);
        // The key matches the bean's field name Bulletin; an empty array must bring up the
        // no-message layout while the no-network one stays hidden.
        presenter.onSuccess(new Gson().fromJson("{\"Bulletin\":[]}", LiveNoticeListBean.class));
        assertTrue(noMessage.isShown());
        assertFalse(noNet.isShown());
        // A failure shows the no-network layout and hides the no-message one, so the two
        // placeholders are never shown together here.
        presenter.onError("failed to connect to /127.0.0.1");
        assertTrue(noNet.isShown());
        assertFalse(noMessage.isShown());

        // Retry asks the server again and shows its notices.
        int asked = requests();
        page.findViewById(R.id.btn_again).performClick();
        // The no-network placeholder hides as soon as retry is clicked, before any answer arrives.
        assertFalse(noNet.isShown());
        long end = System.currentTimeMillis() + 5000;
        // The request runs off the main thread, so this loop only sleeps until the server log
        // gains one more notices request.
        while (requests() == asked) {
            assertTrue("no request", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        waitForRows(list, served.getBulletin().size());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(noNet.isShown());
        assertFalse(noMessage.isShown());
        screen.destroy();
    }
}
