package com.obsaro.jwrablive.util.im.extension;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A picture sent by URL; the URL travels in the message's remote extension ("img_url"). No screen builds one; a received one keeps its data as sent.
 */
public class FinalImgAttachment extends CustomAttachment {
    /** The "data" object as received (kept as text so the message stays serializable). */
    private String data = "{}";

    public FinalImgAttachment() {
        super(CustomAttachParser.TYPE_FINAL_IMG);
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
