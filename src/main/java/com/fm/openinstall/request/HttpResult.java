/*
 * Carries a request outcome as a code and a message, where code 0 marks success and the message
 * then holds the body. It also has a static helper that writes one string into the private
 * FM_config preferences.
 */
package com.fm.openinstall.request;

import android.content.Context;

/** Outcome of a request: code 0 with the body, or an AppError code with a message. */
public final class HttpResult {
    private int code;
    private String message;

    public HttpResult() {
        // The default is success with an empty body.
        this(0, "");
    }

    public HttpResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }

    /** Stores a value in the client's own preferences ("FM_config"). */
    public static void putString(Context context, String key, String value) {
        // apply() writes asynchronously, so the value is readable at once but may not be on disk
        // yet.
        context.getSharedPreferences("FM_config", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
