/*
 * Drives RegisterActivity and ChangeQQActivity as built by Robolectric, typing into fields,
 * tapping, and reading the toast each tap leaves, so every refusal is checked by its message.
 * Screens that these open for a result are built from the captured intent, and their result is
 * handed back with receiveResult, since nothing returns it on its own.
 */
package com.evterix.longding.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.ui.loginregister.RegisterActivity;
import com.evterix.longding.ui.systemset.StatementActivity;
import com.evterix.longding.ui.userset.ChangeQQActivity;
import com.evterix.longding.ui.userset.UserSetActivity;
import com.evterix.longding.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The rule checks of registering and of the QQ editor, through their real screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountChecksTest {

    @BeforeClass
    public static void server() {
        StubServer.ensureRunning();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks the view and returns the toast it showed ("" for none). */
    private static String tap(Activity a, int id) {
        // Cleared first so a toast from an earlier tap is not taken for this one's.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String toast = ShadowToast.getTextOfLatestToast();
        // No toast since the reset comes back as an empty string, which the accepted QQ case
        // asserts.
        return toast == null ? "" : toast;
    }

    /** Opens the disclaimer from the register screen, presses agree or refuse, and hands the result back. */
    private static void statement(Activity register, int button) {
        register.findViewById(R.id.tv_statement).performClick();
        // The same intent is needed later by receiveResult to match the pending request.
        Intent toStatement = shadowOf(register).getNextStartedActivityForResult().intent;
        Activity statement = Robolectric.buildActivity(StatementActivity.class, toStatement).setup().get();
        statement.findViewById(button).performClick();
        // Only the result code travels back; the data intent is null.
        shadowOf(register).receiveResult(toStatement, shadowOf(statement).getResultCode(), null);
    }

    @Test
    public void registerChecksFieldsInOrderBeforeAnyRequest() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edt_userName, "tester");
        // Seven digits keep submit off.
        type(register, R.id.edt_phoneNumber, "1390000");
        type(register, R.id.edt_sms, "123456");
        type(register, R.id.edt_password, "abc#1");
        // Submit is on only with all four fields filled and an 11-character phone.
        assertFalse(register.findViewById(R.id.btn_submit).isEnabled());
        // Eleven characters turn it on, even though the format check still refuses this number.
        type(register, R.id.edt_phoneNumber, "12345678901");
        assertTrue(register.findViewById(R.id.btn_submit).isEnabled());

        // The phone format comes first, then special characters, then the length of the password.
        assertEquals("请输入正确的手机号!", tap(register, R.id.btn_submit));
        type(register, R.id.edt_phoneNumber, "13900001111");
        // abc#1 breaks both password rules, so the special-character message shows that check runs
        // before the length one.
        assertEquals("密码包含特殊字符！", tap(register, R.id.btn_submit));
        type(register, R.id.edt_password, "abc12");
        // abc12 is five characters, one short of six.
        assertEquals("请输入六位以上的密码！", tap(register, R.id.btn_submit));
        type(register, R.id.edt_password, "abc123");

        // The terms box starts ticked; refusing the disclaimer unticks it, agreeing ticks it again.
        CheckBox terms = (CheckBox) register.findViewById(R.id.cb_follow_rule);
        assertTrue(terms.isChecked());
        statement(register, R.id.btn_refuse);
        assertFalse(terms.isChecked());
        // With every field valid, the unticked box alone blocks submit.
        assertEquals("是否同意服务条款！", tap(register, R.id.btn_submit));
        statement(register, R.id.btn_agree);
        assertTrue(terms.isChecked());
    }

    @Test
    public void qqEditorTakesFiveToElevenCharactersAndProfileShowsIt() {
        // UserSetActivity is opened as a logged-in user.
        SPUtils.saveBoolean(SPUtils.LOGIN, true);
        Activity userSet = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        // Lets what the screen posted on create run before the row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        userSet.findViewById(R.id.layout_userQQ).performClick();
        Intent toQq = shadowOf(userSet).getNextStartedActivityForResult().intent;
        Activity qq = Robolectric.buildActivity(ChangeQQActivity.class, toQq).setup().get();

        type(qq, R.id.edt_QQ, "");
        assertEquals("输入不能为空哦", tap(qq, R.id.tv_right));
        type(qq, R.id.edt_QQ, "1234");
        // Four characters and, next, twelve are both refused.
        assertEquals("请输入正确的QQ", tap(qq, R.id.tv_right));
        type(qq, R.id.edt_QQ, "123456789012");
        assertEquals("请输入正确的QQ", tap(qq, R.id.tv_right));
        // A refused value leaves the editor open.
        assertFalse(qq.isFinishing());

        type(qq, R.id.edt_QQ, "12345");
        assertEquals("", tap(qq, R.id.tv_right));
        assertTrue(qq.isFinishing());
        // 2001 is the code UserSetActivity is then handed, along with the editor's result intent.
        assertEquals(2001, shadowOf(qq).getResultCode());
        shadowOf(userSet).receiveResult(toQq, shadowOf(qq).getResultCode(), shadowOf(qq).getResultIntent());
        // The profile row shows the accepted value once the result arrives.
        assertEquals("12345", ((TextView) userSet.findViewById(R.id.tv_userQQ)).getText().toString());
    }
}
