package com.obsaro.jwrablive.util.im.extension;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A "burn after reading" picture: the picture's file, its thumbnail's file when there is one, and
 * its size in bytes.
 */
public class SnapChatAttachment extends CustomAttachment {
    private String path;
    private String thumbPath;
    private long size;

    public SnapChatAttachment() {
        super(CustomAttachParser.TYPE_SNAP_CHAT);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** null when no thumbnail was made. */
    public String getThumbPath() {
        return thumbPath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    protected void parseData(JSONObject data) {
        path = data.optString("path", null);
        thumbPath = data.optString("thumbPath", null);
        size = data.optLong("size");
    }

    @Override
    protected JSONObject packData() throws JSONException {
        return new JSONObject().putOpt("path", path).putOpt("thumbPath", thumbPath).put("size", size);
    }
}
