/*
 * Contract for the login screen's presenter: setup first, then login.
 */
package com.evterix.longding.ui.loginregister.presenter;

public interface LoginPresenter {
    //初始化
    void initData();
    //登录
    void login();
}
