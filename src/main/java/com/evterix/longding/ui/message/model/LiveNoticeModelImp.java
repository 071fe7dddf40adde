/*
 * Fetches the live notice list from the agent API on an RxJava IO thread and hands the bean or the
 * failure message to the listener given at construction, on the Android main thread.
 */
package com.evterix.longding.ui.message.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.LiveNoticeListBean;
import com.evterix.longding.listener.OnNetLoadListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LiveNoticeModelImp implements LiveNoticeModel {

    OnNetLoadListener onNetLoadListener;

    public LiveNoticeModelImp(OnNetLoadListener onNetLoadListener) {
        this.onNetLoadListener = onNetLoadListener;
    }

    @Override
    public void loadNoticeMessage() {
        // subscribeOn moves the request to the IO scheduler wherever it sits in the chain, while
        // observeOn makes both callbacks below run on the main thread.
        ApiFactory.INSTANCE.getAgentApi()
                .getLiveNoticeList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Action1<LiveNoticeListBean>() {
                       @Override
                       public void call(LiveNoticeListBean bean) {
                           onNetLoadListener.onSuccess(bean);
                       }
                   },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Concatenating with an empty string always yields a String, so a
                                // null message arrives as "null" and presenters can cast the error
                                // to String.
                                onNetLoadListener.onError("" + throwable.getMessage());
                            }
                        });
    }
}
