package com.evterix.longding.ui.loginregister.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.RegisterLoginMessageBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.utils.AppUtils;

import java.util.concurrent.TimeUnit;

import rx.a.b.a;
import rx.c.c;

public class LoginModelImp implements LoginModel {
    private OnNetLoadListener onNetLoadListener;

    public LoginModelImp(OnNetLoadListener onNetLoadListener) {
        this.onNetLoadListener = onNetLoadListener;
    }

    @Override
    public void login(String phoneNumber, String passWord) {
        ApiFactory.INSTANCE.getAgentApi().loginNew(phoneNumber, passWord, true,AppUtils.getAgentId())
                .a(a.a())
                .d(rx.g.c.c())
                .f(1000, TimeUnit.MILLISECONDS)
                .b(new c<RegisterLoginMessageBean>() {
                    @Override
                    public void call(RegisterLoginMessageBean registerLoginMessageBean) {
                        onNetLoadListener.onSuccess(registerLoginMessageBean);

                    }
                }, new c<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onNetLoadListener.onError(throwable.getMessage() + "");

                    }
                });

    }
}
