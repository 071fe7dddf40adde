/*
 * Contract for the registration screen's presenter: setup, then requesting a code, then
 * registering.
 */
package com.evterix.longding.ui.loginregister.presenter;

public interface RegisterPresenter {
    //初始化
    void initData();

    //验证码
    void getSms();

    //注册
    void register();
}
