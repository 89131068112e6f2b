/*
 * Carries one int chosen by callers, read with getWitchMessage and changed with setWitchMessage.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class Tips4EventMessage {
    private int witchMessage;

    /**
     * Leaves witchMessage at 0.
     */
    public Tips4EventMessage() {
    }

    public Tips4EventMessage(int witchMessage) {
        this.witchMessage = witchMessage;
    }

    public int getWitchMessage() {
        return witchMessage;
    }

    public void setWitchMessage(int witchMessage) {
        this.witchMessage = witchMessage;
    }
}
