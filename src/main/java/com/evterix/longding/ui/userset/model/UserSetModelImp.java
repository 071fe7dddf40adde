/*
 * Wraps two profile network calls, one fetching user info and one posting an update, and reports
 * each outcome to the single listener supplied at construction. Both run on the IO scheduler and
 * deliver on the main thread, so the listener can touch views directly.
 */
package com.evterix.longding.ui.userset.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.NewUserInfoBean;
import com.evterix.longding.bean.StatusAndMsg;
import com.evterix.longding.listener.OnNetLoadListener;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UserSetModelImp implements UserSetModel {



    private OnNetLoadListener onNetLoadListener;

    public UserSetModelImp(OnNetLoadListener onNetLoadListener){
        this.onNetLoadListener=onNetLoadListener;
    }


    @Override
    public void loadUserInfo(String userId) {
        // A fetch failure is passed on as the message text, unlike the update path, which sends a
        // numeric code.
        ApiFactory.INSTANCE.getAgentApi().getUserInfo(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Action1<NewUserInfoBean>() {
                    @Override
                    public void call(NewUserInfoBean userInfo) {
                        onNetLoadListener.onSuccess(userInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onNetLoadListener.onError(""+throwable.getMessage());
                    }
                });
    }

    @Override
    public void newUpDateUser(NewUserInfoBean userInfo) {
        // Copies the bean's fields into the update call and passes null for the three trailing
        // parameters. The bean must be non-null, and the subscription is delayed 500 ms as in the
        // password change.
        ApiFactory.INSTANCE.getAgentApi().updateUserInfo(userInfo.getUserId(),userInfo.getAccount(),userInfo.getPhoneNum()
        ,userInfo.getPassword(),userInfo.getNickName(),userInfo.getUserType(),userInfo.getUserIcon(),userInfo.getBirthday()
        ,userInfo.isGender(),userInfo.getQQ(),userInfo.getAddress(),null,null,null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .delaySubscription(500,TimeUnit.MILLISECONDS)
                .subscribe(new Action1<StatusAndMsg>() {
                    @Override
                    public void call(StatusAndMsg statusAndMsg) {
                        onNetLoadListener.onSuccess(statusAndMsg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures discard the throwable and send the Integer 1000, which
                        // UserSetPresenterImp.onError matches to show its failure toast and close
                        // the screen.
                        onNetLoadListener.onError(1000);
                    }
                });
    }
}
