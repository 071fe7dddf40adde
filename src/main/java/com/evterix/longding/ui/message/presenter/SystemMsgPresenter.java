/*
 * Presenter contract for the system message list, its clearing and update.
 */
package com.evterix.longding.ui.message.presenter;

public interface SystemMsgPresenter {

    void initData();

    void loadSystemMsg();

    void showDeleteDialog();

    void upDateNewMessage();
}
