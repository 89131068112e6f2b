/*
 * Carries one address string, assigned by the constructor and publicly writable.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class PostingInitEvent {

    public String address;

    public PostingInitEvent(String address) {
        this.address = address;
    }
}
