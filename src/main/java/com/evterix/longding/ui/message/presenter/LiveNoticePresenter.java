package com.evterix.longding.ui.message.presenter;

/**
 * initData must run before loadNoticeMessage, which uses the model it creates.
 */
public interface LiveNoticePresenter {

    void initData();

    void loadNoticeMessage();
}
