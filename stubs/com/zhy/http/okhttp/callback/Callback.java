// Part of the zhy okhttputils stand-in (see com.zhy.http.okhttp.OkHttpUtils): what a request's
// caller is told. parseNetworkResponse runs on OkHttp's thread, the rest on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The onBefore and onAfter hooks of okhttputils' Callback are absent here.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Download or upload progress, 0..1 of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }
}
