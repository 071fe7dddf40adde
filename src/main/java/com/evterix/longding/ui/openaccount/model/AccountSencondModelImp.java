/*
 * Sends the open-account request with the phone number and the agent id, and reports the outcome
 * to the listener given at construction. A StatusAndMsg goes to onSuccess, and any failure's
 * message goes to onError.
 */
package com.evterix.longding.ui.openaccount.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.StatusAndMsg;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.utils.AppUtils;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AccountSencondModelImp implements AccountSecondModel {
    private OnNetLoadListener onNetLoadListener;

    public AccountSencondModelImp(OnNetLoadListener onNetLoadListener) {
        this.onNetLoadListener = onNetLoadListener;
    }

    @Override
    public void openAccount(String phoneNumber) {
        // The subscription starts after one second, runs on the io scheduler and delivers on the
        // main thread, where the listener updates views.
        ApiFactory.INSTANCE.getAgentApi().openAccount(phoneNumber, AppUtils.getAgentId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<StatusAndMsg>() {
                    @Override
                    public void call(StatusAndMsg statusAndMsg) {
                        onNetLoadListener.onSuccess(statusAndMsg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Appending an empty string turns a null message into the text null
                        // instead of passing null.
                        onNetLoadListener.onError(throwable.getMessage() + "");
                    }
                });
    }
}
