/*
 * Sends the login request to the agent API and forwards the RegisterLoginMessageBean reply, or the
 * failure text, to the listener given at construction, on the main thread.
 */
package com.evterix.longding.ui.loginregister.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.RegisterLoginMessageBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.utils.AppUtils;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LoginModelImp implements LoginModel {
    private OnNetLoadListener onNetLoadListener;

    public LoginModelImp(OnNetLoadListener onNetLoadListener) {
        this.onNetLoadListener = onNetLoadListener;
    }

    @Override
    public void login(String phoneNumber, String passWord) {
        // Because of delaySubscription, the request starts one second after subscribing. The
        // boolean true is passed to loginNew unchanged.
        ApiFactory.INSTANCE.getAgentApi().loginNew(phoneNumber, passWord, true,AppUtils.getAgentId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<RegisterLoginMessageBean>() {
                    @Override
                    public void call(RegisterLoginMessageBean registerLoginMessageBean) {
                        onNetLoadListener.onSuccess(registerLoginMessageBean);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A null error message reaches the listener as the string "null".
                        onNetLoadListener.onError(throwable.getMessage() + "");

                    }
                });

    }
}
