/*
 * Declares the personal-center screen operations: user name, icon from a string or from a user
 * type, cache size, share popup window, loading state, unread-message badge and toasts.
 */
package com.evterix.longding.ui.mine.view;

import android.widget.PopupWindow;

/**
 * 个人中心（我的）View接口
 */

public interface MineView {

    void showUserName(String UserName);

    void showUserIcon(String UserIcon);

    void showUserIcon(int userType);

    void showCache(String CacheSize);

    void initPopWindow();

    void showShareWindow();

    void hideLoading();

    void showLoading();

    PopupWindow getShareWindow();

    //是否有未阅读消息
    void showHasNewMsg(boolean isNew);

    void showLongToast(String errorMsg);

    void showShortToast(String errorMsg);
}
