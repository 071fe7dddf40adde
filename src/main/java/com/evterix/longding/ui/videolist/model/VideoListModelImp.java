package com.evterix.longding.ui.videolist.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.RoomListBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.utils.Logger;

import rx.a.b.a;
import rx.c.c;

public class VideoListModelImp implements VideoListModel {

    /**
     * Gets the RoomListBean on success and the error message as a String on failure.
     */
    private OnNetLoadListener onNetLoadListener;

    public VideoListModelImp(OnNetLoadListener onNetLoadListener){
        this.onNetLoadListener = onNetLoadListener;
    }


    @Override
    public void loadVideoList() {
        ApiFactory.INSTANCE.getPublicApi().getRoomListNew()
                .a(a.a())
                .d(rx.g.c.c())
                .b(new c<RoomListBean>() {
                    @Override
                    public void call(RoomListBean roomListBean) {
                        onNetLoadListener.onSuccess(roomListBean);
                    }
                }, new c<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e("throwable.getMessage() :" + throwable.getMessage());
                        // Passed as a String because the presenter's onError casts it back to
                        // String; a null message becomes the text "null".
                        onNetLoadListener.onError("" + throwable.getMessage());
                    }
                });

    }
}
