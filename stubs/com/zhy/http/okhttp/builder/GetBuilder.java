// Part of the zhy okhttputils stand-in (see com.zhy.http.okhttp.OkHttpUtils): a GET request whose
// params are added to the URL's query.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        Request.Builder request = new Request.Builder().get().tag(tag);
        // A missing or unparsable URL is handed to the RequestCall instead of throwing here, as
        // okhttputils does when building.
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed != null) {
            HttpUrl.Builder builder = parsed.newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    builder.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            request.url(builder.build());
        } else {
            return new RequestCall(null, id, new IllegalArgumentException("unexpected url: " + url));
        }
        return new RequestCall(request.build(), id, null);
    }
}
