/*
 * Declares what the chat screen must offer to the code that drives it: adding, removing and
 * refreshing ChatBean messages, showing or hiding the @ mention and system-message banners, a
 * send-button switch, a loading state, toasts, and access to the input box, emotion button and
 * layout containers. It holds no state itself.
 */
package com.evterix.longding.ui.chat.view;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evterix.longding.bean.ChatBean;

import java.util.List;

public interface ChatView {

    /**
     * 添加聊天消息
     */
    void addChatMessage(ChatBean chatBean);

    /**
     * 刷新列表
     */
    void refreshList(List<ChatBean> chatBeanList);

    /**
     * 显示@提示
     * @param chatBean
     */
    void showAtRemind(ChatBean chatBean);

    /**
     * 隐藏@提示
     */
    void hideAtRemind();

    /**
     * 显示系统消息
     */
    void showSysMsg(String msg);

    /**
     * 隐藏系统消息
     */
    void hideSysMsg();

    /**
     * 删除消息
     * @param chatBean
     */
    void removeChat(ChatBean chatBean);

    void setBtnSendEnabled(boolean enabled);

     String getEditContent();

    /**
     * 获取RoomId
     */
    String getRoomId();

    /**
     * Gives callers the message list the view currently holds, so they can work on the same
     * messages it shows.
     */
    List<ChatBean> getChatList();

    void showLoading(boolean isShow);
    //显示短时间提示
    void showShortToast(String msg);
    //获取表情菜单按钮
    ImageView getEmotionButton();
    //获取编辑框视图
    EditText getEditText();
    //获取会话列表下的容器
    RelativeLayout getContent();
    //获取表情布局视图
    RelativeLayout getEmotionView();

    }
