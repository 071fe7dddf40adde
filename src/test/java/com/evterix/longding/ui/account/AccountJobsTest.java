/*
 * Runs each account task through Robolectric-built screens whose presenters talk to StubServer,
 * and checks the toasts, dialogs, stored login and next started intents they leave. The http
 * helper reaches the server directly: it creates fresh users through the register API and reads
 * the server's /log to find the SMS codes it sent. Login state lives in SPUtils, written by real
 * log-ins or by loggedIn and read back by the assertions. Asynchronous replies are awaited by
 * idling the main looper until a condition holds, while clicks idle it only once.
 */
package com.evterix.longding.ui.account;

import static com.evterix.longding.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.Ui;
import com.evterix.longding.shadows.ShadowMobclickAgent;
import com.evterix.longding.ui.loginregister.ForgetPwdActivity;
import com.evterix.longding.ui.loginregister.LoginActivity;
import com.evterix.longding.ui.loginregister.RegisterActivity;
import com.evterix.longding.ui.main.MainActivity;
import com.evterix.longding.ui.mine.AboutUsFragment;
import com.evterix.longding.ui.mine.UserGradeActivity;
import com.evterix.longding.ui.userset.ChangePwdActivity;
import com.evterix.longding.ui.userset.ChangeQQActivity;
import com.evterix.longding.ui.userset.UserSetActivity;
import com.evterix.longding.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StubServer;

/**
 * The account jobs through their real screens and presenters against the server stand-in: register,
 * log in, forgotten and changed password, profile, log out, the mine tab and the member grade screen.
 * Each test that changes a password or a profile works on a user of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Base for the direct requests of http; a system property can point it elsewhere.
     */
    private static final String SERVER = System.getProperty("longding.server", "http://127.0.0.1:18981");
    /**
     * Unseeded, so each run draws different phone numbers.
     */
    private static final Random RANDOM = new Random();

    @BeforeClass
    public static void server() {
        StubServer.ensureRunning();
    }

    // ------------------------------------------------------------ helpers

    /** Idles the main looper until the condition holds (10 s at most). */
    private static void await(String what, Ui.Cond done) throws Exception {
        // Fails the test with the given text if the condition is still false after 10 s.
        Ui.waitFor(what, 10000, done);
    }

    /** Waits for the next toast and returns its text. */
    private static String toast() throws Exception {
        await("toast", () -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        // Reset after reading so the next call waits for a new toast rather than returning this
        // one.
        ShadowToast.reset();
        return text;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Object root, int id) {
        // Takes an Activity or any View as the root to search.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void click(Activity a, int id) {
        // Cleared first so an assertion after the click reads only a toast this click made.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // One idle runs what the click posted; replies from the server need await.
        idle();
    }

    private static int imageRes(View root, int id) {
        // The resource the drawable was created from, compared with R.mipmap ids.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String newPhone() {
        // 139 plus eight zero-padded digits: a draw of 4217 gives 13900004217, always 11
        // characters.
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /**
     * form holds names and values alternately; an odd count fails on the missing value.
     */
    private static String http(String path, String... form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
        if (form.length > 0) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                // Only values are URL-encoded; phone, 139…, type, app_reg becomes
                // phone=139…&type=app_reg.
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            // Writing a body turns the request into a POST; with no form it stays a GET.
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
        }
        // An error status makes this throw, failing the test.
        InputStream in = c.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    /** The last SMS code the stand-in's gateway log shows for this phone and purpose. */
    private static String smsCode(String phone, String type) throws Exception {
        // Matches a log entry such as SMS to 13900004217: code 482913 (app_reg), capturing the
        // first six digits after the colon and requiring the next parenthesis to hold the purpose.
        Matcher m = Pattern.compile("SMS to " + phone + ": \\D*(\\d{6})[^(]*\\(" + type + "\\)").matcher(http("/log"));
        String code = null;
        // The last match wins, so after several sends the newest code is used.
        while (m.find()) {
            code = m.group(1);
        }
        assertTrue("no SMS to " + phone, code != null);
        return code;
    }

    /** Registers a user of its own over the stand-in's API; returns phone, password, user id and name. */
    private static String[] newUser() throws Exception {
        String phone = newPhone();
        String name = "u" + phone.substring(3);
        // Two calls in order: the code request returns SendGuid, and register must send that guid
        // with the code read from the log.
        JsonObject sms = new JsonParser().parse(http("/api/agent/smscode", "phone", phone, "type", "app_reg")).getAsJsonObject();
        JsonObject reg = new JsonParser().parse(http("/api/agent/register", "phone", phone, "account", name,
                "password", "abc123", "password2", "abc123", "smsGuid", sms.get("SendGuid").getAsString(),
                "smsCode", smsCode(phone, "app_reg"))).getAsJsonObject();
        // Tests index this as 0 phone, 1 password, 2 user id, 3 name.
        return new String[]{phone, "abc123", reg.get("UserId").getAsString(), name};
    }

    /** Stores the login the way a successful log-in does. */
    private static void loggedIn(String userId, String nickName, int userType) {
        // These are the keys the log-in assertions read; tests pass user type 1 or 5 and expect
        // different labels and icons on screen.
        SPUtils.saveBoolean(SPUtils.LOGIN, true);
        SPUtils.saveString(SPUtils.USERID, userId);
        SPUtils.saveString(SPUtils.NICKNAME, nickName);
        SPUtils.saveInt(SPUtils.USERTYPE, userType);
    }

    /** The mine tab in a host activity. */
    private static FragmentActivity mineTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow builds the fragment's views before the method returns, so tests can read them
        // at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AboutUsFragment()).commitNow();
        idle();
        return host;
    }

    private static Intent started(Activity a) {
        // Each read consumes the intent, so the next call sees a later start.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        return next;
    }

    // ------------------------------------------------------------ jobs

    @Test
    public void registerWithSmsCodeThenLoginIsFilledAndLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        // Kept as a for-result intent so the register result can be handed back to this request.
        Intent toRegister = shadowOf(login).getNextStartedActivityForResult().intent;
        Activity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        String phone = newPhone();
        String name = "r" + phone.substring(3);
        type(register, R.id.edt_userName, name);
        type(register, R.id.edt_phoneNumber, phone);
        type(register, R.id.edt_password, "abc123");

        // The code button counts down from 60 s, one step a second, then offers a new code.
        TextView smsButton = (TextView) register.findViewById(R.id.btn_getSms);
        final List<String> shown = new ArrayList<String>();
        // Records every text the button takes, so the countdown can be checked step by step.
        smsButton.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        long start = SystemClock.uptimeMillis();
        ShadowToast.reset();
        smsButton.performClick();
        assertEquals("验证码发送成功", toast());
        await("countdown", () -> shown.contains("获取验证码"));
        // The first label appears twice: index 0 and index 1 both read (60 s), index 60 reads (1
        // s), and index 61 is the reset label, 62 texts in all.
        assertEquals("(60 s)", shown.get(0));
        for (int i = 1; i <= 60; i++) {
            assertEquals("(" + (61 - i) + " s)", shown.get(i));
        }
        assertEquals(62, shown.size());
        // At least 60 s of the looper clock passed while the countdown ran.
        assertTrue(SystemClock.uptimeMillis() - start >= 60000);
        assertTrue(smsButton.isEnabled());

        // A wrong code gets the server's message; the right one registers and hands phone and password back.
        String code = smsCode(phone, "app_reg");
        // Chosen to differ from the real code, whatever it is.
        type(register, R.id.edt_sms, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.btn_submit);
        assertEquals("验证码错误或已过期", toast());
        // A refused code leaves the screen open for another try.
        assertFalse(register.isFinishing());
        type(register, R.id.edt_sms, code);
        click(register, R.id.btn_submit);
        assertEquals("注册成功！", toast());
        assertTrue(register.isFinishing());

        // The login screen gets the phone and password back and logs in on its own, so the test
        // only waits for it to finish.
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals(phone, text(login, R.id.edt_phoneNumber));
        assertEquals("abc123", text(login, R.id.edt_password));
        await("login after register", login::isFinishing);
        assertTrue(SPUtils.getBoolean(SPUtils.LOGIN, false));
        assertEquals(name, SPUtils.getString(SPUtils.NICKNAME, null));
        // A new registration is stored as user type 1.
        assertEquals(1, SPUtils.getInt(SPUtils.USERTYPE, -1));
    }

    @Test
    public void loginChecksPhoneThenShowsServerMessagesThenStoresLoginAndTellsMineTab() throws Exception {
        FragmentActivity host = mineTab();
        // The label shown while nobody is logged in.
        assertEquals("登录/注册", text(host, R.id.tv_username));
        click(host, R.id.layout_userInfo);
        Activity login = Robolectric.buildActivity(LoginActivity.class, started(host)).setup().get();

        // Empty fields keep the button off; a malformed phone is refused before any request.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        // Eleven characters, enough to enable the button, yet refused as a phone.
        type(login, R.id.edt_phoneNumber, "12345678901");
        type(login, R.id.edt_password, "123456");
        // Both fields filled is enough to enable the button; the phone is checked only on click.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
        // The loading layout stays hidden, a sign no request started.
        assertFalse(login.findViewById(R.id.layout_loading).isShown());

        String unknown = newPhone();
        type(login, R.id.edt_phoneNumber, unknown);
        click(login, R.id.btn_login);
        assertEquals("账号不存在", toast());
        // The server's known account: this phone with 123456 logs in as user 10000.
        type(login, R.id.edt_phoneNumber, "13800138000");
        type(login, R.id.edt_password, "654321");
        click(login, R.id.btn_login);
        assertEquals("密码错误", toast());
        // The server log never saw the malformed phone, so that refusal happened on the device.
        assertFalse(http("/log").contains("phone=12345678901"));

        type(login, R.id.edt_password, "123456");
        click(login, R.id.btn_login);
        // The screen finishes once the reply is stored, which can take several looper turns.
        await("login", login::isFinishing);
        assertTrue(SPUtils.getBoolean(SPUtils.LOGIN, false));
        assertEquals("10000", SPUtils.getString(SPUtils.USERID, null));
        // No password is kept on the device.
        assertEquals(null, SPUtils.getString(SPUtils.PASSWORD, null));
        assertEquals(1, SPUtils.getInt(SPUtils.USERTYPE, -1));
        // The LoginEvent reaches the mine tab, which now shows the user.
        assertEquals("演示用户", text(host, R.id.tv_username));
        assertEquals("注册会员", text(host, R.id.tv_usertype));
    }

    @Test
    public void passwordScreensCheckFieldsBeforeAnyRequest() throws Exception {
        // A malformed phone gets no SMS code and no countdown.
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edt_phoneNumber, "12345678901");
        click(register, R.id.btn_getSms);
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
        // Still enabled, so no countdown started.
        assertTrue(register.findViewById(R.id.btn_getSms).isEnabled());

        Activity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.edt_phoneNumber, "12345678901");
        click(forget, R.id.btn_getSms);
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.edt_sms, "123456");
        type(forget, R.id.edt_password, "abc#12");
        click(forget, R.id.btn_ensure);
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.edt_phoneNumber, "13900001111");
        click(forget, R.id.btn_ensure);
        assertEquals("密码包含特殊字符！", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.edt_password, "abc12");
        click(forget, R.id.btn_ensure);
        assertEquals("请输入六位以上的密码！", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.edt_password, "abc123");
        // Blanks count as empty here.
        type(forget, R.id.edt_sms, "  ");
        click(forget, R.id.btn_ensure);
        assertEquals("验证码为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.findViewById(R.id.layout_loading).isShown());

        // Changing the password needs both fields, a plain new one and a stored user.
        Activity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        // A single space counts as no old password.
        type(change, R.id.edt_old_pwd, " ");
        type(change, R.id.edt_new_pwd, "abc123");
        click(change, R.id.btn_ensure);
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        type(change, R.id.edt_old_pwd, "abc123");
        type(change, R.id.edt_new_pwd, "ab#123");
        click(change, R.id.btn_ensure);
        assertEquals("密码包含特殊字符！", ShadowToast.getTextOfLatestToast());
        type(change, R.id.edt_new_pwd, "abc456");
        click(change, R.id.btn_ensure);
        // The fields pass, but nothing in this test stored a login, so the screen shows its
        // general error without a loading state.
        assertEquals("出现点问题  请稍后再试！", ShadowToast.getTextOfLatestToast());
        assertFalse(change.findViewById(R.id.layout_loading).isShown());
    }

    @Test
    public void forgottenPasswordBySmsCodeReplacesTheOldOne() throws Exception {
        String[] user = newUser();
        Activity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.edt_phoneNumber, user[0]);
        click(forget, R.id.btn_getSms);
        assertEquals("验证码发送成功", toast());
        // The reset purpose has its own code type in the log.
        type(forget, R.id.edt_sms, smsCode(user[0], "android_forgetPwd"));
        type(forget, R.id.edt_password, "new456");
        click(forget, R.id.btn_ensure);
        assertEquals("密码修改成功！", toast());
        assertTrue(forget.isFinishing());

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_phoneNumber, user[0]);
        type(login, R.id.edt_password, user[1]);
        click(login, R.id.btn_login);
        // The old password no longer works.
        assertEquals("密码错误", toast());
        type(login, R.id.edt_password, "new456");
        click(login, R.id.btn_login);
        await("login with the new password", login::isFinishing);
        // The fresh user's id is what gets stored.
        assertEquals(user[2], SPUtils.getString(SPUtils.USERID, null));
    }

    @Test
    public void changePasswordRefusesWrongOldThenAsksToLogInAgainAndLogsOut() throws Exception {
        String[] user = newUser();
        loggedIn(user[2], user[3], 1);
        Activity userSet = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        click(userSet, R.id.layout_change_pwd);
        Activity change = Robolectric.buildActivity(ChangePwdActivity.class, started(userSet)).setup().get();

        type(change, R.id.edt_old_pwd, "wrong1");
        type(change, R.id.edt_new_pwd, "new789");
        click(change, R.id.btn_ensure);
        assertEquals("原密码错误", toast());
        // A refused old password leaves the login in place.
        assertTrue(SPUtils.getBoolean(SPUtils.LOGIN, false));

        type(change, R.id.edt_old_pwd, user[1]);
        click(change, R.id.btn_ensure);
        // Success is shown in a dialog, not a toast.
        await("reminder", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertEquals("密码修改成功 请重新登录！", ((TextView) reminder.findViewById(R.id.tv_message)).getText().toString());
        // The profile screen has logged out and closed.
        assertFalse(SPUtils.getBoolean(SPUtils.LOGIN, false));
        assertTrue(userSet.isFinishing());
        reminder.findViewById(R.id.btn_ensure).performClick();
        // Confirming the dialog closes the change-password screen too.
        assertTrue(change.isFinishing());
        // Checked on the server directly: the new password logs in, with Code 0 in the raw JSON
        // reply.
        assertTrue(http("/api/agent/login", "phone", user[0], "password", "new789").contains("\"Code\":0"));
    }

    @Test
    public void profileLoadsChangesSavesOnBackAndReloads() throws Exception {
        String[] user = newUser();
        loggedIn(user[2], user[3], 1);
        Activity userSet = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        // Waits until the server's profile has filled in the name.
        await("profile", () -> text(userSet, R.id.tv_username).equals(user[3]));
        View root = userSet.getWindow().getDecorView();
        // Default icon and gender for a fresh user type 1 profile.
        assertEquals(R.mipmap.iv_user_common, imageRes(root, R.id.iv_usericon));
        assertTrue(((CompoundButton) userSet.findViewById(R.id.rb_man)).isChecked());

        userSet.findViewById(R.id.rb_woman).performClick();
        click(userSet, R.id.layout_userbirthday);
        Dialog birthday = ShadowDialog.getLatestDialog();
        ((DatePicker) birthday.findViewById(R.id.datepicker)).updateDate(1985, 5, 9);
        birthday.findViewById(R.id.btn_ensure).performClick();
        assertEquals("1985-06-09", text(userSet, R.id.tv_userbirthday));
        // The QQ editor (checked in AccountChecksTest) hands its value back.
        click(userSet, R.id.layout_userQQ);
        Intent toQq = shadowOf(userSet).getNextStartedActivityForResult().intent;
        // Simulates the editor's result: code 2001 and the value under the extra QQ.
        shadowOf(userSet).receiveResult(toQq, 2001, new Intent().putExtra("QQ", "12345678"));
        click(userSet, R.id.layout_userlocation);
        Dialog location = ShadowDialog.getLatestDialog();
        ((kankan.wheel.widget.WheelView) location.findViewById(R.id.wheelProvince)).setCurrentItem(1);
        location.findViewById(R.id.btn_ensure).performClick();
        String place = text(userSet, R.id.tv_userlocation);
        assertFalse(place.isEmpty());

        ShadowToast.reset();
        // Back is what saves the edits to the server.
        userSet.onBackPressed();
        assertEquals("个人信息修改成功", toast());
        assertTrue(userSet.isFinishing());

        // A fresh screen reloads from the server, proving each change was stored there.
        Activity again = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        await("reload", () -> text(again, R.id.tv_userQQ).equals("12345678"));
        click(again, R.id.layout_userQQ);
        Activity qqEditor = Robolectric.buildActivity(ChangeQQActivity.class,
                shadowOf(again).getNextStartedActivityForResult().intent).setup().get();
        // The editor opens with the stored value filled in.
        assertEquals("12345678", text(qqEditor, R.id.edt_QQ));
        assertEquals("1985-06-09", text(again, R.id.tv_userbirthday));
        assertEquals(place, text(again, R.id.tv_userlocation));
        assertTrue(((CompoundButton) again.findViewById(R.id.rb_woman)).isChecked());
    }

    @Test
    public void profileThatFailedToLoadIsNotSavedOnBack() throws Exception {
        // A user id whose profile load fails.
        loggedIn("99999999", "nobody", 1);
        Activity userSet = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        // The loading layout hiding marks the end of the failed load.
        await("load failed", () -> !userSet.findViewById(R.id.layout_loading).isShown());
        userSet.findViewById(R.id.rb_woman).performClick();
        ShadowToast.reset();
        userSet.onBackPressed();
        // Back shows the update-failure toast, and the screen still closes.
        assertEquals("信息更新失败！", toast());
        assertTrue(userSet.isFinishing());
    }

    @Test
    public void logoutClearsLoginAndMineTabOffersLoginAgain() throws Exception {
        FragmentActivity host = mineTab();
        // Logged in through the real screen so the event reaches the mine tab already showing.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_phoneNumber, "13800138000");
        type(login, R.id.edt_password, "123456");
        click(login, R.id.btn_login);
        // Waits on finishing, the sign the login reply was handled.
        await("login", login::isFinishing);
        assertEquals("演示用户", text(host, R.id.tv_username));
        click(host, R.id.layout_userInfo);
        Activity userSet = Robolectric.buildActivity(UserSetActivity.class, started(host)).setup().get();
        click(userSet, R.id.btn_logout);
        // Log-out closes the profile screen and clears the stored id too.
        assertTrue(userSet.isFinishing());
        assertFalse(SPUtils.getBoolean(SPUtils.LOGIN, false));
        assertEquals(null, SPUtils.getString(SPUtils.USERID, null));
        View mine = host.getWindow().getDecorView();
        assertEquals("登录/注册", text(mine, R.id.tv_username));
        // The user type label is hidden rather than emptied.
        assertEquals(View.GONE, host.findViewById(R.id.tv_usertype).getVisibility());
        assertEquals(R.mipmap.iv_not_login, imageRes(mine, R.id.iv_usericon));
        click(host, R.id.layout_userInfo);
        Intent toLogin = started(host);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The phone of the last log-in is filled in, and logs in again.
        Activity again = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // The phone survives the log-out and is filled in.
        assertEquals("13800138000", text(again, R.id.edt_phoneNumber));
        type(again, R.id.edt_password, "123456");
        click(again, R.id.btn_login);
        // Only the password had to be typed this time.
        await("login with the filled phone", again::isFinishing);
        assertTrue(SPUtils.getBoolean(SPUtils.LOGIN, false));
    }

    @Test
    public void mineTabShowsGradeAndClearsCache() throws Exception {
        loggedIn("10000", "演示用户", 5);
        // A 4 KB file in the cache dir makes the size label nonzero before cleaning.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[4096]);
        out.close();
        FragmentActivity host = mineTab();
        View mine = host.getWindow().getDecorView();
        // User type 5 shows this label and the firmoffer icon.
        assertEquals("实盘会员", text(mine, R.id.tv_usertype));
        assertEquals(R.mipmap.iv_user_firmoffer, imageRes(mine, R.id.iv_usericon));

        assertNotEquals("0.0 K", text(mine, R.id.tv_cache));
        click(host, R.id.layout_clean_Cache);
        assertEquals("缓存清理成功！", toast());
        assertEquals("0.0 K", text(mine, R.id.tv_cache));
        // Cleaning deletes the file, and the label drops to 0.0 K.
        assertFalse(cached.exists());
    }

    @Test
    public void memberGradeTabsAndContactAndUpgradeOpenServiceQq() throws Exception {
        loggedIn("10000", "演示用户", 5);
        // The main screen loads the service numbers; its mine tab leads to the grade screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the static list the main screen fills from the server before opening the grade
        // screen.
        await("service list", () -> MyApplication.serviceBeanList != null);
        click(main, R.id.rb_mine);
        click(main, R.id.layout_vip_grade);
        Activity grade = Robolectric.buildActivity(UserGradeActivity.class, started(main)).setup().get();
        assertEquals("演示用户", text(grade, R.id.tv_user_name));
        assertEquals("实盘会员", text(grade, R.id.tv_user_grade));
        assertEquals(R.mipmap.iv_user_firmoffer, imageRes(grade.getWindow().getDecorView(), R.id.iv_user_icon));
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) grade.findViewById(R.id.viewPager);
        // Type 5 opens on page 1 with its corner marker.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(grade.findViewById(R.id.iv_firmoffer_corner).isShown());

        click(grade, R.id.layout_common);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(grade.findViewById(R.id.iv_common_corner).isShown());
        assertFalse(grade.findViewById(R.id.iv_firmoffer_corner).isShown());

        // Both buttons show a confirm dialog; confirming starts a VIEW intent whose URI ends in
        // one of three numbers.
        for (int button : new int[]{R.id.btn_contact, R.id.btn_upgrade}) {
            click(grade, button);
            // Each dialog is the latest one, so confirming it is what starts the intent.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ensure).performClick();
            Intent qq = started(grade);
            assertEquals(Intent.ACTION_VIEW, qq.getAction());
            assertTrue(qq.getDataString(), qq.getDataString().matches("mqqwpa://im/chat\\?chat_type=wpa&uin=80001800[123]"));
        }
    }

    /** The mine page's analytics start and end come in pairs through pauses and tab switches. */
    @Test
    @Config(shadows = ShadowMobclickAgent.class)
    public void minePageStartsAndEndsInPairs() throws Exception {
        // The recorded list is static and lives across tests, so it is emptied here first.
        ShadowMobclickAgent.pages.clear();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.rb_mine);
        // Pausing and resuming while on the mine tab ends and restarts its page.
        main.pause().resume();
        click(main.get(), R.id.rb_home);
        main.pause().resume().pause();
        // Trace: opening mine adds +, the pause adds - and the resume +, switching to home adds -,
        // and the pauses on home add nothing, giving +-+-.
        assertEquals("+-+-", ShadowMobclickAgent.of("我的页面"));
    }
}
