/*
 * Event with one boolean fixed at construction. Receivers branch on isLogin to tell a login from a
 * logout.
 */
package com.obsaro.jwrablive.bean.EventMessage;

/**
 * Login state changed; login is true when logged in.
 */
public class LoginEventMessage {
    private boolean login;

    public LoginEventMessage(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
