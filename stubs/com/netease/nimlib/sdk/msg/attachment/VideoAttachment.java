// Stand-in for the NetEase NIM SDK's VideoAttachment (see NIMClient.java). Nothing in the app builds
// video messages; one stored by a test is read back with its width and height.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This stub keeps no duration, while the SDK's video attachment also reports one through
 * getDuration.
 */
public class VideoAttachment extends FileAttachment {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    protected JSONObject toJsonObject() throws JSONException {
        return super.toJsonObject().put("w", width).put("h", height);
    }

    @Override
    public void fromJson(JSONObject json) {
        super.fromJson(json);
        width = json.optInt("w");
        height = json.optInt("h");
    }
}
