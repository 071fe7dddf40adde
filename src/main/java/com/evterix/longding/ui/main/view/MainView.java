/*
 * Operations the presenter calls on the main screen: finishing, tab selection, message badge,
 * banners and toasts.
 */
package com.evterix.longding.ui.main.view;

public interface MainView {
    void finshView();
    void setRbcheck(int checkId);
    void showNewSysMsg(boolean isShow);
    void showBanner(String url);
    void showBanner(int resId);
    void hideBanner();

    void showShortToast(String msg);


}
