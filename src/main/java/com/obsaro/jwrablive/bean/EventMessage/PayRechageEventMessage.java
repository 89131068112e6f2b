/*
 * Event whose only field is a paid flag set at construction. Any outcome other than paid arrives
 * as false.
 */
package com.obsaro.jwrablive.bean.EventMessage;

/**
 * A recharge payment ended; state is true when it was paid.
 */
public class PayRechageEventMessage {
    private boolean state;

    public PayRechageEventMessage(boolean state) {
        this.state = state;
    }

    public boolean isState() {
        return state;
    }
}
