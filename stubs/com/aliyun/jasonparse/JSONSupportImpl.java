// Stand-in for the Aliyun short video SDK (com.aliyun.jasonparse), which no registry serves: JSON
// through the served Gson.
package com.aliyun.jasonparse;

import com.google.gson.Gson;

public class JSONSupportImpl implements JSONSupport {
    private final Gson gson = new Gson();

    @Override
    public <T> T readValue(String content, Class<T> type) throws Exception {
        return gson.fromJson(content, type);
    }

    @Override
    public String writeValue(Object value) throws Exception {
        return gson.toJson(value);
    }
}
