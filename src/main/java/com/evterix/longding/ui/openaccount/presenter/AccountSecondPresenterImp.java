/*
 * Presenter for the second account-opening step. It reads the phone number from the view,
 * validates it and asks the model to submit it, then turns the model's callback into toasts,
 * navigation or a result code. initData must run before openAccount, because it creates the model
 * with this presenter as its listener; without it, openAccount hits a null model.
 */
package com.evterix.longding.ui.openaccount.presenter;

import android.app.Activity;
import android.content.Intent;

import com.evterix.longding.bean.StatusAndMsg;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.openaccount.OpenAccountThirdActivity;
import com.evterix.longding.ui.openaccount.model.AccountSecondModel;
import com.evterix.longding.ui.openaccount.model.AccountSencondModelImp;
import com.evterix.longding.ui.openaccount.view.AccountSecondView;
import com.evterix.longding.utils.EditCheckUtils;

import java.util.regex.Pattern;

public class AccountSecondPresenterImp implements OnNetLoadListener, AccountSecondPresenter {
    private AccountSecondView accountSecondView;
    private AccountSecondModel accountSecondModel;
    private Activity activity;

    public AccountSecondPresenterImp(Activity activity) {
        // The activity must implement AccountSecondView, or this cast throws ClassCastException.
        accountSecondView = (AccountSecondView) activity;
        this.activity = activity;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        accountSecondModel = new AccountSencondModelImp(this);
    }

    @Override
    public void openAccount() {
        String phoneNumber = accountSecondView.getPhoneNumber();

        // An invalid number only shows a toast; no loading state or request is started.
        if (EditCheckUtils.checkPhoneNumber(phoneNumber)) {
            //显示加载状态
            accountSecondView.showLoading();
            //保存开户信息
            accountSecondModel.openAccount(phoneNumber);
        } else {
            accountSecondView.showShortToast("请输入正确手机号！");
        }
    }

    @Override
    public void onSuccess(Object object) {
        // Loading is hidden before any branch, so it clears even when the result is not a
        // StatusAndMsg.
        accountSecondView.hideLoading();

        if (object instanceof StatusAndMsg) {
            StatusAndMsg statusAndMsg = (StatusAndMsg) object;

            // Both branches first toast the server message. Code 1 then opens the third step with
            // request code 3000; any other code sets result 3001 on this activity and finishes the
            // view.
            if (statusAndMsg.getCode() == 1) {  //展示下一页面
                accountSecondView.showShortToast(statusAndMsg.getMsg());
                //展示下一页面
                Intent intent = new Intent(activity, OpenAccountThirdActivity.class);
                activity.startActivityForResult(intent,3000);
            } else { //通知刷新界面
                accountSecondView.showShortToast(statusAndMsg.getMsg());
                activity.setResult(3001);
                accountSecondView.finishView();
            }
        }
    }


    @Override
    public void onError(Object object) {
        accountSecondView.hideLoading();

        // Non-string errors are dropped after loading is hidden, with no toast.
        if (object instanceof String) {
            accountSecondView.showShortToast((String) object);
        }
    }

    private boolean check(String phoneNumber) {
        boolean isSuccess = false;
        StringBuilder errMsg = new StringBuilder();
        Pattern phonepattern = Pattern
                .compile("^((13[0-9])|(15[0-9])|(18[0-9])|(17[0-9])|(14[5,7,9]))\\d{8}$");

        if (phoneNumber.isEmpty()) {
            errMsg.append("请输入手机号");
            accountSecondView.showShortToast(errMsg.toString());
        } else if (!phonepattern.matcher(phoneNumber).matches()) {
            errMsg.append("请输入正确的手机号");
            accountSecondView.showShortToast(errMsg.toString());
        } else {
            isSuccess = true;
        }

        return isSuccess;
    }
}
