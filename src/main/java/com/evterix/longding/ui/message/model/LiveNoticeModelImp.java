package com.evterix.longding.ui.message.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.LiveNoticeListBean;
import com.evterix.longding.listener.OnNetLoadListener;

import rx.a.b.a;
import rx.c.c;

public class LiveNoticeModelImp implements LiveNoticeModel {

    OnNetLoadListener onNetLoadListener;

    public LiveNoticeModelImp(OnNetLoadListener onNetLoadListener) {
        this.onNetLoadListener = onNetLoadListener;
    }

    @Override
    public void loadNoticeMessage() {
        // Every outcome ends in exactly one listener call: onSuccess with the whole
        // LiveNoticeListBean, or onError.
        ApiFactory.INSTANCE.getAgentApi()
                .getLiveNoticeList()
                .a(a.a())
                .d(rx.g.c.c())
                .b(new c<LiveNoticeListBean>() {
                       @Override
                       public void call(LiveNoticeListBean bean) {
                           onNetLoadListener.onSuccess(bean);
                       }
                   },
                        new c<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The empty-string prefix turns a null message into the text
                                // "null", so onError always receives a non-null String.
                                onNetLoadListener.onError("" + throwable.getMessage());
                            }
                        });
    }
}
