/*
 * Declares setup and the password change action a screen triggers.
 */
package com.evterix.longding.ui.userset.presenter;

public interface ChangePwdPresenter {

    void initData();

    void changePwd();
}
