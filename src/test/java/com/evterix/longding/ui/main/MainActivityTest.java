/*
 * Checks MainActivity's bottom tabs, the order of its back key and its download progress dialog.
 * shown() scans the fragments in the tab container and returns the single visible one, failing if
 * two are visible. This lets each tab click be matched to a fragment class and to a view only that
 * fragment has. The first test waits for the promo banner before pressing back; the second posts
 * download events from another thread and counts progress dialogs of its own screen.
 */
package com.evterix.longding.ui.main;

import static com.evterix.longding.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evterix.longding.R;
import com.evterix.longding.bean.Download;
import com.evterix.longding.ui.fragment.DiscoverFragment;
import com.evterix.longding.ui.home.NewHomeFragment;
import com.evterix.longding.ui.mine.AboutUsFragment;
import com.evterix.longding.ui.videolist.NewVideoListFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** Main screen: the bottom tabs, the back key (banner, then home tab, then the exit dialog), the download progress dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.ensureRunning();
    }

    /** The one tab fragment on screen (android types stay out of signatures: JUnit reads them outside the sandbox). */
    private static Object shown(Object activity) {
        Fragment visible = null;
        for (Fragment f : ((MainActivity) activity).getSupportFragmentManager().getFragments()) {
            // Only fragments in frameLayout count, so others in the manager are ignored.
            if (f.getId() == R.id.frameLayout && f.isVisible()) {
                assertTrue("one tab at a time", visible == null);
                visible = f;
            }
        }
        // null when no tab fragment is visible.
        return visible;
    }

    @Test
    public void bottomTabsShowTheirFragmentsAndBackGoesHomeThenAsksToExit() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The promo banner pops up once the stand-in's active list and picture arrive; back closes it first.
        View banner = activity.findViewById(R.id.layout_banner);
        // A 30 s deadline; each pass sleeps 20 ms so the network thread can deliver, then idle
        // runs the queued UI work.
        long end = System.currentTimeMillis() + 30000;
        while (banner.getVisibility() != View.VISIBLE) {
            assertTrue("banner timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
        activity.onBackPressed();
        assertFalse(banner.isShown());

        // tabs, fragments and marks are parallel; the last entry returns to home, so the loop ends
        // on the tab it began with.
        int[] tabs = {R.id.rb_live, R.id.rb_discover, R.id.rb_mine, R.id.rb_home};
        Class<?>[] fragments = {NewVideoListFragment.class, DiscoverFragment.class, AboutUsFragment.class, NewHomeFragment.class};
        int[] marks = {R.id.btn_entry_room, R.id.layout_quality_centification, R.id.iv_usericon, R.id.banner_flashview};
        assertTrue(shown(activity) instanceof NewHomeFragment);
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            idle();
            Fragment f = (Fragment) shown(activity);
            assertTrue(fragments[i].getSimpleName(), fragments[i].isInstance(f));
            assertTrue(f.getView().findViewById(marks[i]).isShown());
        }

        activity.findViewById(R.id.rb_discover).performClick();
        idle();
        // Back from a tab other than home returns to home instead of asking to exit.
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof NewHomeFragment);

        // Back on home opens the exit dialog: cancel closes it and keeps the screen, and ensure
        // finishes it.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btn_ensure).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadProgressFromAWorkerThreadShowsOneDialog() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Two events from a worker thread must still lead to a single progress dialog, not one
        // each.
        Thread worker = new Thread(() -> {
            EventBus.getDefault().post(new Download());
            EventBus.getDefault().post(new Download());
        });
        worker.start();
        // join before idle so both posts have happened; idle then runs any UI work they queued.
        worker.join();
        idle();
        // Counted on this screen only: main screens of other tests may still listen.
        int progressDialogs = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog's context wraps the activity, so its base context identifies the screen
            // that showed it.
            boolean here = ((ContextWrapper) d.getContext()).getBaseContext() == main.get();
            progressDialogs += here && d instanceof ProgressDialog && d.isShowing() ? 1 : 0;
        }
        assertEquals(1, progressDialogs);
        main.destroy();
    }
}
