/*
 * Mutable holder linking a praise record's id to the user who gave it. Both fields stay null until
 * their setters run.
 */
package com.obsaro.jwrablive.bean;

/**
 * One user who praised a dynamic.
 */
public class FavortItem {
    private String id;
    private UserBean user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
