package com.evterix.longding.shadows;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Records the analytics page starts ("+name") and ends ("-name") in order; tests that name it in @Config read them. */
@Implements(className = "com.umeng.analytics.MobclickAgent", isInAndroidSdk = false)
public class ShadowMobclickAgent {
    public static final List<String> pages = new ArrayList<>();

    @Implementation
    protected static void onPageStart(String page) {
        pages.add("+" + page);
    }

    @Implementation
    protected static void onPageEnd(String page) {
        pages.add("-" + page);
    }

    /** The starts and ends of the one page, e.g. "+-+-". */
    public static String of(String page) {
        StringBuilder s = new StringBuilder();
        for (String p : pages) {
            if (p.substring(1).equals(page)) {
                s.append(p.charAt(0));
            }
        }
        return s.toString();
    }
}
