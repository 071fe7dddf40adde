/*
 * Runs the two password-reset requests against the agent API and hands each reply or failure to
 * the OnNetLoadListener given at construction. Both requests run on the io scheduler and deliver
 * on the Android main thread, so the listener can update views directly. Successful replies arrive
 * as SmsResponBean or StatusAndMsg, which lets the listener tell the two calls apart by type.
 */
package com.evterix.longding.ui.loginregister.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.SmsResponBean;
import com.evterix.longding.bean.StatusAndMsg;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.utils.AppUtils;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ForgetPwdModelImp implements ForgetPwdModel {
    private OnNetLoadListener onNetLoadListener;

    public ForgetPwdModelImp(OnNetLoadListener onNetLoadListener) {
        this.onNetLoadListener = onNetLoadListener;
    }

    @Override
    public void getSms(String phoneNumber, String agentId) {

        // The fixed string "android_forgetPwd" goes with the request, in contrast to the "app_reg"
        // value sent for registration. The second argument is always null here.
        ApiFactory.INSTANCE.getAgentApi().getSmsCode(phoneNumber, null,agentId,"android_forgetPwd")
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
                        // Appending an empty string turns a null exception message into the text
                        // "null", so the listener never receives null.
                        onNetLoadListener.onError(throwable.getMessage() + "");

                    }
                });
    }

    @Override
    public void changePwd(String phoneNumber, String passWord, String smsCode, String smsGuid) {
        // The agent id comes from AppUtils here, not from a parameter as in getSms. Because of
        // delaySubscription, the request is only made one second after subscribing.
        ApiFactory.INSTANCE.getAgentApi().forgetPwd(phoneNumber,smsCode,smsGuid, AppUtils.getAgentId(),passWord)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<StatusAndMsg>() {
                    @Override
                    public void call(StatusAndMsg statusAndMsg) {
                        onNetLoadListener.onSuccess(statusAndMsg);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onNetLoadListener.onError(throwable.getMessage() + "");

                    }
                });
    }
}
