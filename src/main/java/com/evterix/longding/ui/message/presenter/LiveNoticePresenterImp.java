/*
 * Loads the live notice list for a LiveNoticeView and keeps three screen states apart: the list, a
 * no-message placeholder and a no-network placeholder. loadNoticeMessage clears both placeholders
 * and starts the refresh indicator before the request. The model's callback then hides the
 * indicator and shows exactly one state. initData must be called first to create the model.
 */
package com.evterix.longding.ui.message.presenter;

import com.evterix.longding.bean.LiveNoticeListBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.message.model.LiveNoticeModel;
import com.evterix.longding.ui.message.model.LiveNoticeModelImp;
import com.evterix.longding.ui.message.view.LiveNoticeView;
import com.evterix.longding.utils.Logger;

public class LiveNoticePresenterImp implements OnNetLoadListener, LiveNoticePresenter {

    private LiveNoticeView liveNoticeView;
    private LiveNoticeModel liveNoticeModel;

    public LiveNoticePresenterImp(LiveNoticeView liveNoticeView){
        this.liveNoticeView=liveNoticeView;
    }

    @Override
    public void initData() {
        liveNoticeModel=new LiveNoticeModelImp(this);
    }

    @Override
    public void loadNoticeMessage() {
        liveNoticeView.showRefresh(true);
        // Placeholders are hidden up front so a stale one does not show during the reload.
        liveNoticeView.hideNoMessage();
        liveNoticeView.hideNoNet();

        liveNoticeModel.loadNoticeMessage();

    }

    @Override
    public void onSuccess(Object data) {
        liveNoticeView.showRefresh(false);
        if (data instanceof LiveNoticeListBean){
            LiveNoticeListBean liveNoticeListBean= (LiveNoticeListBean) data;
            if (liveNoticeListBean.getBulletin().size()>0){
                liveNoticeView.showLiveNotice(liveNoticeListBean.getBulletin());

                liveNoticeView.hideNoMessage();
                liveNoticeView.hideNoNet();
            }else {
                liveNoticeView.hideNoNet();
                liveNoticeView.showNoMessage();
            }
        }

    }

    @Override
    public void onError(Object error) {

        liveNoticeView.showRefresh(false);
        Logger.e(error.toString());
        Logger.e("获取直播通知出错了");

        // Any failure, not only a lost connection, shows the no-network placeholder.
        liveNoticeView.showNoNet();
        liveNoticeView.hideNoMessage();
    }


}
