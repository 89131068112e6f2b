/*
 * An AsyncTask that fetches first-install data from the server on a pool thread and delivers it in
 * onPostExecute. The response body is parsed the same way as link data: "c" becomes the channel
 * and "d" becomes the data. Unlike link decoding, no stats report follows. Empty, malformed and
 * failed responses each map to their own error code.
 */
package com.fm.openinstall.request;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.fm.openinstall.util.Logger;
import com.fm.openinstall.callback.InstallCallback;
import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.AppError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class UnbindTask extends AsyncTask<Object, Object, Object> {
    private Map params;
    private InstallCallback callback;

    UnbindTask(Map params, InstallCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The base address comes from a system property, with a local default. The parameters
        // travel in the query string through postQuery.
        String url = System.getProperty("jwrablive.backend.url", "http://127.0.0.1:8765") + "/openinstall/unbind/";
        return HttpHelper.postQuery(url, this.params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        AppError error;
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.getCode() == 0) {
            Logger.debug("install->data = " + httpResult.getMessage());
            // An empty 200 body gives INVALID_DATA, while a non-empty body that is not valid JSON
            // gives PARSE_ERROR below.
            if (TextUtils.isEmpty(httpResult.getMessage())) {
                error = new AppError(AppError.INVALID_DATA, "");
                callback.onInstallFinish(null, error);
            } else {
                try {
                    JSONObject dataObj = new JSONObject(httpResult.getMessage());
                    AppData data = new AppData();
                    if (dataObj.has("c")) {
                        data.setChannel(dataObj.getString("c"));
                    }
                    if (dataObj.has("d")) {
                        data.setData(dataObj.getString("d"));
                    }
                    callback.onInstallFinish(data, null);
                } catch (JSONException e) {
                    error = new AppError(AppError.PARSE_ERROR, e.toString());
                    callback.onInstallFinish(null, error);
                }
            }
        } else {
            Logger.debug("install->error = " + httpResult.getMessage());
            // The HTTP or request error code and message from HttpHelper are passed to the
            // callback unchanged.
            error = new AppError(httpResult.getCode(), httpResult.getMessage());
            callback.onInstallFinish(null, error);
        }
    }
}
