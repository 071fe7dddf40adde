/*
 * Drives the teacher list screen. loadTeacherList sets the view's refresh and error states and
 * asks TeacherModelImp for the list, and the model answers through onSuccess or onError, which
 * update the view. initData must run before loadTeacherList, because it creates the model.
 */
package com.evterix.longding.ui.teacher.presenter;

import android.app.Activity;

import com.evterix.longding.bean.TeacherBean;
import com.evterix.longding.bean.TeacherListBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.teacher.model.TeacherModel;
import com.evterix.longding.ui.teacher.model.TeacherModelImp;
import com.evterix.longding.ui.teacher.view.TeacherView;
import com.evterix.longding.utils.Logger;
import com.evterix.longding.utils.SPUtils;

import java.util.List;

public class TeacherPresenterImp implements
        OnNetLoadListener,
        TeacherPresenter {

    private TeacherView teacherView;
    private TeacherModel teacherModel;
    private String userID;

    public TeacherPresenterImp(Activity activity) {
        // The activity must implement TeacherView, or this cast throws ClassCastException.
        this.teacherView = (TeacherView) activity;
    }

    @Override
    public void initData() {
        this.teacherModel = new TeacherModelImp(this);

    }

    @Override
    public void loadTeacherList() {
        teacherView.showErrorView(false);
        teacherView.showRefresh(true);
        userID = SPUtils.getString(SPUtils.USERID, null);
        Logger.e("teacherList:userID:" + userID);
        // When no user ID is stored, the literal "null" is sent.
        teacherModel.loadTeacherList(userID == null ? "null" : userID);
    }

    @Override
    public void onSuccess(Object data) {
        teacherView.showRefresh(false);
        if (data instanceof TeacherListBean) {
            try {
                List<TeacherBean> list = ((TeacherListBean) data).getTeacher();
                // An empty list shows the error view instead of an empty list.
                if (list.size() == 0) {
                    teacherView.showErrorView(true);
                } else
                    teacherView.refreshList(list);
            } catch (Exception e) {
                // Any exception here, such as a null teacher list, is shown as a toast rather than
                // thrown.
                teacherView.showShortToast("" + e.getMessage());
            }
        }
    }

    @Override
    public void onError(Object data) {
        teacherView.showRefresh(false);
        teacherView.showErrorView(true);

        // TeacherModelImp passes a prefixed error String, which is logged here.
        if (data instanceof String)
            Logger.e((String) data);
    }
}
