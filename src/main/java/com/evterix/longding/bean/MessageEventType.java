/*
 * Names four kinds of in-app events, each tied to an int code from 0 to 3; value() returns the
 * code and valueOf(int) maps it back.
 */
package com.evterix.longding.bean;

/**
 *
 * 用于区别Eventbus类型；例如：0修改密码  1修改性别
 */

public enum  MessageEventType {

    CHANGEPWD(0),
    CHANGEUSERGENDER(1),
    NEWSYSMSG(2),
    RECONNECTION(3);

    private int value=0;
    private MessageEventType(int value) {
        this.value = value;
    }
    /**
     * For example, valueOf(2) gives NEWSYSMSG, while valueOf(4) or any other unlisted code gives
     * null.
     */
    public static MessageEventType  valueOf(int value) {  //手写的从int到enum的转换函数
        switch (value) {
            case 0:
                return CHANGEPWD;
            case 1:
                return CHANGEUSERGENDER;
            case 2:
                return NEWSYSMSG;
            case 3:
                return RECONNECTION;
            default:
                return null;
        }
    }
    public int value() {
        return this.value;
    }
}
