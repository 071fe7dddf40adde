package com.evterix.longding.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.bean.LoginStatus;
import com.evterix.longding.bean.RegStatus;
import com.evterix.longding.bean.RegisterLoginMessageBean;
import com.evterix.longding.bean.ServiceBean;
import com.evterix.longding.bean.SmsResponBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.loginregister.listener.OnRegisterListener;
import com.evterix.longding.ui.loginregister.model.LoginModelImp;
import com.evterix.longding.ui.loginregister.model.RegisterModelImp;
import com.evterix.longding.ui.main.MainActivity;
import com.evterix.longding.ui.main.model.MainModelImp;
import com.evterix.longding.ui.main.presenter.MainPresenterImp;
import com.evterix.longding.utils.AppUtils;
import com.evterix.longding.utils.Constant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

import server.StubServer;

/** The app's requests against the server stand-in: the service QQ list, and the register/login rules. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

    @BeforeClass
    public static void server() {
        StubServer.ensureRunning();
    }

    private final Object[] result = new Object[1];

    /** Runs the main looper until a model has answered (Rx delivers on the main thread). */
    private Object await() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null) {
            assertTrue("no answer from the server", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Object got = result[0];
        result[0] = null;
        return got;
    }

    @Test
    public void serviceQqsFromTheServerAreTheOnesTheQqContactOpens() throws Exception {
        // The main screen's presenter (over an activity not yet created) and model, as MainActivity joins them.
        MainPresenterImp presenter = new MainPresenterImp(Robolectric.buildActivity(MainActivity.class).get());
        MyApplication.serviceBeanList = null;
        new MainModelImp(RuntimeEnvironment.getApplication(), presenter).loadServiceList();
        long end = System.currentTimeMillis() + 10000;
        while (MyApplication.serviceBeanList == null) {
            assertTrue("service list timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Set<String> qqs = new HashSet<String>();
        for (ServiceBean bean : MyApplication.serviceBeanList) {
            qqs.add(bean.getServiceqq());
        }
        assertEquals(new HashSet<String>(Arrays.asList("800018001", "800018002", "800018003")), qqs);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.openQQ(host);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ensure).performClick();
        String uri = shadowOf(host).getNextStartedActivity().getDataString();
        assertTrue(uri, uri.startsWith("mqqwpa://im/chat?chat_type=wpa&uin=")
                && qqs.contains(uri.substring(uri.indexOf("uin=") + 4)));
    }

    @Test
    public void registerNeedsTheSentSmsCodeAndLoginTheRightPassword() throws Exception {
        OnNetLoadListener net = new OnNetLoadListener() {
            @Override
            public void onSuccess(Object obj) {
                result[0] = obj;
            }

            @Override
            public void onError(Object obj) {
                result[0] = obj;
            }
        };
        RegisterModelImp register = new RegisterModelImp(net, new OnRegisterListener() {
            @Override
            public void onRegisterSuccess(RegisterLoginMessageBean bean) {
                result[0] = bean;
            }
        });
        String phone = "139" + (10000000 + (System.nanoTime() / 1000) % 90000000);
        register.getSms(phone, AppUtils.getAgentId());
        SmsResponBean sms = (SmsResponBean) await();
        assertEquals(0, sms.getStatus());
        // The code as the SMS gateway sent it, from the server's log (the server may be another process's).
        String code = null;
        Scanner log = new Scanner(new URL(Constant.SERVER + "/log").openStream(), "UTF-8");
        while (log.hasNextLine()) {
            String line = log.nextLine();
            if (line.startsWith("SMS to " + phone)) {
                code = line.replaceAll("^.*验证码是 (\\d+).*$", "$1");
            }
        }
        assertNotNull(code);
        String wrong = code.equals("000000") ? "111111" : "000000";

        // Arguments in RegisterPresenterImp's order: user name, phone, SMS code, password, agent id, SMS guid.
        register.Register("u" + phone, phone, wrong, "abc123", AppUtils.getAgentId(), sms.getSendGuid());
        assertEquals(RegStatus.SMSCODEERROR.value(), ((RegisterLoginMessageBean) await()).getStatusAndMsg().getCode());
        register.Register("u" + phone, phone, code, "abc123", AppUtils.getAgentId(), sms.getSendGuid());
        assertEquals(RegStatus.SUCCESS.value(), ((RegisterLoginMessageBean) await()).getStatusAndMsg().getCode());

        LoginModelImp login = new LoginModelImp(net);
        login.login(phone, "abc124");
        assertEquals(LoginStatus.PWDERROR.value(), ((RegisterLoginMessageBean) await()).getStatusAndMsg().getCode());
        login.login(phone, "abc123");
        RegisterLoginMessageBean user = (RegisterLoginMessageBean) await();
        assertEquals(LoginStatus.SUCCESS.value(), user.getStatusAndMsg().getCode());
        assertEquals("u" + phone, user.getAccount());
    }
}
