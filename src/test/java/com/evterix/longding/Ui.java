package com.evterix.longding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evterix.longding.api.AgentApi;
import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.api.PublicApi;
import com.umeng.message.entity.UMessage;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import server.StubServer;

/** What the tests share: waiting for the stand-in's replies, the network, the clock, started screens. */
public final class Ui {
    public interface Cond {
        boolean ok() throws Exception;
    }

    private Ui() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (bounded: replies of the stand-in take ms, delayed calls 1 s). */
    public static void waitFor(String what, Cond cond) throws Exception {
        waitFor(what, 8000, cond);
    }

    /** The same, at most the given milliseconds. */
    public static void waitFor(String what, long millis, Cond cond) throws Exception {
        long end = System.currentTimeMillis() + millis;
        idle();
        while (!cond.ok()) {
            assertTrue(what + " timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        shadowOf(activity).clearNextStartedActivities(); // what it started on its own (e.g. a permission request)
        return activity;
    }

    /** Starts the screen the intent names. */
    public static Activity start(Intent intent) throws Exception {
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The intent the click on the view started (asserted). */
    public static Intent click(Activity from, View view) {
        view.performClick();
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    public static Intent click(Activity from, int id) {
        return click(from, from.findViewById(id));
    }

    /** Sets the device's network and sends the connectivity broadcast Android sends on a change. */
    public static void network(boolean connected) {
        networkState(connected);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /** Sets the device's wifi on or off (mobile off), without a broadcast. */
    public static void networkState(boolean connected) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.DetailedState detail = connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(connected ? wifi : null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
    }

    /** Starts the screen on a connected wifi, as the app starts; Android then hands over its sticky connectivity broadcast. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return activity;
    }

    /**
     * The server's clock (its knob) and the device's clock at the same local time, as on a phone:
     * the app reads its own clock too (weekend, today's date, live now). The device clock is moved
     * through the default time zone, the one thing of the JVM's clock a test can set.
     */
    public static void clock(LocalDateTime at) {
        System.setProperty(StubServer.NOW_PROPERTY, at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")));
        long offset = at.toEpochSecond(ZoneOffset.UTC) * 1000 - System.currentTimeMillis();
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "device"));
    }

    /** The coming day (today included) at the hour. */
    public static LocalDateTime next(DayOfWeek day, int hour) {
        return LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.nextOrSame(day)).atTime(hour, 0);
    }

    /** Drags the live tab's carousel (room radius r) one room to the left. */
    public static void turn(View loop, float r) {
        long t = SystemClock.uptimeMillis();
        float x = 10 * r;
        loop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        loop.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - r / 2, 10, 0));
        loop.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x - 2.1f * r, 10, 0));
        loop.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x - 2.1f * r, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** A push message as the push service hands it to the app. */
    public static UMessage push(String title, String text) throws Exception {
        return new UMessage(new JSONObject().put("body",
                new JSONObject().put("title", title).put("text", text).put("custom", "c-" + title)));
    }

    private static Object[] apis;

    /** Server out of reach (true: the API base points at a closed local port) or back (false). */
    public static void serverDown(boolean down) throws Exception {
        Field agent = ApiFactory.class.getDeclaredField("agentApi");
        Field pub = ApiFactory.class.getDeclaredField("publicApi");
        agent.setAccessible(true);
        pub.setAccessible(true);
        if (down) {
            apis = new Object[]{agent.get(ApiFactory.INSTANCE), pub.get(ApiFactory.INSTANCE)};
            Retrofit dead = new Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
            agent.set(ApiFactory.INSTANCE, dead.create(AgentApi.class));
            pub.set(ApiFactory.INSTANCE, dead.create(PublicApi.class));
        } else if (apis != null) {
            agent.set(ApiFactory.INSTANCE, apis[0]);
            pub.set(ApiFactory.INSTANCE, apis[1]);
            apis = null;
        }
    }
}
