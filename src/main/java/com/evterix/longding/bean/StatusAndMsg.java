/*
 * Pairs an int result code with a message string, and serves as the outcome held inside
 * RegisterLoginMessageBean. Fields are stored and returned unchanged; a no-arg instance has Code 0
 * and Msg null.
 */
package com.evterix.longding.bean;

/**
 * Description:注册返回的消息JavaBean
 */
public class StatusAndMsg {
    private int Code;
    private String Msg;

    public StatusAndMsg() {
    }

    public StatusAndMsg(int code, String msg) {
        Code = code;
        Msg = msg;
    }

    @Override
    public String toString() {
        return "StatusAndMsg{" +
                "Code=" + Code +
                ", Msg='" + Msg + '\'' +
                '}';
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
