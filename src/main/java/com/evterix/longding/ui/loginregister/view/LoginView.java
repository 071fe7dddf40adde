/*
 * Contract for a login screen, so login logic can read the phone number and password, show or hide
 * progress, show toasts and close the screen.
 */
package com.evterix.longding.ui.loginregister.view;

public interface LoginView {

    String getPhoneNumber();

    String getPassWord();

    /**
     * 展示进度条
     */
    void showLoading();

    /**
     * 隐藏进度条
     */
    void hideLoading();

    /**
     * Toast提示
     *
     * @param msg
     */
    void showLongToast(String msg);
    /**
     * Toast提示
     *
     * @param msg
     */
    void showShortToast(String msg);

    void finshView();
}
