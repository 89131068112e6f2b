/*
 * Carries one URL string, set by the constructor and publicly writable.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class AccessEvent {
    public String url;

    public AccessEvent(String url) {
        this.url = url;
    }
}
