/*
 * Screen contract for changing a password: read both passwords, show loading or toasts, close.
 */
package com.evterix.longding.ui.userset.view;

public interface ChangePwdView {

    public String getOldPwd();

    public String getNewPwd();

    public void showLoadingView(boolean isShow);

    public void showShortToast(String info);

    public void showLongToast(String info);

    public void finishView();
}
