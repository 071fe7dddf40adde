/*
 * Holds the result of an SMS send: an int status, a message text and a send identifier string.
 * Constructors and setters store values unchanged. The no-arg form leaves Status 0 and both
 * strings null, so Status alone cannot tell a default instance from one whose reply carried 0.
 */
package com.evterix.longding.bean;

public class SmsResponBean {
    /**
     * 发送状态
     */
    private int Status;
    private String Msg;
    private String SendGuid;

    public SmsResponBean() {
    }

    public SmsResponBean(int status, String msg, String sendGuid) {
        Status = status;
        Msg = msg;
        SendGuid = sendGuid;
    }

    @Override
    public String toString() {
        return "SmsResponBean{" +
                "Status=" + Status +
                ", Msg='" + Msg + '\'' +
                ", SendGuid='" + SendGuid + '\'' +
                '}';
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getSendGuid() {
        return SendGuid;
    }

    public void setSendGuid(String sendGuid) {
        SendGuid = sendGuid;
    }
}
