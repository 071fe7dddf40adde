/*
 * Connects the suggestion list screen to its model: loadSuggestList takes the room id from the
 * view and asks the model for that room's list. The two listener callbacks stop the refresh
 * indicator, then either fill the list or show the empty reminder.
 */
package com.evterix.longding.ui.suggest.presenter;

import com.evterix.longding.bean.SuggestBean;
import com.evterix.longding.bean.SuggestListBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.suggest.model.SuggestModel;
import com.evterix.longding.ui.suggest.model.SuggestModelImp;
import com.evterix.longding.ui.suggest.view.SuggestView;
import com.evterix.longding.utils.Logger;

import java.util.List;

public class SuggestPresenterImp implements OnNetLoadListener, SuggestPresenter {

    private SuggestView suggestView;
    private SuggestModel suggestModel;
    private String roomId;

    public SuggestPresenterImp(SuggestView suggestView) {
        this.suggestView=suggestView;
    }

    @Override
    public void initData(){
        // The presenter itself is handed to the model as its OnNetLoadListener.
        suggestModel=new SuggestModelImp(this);
    }

    @Override
    public void loadSuggestList(){
        roomId= suggestView.getRoomId();
        suggestModel.loadSuggestList(roomId);
    }

    @Override
    public void onSuccess(Object bean){
        // Refresh stops before the type check, so a bean that is not a SuggestListBean still ends
        // the refresh indicator but changes nothing else.
        suggestView.showRefresh(false);
        if (bean instanceof SuggestListBean){
            SuggestListBean suggestListBean= (SuggestListBean) bean;
            Logger.e("操作建议请求数据："+suggestListBean.toString());
            List<SuggestBean> suggestList=suggestListBean.getHandannew();
            Logger.e("操作建议喊单大小："+suggestList.size());
            // An empty list shows the empty reminder and also clears the rows of an earlier load.
            if (suggestList.size()>0) {
                suggestView.showEmptyRemind(false);
                suggestView.refreshListView(suggestList);
            }else {
                suggestView.showEmptyRemind(true);
                suggestView.refreshListView(suggestList);
            }
        }
    }

    @Override
    public void onError(Object error){
        // On error the list is not refreshed, so rows from an earlier load stay visible under the
        // reminder; the error is only logged.
        suggestView.showRefresh(false);
        suggestView.showEmptyRemind(true);
        Logger.e("操作建议请求出错："+error);
    }
}
