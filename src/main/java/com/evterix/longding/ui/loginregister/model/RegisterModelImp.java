/*
 * Sends the registration requests to the agent API on the io scheduler and delivers the results on
 * the main thread. Replies are split across two listeners. A registration reply goes to
 * OnRegisterListener. SMS replies and every failure go to OnNetLoadListener, so both listeners
 * must be supplied.
 */
package com.evterix.longding.ui.loginregister.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.RegisterLoginMessageBean;
import com.evterix.longding.bean.SmsResponBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.loginregister.listener.OnRegisterListener;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RegisterModelImp implements RegisterModel {

    private OnNetLoadListener onNetLoadListener;
    private OnRegisterListener onRegisterListener;

    public RegisterModelImp(OnNetLoadListener onNetLoadListener, OnRegisterListener onRegisterListener) {
        this.onNetLoadListener = onNetLoadListener;
        this.onRegisterListener = onRegisterListener;
    }

    @Override
    public void Register(String account, String phoneNumber, String smsCode, String password, String agentId, String smsGuid) {
        // The same password fills two consecutive argument positions, so callers never pass a
        // separate confirmation. The sixth argument is always null. The request is made one second
        // after subscribing.
        ApiFactory.INSTANCE.getAgentApi().registerNew(phoneNumber, account, password, password, agentId, null, smsGuid, smsCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<RegisterLoginMessageBean>() {
                    @Override
                    public void call(RegisterLoginMessageBean registerLoginMessageBean) {
                        // Only this reply bypasses onNetLoadListener. Its status is not checked
                        // here, so OnRegisterListener must inspect it itself.
                        onRegisterListener.onRegisterSuccess(registerLoginMessageBean);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onNetLoadListener.onError(throwable.getMessage() + "");

                    }
                });
    }

    @Override
    public void getSms(String phoneNumber, String agentId) {
        // The "app_reg" string sets this request apart from the "android_forgetPwd" one in
        // ForgetPwdModelImp. Unlike Register, this request has no delay.
        ApiFactory.INSTANCE.getAgentApi().getSmsCode(phoneNumber, null, agentId, "app_reg")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Action1<SmsResponBean>() {
                    @Override
                    public void call(SmsResponBean smsresponBean) {
                        onNetLoadListener.onSuccess(smsresponBean);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onNetLoadListener.onError(throwable.getMessage() + "");

                    }
                });
    }
}
