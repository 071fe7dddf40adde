package com.evterix.longding.ui.message.presenter;

/**
 * initDate must run before loadNoticeMessage, which uses the model it creates.
 */
public interface LiveNoticePresenter {

    void initDate();

    void loadNoticeMessage();
}
