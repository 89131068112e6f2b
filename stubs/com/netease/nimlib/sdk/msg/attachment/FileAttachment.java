// Stand-in for the NetEase NIM SDK's FileAttachment (see NIMClient.java): a file on this device.
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.standin.NimCore;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String thumbPath;
    protected long size;

    public FileAttachment() {
    }

    /** The attachment's file; the stand-in keeps it where the sender had it. */
    public FileAttachment(File file) {
        if (file != null) {
            path = file.getAbsolutePath();
            size = file.length();
        }
    }

    public String getPath() {
        return path != null && new File(path).exists() ? path : null;
    }

    public String getThumbPath() {
        return thumbPath != null && new File(thumbPath).exists() ? thumbPath : null;
    }

    /** Where a thumbnail of this file is to be written (the stand-in's thumb folder). */
    public String getThumbPathForSave() {
        return new File(NimCore.thumbDir(), Integer.toHexString(String.valueOf(path).hashCode()) + ".jpg").getAbsolutePath();
    }

    public long getSize() {
        return size;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return toJsonObject().toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    protected JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("path", path);
        json.putOpt("thumbPath", thumbPath);
        json.put("size", size);
        return json;
    }

    /** Reads back what toJson wrote (used by the stand-in's store). */
    public void fromJson(JSONObject json) {
        path = json.optString("path", null);
        thumbPath = json.optString("thumbPath", null);
        size = json.optLong("size");
    }
}
