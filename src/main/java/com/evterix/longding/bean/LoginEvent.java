package com.evterix.longding.bean;

/**
 * Posted on EventBus when the user logs in (true) or out (false).
 */
public class LoginEvent {
    private boolean login;
    private String msg;

    public LoginEvent(boolean login, String msg) {
        this.login = login;
        this.msg = msg;
    }

    public boolean isLogin() {
        return login;
    }

    public String getMsg() {
        return msg;
    }
}
