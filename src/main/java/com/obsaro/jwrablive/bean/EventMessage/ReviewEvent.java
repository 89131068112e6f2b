/*
 * Carries one read-only flag, false unless the boolean constructor is given true.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class ReviewEvent {
    private boolean isTrue = false;

    public ReviewEvent() {
    }

    public ReviewEvent(boolean isTrue) {
        this.isTrue = isTrue;
    }

    public boolean isTrue() {
        return isTrue;
    }
}
