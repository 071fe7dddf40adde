/*
 * Callbacks for chat session events: connect and group-join outcomes, a full message list, single
 * arriving or removed messages, send results, mute and kick status, and text notices to show.
 */
package com.evterix.longding.ui.chat.listener;

import com.evterix.longding.bean.ChatBean;
import com.evterix.longding.bean.ShowMsgBean;

import java.util.List;

public interface OnChatListener {
    void onShowMsg(ShowMsgBean showMsgBean);

    void refreshMessageList(List<ChatBean> chatBeanList);

    void getChatMessage(ChatBean chatBean);

    void onConnectedSuccess();

    void onConnectedFail();

    void onJoinGroupFail();

    void onJoinGroupSuccess();

    void onUserForbid(boolean isforbid);

    void onUserKick(boolean iskick);

    void onRemoveChat(String msgId);

    void onSendMsgSuccess();

    void onSendMsgFail();

    void showMessage(String msg);
}
