/*
 * An AsyncTask that posts a link-decode request on a pool thread, then parses the response in
 * onPostExecute. It turns the response into AppData, calls the wake-up callback, and reports the
 * outcome through client.submitChannel. Every outcome, success or failure, sends one report, with
 * an empty channel when the data could not be obtained.
 */
package com.fm.openinstall.request;

import android.os.AsyncTask;

import com.fm.openinstall.util.Logger;
import com.fm.openinstall.callback.LinkCallback;
import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.AppError;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class LinkDecodeTask extends AsyncTask<Object, Object, Object> {
    private InstallClient client;
    private String url;
    private HashMap params;
    private LinkCallback callback;
    private String originalUri;

    LinkDecodeTask(InstallClient client, String url, HashMap params, LinkCallback callback, String originalUri) {
        this.client = client;
        this.url = url;
        this.params = params;
        this.callback = callback;
        this.originalUri = originalUri;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Sends the params field, not the unused varargs passed to execute.
        return HttpHelper.postQuery(this.url, this.params);
    }


    @Override
    protected final void onPostExecute(Object result) {
        AppError error;
        HttpResult httpResult = (HttpResult) result;
        // Code 0 comes only from a 200 response. Its body must be a JSON object; keys "c" and "d"
        // are optional.
        if (httpResult.getCode() == 0) {
            Logger.debug("link->data = " + httpResult.getMessage());
            try {
                JSONObject dataObj = new JSONObject(httpResult.getMessage());
                AppData data = new AppData();
                if (dataObj.has("c")) {
                    data.setChannel(dataObj.getString("c"));
                }
                if (dataObj.has("d")) {
                    data.setData(dataObj.getString("d"));
                }
                callback.onWakeUpFinish(data, null);
                client.submitChannel(data.getChannel(), originalUri);
            } catch (JSONException e) {
                error = new AppError(AppError.PARSE_ERROR, e.toString());
                callback.onWakeUpFinish(null, error);
                client.submitChannel("", originalUri);
            }
        } else {
            Logger.debug("link->error = " + httpResult.getMessage());
            // Passes on HttpHelper's code, HTTP_ERROR or REQUEST_ERROR, and its message unchanged,
            // so callers can tell a server error from a transport failure.
            error = new AppError(httpResult.getCode(), httpResult.getMessage());
            callback.onWakeUpFinish(null, error);
            client.submitChannel("", originalUri);
        }
    }
}
