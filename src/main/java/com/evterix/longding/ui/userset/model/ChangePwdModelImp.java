/*
 * Sends a password change request through the shared API and hands the reply to the listener given
 * at construction, on the Android main thread.
 */
package com.evterix.longding.ui.userset.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.StatusAndMsg;
import com.evterix.longding.listener.OnNetLoadListener;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChangePwdModelImp implements ChangePwdModel {

    private OnNetLoadListener onNetLoadListener;

    public ChangePwdModelImp(OnNetLoadListener onNetLoadListener){
        this.onNetLoadListener=onNetLoadListener;
    }


    @Override
    public void changePwd(String userId, String oldPsd, String newPsd) {
        // The network work is subscribed on the IO scheduler and its results are delivered on the
        // main thread; the subscription is delayed 500 ms, so no reply arrives sooner than that.
        ApiFactory.INSTANCE.getAgentApi().modifyPwd(userId,oldPsd,newPsd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .delaySubscription(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<StatusAndMsg>() {
                    @Override
                    public void call(StatusAndMsg statusAndMsg) {
                        onNetLoadListener.onSuccess(statusAndMsg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Prefixing an empty string turns a null message into the text "null", so
                        // the listener always receives a String.
                        onNetLoadListener.onError(""+throwable.getMessage());
                    }
                });
    }
}
