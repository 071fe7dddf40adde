/*
 * Exercises the system settings screen. The first test toggles the push switch across three fresh
 * instances of the screen. Each time it probes whether the push agent still delivers a message and
 * reads the stored preference, so the switch must survive a restart through SPUtils. The second
 * test follows each row's click to the intent, popup or toast it produces: the disclaimer without
 * its button, shares to two targets recorded by ShareAction, the store-rating intent with and
 * without a store to take it, and the version text.
 */
package com.evterix.longding.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.ui.systemset.StatementActivity;
import com.evterix.longding.ui.systemset.SystemSetActivity;
import com.evterix.longding.utils.Constant;
import com.evterix.longding.utils.SPUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.ShareAction;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** System settings: the push switch, the disclaimer, sharing the app, rating it and the version text. */
@RunWith(RobolectricTestRunner.class)
public class SystemSetTest {

    private static SystemSetActivity open() {
        return Robolectric.buildActivity(SystemSetActivity.class).setup().get();
    }

    /** Whether the push service still hands messages to the app. */
    private static boolean pushReceived() throws Exception {
        // deliver returns whether the push agent passed the message on to the app, so a minimal
        // body with a title, a text and an empty custom field serves as a probe of whether push is
        // on.
        return PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliver(new UMessage(new JSONObject()
                .put("body", new JSONObject().put("title", "t").put("text", "x").put("custom", ""))));
    }

    @Test
    public void pushSwitchAsksBeforeOffAndIsKeptAcrossRestarts() throws Exception {
        SystemSetActivity settings = open();
        // Remembering the latest dialog first lets the next check prove that the click opened a
        // new one.
        Dialog before = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.sv_open_message).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != before && ask.isShowing());
        assertEquals("关闭消息就不能接收最新的系统消息咯!", ((TextView) ask.findViewById(R.id.message)).getText().toString());
        assertTrue(pushReceived());
        ask.findViewById(R.id.btn_ensure).performClick();
        assertFalse(ask.isShowing());
        assertFalse(pushReceived());
        // The default of true makes this pass only if false was actually stored.
        assertFalse(SPUtils.getBoolean(SPUtils.ISRECEIVEMESSAGE, true));

        // Restarted, the switch is off: turning it on asks nothing and enables push.
        settings.finish();
        settings = open();
        settings.findViewById(R.id.sv_open_message).performClick();
        // The latest dialog is still the earlier one, so turning push on showed no confirmation.
        assertTrue(ShadowDialog.getLatestDialog() == ask);
        assertTrue(pushReceived());
        // Here the default of false makes the check prove that true was stored.
        assertTrue(SPUtils.getBoolean(SPUtils.ISRECEIVEMESSAGE, false));

        // Restarted again, it is on: off asks, and "cancel" keeps push on.
        settings.finish();
        settings = open();
        settings.findViewById(R.id.sv_open_message).performClick();
        ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_cancel).performClick();
        assertFalse(ask.isShowing());
        assertTrue(pushReceived());
        assertTrue(SPUtils.getBoolean(SPUtils.ISRECEIVEMESSAGE, false));
        // Drains main-thread work left behind by the dialogs before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void disclaimerShareRateAndVersion() throws Exception {
        SystemSetActivity settings = open();
        assertEquals("V 1.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());

        settings.findViewById(R.id.layout_free_duty_declare).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // With a default of true, the extra must be present and false for the disclaimer to open
        // without its button.
        assertFalse(next.getBooleanExtra(StatementActivity.ISSHOWBUTTON, true));
        StatementActivity statement = Robolectric.buildActivity(StatementActivity.class, next).setup().get();
        assertEquals(Constant.STATEMENT, ((TextView) statement.findViewById(R.id.tv_statement)).getText().toString());

        settings.findViewById(R.id.layout_share_app).performClick();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        panel.getContentView().findViewById(R.id.share_wechat).performClick();
        // ShareAction.shared records each share as platform, title, text and URL joined by bars;
        // choosing a target also dismisses the panel.
        assertFalse(panel.isShowing());
        assertEquals("WEIXIN|" + Constant.SHARETITLE + "|" + Constant.SHARETEXT + "|" + Constant.SHAREURL,
                ShareAction.shared.get(ShareAction.shared.size() - 1));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.layout_share_app).performClick();
        // The same PopupWindow object is shown again, so the panel found after the first click
        // serves the second one.
        panel.getContentView().findViewById(R.id.share_sns).performClick();
        // The SMS share has no title and carries the link inside its text, after a space.
        assertTrue(ShareAction.shared.get(ShareAction.shared.size() - 1).startsWith("SMS|null|" + Constant.SHARETEXT + " http"));

        settings.findViewById(R.id.layout_market_grade).performClick();
        next = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse("market://details?id=com.evterix.longding"), next.getData());
        // Without an app store to open it, the screen stays and says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        settings.findViewById(R.id.layout_market_grade).performClick();
        assertEquals("没有找到应用市场！", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
    }
}
