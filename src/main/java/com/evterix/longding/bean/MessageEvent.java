package com.evterix.longding.bean;

/**
 * EventBus message; code is one of MessageEventType's values. The text given with it only
 * describes the event where it is posted; receivers read the code.
 */
public class MessageEvent {
    private int code;

    public MessageEvent(int code, String msg) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
