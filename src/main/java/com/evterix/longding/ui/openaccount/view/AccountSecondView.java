/*
 * View contract the presenter drives: toasts, a loading state, closing the screen and supplying
 * the entered phone number.
 */
package com.evterix.longding.ui.openaccount.view;

public interface AccountSecondView {
    /**
     * 显示一个短时提示
     */
    void showShortToast(String msg);

    /**
     * 显示一个长时提示
     */
    void showLongToast(String msg);


    /**
     * 显示加载状态
     */
    void showLoading();

    /**
     * 隐藏加载状态
     */
    void hideLoading();

    /**
     * 结束掉当前Activity
     */
    void finishView();

    /**
     * 获取手机号
     */
    String getPhoneNumber();

}
