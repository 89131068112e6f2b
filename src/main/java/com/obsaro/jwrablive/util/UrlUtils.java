package com.obsaro.jwrablive.util;

import org.json.JSONObject;

import java.util.Map;

/** Request URLs with their query, and the check of a response envelope before it is parsed. */
public class UrlUtils {
    /** Server code of an expired or replaced sign-in. */
    public static final int CODE_TOKEN_INVALID = 555;

    /** "url?k=v&..." ("url" alone when there are no parameters). */
    public static String buildUrl(String url, Map<String, ?> params) {
        String query = StringUtils2.toQueryString(params);
        if (query.length() == 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    /**
     * Rejects an envelope whose code says the sign-in is no longer valid; the error's message
     * carries the code, which the request's error path acts on.
     */
    public static void checkResponse(String json) throws Exception {
        if (json == null || !json.trim().startsWith("{")) {
            return;
        }
        JSONObject obj = new JSONObject(json);
        if (obj.optInt("code", 0) == CODE_TOKEN_INVALID) {
            throw new Exception(CODE_TOKEN_INVALID + ": " + obj.optString("message"));
        }
    }
}
