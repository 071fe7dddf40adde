/*
 * Walks the open-account flow from the reward page to the third step against StubServer, checking
 * that request code 3000 links each step and result code 3001 closes the chain. phoneStep() clicks
 * an account page's open button and starts the intent launched for result. It returns both the
 * intent and the started screen, so the caller can later hand the step's result back to the
 * account page. The test passes results back by hand with receiveResult, and each screen must then
 * be finishing.
 */
package com.evterix.longding.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.Ui;
import com.evterix.longding.ui.openaccount.OpenAccountActivity;
import com.evterix.longding.ui.openaccount.OpenAccountSecondActivity;
import com.evterix.longding.ui.openaccount.OpenAccountThirdActivity;
import com.evterix.longding.ui.openaccount.OpenRewardActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Open an account: reward page, open-account page, phone step, third step; the chain closes on 3001. */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountTest {

    @BeforeClass
    public static void server() {
        StubServer.ensureRunning();
    }

    /** The phone step, opened from the open-account page for result 3000. */
    private static Object[] phoneStep(Object account) throws Exception {
        OpenAccountActivity first = (OpenAccountActivity) account;
        first.findViewById(R.id.btn_openaccount).performClick();
        // Consumes the recorded start-for-result, whose request code must be 3000.
        ShadowActivity.IntentForResult next = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(3000, next.requestCode);
        // Index 0 is the launching intent, needed later for receiveResult; index 1 is the started
        // phone step.
        return new Object[]{next.intent, Ui.start(next.intent)};
    }

    @Test
    public void phoneStepRefusesABadNumberGoesOnAndClosesTheChain() throws Exception {
        OpenRewardActivity reward = Ui.start(OpenRewardActivity.class, new Intent(RuntimeEnvironment.getApplication(), OpenRewardActivity.class));
        OpenAccountActivity account = (OpenAccountActivity) Ui.start(Ui.click(reward, R.id.btn_open_account));
        Object[] step = phoneStep(account);
        final OpenAccountSecondActivity second = (OpenAccountSecondActivity) step[1];
        TextView phone = (TextView) second.findViewById(R.id.edt_phoneNumber);

        // Ten digits leave next disabled and eleven enable it, but a number starting with 10 is
        // still refused on click with a toast and no start.
        phone.setText("1234567890");
        assertFalse(second.findViewById(R.id.btn_next).isEnabled());
        phone.setText("10000000000");
        assertTrue(second.findViewById(R.id.btn_next).isEnabled());
        second.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入正确手机号！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(second).getNextStartedActivity());

        // A number the server has not seen: code 1 goes on to the third step.
        String number = "139" + String.format("%08d", (int) (Math.random() * 1e8));
        phone.setText(number);
        second.findViewById(R.id.btn_next).performClick();
        // The loading view shows while the request is pending.
        assertTrue(second.findViewById(R.id.layout_loading).isShown());
        Ui.waitFor("third step", () -> shadowOf(second).peekNextStartedActivityForResult() != null);
        assertEquals("提交成功，请继续开户", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult third = shadowOf(second).getNextStartedActivityForResult();
        assertEquals(OpenAccountThirdActivity.class.getName(), third.intent.getComponent().getClassName());
        assertEquals(3000, third.requestCode);
        OpenAccountThirdActivity done = (OpenAccountThirdActivity) Ui.start(third.intent);
        done.findViewById(R.id.btn_finish).performClick();
        assertEquals(3001, shadowOf(done).getResultCode());
        // 3001 from the third step makes the second step finish; its own result code is then
        // passed to the account page, which finishes too.
        shadowOf(second).receiveResult(third.intent, 3001, null);
        assertTrue(second.isFinishing());
        shadowOf(account).receiveResult((Intent) step[0], shadowOf(second).getResultCode(), null);
        assertTrue(account.isFinishing());

        // The same number again: the server's other code closes the chain with its message.
        account = Ui.start(OpenAccountActivity.class, new Intent(RuntimeEnvironment.getApplication(), OpenAccountActivity.class));
        step = phoneStep(account);
        final OpenAccountSecondActivity again = (OpenAccountSecondActivity) step[1];
        ((TextView) again.findViewById(R.id.edt_phoneNumber)).setText(number);
        // The server now answers the repeated number with its other code, so the step shows that
        // message and finishes without starting the third step.
        again.findViewById(R.id.btn_next).performClick();
        Ui.waitFor("refusal", () -> again.isFinishing());
        assertEquals("该手机号已提交过开户申请", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
        shadowOf(account).receiveResult((Intent) step[0], shadowOf(again).getResultCode(), null);
        assertTrue(account.isFinishing());
    }
}
