/*
 * Actions a chat screen asks of its presenter: set up, send, disconnect.
 */
package com.evterix.longding.ui.chat.presenter;

public interface ChatPresenter {

    void initData();

    void sendMessage();

    void stopConnect();
}
