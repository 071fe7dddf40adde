package com.evterix.longding.ui.loginregister.view;

/**
 * View for the forgot-password screen. It has the same SMS countdown and loading calls as
 * RegisterView, but no user name or terms check.
 */
public interface ForgetPwdView {

    void finshView();

    /**
     * 设置获取短信的按钮
     *
     * @param enable
     */
    void setBtnSmsEnabled(boolean enable);

    /**
     * 设置倒计时的多久
     *
     * @param text
     */
    void setBtnSmsText(String text);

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
    /**
     * 得到手机号码
     * @return
     */
    String getPhoneNumber();

    /**
     * 得到短信验证码
     *
     * @return
     */
    String getSmsCode();

    /**
     * 得到密码
     *
     * @return
     */
    String getPassWord();
}
