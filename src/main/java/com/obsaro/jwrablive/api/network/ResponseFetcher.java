/*
 * Runs a blocking GET through OkHttpUtils and returns the raw OkHttp Response, so it must be
 * called off the main thread.
 */
package com.obsaro.jwrablive.api.network;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Response;

public class ResponseFetcher<T> {

    /**
     * 同步调用
     */
    public Response executeSync(String url, Object tag) throws IOException {
        return OkHttpUtils
                .get()
                .url(url)
                .tag(tag)
                .build()
                .execute();
    }
}
