/*
 * Carries one customer id string, set by the constructor and publicly writable.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class ChatEvent {

    public String customerId;

    public ChatEvent(String customerId) {
        this.customerId=customerId;
    }
}
