/*
 * Binds each login result to an int code stored at construction; value() returns the code and
 * valueOf(int) maps a code back to a constant.
 */
package com.evterix.longding.bean;

/**
 * 交易账号登录，返回的服务器的状态。 0、表示登录成功
 1、表示密码错误
 2、表示账号不存在
 3、表示账号被锁定
 4、表示账号密码重试次数太多
 5、服务器异常

 */

public enum  LoginStatus {
    SUCCESS(0),
    PWDERROR(1),
    ACCOUNTMISS(2),
    LOCKED(3),
    PWDRETRYTOOMUCH(4),
    SERVERERROR(5);

    private int value=0;
    private LoginStatus(int value) {
        this.value = value;
    }
    /**
     * Overloads the built-in valueOf(String). For example, valueOf(3) gives LOCKED, but valueOf(6)
     * gives null, so callers must check for null before switching on the result.
     */
    public static LoginStatus  valueOf(int value) {  //手写的从int到enum的转换函数
        switch (value) {
            case 0:
                return SUCCESS;
            case 1:
                return PWDERROR;
            case 2:
                return ACCOUNTMISS;
            case 3:
                return LOCKED;
            case 4:
                return PWDRETRYTOOMUCH;
            case 5:
                return SERVERERROR;
            default:
                return null;
        }
    }
    public int value() {
        return this.value;
    }
}
