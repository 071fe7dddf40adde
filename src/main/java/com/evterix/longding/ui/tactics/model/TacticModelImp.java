/*
 * Fetches the tactic list over the public API and reports the outcome to the OnNetLoadListener
 * given at construction. Success passes the TacticListBean, and failure passes the error message.
 */
package com.evterix.longding.ui.tactics.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.TacticListBean;
import com.evterix.longding.listener.OnNetLoadListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TacticModelImp implements TacticModel {
    /**
     * Receives both outcomes of every load.
     */
    private OnNetLoadListener onNetLoadListener;

    public TacticModelImp(OnNetLoadListener onNetLoadListener) {
        this.onNetLoadListener = onNetLoadListener;
    }

    @Override
    public void loadTacticList() {
        // request on a background scheduler, deliver results on the main thread
        ApiFactory.INSTANCE.getPublicApi().loadTacticList()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TacticListBean>() {
                    @Override
                    public void call(TacticListBean tacticListBean) {
                        onNetLoadListener.onSuccess(tacticListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Appending "" turns a null message into the text "null", so onError
                        // always receives a non-null string.
                        onNetLoadListener.onError(throwable.getMessage()+"");
                    }
                });
    }
}
