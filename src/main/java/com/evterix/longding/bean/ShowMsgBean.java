/*
 * Holds one message to show: its text and an int type. Values are stored and returned as given,
 * nothing checks MsgType against any set of codes, and a fresh instance has null text and type 0.
 */
package com.evterix.longding.bean;

public class ShowMsgBean {
    private String MsgContent;
    private int MsgType;

    public ShowMsgBean() {
    }

    public ShowMsgBean(String msgContent, int msgType) {
        MsgContent = msgContent;
        MsgType = msgType;
    }

    @Override
    public String toString() {
        return "ShowMsgBean{" +
                "MsgContent='" + MsgContent + '\'' +
                ", MsgType=" + MsgType +
                '}';
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String msgContent) {
        MsgContent = msgContent;
    }

    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int msgType) {
        MsgType = msgType;
    }
}
