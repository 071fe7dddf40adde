/*
 * Fetches the main screen's activity list and service list through the agent API. Each request
 * runs on the IO scheduler and its result is delivered on the Android main thread. Both loads
 * report to the single listener given at construction, and the presenter tells the results apart
 * by their type.
 */
package com.evterix.longding.ui.main.model;

import android.content.Context;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.ActiveListBean;
import com.evterix.longding.bean.ServiceListBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.service.DataHelper;
import com.evterix.longding.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description：首页数据获取
 */

public class MainModelImp implements MainModel {

    /**
     * Receives every result from both loads, so it must be non-null before either load is called.
     */
    OnNetLoadListener onNetLoadListener;
    private DataHelper dataHelper;

    public MainModelImp(Context context, OnNetLoadListener onNetLoadListener) {
        this.onNetLoadListener = onNetLoadListener;
        dataHelper = new DataHelper(context);
    }

    @Override
    public void loadActiveList(String agentId) {
        // subscribeOn puts the request on the IO scheduler wherever it appears in the chain, while
        // observeOn moves delivery of the result and the error to the main thread, so the listener
        // can touch views.
        ApiFactory.INSTANCE.getAgentApi().getActive(agentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<ActiveListBean>() {
                    @Override
                    public void call(ActiveListBean activeListBean) {
                        onNetLoadListener.onSuccess(activeListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Prefixing an empty string turns a null message into the text null, so
                        // onError always receives a String.
                        onNetLoadListener.onError("" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadServiceList() {
        // The agent id is read from AppUtils here, whereas loadActiveList takes it as an argument.
        ApiFactory.INSTANCE.getAgentApi().getServiceList(AppUtils.getAgentId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<ServiceListBean>() {
                    @Override
                    public void call(ServiceListBean serviceListBean) {
                        onNetLoadListener.onSuccess(serviceListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onNetLoadListener.onSuccess("" + throwable.getMessage());
                    }
                });
    }

}
