// Part of the zhy okhttputils stand-in (see com.zhy.http.okhttp.OkHttpUtils): the response body as
// text. The app's callers override either onResponse(String, int) or onResponse(Object, int).
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<Object> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }

    @Override
    public void onResponse(Object response, int id) {
        onResponse((String) response, id);
    }

    /**
     * Empty here; okhttputils leaves it abstract for subclasses to implement.
     */
    public void onResponse(String response, int id) {
    }
}
