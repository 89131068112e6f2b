/*
 * Wraps OkHttpUtils requests so that each one carries the token and tokenCustomerId from
 * FolkApplication. Instance methods report results through the single ResponseListener set with
 * setListener. JsonCallback checks the body with UrlUtils and parses it into T with Gson, using
 * the subclass's type argument. TextCallback passes the raw body text through as T. The static
 * async methods skip the listener and hand the caller's own Callback straight to OkHttpUtils. Both
 * inner callbacks clear FolkApplication.ub when an error message contains 555.
 */
package com.obsaro.jwrablive.api.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.UrlUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * T is fixed by subclassing, for example new ApiClient<Foo>(){}, which parseJson needs in order to
 * find the target type.
 */
public class ApiClient<T> {
    /** The request listener */
    private ResponseListener<T> listener;

    public void get(String url, Object tag) throws Exception {

        // Joins the token fields with & and not ?, so url must already contain a query string; for
        // example "a?x=1" becomes "a?x=1&token=...&tokenCustomerId=...".
        String debugUrl = url
                + "&token="
                + FolkApplication.token
                + "&tokenCustomerId="
                + FolkApplication.tokenCustomerId;

        LogUtil.d("debug--get------" + url);
        // Only this method uses JsonCallback, so only its responses are checked with
        // UrlUtils.checkResponse and parsed into T.
        OkHttpUtils.get()
                .url(debugUrl)
                .tag(tag)
                .build()
                .execute(new JsonCallback());
    }

    public void getWithParams(String url, Map<String, String> params, Object tag)
            throws Exception {

        LogUtil.d("Get请求 debug：" + url + "?" + StringUtils2.toQueryString(params));
        // Writes into the caller's map, so the token entries remain there afterwards; logging runs
        // first, so the log shows only the caller's own parameters.
        params.put("token", FolkApplication.token);
        params.put("tokenCustomerId", FolkApplication.tokenCustomerId);

        String debugUrl = UrlUtils.buildUrl(url, params);
        OkHttpUtils.get()
                .url(debugUrl)
                .tag(tag)
                .build()
                .execute(new TextCallback());
    }

    public void postWithParams(String url, Map<String, String> params, Object tag)
            throws Exception {
        LogUtil.d("POST请求debug ：" + url + "?" + StringUtils2.toQueryString(params));
        params.put("token", FolkApplication.token);
        params.put("tokenCustomerId", FolkApplication.tokenCustomerId);

        // The builder gets no params() call here, so everything the server receives must come
        // through debugUrl.
        String debugUrl = UrlUtils.buildUrl(url, params);
        OkHttpUtils.post()
                .url(debugUrl)
                .tag(tag)
                .build()
                .execute(new TextCallback());
    }

    /** GET with the parameters in the query; the body text goes to the listener. */
    public void get(String url, Map<String, String> params, Object tag) throws Exception {
        getWithParams(url, params, tag);
    }

    /** POST with the parameters in the query; the body text goes to the listener. */
    public void post(String url, Map<String, String> params, Object tag) throws Exception {
        postWithParams(url, params, tag);
    }

    /**
     * Get请求
     */
    public static void getAsync(String url, Map<String, String> params, Object tag, Callback callback) {

        LogUtil.d("GET----" + url + "?" + StringUtils2.toQueryString(params));
        params.put("token", FolkApplication.token);
        params.put("tokenCustomerId", FolkApplication.tokenCustomerId);

        // Parameters go to the builder rather than into the URL, and the result goes to the given
        // callback; the listener field is never consulted.
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * Post请求
     */
    public static void postAsync(String url, Map<String, String> params, Object tag, Callback callback) {
        LogUtil.d("post----" + url + "?" + StringUtils2.toQueryString(params));
        params.put("token", FolkApplication.token);
        params.put("tokenCustomerId", FolkApplication.tokenCustomerId);

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 多文件上传
     */
    public void uploadFiles(String url, Map<String, String> params, Map<String, File> files, Object tag) {
        LogUtil.d("POST_FILE请求 ：" + url + "?" + StringUtils2.toQueryString(params));
        params.put("token", FolkApplication.token);
        params.put("tokenCustomerId", FolkApplication.tokenCustomerId);

        String debugUrl = UrlUtils.buildUrl(url, params);
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(debugUrl)
                .tag(tag);

        // Every file is sent under the same form field name, files, keyed by the map entries.
        postFormBuilder.files("files", files);
        postFormBuilder.build()
                .connTimeOut(10000)
                .writeTimeOut(10000)
                .readTimeOut(15000)
                .execute(new TextCallback());
    }

    /**
     * Get请求
     */
    public static void getAsyncWithId(String url, Map<String, String> params, Object tag, int requestId, StringCallback callback) {

        LogUtil.d("get----" + url + "?" + StringUtils2.toQueryString(params));
        params.put("token", FolkApplication.token);
        params.put("tokenCustomerId", FolkApplication.tokenCustomerId);

        // requestId comes back as the id argument of the callback, so one callback can tell
        // several requests apart.
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .tag(tag)
                .id(requestId)
                .build()
                .execute(callback);
    }

    /**
     * 解析json
     */
    public T parseJson(String json) {
        // Reads T from the generic superclass, so this works only on a subclass that fixes T; on a
        // plain new ApiClient<X>() the superclass is Object and the cast throws.
        Type jsonOjb = ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];

        Gson gson = new Gson();
        return gson.fromJson(json, jsonOjb);
    }

    class JsonCallback extends Callback<T> {

        @Override
        public T parseNetworkResponse(Response response, int id) throws Exception {
            LogUtil.d("response.code() = " + response.code());
            // string() consumes the body, so it is read once and the same text feeds both the
            // check and the parse.
            String json = response.body().string();
            // Runs before parsing, so if it throws, parseJson is never reached.
            UrlUtils.checkResponse(json);
            T result = parseJson(json);
            return result;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (listener != null)
                listener.onFailure(call, e);

            // Matches 555 anywhere in the message text, not only as the whole message, before
            // clearing the shared FolkApplication.ub.
            if (e != null && e.getMessage() != null
                    && !TextUtils.isEmpty(e.getMessage().toString())
                    && e.getMessage().toString().contains("555")) {
                FolkApplication.ub = null;
            }
        }

        @Override
        public void onResponse(T response, int id) {
            if (listener != null) {
                listener.onSuccess(response);
            }
        }
    }

    class TextCallback extends Callback<T> {

        @Override
        public T parseNetworkResponse(Response response, int id) throws Exception {
            // The cast is unchecked and holds only when T is String or a supertype of it.
            T result = (T) response.body().string();
            LogUtil.d((String) result);
            return result;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtil.d(e.getMessage() + "-----");
            if (listener != null)
                listener.onFailure(call, e);

            if (e != null && e.getMessage() != null
                    && !TextUtils.isEmpty(e.getMessage().toString())
                    && e.getMessage().toString().contains("555")) {
                FolkApplication.ub = null;
            }
        }

        @Override
        public void onResponse(T response, int id) {
            if (listener != null) {
                listener.onSuccess(response);
            }
        }
    }


    /*异步请求结果回调，在listener中处理
     */
    public interface ResponseListener<T> {

        /**
         * 请求成功结果处理
         */
        void onSuccess(T response);

        /**
         * 请求失败结果处理
         */
        void onFailure(Call call, Exception e);
    }

    /**
     * Replaces the single listener used by all later callbacks of this instance, including those
     * for requests already sent.
     */
    public void setListener(ResponseListener<T> listener) {
        this.listener = listener;
    }
}
