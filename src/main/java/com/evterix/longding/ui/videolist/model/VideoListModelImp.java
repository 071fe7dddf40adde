/*
 * Fetches the room list from the public API and reports the outcome to the listener given at
 * construction.
 */
package com.evterix.longding.ui.videolist.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.RoomListBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.utils.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoListModelImp implements VideoListModel {

    /**
     * Receives onSuccess with the RoomListBean, or onError with the error text.
     */
    private OnNetLoadListener onNetLoadListener;

    public VideoListModelImp(OnNetLoadListener onNetLoadListener){
        this.onNetLoadListener = onNetLoadListener;
    }


    @Override
    public void loadVideoList() {
        // The request runs on an IO thread while both callbacks run on the Android main thread, so
        // the listener may update views directly.
        ApiFactory.INSTANCE.getPublicApi().getRoomListNew()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<RoomListBean>() {
                    @Override
                    public void call(RoomListBean roomListBean) {
                        onNetLoadListener.onSuccess(roomListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e("throwable.getMessage() :" + throwable.getMessage());
                        // Concatenating with an empty string turns a null message into the text
                        // "null", so onError always receives a non-null String.
                        onNetLoadListener.onError("" + throwable.getMessage());
                    }
                });

    }
}
