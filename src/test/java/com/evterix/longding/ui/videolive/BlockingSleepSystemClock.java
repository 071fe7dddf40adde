package com.evterix.longding.ui.videolive;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's clock turns SystemClock.sleep into an instant jump of the fake clock, so the live
 * room's loading-text thread (a sleep(600) loop) would flood the main looper. Here sleep blocks the
 * calling thread for real, as on a device; the fake clock stays under the test's control.
 */
@Implements(SystemClock.class)
public class BlockingSleepSystemClock extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
