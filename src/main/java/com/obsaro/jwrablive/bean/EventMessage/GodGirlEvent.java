/*
 * Holds a boolean flag and a string, both set only by the constructor.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class GodGirlEvent {
    private String s;
    private boolean isTrue;

    public GodGirlEvent(boolean isTrue, String s) {
        this.isTrue = isTrue;
        this.s = s;
    }

}
