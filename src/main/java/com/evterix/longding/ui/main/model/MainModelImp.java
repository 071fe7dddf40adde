package com.evterix.longding.ui.main.model;

import android.content.Context;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.ActiveListBean;
import com.evterix.longding.bean.ServiceListBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.service.DataHelper;
import com.evterix.longding.utils.AppUtils;

import rx.a.b.a;
import rx.c.c;

/**
 * Description：首页数据获取
 */

public class MainModelImp implements MainModel {

    OnNetLoadListener onNetLoadListener;
    private DataHelper dataHelper;

    /**
     * Both load callbacks call the listener unconditionally, so it must not be null.
     */
    public MainModelImp(Context context, OnNetLoadListener onNetLoadListener) {
        this.onNetLoadListener = onNetLoadListener;
        dataHelper = new DataHelper(context);
    }

    @Override
    public void loadActiveList(String agentId) {
        ApiFactory.INSTANCE.getAgentApi().getActive(agentId)
                .a(a.a())
                .d(rx.g.c.c())
                .b(new c<ActiveListBean>() {
                    @Override
                    public void call(ActiveListBean activeListBean) {
                        onNetLoadListener.onSuccess(activeListBean);
                    }
                }, new c<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Prefixing with "" turns a null message into the text "null", so onError
                        // always receives a String.
                        onNetLoadListener.onError("" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadServiceList() {
        // The agent id is read from AppUtils here rather than passed in as loadActiveList does.
        ApiFactory.INSTANCE.getAgentApi().getServiceList(AppUtils.getAgentId())
                .a(a.a())
                .d(rx.g.c.c())
                .b(new c<ServiceListBean>() {
                    @Override
                    public void call(ServiceListBean serviceListBean) {
                        onNetLoadListener.onSuccess(serviceListBean);
                    }
                }, new c<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onNetLoadListener.onSuccess("" + throwable.getMessage());
                    }
                });
    }

}
