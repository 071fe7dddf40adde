package com.evterix.longding.bean;

/**
 * EventBus message; code is one of MessageEventType's values.
 */
public class MessageEvent {
    private int code;
    private String msg;

    public MessageEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
