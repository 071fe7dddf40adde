/*
 * Declares the personal-center screen operations called by UsPresenterImp: name, icon by user type
 * or default, user-type label shown or hidden, cache size, loading, unread badge and toasts.
 */
package com.evterix.longding.ui.mine.view;

/**
 * 个人中心（我的）View接口
 */

public interface UsView {

    void showUserName(String UserName);

    void showUserIcon(String UserIcon);

    void showUserIcon(int userType);

    void showCache(String CacheSize);


    void hideLoading();

    void showLoading();

    //是否有未阅读消息
    void showHasNewMsg(boolean isNew);

    void showLongToast(String errorMsg);

    void showShortToast(String errorMsg);

    void showUserType(int usertype);

    void showUserType();

    void hideUserType();

    void showDefaultIcon();


}
