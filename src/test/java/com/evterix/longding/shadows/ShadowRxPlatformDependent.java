package com.evterix.longding.shadows;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 reads android.os.Build$VERSION through the system class loader, which under Robolectric
 * holds the uninstrumented android-all jar whose Build cannot initialise (native SystemProperties),
 * so the first observeOn would throw NoClassDefFoundError. This answers the sandbox's API level instead.
 * Registered in robolectric.properties (shadows, instrumentedPackages=rx.internal.util).
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowRxPlatformDependent {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        return RuntimeEnvironment.getApiLevel();
    }
}
