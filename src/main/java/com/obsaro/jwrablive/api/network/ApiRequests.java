/*
 * Posts a parameter map through ApiClient and turns the JSON reply into one ResultCallback call.
 * Most methods pass a Handler, which parses the reply once, reads its code and message, and hands
 * them to that method's onBody. postRaw skips this parsing. uploadText goes through an ApiClient
 * instance with its own listener but applies the same code rules. Any exception while reading a
 * reply, from JSON or Gson, becomes onError with an empty code.
 */
package com.obsaro.jwrablive.api.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Requests of the small request classes (CityListApi, CertifyApi, ReportApi, ...), made through
 * ApiClient: each POSTs its parameters (token added) and reads the envelope
 * {"code","message","data"}. A transport failure comes to onError as "-7"; an answer that can't be
 * read as ""; a code other than 0 as that code and the server's message.
 */
public final class ApiRequests {

    private ApiRequests() {
    }

    /** Parameters from key, value pairs. */
    public static Map<String, String> params(String... keyValues) {
        Map<String, String> params = new HashMap<>();
        // Walks the arguments two at a time. An odd last key has no value and is dropped, a null
        // value is sent as an empty string, and a repeated key keeps its last value. For example,
        // params("a", "1", "b", null, "c") gives {a=1, b=}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return params;
    }

    /** Code 0 gives the whole body text. */
    public static void postText(String url, Map<String, String> params, Object tag, final ResultCallback<String> callback) {
        ApiClient.postAsync(url, params, tag, new Handler(callback) {
            @Override
            void onBody(String body, int code, String message) {
                // On code 0 the caller gets the whole body text, envelope included, and reads data
                // out of it itself.
                if (code == 0) {
                    callback.onSuccess(body);
                } else {
                    callback.onError(String.valueOf(code), message);
                }
            }
        });
    }

    /** The body as it comes, whatever its code. */
    public static void postRaw(String url, Map<String, String> params, Object tag, final ResultCallback<String> callback) {
        // Only a failed transport is reported, as "-7". Any reply that arrives is passed on
        // unread, so no server code or parse failure comes from this path.
        ApiClient.postAsync(url, params, tag, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError("-7", ErrorMessages.DEFAULT_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                callback.onSuccess(response);
            }
        });
    }

    /** Code 0 gives data, read as dataType (e.g. new TypeToken<List<X>>(){}.getType()). */
    public static <T> void postData(String url, Map<String, String> params, Object tag, final Type dataType, final ResultCallback<T> callback) {
        ApiClient.postAsync(url, params, tag, new Handler(callback) {
            @Override
            void onBody(String body, int code, String message) throws Exception {
                if (code != 0) {
                    callback.onError(String.valueOf(code), message);
                    return;
                }
                // The body is parsed again because onBody receives only its text. A missing or
                // JSON-null data gives onSuccess(null), so callers must allow for null. For
                // example, {"code":0,"data":[]} with a List type gives an empty list.
                JSONObject json = new JSONObject(body);
                Object data = json.opt("data");
                T result = data == null || data == JSONObject.NULL ? null
                        : new Gson().<T>fromJson(data.toString(), dataType);
                callback.onSuccess(result);
            }
        });
    }

    /** The whole envelope, read as BaseUrlBean of dataType, when its code is 0; any other code comes to onError. */
    public static <T> void postBean(String url, Map<String, String> params, Object tag, final Type dataType, final ResultCallback<BaseUrlBean<T>> callback) {
        // Passes anyCode as false, so a non-zero code reaches onError and never onSuccess.
        postBean(url, params, tag, dataType, false, callback);
    }

    /** anyCode: the caller reads the envelope's code itself, so the envelope comes to onSuccess whatever its code. */
    public static <T> void postBean(String url, Map<String, String> params, Object tag, final Type dataType, final boolean anyCode, final ResultCallback<BaseUrlBean<T>> callback) {
        ApiClient.postAsync(url, params, tag, new Handler(callback) {
            @Override
            void onBody(String body, int code, String message) {
                // With anyCode true the envelope is decoded even for a non-zero code, and the
                // caller has to check the code itself.
                if (code != 0 && !anyCode) {
                    callback.onError(String.valueOf(code), message);
                    return;
                }
                // Builds the runtime type BaseUrlBean<dataType> so Gson can decode the generic
                // data field. Given only BaseUrlBean.class, Gson would fill data with its default
                // maps and lists.
                Type type = TypeToken.getParameterized(BaseUrlBean.class, dataType).getType();
                BaseUrlBean<T> bean = new Gson().fromJson(body, type);
                callback.onSuccess(bean);
            }
        });
    }

    /** Multipart: the files go under the form field "files", the parameters in the query. */
    public static void uploadText(String url, Map<String, String> params, Map<String, File> files, Object tag, final ResultCallback<String> callback) {
        // Uses an ApiClient instance rather than the static postAsync. The listener must be set
        // before uploadFiles starts the request.
        ApiClient client = new ApiClient<String>();
        client.setListener(new ApiClient.ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // A reply without a code reads as -1 and so goes to onError as "-1" with the
                    // reply's message.
                    int code = json.optInt("code", -1);
                    if (code == 0) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(String.valueOf(code), json.optString("message"));
                    }
                } catch (Exception e) {
                    callback.onError("", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                callback.onError("-7", ErrorMessages.DEFAULT_ERROR);
            }
        });
        // A null file map is replaced by an empty one, so uploadFiles never receives null.
        client.uploadFiles(url, params, files == null ? new HashMap<String, File>() : files, tag);
    }

    /**
     * The reply handling shared by postText, postData and postBean. It keeps the caller's callback
     * for the two error paths, while each subclass reports success through its own typed reference
     * to that same callback.
     */
    private abstract static class Handler extends StringCallback {
        private final ResultCallback<?> callback;

        Handler(ResultCallback<?> callback) {
            this.callback = callback;
        }

        abstract void onBody(String body, int code, String message) throws Exception;

        @Override
        public void onError(Call call, Exception e, int id) {
            // Every transport failure maps to the same code "-7" and the default message; the
            // exception itself isn't passed on.
            callback.onError("-7", ErrorMessages.DEFAULT_ERROR);
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                JSONObject json = new JSONObject(response);
                // A missing code becomes -1 and a missing message an empty string. So in postText,
                // postData and the default postBean, a reply lacking a code reaches onError as
                // "-1".
                onBody(response, json.optInt("code", -1), json.optString("message"));
            } catch (Exception e) {
                // This catch takes a body that isn't a JSON object and any exception thrown inside
                // onBody. That includes a Gson failure and an exception thrown by the caller's own
                // onSuccess. All of them are reported with an empty code.
                callback.onError("", ErrorMessages.DEFAULT_ERROR);
            }
        }
    }
}
