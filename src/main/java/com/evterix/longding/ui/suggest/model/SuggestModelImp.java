/*
 * Fetches a room's suggestion list from the public API and reports the outcome to the listener
 * supplied at construction.
 */
package com.evterix.longding.ui.suggest.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.SuggestListBean;
import com.evterix.longding.listener.OnNetLoadListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SuggestModelImp implements SuggestModel {
    private OnNetLoadListener onNetLoadListener;

    public SuggestModelImp(OnNetLoadListener onNetLoadListener) {
        this.onNetLoadListener = onNetLoadListener;
    }

    @Override
    public void loadSuggestList(String roomId) {
        // The request runs on the IO scheduler and results are delivered on the Android main
        // thread, so both listener callbacks may touch views directly.
        ApiFactory.INSTANCE.getPublicApi().getSuggestList(roomId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Action1<SuggestListBean>() {
                    @Override
                    public void call(SuggestListBean suggestListBean) {
                        onNetLoadListener.onSuccess(suggestListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Concatenating with an empty string turns a null exception message into
                        // the text null instead of passing null to onError.
                        onNetLoadListener.onError(""+throwable.getMessage());
                    }
                });
    }
}
