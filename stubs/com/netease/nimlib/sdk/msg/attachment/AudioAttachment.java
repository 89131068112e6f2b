// Stand-in for the NetEase NIM SDK's AudioAttachment (see NIMClient.java).
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class AudioAttachment extends FileAttachment {
    private long duration;

    public AudioAttachment() {
    }

    /** duration in milliseconds, as the recorder reported it. */
    public AudioAttachment(File file, long duration) {
        super(file);
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    protected JSONObject toJsonObject() throws JSONException {
        return super.toJsonObject().put("dur", duration);
    }

    @Override
    public void fromJson(JSONObject json) {
        super.fromJson(json);
        duration = json.optLong("dur");
    }
}
