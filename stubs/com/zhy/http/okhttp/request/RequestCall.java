// Part of the zhy okhttputils stand-in (see com.zhy.http.okhttp.OkHttpUtils): one built request,
// run at once (execute()) or on OkHttp's threads with a callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private final int id;
    private final Exception buildError;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;
    private Call call;

    public RequestCall(Request request, int id, Exception buildError) {
        this.request = request;
        this.id = id;
        this.buildError = buildError;
    }

    public RequestCall connTimeOut(long millis) {
        connTimeOut = millis;
        return this;
    }

    public RequestCall readTimeOut(long millis) {
        readTimeOut = millis;
        return this;
    }

    public RequestCall writeTimeOut(long millis) {
        writeTimeOut = millis;
        return this;
    }

    private Call buildCall() {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connTimeOut > 0) builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        call = client.newCall(request);
        return call;
    }

    public Call getCall() {
        return call;
    }

    /** Runs the request on the calling thread. */
    public Response execute() throws IOException {
        if (buildError != null) {
            throw new IOException(buildError.getMessage(), buildError);
        }
        return buildCall().execute();
    }

    /** Runs the request on OkHttp's threads; the callback hears of it on the main thread. */
    public void execute(final Callback callback) {
        // Unlike okhttputils, which posts callback.onBefore before sending and onAfter after the
        // result or error, this stub calls neither.
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        if (buildError != null) {
            fail(utils, null, buildError, callback);
            return;
        }
        buildCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(utils, c, e, callback);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(final Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        fail(utils, c, new IOException("Canceled!"), callback);
                        return;
                    }
                    // Checks isSuccessful directly, while okhttputils asks
                    // callback.validateReponse, whose default does the same, so an override of
                    // that method has no effect here.
                    if (!response.isSuccessful()) {
                        fail(utils, c, new IOException("request failed, response code is: " + response.code()), callback);
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    utils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    fail(utils, c, e, callback);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void fail(OkHttpUtils utils, final Call c, final Exception e, final Callback callback) {
        if (callback == null) {
            return;
        }
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(c, e, id);
            }
        });
    }
}
