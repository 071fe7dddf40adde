/*
 * Requests the course list for a date range and a room on an IO thread, keeps only the first day's
 * entry, and passes either that entry or the error text to the listener on the Android main
 * thread. The listener given to the constructor receives the outcome of every loadCourse call.
 */
package com.evterix.longding.ui.course.model;

import com.evterix.longding.api.ApiFactory;
import com.evterix.longding.bean.AllCourseListBean;
import com.evterix.longding.bean.DayCourseBean;
import com.evterix.longding.listener.OnNetLoadListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Package  :com.evterix.longding.ui.course.model
 * 课程信息数据请求类
 */
public class CourseModelImp implements CourseModel {

    /**
     * Receives the outcome of each loadCourse call; it is set once, in the constructor.
     */
    private OnNetLoadListener onNetLoadListener;

    public CourseModelImp(OnNetLoadListener onNetLoadListener) {
        this.onNetLoadListener = onNetLoadListener;
    }

    @Override
    public void loadCourse(String dateStart, String dateEnd, String room_id) {
        // The network call is subscribed on Schedulers.io(). Because observeOn comes before map,
        // both the map step and the two callbacks run on the main thread.
        ApiFactory.INSTANCE.getPublicApi().getCourseListNew(dateStart, dateEnd, room_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(new Func1<AllCourseListBean, DayCourseBean>() {
                    @Override
                    public DayCourseBean call(AllCourseListBean allCourseListBean) {
                        // Only index 0 is used, so for a one-day request (start equal to end) that
                        // entry is the whole result. An empty list makes get(0) throw, and RxJava
                        // routes that exception to the error action below.
                        return allCourseListBean.getAllCourseInfoModels().get(0);
                    }
                })
                .subscribe(new Action1<DayCourseBean>() {
                    @Override
                    public void call(DayCourseBean dayCourseBean) {
                        onNetLoadListener.onSuccess(dayCourseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // String concatenation turns a null message into the text "null" rather
                        // than passing null to the listener.
                        onNetLoadListener.onError("" + throwable.getMessage());
                    }
                });
    }
}
