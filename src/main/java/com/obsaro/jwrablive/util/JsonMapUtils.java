/*
 * Parses JSON text into a Map with Gson and never returns null.
 */
package com.obsaro.jwrablive.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/** A JSON object as a map of its top-level fields (an empty map for anything else). */
public class JsonMapUtils {

    public static Map<String, Object> parseToMap(String json) {
        try {
            Map<String, Object> map = new Gson().fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
            // Gson returns null for null or empty input; nested objects come back as maps and
            // numbers as Double.
            return map == null ? new HashMap<String, Object>() : map;
        } catch (RuntimeException e) {
            return new HashMap<>();
        }
    }

    public static Map<String, Object> parseToObject(String json) {
        return parseToMap(json);
    }
}
