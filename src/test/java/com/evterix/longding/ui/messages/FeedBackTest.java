/*
 * Drives the feedback screen against the running stub server, counting the server's feedback log
 * lines to tell whether a submission arrived. Each refusal is read from the toast that
 * sendAndToast captures. The count taken first proves that no refused attempt reached the server.
 * A valid submission shows the loading layout, then the main looper is idled until the thanks
 * dialog appears, and closing that dialog must finish the screen.
 */
package com.evterix.longding.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.ui.mine.FeedBackActivity;
import com.evterix.longding.utils.AppUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** Feedback: the counter, the checks that refuse before any call, and a sent feedback thanked. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @BeforeClass
    public static void server() {
        StubServer.ensureRunning();
    }

    /**
     * Keeps only the server's feedback lines, so their count and newest entry can be compared with
     * a baseline taken before anything is sent.
     */
    private static List<String> received() {
        List<String> lines = new ArrayList<>();
        for (String line : StubServer.log()) {
            if (line.startsWith("feedback #")) {
                lines.add(line);
            }
        }
        return lines;
    }

    private static String sendAndToast(FeedBackActivity activity) {
        // Resetting first means a click that raises no toast returns null rather than an older
        // toast's text.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_feedback).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void feedbackIsCheckedSentAndThanked() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText text = (EditText) activity.findViewById(R.id.edt_feedback);
        EditText phone = (EditText) activity.findViewById(R.id.et_phone_number);
        TextView counter = (TextView) activity.findViewById(R.id.tv_number);
        int before = received().size();

        assertEquals("反馈意见不能为空", sendAndToast(activity));
        text.setText("直播时画面偶尔卡住");
        // The counter shows characters left: this 9-character text leaves 191, consistent with a
        // limit of 200.
        assertEquals("191", counter.getText().toString());
        assertEquals("请输入手机号", sendAndToast(activity));
        phone.setText("12812345678");
        assertEquals("请输入正确的手机号", sendAndToast(activity));
        assertEquals(before, received().size());

        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 210; i++) {
            longText.append('字');
        }
        text.setText(longText);
        // Past the limit (210 characters here) the counter shows 0, never a negative number.
        assertEquals("0", counter.getText().toString());
        text.setText("直播时画面偶尔卡住");

        activity.findViewById(R.id.cb_suggestion_1).performClick();
        activity.findViewById(R.id.cb_suggestion_3).performClick();
        phone.setText("13812345678");
        activity.findViewById(R.id.btn_feedback).performClick();
        assertTrue(activity.findViewById(R.id.layout_loading).isShown());
        long end = System.currentTimeMillis() + 10000;
        // The answer is handed to the main looper, so the loop idles it every 20 ms for up to 10
        // s; requiring tv_message tells the thanks dialog apart from any earlier dialog.
        while (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) == null) {
            assertTrue("no answer", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(before + 1, received().size());
        // The server numbers feedbacks in arrival order and logs the text, the ticked suggestions'
        // labels in box order and the phone, joined by slashes.
        assertEquals("feedback #" + (before + 1) + " from android (agent " + AppUtils.getAgentId() + "): 直播时画面偶尔卡住/直播卡顿/功能建议/13812345678",
                received().get(before));
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertEquals("您的意见已收到，感谢使用！", ((TextView) thanks.findViewById(R.id.tv_message)).getText().toString());
        assertTrue(!activity.findViewById(R.id.layout_loading).isShown());
        thanks.findViewById(R.id.btn_ensure).performClick();
        assertTrue(activity.isFinishing());
    }
}
