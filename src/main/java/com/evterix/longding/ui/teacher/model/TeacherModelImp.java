/*
 * Runs the teacher-related requests through the shared public API and reports each outcome to the
 * one OnNetLoadListener given at construction. Each method subscribes on the IO scheduler and
 * observes on the Android main thread, so the listener is called on the UI thread. A success
 * passes the response bean as received. A failure passes a String made of a per-call prefix plus
 * the throwable's message, so a listener serving several calls has to tell results apart by their
 * runtime type.
 */
package com.evterix.longding.ui.teacher.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.StatusAndMsg;
import com.evterix.longding.bean.TeacherInfoBean;
import com.evterix.longding.bean.TeacherListBean;
import com.evterix.longding.listener.OnNetLoadListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TeacherModelImp implements TeacherModel {

    /**
     * Shared by all three requests; the presenters that create this model pass themselves here.
     */
    OnNetLoadListener onNetLoadListener;

    public TeacherModelImp(OnNetLoadListener onNetLoadListener) {
        this.onNetLoadListener = onNetLoadListener;
    }

    @Override
    public void loadTeacherList(String userId) {
        // userId is passed through unchanged; callers put the literal "null" here when no user is
        // stored.
        ApiFactory.INSTANCE.getPublicApi().getTeacherList(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(
                        new Action1<TeacherListBean>() {
                            @Override
                            public void call(TeacherListBean teacherListBean) {
                                // A TeacherListBean reaches the same onSuccess as the other two
                                // responses, so the receiver tells them apart with instanceof.
                                onNetLoadListener.onSuccess(teacherListBean);

                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onNetLoadListener.onError("获取老师列表：" + throwable.getMessage());
                            }
                        }
                );
    }

    @Override
    public void clickFavour(String teacherID, String userID) {
        ApiFactory.INSTANCE.getPublicApi().clickFavour(teacherID, userID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(
                        new Action1<StatusAndMsg>() {
                            @Override
                            public void call(StatusAndMsg statusAndMsg) {
                                onNetLoadListener.onSuccess(statusAndMsg);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onNetLoadListener.onError("点赞：" + throwable.getMessage());
                            }
                        }
                );
    }

    @Override
    public void loadTeacherInfo(String teacherID, String userID) {
        // The API call takes the user ID first and the teacher ID second, the reverse of this
        // method's own parameter order.
        ApiFactory.INSTANCE.getPublicApi().loadTeacherInfo(userID, teacherID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(
                        new Action1<TeacherInfoBean>() {
                            @Override
                            public void call(TeacherInfoBean teacherInfoBean) {
                                onNetLoadListener.onSuccess(teacherInfoBean);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onNetLoadListener.onError("获取老师信息：" + throwable.getMessage());
                            }
                        }
                );
    }
}
