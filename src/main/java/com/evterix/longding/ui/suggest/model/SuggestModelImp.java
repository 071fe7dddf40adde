package com.evterix.longding.ui.suggest.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.SuggestListBean;
import com.evterix.longding.listener.OnNetLoadListener;

import rx.a.b.a;
import rx.c.c;

/**
 * Fetches the suggestion list through ApiFactory and reports the outcome to the listener given at
 * construction.
 */
public class SuggestModelImp implements SuggestModel {
    private OnNetLoadListener onNetLoadListener;

    public SuggestModelImp(OnNetLoadListener onNetLoadListener) {
        this.onNetLoadListener = onNetLoadListener;
    }

    @Override
    public void loadSuggestList(String roomId) {
        ApiFactory.INSTANCE.getPublicApi().getSuggestList(roomId)
                .a(a.a()).d(rx.g.c.c())
                .b(new c<SuggestListBean>() {
                    @Override
                    public void call(SuggestListBean suggestListBean) {
                        // The listener receives the response bean exactly as returned.
                        onNetLoadListener.onSuccess(suggestListBean);
                    }
                }, new c<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The concatenation turns a null message into the text "null", so onError
                        // never receives null.
                        onNetLoadListener.onError(""+throwable.getMessage());
                    }
                });
    }
}
