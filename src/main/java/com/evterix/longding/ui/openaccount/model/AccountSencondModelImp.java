package com.evterix.longding.ui.openaccount.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.StatusAndMsg;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.utils.AppUtils;

import java.util.concurrent.TimeUnit;

import rx.a.b.a;
import rx.c.c;

public class AccountSencondModelImp implements AccountSecondModel {
    private OnNetLoadListener onNetLoadListener;

    public AccountSencondModelImp(OnNetLoadListener onNetLoadListener) {
        this.onNetLoadListener = onNetLoadListener;
    }

    @Override
    public void openAccount(String phoneNumber) {
        ApiFactory.INSTANCE.getAgentApi().openAccount(phoneNumber, AppUtils.getAgentId())
                .a(a.a())
                .d(rx.g.c.c())
                .f(1000L, TimeUnit.MILLISECONDS)
                .b(new c<StatusAndMsg>() {
                    @Override
                    public void call(StatusAndMsg statusAndMsg) {
                        // Both outcomes go to the listener passed to the constructor, so that
                        // listener must not be null.
                        onNetLoadListener.onSuccess(statusAndMsg);
                    }
                }, new c<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Appending "" turns a null message into the text "null", so onError
                        // always receives a String.
                        onNetLoadListener.onError(throwable.getMessage() + "");
                    }
                });
    }
}
