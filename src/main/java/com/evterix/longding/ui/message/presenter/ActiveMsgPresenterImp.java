/*
 * Drives the activity message screen. It shows the refresh indicator and asks the model for the
 * agent's active messages. On reply it hides the indicator and either fills the list or shows the
 * error as a toast. initData must run before loadActiveMsg, since it creates the model.
 */
package com.evterix.longding.ui.message.presenter;

import android.app.Activity;
import android.content.Context;

import com.evterix.longding.bean.ActiveBean;
import com.evterix.longding.bean.ActiveListBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.message.model.MessageModel;
import com.evterix.longding.ui.message.model.MessageModelImp;
import com.evterix.longding.ui.message.view.ActiveMsgView;
import com.evterix.longding.utils.AppUtils;

import java.util.List;

public class ActiveMsgPresenterImp implements OnNetLoadListener, ActiveMsgPresenter {

    private ActiveMsgView activeMsgView;
    private MessageModel messageModel;
    private Context mContext;


    public ActiveMsgPresenterImp(Activity mContext) {
        // The activity itself must implement ActiveMsgView, or this cast throws
        // ClassCastException.
        activeMsgView = (ActiveMsgView) mContext;
        this.mContext = mContext;

    }

    @Override
    public void initData() {
        messageModel = new MessageModelImp(mContext,this);
    }

    @Override
    public void loadActiveMsg() {
        activeMsgView.showRefresh(true);
        messageModel.LoadActiveMsg(AppUtils.getAgentId());
    }

    @Override
    public void onSuccess(Object data) {

        activeMsgView.showRefresh(false);

        if (data instanceof ActiveListBean) {
            ActiveListBean activeListBean = (ActiveListBean) data;
            List<ActiveBean> activepiclist = activeListBean.getActivepiclist();
            // An empty list skips refreshList, so the view keeps whatever it showed before.
            if (activepiclist.size() != 0) {
                activeMsgView.refreshList(activepiclist);
            }

        }
    }

    @Override
    public void onError(Object error) {
        activeMsgView.showRefresh(false);
        // The cast holds because MessageModelImp always passes its error as a String.
        activeMsgView.showShortToast((String) error);
    }
}
