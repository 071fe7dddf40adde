package com.evterix.longding.ui.content;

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
import android.view.View;

import com.evterix.longding.api.AgentApi;
import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.api.PublicApi;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** What the content tests share: waiting for the stand-in's replies, the network, started screens. */
final class Ui {
    interface Cond {
        boolean ok() throws Exception;
    }

    private Ui() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (bounded: replies of the stand-in take ms, delayed calls 1 s). */
    static void waitFor(String what, Cond cond) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        idle();
        while (!cond.ok()) {
            assertTrue(what + " timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        shadowOf(activity).clearNextStartedActivities(); // what it started on its own (e.g. a permission request)
        return activity;
    }

    /** Starts the screen the intent names. */
    static Activity start(Intent intent) throws Exception {
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The intent the click on the view started (asserted). */
    static Intent click(Activity from, View view) {
        view.performClick();
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    static Intent click(Activity from, int id) {
        return click(from, from.findViewById(id));
    }

    /** Sets the device's network and sends the connectivity broadcast Android sends on a change. */
    static void network(boolean connected) {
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
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    private static Object[] apis;

    /** Server out of reach (true: the API base points at a closed local port) or back (false). */
    static void serverDown(boolean down) throws Exception {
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
