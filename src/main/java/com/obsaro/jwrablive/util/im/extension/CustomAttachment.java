package com.obsaro.jwrablive.util.im.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the app's own message attachments. On the wire each one is {"type": n, "data": {...}}:
 * the type picks the class in CustomAttachParser, the data holds the attachment's own keys.
 */
public abstract class CustomAttachment implements MsgAttachment {
    private final int type;

    protected CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** Fills the attachment from its "data" object. */
    protected abstract void parseData(JSONObject data);

    /** The attachment's own keys, as the "data" object. */
    protected abstract JSONObject packData() throws JSONException;

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            json.put("data", packData());
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
