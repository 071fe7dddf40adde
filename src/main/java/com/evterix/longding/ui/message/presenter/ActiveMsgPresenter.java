/*
 * Presenter contract for the activity message screen: set up, then load.
 */
package com.evterix.longding.ui.message.presenter;

public interface ActiveMsgPresenter {

    void initData();

    void loadActiveMsg();
}
