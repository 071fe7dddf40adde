package com.evterix.longding.ui.loginregister.presenter;

public interface ForgetPwdPresenter {
    //初始化
    void initData();

    //验证码
    void getSms();

    //提交
    void changePwd();

    //打开QQ
    void openQQ();
}
