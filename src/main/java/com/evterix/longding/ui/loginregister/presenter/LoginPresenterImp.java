/*
 * Drives the login screen. It validates the phone number from the hosting LoginView Activity,
 * calls LoginModelImp, and handles the reply in onSuccess or onError. On success it stores the
 * user's data through SPUtils, posts a LoginEvent on the default EventBus, adds a push alias for
 * the user id, and closes the screen. initData must run first, because it creates both the model
 * and the push agent.
 */
package com.evterix.longding.ui.loginregister.presenter;

import android.app.Activity;

import com.evterix.longding.bean.LoginEvent;
import com.evterix.longding.bean.LoginStatus;
import com.evterix.longding.bean.RegisterLoginMessageBean;
import com.evterix.longding.bean.StatusAndMsg;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.loginregister.model.LoginModel;
import com.evterix.longding.ui.loginregister.model.LoginModelImp;
import com.evterix.longding.ui.loginregister.view.LoginView;
import com.evterix.longding.utils.Constant;
import com.evterix.longding.utils.EditCheckUtils;
import com.evterix.longding.utils.Logger;
import com.evterix.longding.utils.SPUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenterImp implements OnNetLoadListener, LoginPresenter {
    private LoginModel loginModel;
    private LoginView loginView;
    PushAgent mPushAgent;
    private Activity mActivity;

    public LoginPresenterImp(Activity mActivity) {
        loginView = (LoginView) mActivity;
        this.mActivity = mActivity;
    }

    @Override
    public void initData() {
        mPushAgent = PushAgent.getInstance(mActivity);
        loginModel = new LoginModelImp(this);
    }


    @Override
    public void login() {
        String phoneNumber = loginView.getPhoneNumber();
        String passWord = loginView.getPassWord();
        // Only the phone number is validated. The password is sent as entered, even when empty.
        if (!EditCheckUtils.checkPhoneNumber(phoneNumber)) {
            loginView.showShortToast("请输入正确的手机号!");
            return;
        }
        if (phoneNumber.length() == 0) {
            loginView.showShortToast("手机号为空！");
        } else {
            loginView.showLoading();
            loginModel.login(phoneNumber, passWord);
        }

    }


    @Override
    public void onSuccess(Object result) {
        loginView.hideLoading();
        if (result instanceof RegisterLoginMessageBean) {
            RegisterLoginMessageBean registerLoginMessageBean = (RegisterLoginMessageBean) result;

            StatusAndMsg statusAndMsg = registerLoginMessageBean.getStatusAndMsg();
            // Only a code equal to LoginStatus.SUCCESS counts as a login. Any other code shows the
            // server's message.
            if (statusAndMsg.getCode() == LoginStatus.SUCCESS.value()) {
                // The login flag and user fields are saved before the event is posted, so
                // subscribers that read SPUtils see the new account.
                SPUtils.saveBoolean(SPUtils.LOGIN, true);
                SPUtils.saveString(SPUtils.ACCOUNT, registerLoginMessageBean.getAccount());
                SPUtils.saveString(SPUtils.USERID, registerLoginMessageBean.getUserId());
                SPUtils.saveString(SPUtils.NICKNAME, registerLoginMessageBean.getNickName());
                SPUtils.saveInt(SPUtils.USERTYPE, registerLoginMessageBean.getUserType());

                EventBus.getDefault().post(new LoginEvent(true, "登录成功"));
                setPushType(registerLoginMessageBean);
                Logger.e("用户ID:" + registerLoginMessageBean.getUserId());
                loginView.finshView();
            } else {
                Logger.e("登录失败：code:" + statusAndMsg.getCode() + "  msg:" + statusAndMsg.getMsg());
                loginView.showShortToast(statusAndMsg.getMsg());
            }
        }
    }

    /**
     * Any exception from adding the alias is logged and swallowed, so the screen still closes. The
     * callback's result is ignored.
     */
    private void setPushType(RegisterLoginMessageBean registerLoginMessageBean) {
        //设置Alias
        try {
            mPushAgent.addAlias(registerLoginMessageBean.getUserId(), Constant.PUSH_QINLONG, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("设置Alias报错:" + e.getMessage());
        }

    }


    @Override
    public void onError(Object error) {
        loginView.hideLoading();
        // The error text from the model is not shown. The user always sees this generic message
        // instead.
        loginView.showShortToast("出现了点小问题 请稍后再试！");

    }

}
