/*
 * Submits feedback text and an agent id through the public API, tagged with the platform string
 * "android". It reports the outcome to the listener given at construction. The request runs on an
 * IO thread after a one-second delay, and both success and error callbacks arrive on the Android
 * main thread.
 */
package com.evterix.longding.ui.mine.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.StatusAndMsg;
import com.evterix.longding.listener.OnNetLoadListener;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FeedBackModelImp implements FeedBackModel {
    private OnNetLoadListener onNetLoadListener;

    public FeedBackModelImp(OnNetLoadListener onNetLoadListener) {
        this.onNetLoadListener = onNetLoadListener;
    }

    @Override
    public void feedBack(String suggest, String agentId) {
        ApiFactory.INSTANCE
                .getPublicApi()
                .feedBack("android", suggest, agentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<StatusAndMsg>() {
                    @Override
                    public void call(StatusAndMsg msg) {
                        onNetLoadListener.onSuccess(msg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Appending an empty string turns a null message into the text "null"
                        // instead of passing null to onError.
                        onNetLoadListener.onError(throwable.getMessage() + "");
                    }
                });
    }
}
