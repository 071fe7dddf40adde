package com.evterix.longding.bean;

/**
 * Posted on EventBus when the user logs in (true) or out (false). The text given with it only
 * describes the event where it is posted; receivers read the flag.
 */
public class LoginEvent {
    private boolean login;

    public LoginEvent(boolean login, String msg) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
