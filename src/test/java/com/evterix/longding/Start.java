package com.evterix.longding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the app as the host would. It brings up the server
 * stand-in, starts the launcher Activity named in the manifest, delivers the sticky connectivity
 * broadcast, writes a PNG of the screen (-Dshot) and prints the texts on it. -Dwalk=main presses
 * the welcome button on the last splash page and shows the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        server.StubServer.ensureRunning();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("launcher: " + launcher.getName());
        // On a connected network; Android hands its sticky broadcast to each receiver as it registers, after the Activity's start.
        Activity shown = Ui.launch(launcher, launch);
        settle(1000);

        if ("main".equals(System.getProperty("walk"))) {
            ViewPager pager = (ViewPager) shown.findViewById(R.id.viewPager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            settle(500);
            shown.findViewById(R.id.btn_welcome).performClick();
            Intent next = shadowOf(shown).getNextStartedActivity();
            System.out.println("welcome button opened: " + next.getComponent().getClassName());
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Ui.launch(cls, next);
            settle(3000);
        }

        View decor = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String shot = System.getProperty("shot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + shown.getClass().getSimpleName() + " " + decor.getWidth() + "x" + decor.getHeight() + " -> " + shot);
        printTexts(decor);
    }

    /** Runs the main looper for a while, so replies of the server stand-in reach the screen. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printTexts(View v) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) System.out.println("text: " + t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }
}
