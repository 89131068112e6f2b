/*
 * Event pairing a type code with display text. The type is a free string, so receivers must
 * compare it by value rather than through an enum.
 */
package com.obsaro.jwrablive.bean.EventMessage;

/**
 * A status notice: its type (e.g. "7", "11", "13", "14", "change_info") and its text.
 */
public class StatusEvent {
    private String type;
    private String tips;

    public StatusEvent(String type, String tips) {
        this.type = type;
        this.tips = tips;
    }

    public String getType() {
        return type;
    }

    public String getTips() {
        return tips;
    }
}
