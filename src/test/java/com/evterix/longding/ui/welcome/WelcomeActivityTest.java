/*
 * Checks the welcome flow under Robolectric. The manifest's launcher intent drives a
 * WelcomeActivity through setup. The test then steps the ViewPager over every page, checking each
 * fragment's type and that it is resumed and shown, while a subscriber on the default EventBus
 * records the SplashPosEvent positions posted meanwhile. Finally, a click on the welcome button
 * must start MainActivity and finish the welcome screen.
 */
package com.evterix.longding.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.evterix.longding.R;
import com.evterix.longding.bean.SplashPosEvent;
import com.evterix.longding.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start: the manifest's launcher shows the four splash pages; the welcome button opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Records each posted position in the order EventBus delivers it; EventBus requires the
     * subscriber method to be public.
     */
    public static class Positions {
        final List<Integer> seen = new ArrayList<>();

        @Subscribe
        public void on(SplashPosEvent event) {
            seen.add(event.getPostion());
        }
    }

    @Test
    public void launcherShowsFourSplashPagesAndWelcomeOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        Positions positions = new Positions();
        // The subscriber is registered only after setup(), so positions posted while the activity
        // was being created are not recorded.
        EventBus.getDefault().register(positions);

        Class<?>[] pages = {SplashOneFragment.class, SplashTwoFragment.class, SplashThirdFragment.class, SplashFourFragment.class};
        assertEquals(pages.length, adapter.getCount());
        for (int i = 0; i < pages.length; i++) {
            pager.setCurrentItem(i, false);
            // Runs the main looper's pending work, so the page change and the fragment lifecycle
            // settle before the checks below.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = adapter.getItem(i);
            assertTrue(pages[i].isInstance(page));
            // Passes only if getItem returns the fragment instance the pager already attached,
            // since a fresh instance would be neither resumed nor have a view.
            assertTrue(page.isResumed() && page.getView().isShown());
        }
        // The subscriber is removed before the assert, so a failing comparison does not leave it
        // registered on the shared default bus.
        EventBus.getDefault().unregister(positions);
        // Pins that visiting pages 0 to 3 posts exactly the positions 1, 2 and 3, once each and in
        // that order; an extra post for page 0 or a duplicate fails it.
        assertEquals(Arrays.asList(1, 2, 3), positions.seen);

        activity.findViewById(R.id.btn_welcome).performClick();
        // getNextStartedActivity gives null when nothing was started, so this line then fails with
        // an exception rather than an assertion.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
