package com.evterix.longding.ui.loginregister.view;

/**
 * The register Activity must implement this, since RegisterPresenterImp casts its Activity to it.
 * setBtnEnable(false) holds while a register request is pending, and any result re-enables it.
 */
public interface RegisterView {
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
     * 得到手机号码
     * @return
     */
    String getPhoneNumber();

    /**
     * 得到用户名
     *
     * @return
     */
    String getUserName();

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

    /**
     * 是否遵守的服务条款
     *
     * @return
     */
    boolean isFollowRule();

    /**
     * 点击完成
     */
    void finshView();
    /**
     * 点击完成
     */
    void finshViewWithPhone();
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
     * 设置注册按钮是否可点击
     * @param enable
     */
    void setBtnEnable(boolean enable);
}
