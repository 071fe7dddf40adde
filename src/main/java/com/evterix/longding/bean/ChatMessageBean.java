/*
 * Holds a chat message with message id, user id, name and numeric user type, the text, the send
 * time as a string, and an isSend flag. Unlike ChatBean it has no room id or message type and is
 * not Serializable.
 */
package com.evterix.longding.bean;

/**
 * 发送时 使用的 Bean
 */

public class ChatMessageBean {
    private String MessageId;
    private String UserId;
    private String UserName;
    private int UserType;
    private String MsgContent;
    private String SendTime;

    /**
     * False when the empty constructor is used; it is read through isSend and written through
     * setSend.
     */
    private boolean isSend;

    public ChatMessageBean() {
    }

    /**
     * The arguments are positional and mostly Strings, so swapping messageId, userId or userName
     * still compiles; isSend comes last.
     */
    public ChatMessageBean(String messageId, String userId, String userName, int userType, String msgContent, String sendTime, boolean isSend) {
        MessageId = messageId;
        UserId = userId;
        UserName = userName;
        UserType = userType;
        MsgContent = msgContent;
        SendTime = sendTime;
        this.isSend = isSend;
    }


    @Override
    public String toString() {
        return "ChatMessageBean{" +
                "MessageId='" + MessageId + '\'' +
                ", UserId='" + UserId + '\'' +
                ", UserName='" + UserName + '\'' +
                ", UserType=" + UserType +
                ", MsgContent='" + MsgContent + '\'' +
                ", SendTime='" + SendTime + '\'' +
                ", isSend=" + isSend +
                '}';
    }

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String msgContent) {
        MsgContent = msgContent;
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }
}
