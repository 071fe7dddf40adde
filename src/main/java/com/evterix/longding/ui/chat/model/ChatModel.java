/*
 * Contract for a chat backend: prepare callbacks, build the hub connection, start or stop it, join
 * a room and send messages.
 */
package com.evterix.longding.ui.chat.model;

import com.evterix.longding.bean.ChatBean;

public interface ChatModel {
    void initConnect(String url);

    void initData();

    void connect(boolean isConnected);

    void joinGroup(String userId, String roomId, String serviceId, String userName, String userType);

    void sendMessage(ChatBean bean);
}
