/*
 * Serves message data to a presenter through one OnNetLoadListener. Active messages come from the
 * agent API asynchronously, with callbacks on the main thread. System-message calls go
 * synchronously through a DataHelper built from the given context. Network failures and DataHelper
 * exceptions during loading reach the listener's onError as strings, while delete, count and
 * update failures are only printed. Because the system-message methods block the caller, a
 * presenter calling them sees onSuccess or onError before the call returns.
 */
package com.evterix.longding.ui.message.model;

import android.content.Context;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.ActiveBean;
import com.evterix.longding.bean.ActiveListBean;
import com.evterix.longding.bean.PushMessageBean;
import com.evterix.longding.bean.PushMessageListBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.service.DataHelper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class MessageModelImp implements MessageModel {


    /**
     * Single receiver for the results of all methods here; callers tell results apart by the bean
     * type passed to onSuccess.
     */
    private OnNetLoadListener onNetLoadListener;
    private DataHelper dataHelper;

    public MessageModelImp(Context context, OnNetLoadListener onNetLoadListener) {
        this.onNetLoadListener = onNetLoadListener;
        dataHelper = new DataHelper(context);
    }

    @Override
    public void getNewActiveMsg(String agentId) {
        ApiFactory.INSTANCE.getAgentApi()
                .getActive(agentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io()) //子线程中执行
                .map(new Func1<ActiveListBean, ActiveBean>() {
                    @Override
                    public ActiveBean call(ActiveListBean activeListBean) {
                        return activeListBean.getActivepiclist().get(0);
                    }
                })
                .subscribe(new Action1<ActiveBean>() {
                       @Override
                       public void call(ActiveBean activeBean) {
                           onNetLoadListener.onSuccess(activeBean);
                       }
                   },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onNetLoadListener.onError("" + throwable.getMessage());
                            }
                        });
    }


    @Override
    public void getNewSystemMsg() {

    }

    @Override
    public void LoadActiveMsg(String agentId) {
        ApiFactory.INSTANCE.getAgentApi()
                .getActive(agentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io()) //子线程中执行
                .subscribe(new Action1<ActiveListBean>() {
                       @Override
                       public void call(ActiveListBean activeListBean) {
                           onNetLoadListener.onSuccess(activeListBean);
                       }
                   },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onNetLoadListener.onError("" + throwable.getMessage());
                            }
                        });
    }

    @Override
    public void LoadSystemMsg() {
        try {
            // Runs on the calling thread; an exception here, or one thrown from the listener's
            // onSuccess, lands in the catch and becomes an onError call.
            List<PushMessageBean> pushMessageList = dataHelper.getPushMessageList();

            onNetLoadListener.onSuccess(new PushMessageListBean(pushMessageList));


        } catch (Exception e) {
            e.printStackTrace();
            onNetLoadListener.onError("" + e.getMessage());
        }
    }

    @Override
    public void delAllSystemMsg() {
        try {
            // Errors are printed only and the listener is not told, so callers reload to see the
            // outcome.
            dataHelper.delAllPushMessage();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getNewSysMsgCount() {
        int count = 0;

        try {
            // count keeps 0 if the helper throws, so a failure reads as no new messages.
            count = dataHelper.getNewPushMessage();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public void updateNewSysMsg() {
        try {
            dataHelper.updataNewSysMsg();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
