package com.evterix.longding.ui.userset.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.StatusAndMsg;
import com.evterix.longding.listener.OnNetLoadListener;

import java.util.concurrent.TimeUnit;

import rx.a.b.a;
import rx.c.c;

public class ChangePwdModelImp implements ChangePwdModel {

    private OnNetLoadListener onNetLoadListener;

    public ChangePwdModelImp(OnNetLoadListener onNetLoadListener){
        this.onNetLoadListener=onNetLoadListener;
    }


    @Override
    public void changePwd(String userId, String oldPsd, String newPsd) {
        ApiFactory.INSTANCE.getAgentApi().modifyPwd(userId,oldPsd,newPsd)
                .a(a.a())
                .d(rx.g.c.c())
                .f(500, TimeUnit.MILLISECONDS)
                .b(new c<StatusAndMsg>() {
                    @Override
                    public void call(StatusAndMsg statusAndMsg) {
                        onNetLoadListener.onSuccess(statusAndMsg);
                    }
                }, new c<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onNetLoadListener.onError(""+throwable.getMessage());
                    }
                });
    }
}
