/*
 * Maps int codes 0 to 4 to registration outcomes and back: value() returns the int each constant
 * was built with, and valueOf(int) reverses it.
 */
package com.evterix.longding.bean;

public enum RegStatus {
    /**
     * 成功
     */
    SUCCESS(0),
    /**
     * 账号或密码错误
     */
    ACCOUNTERROR(1),
    /**
     * 账号已存在
     */
    ACCOUNTEXISTERROR(2),
    /**
     * 验证码错误
     */
    SMSCODEERROR(3),
    /**
     * 服务器异常
     */
    SERVERERROR(4);

    private int value;

    private RegStatus(int value) {
        this.value = value;
    }

    /**
     * Overloads the built-in valueOf(String); any int outside 0 to 4 gives null, e.g. valueOf(3)
     * is SMSCODEERROR but valueOf(7) is null.
     */
    public static RegStatus valueOf(int value) {
        switch (value) {
            case 0:
                return SUCCESS;
            case 1:
                return ACCOUNTERROR;
            case 2:
                return ACCOUNTEXISTERROR;
            case 3:
                return SMSCODEERROR;
            case 4:
                return SERVERERROR;
            default:
                return null;
        }
    }

    public int value() {
        return this.value;
    }
}
