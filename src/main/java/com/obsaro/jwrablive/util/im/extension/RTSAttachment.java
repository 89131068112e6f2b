package com.obsaro.jwrablive.util.im.extension;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A real-time session (RTS) message. No screen builds one; a received one keeps its data as sent.
 */
public class RTSAttachment extends CustomAttachment {
    /** The "data" object as received (kept as text so the message stays serializable). */
    private String data = "{}";

    public RTSAttachment() {
        super(CustomAttachParser.TYPE_RTS);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = data.toString();
    }

    @Override
    protected JSONObject packData() throws JSONException {
        return new JSONObject(data);
    }
}
