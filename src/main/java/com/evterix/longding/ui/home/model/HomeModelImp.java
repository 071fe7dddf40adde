/*
 * Starts the home screen's three network requests and hands each result to the one
 * OnNetLoadListener given at construction. Each method builds an RxJava call from ApiFactory, runs
 * the request on the io scheduler and delivers the outcome on the Android main thread, so the
 * listener may touch views directly. Successes pass the raw bean to onSuccess, where the listener
 * tells them apart by type, and failures pass a string to onError. The returned subscription is
 * not kept, so nothing here cancels a request in flight.
 */
package com.evterix.longding.ui.home.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.ActiveListBean;
import com.evterix.longding.bean.DailyCommonsBean;
import com.evterix.longding.bean.TeacherListBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.utils.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeModelImp implements HomeModel{

    /**
     * Shared sink for all three requests; results are told apart only by which callback is invoked
     * and by the bean's type.
     */
    private OnNetLoadListener onNetLoadListener;

    public HomeModelImp(OnNetLoadListener onNetLoadListener) {
        this.onNetLoadListener = onNetLoadListener;
    }

    /**
     * 加载活动列表
     * @param id
     */
    @Override
    public void loadActiveList(String id) {
        // subscribeOn moves the request onto the io pool wherever it sits in the chain, while
        // observeOn makes both Action1 callbacks run on the main thread.
        ApiFactory.INSTANCE.getAgentApi()
                .getActive(id)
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
                        // Concatenating the Throwable uses its toString, so this text carries the
                        // exception class as well as the message, unlike the other two loads.
                        onNetLoadListener.onError("" + throwable);
                    }
                });
    }

    /**
     * 加载老师列表
     */
    @Override
    public void loadTeacherList() {
        ApiFactory.INSTANCE.getPublicApi()
                .obtainTeacherList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<TeacherListBean>() {
                    @Override
                    public void call(TeacherListBean teacherListBean) {
                        onNetLoadListener.onSuccess(teacherListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // If the exception has no message the listener gets the text "null", since
                        // string concatenation turns a null into that word.
                        onNetLoadListener.onError("" + throwable.getMessage());
                    }
                });
    }

    /**
     * 加载今日日评
     */
    @Override
    public void loadDailyCommonList() {
        ApiFactory.INSTANCE.getAgentApi()
                .getDailyCommonList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<DailyCommonsBean>() {
                    @Override
                    public void call(DailyCommonsBean dailyCommonsBean) {
                        onNetLoadListener.onSuccess(dailyCommonsBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onNetLoadListener.onError("" + throwable.getMessage());
                        Logger.e("throwable.getMessage()=" + throwable.getMessage());
                    }
                });
    }

}
