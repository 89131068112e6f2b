/*
 * Does the network and parsing work behind OpenInstall. It holds the context, the app key and a
 * pool that all its background tasks share. decodeUri routes a wake-up URI by its first path
 * segment: "h" links are decoded by the server through LinkDecodeTask, and "c" links carry Base64
 * JSON that is decoded on the device. getInstallData either uses locally stored install data or
 * asks the server through UnbindTask. After most link results, submitChannel queues a stats report
 * on the pool. Callbacks from the local branches run on the calling thread; those from server
 * requests run in AsyncTask's onPostExecute.
 */
package com.fm.openinstall.request;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.fm.openinstall.util.DeviceUtil;
import com.fm.openinstall.util.Logger;
import com.fm.openinstall.callback.InstallCallback;
import com.fm.openinstall.callback.LinkCallback;
import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.AppError;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OpenInstall客户端.
 */
public final class InstallClient {

    private Context context;
    private String appKey;
    private ExecutorService executor;

    public InstallClient(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
        // A fixed pool of five threads runs both the AsyncTasks started with executeOnExecutor and
        // the stats Runnables.
        this.executor = Executors.newFixedThreadPool(5);
        DeviceUtil.init();
    }

    /**
     * Package-private so LinkDecodeTask can report its outcome. A null channel is sent as an empty
     * string.
     */
    void submitChannel(String channelCode, String uri) {
        final HashMap params = new HashMap<>();
        String pkg = context.getPackageName();
        params.put("appKey", appKey);
        params.put("pkg", pkg);
        params.put("platform", "android");
        params.put("url", uri);
        if (channelCode == null) {
            channelCode = "";
        }
        params.put("channelCode", channelCode);
        // Queued on the pool, so the caller returns before the report is sent.
        executor.execute(new LinkStatsTask(params));
    }

    /**
     * Clears only the context; the key and the thread pool are kept.
     */
    public final void release() {
        context = null;
    }

    public final void decodeUri(Uri uri, LinkCallback callback) {
        String fullUri = uri.toString();
        Logger.debug("uri.getPath() = " + uri.getPath());
        List<String> segments = uri.getPathSegments();
        // A URI with no path segments fails with INVALID_DATA and sends no report.
        if (segments != null && segments.size() > 0) {
            //h开头，由服务端解码链接
            if (segments.get(0).equalsIgnoreCase("h")) {
                // Only a two-segment path, such as /h/abc, goes to the server, with "abc" placed
                // in the request URL. /h alone or /h/a/b returns an empty AppData as success and
                // sends a report with an empty channel.
                if (segments.size() == 2) {
                    if (!DeviceUtil.isNetworkAvailable(context)) {
                        callback.onWakeUpFinish(null, new AppError(AppError.NETWORK_ERROR, "network unavailable"));
                        return;
                    }
                    // The base address comes from a system property, with a local default. The
                    // second segment is appended without encoding.
                    String requestUrl = System.getProperty("jwrablive.backend.url", "http://127.0.0.1:8765") + "/openinstall/decode/" + segments.get(1);
                    HashMap params = new HashMap();
                    String pkg = context.getPackageName();
                    params.put("appKey", appKey);
                    params.put("pkg", pkg);
                    params.put("platform", "android");
                    // Returns at once; the callback fires later, when the task's onPostExecute
                    // runs.
                    new LinkDecodeTask(this, requestUrl, params, callback, fullUri).executeOnExecutor(executor);
                } else {
                    callback.onWakeUpFinish(new AppData(), null);
                    submitChannel("", fullUri);
                }
            } else if (segments.get(0).equalsIgnoreCase("c")) {//c开头，链接中带有Base64编码的数据
                if (segments.size() == 2) {
                    byte[] dataByte;
                    try {
                        // URL_SAFE decoding uses the "-" and "_" alphabet. Invalid input throws
                        // IllegalArgumentException, which is answered with PARSE_ERROR and a
                        // report with an empty channel.
                        dataByte = Base64.decode(segments.get(1), Base64.URL_SAFE);
                    } catch (IllegalArgumentException e) {
                        callback.onWakeUpFinish(null, new AppError(AppError.PARSE_ERROR, e.toString()));
                        submitChannel("", fullUri);
                        return;
                    }
                    // The decoded bytes are read as UTF-8 JSON. Key "c" fills the channel and "d"
                    // fills the data, and a missing key leaves that field unset.
                    String dataStr = new String(dataByte, Charset.forName("UTF-8"));
                    Logger.debug("link-data = " + dataStr);
                    try {
                        JSONObject dataObj = new JSONObject(dataStr);
                        AppData data = new AppData();
                        if (dataObj.has("c")) {
                            data.setChannel(dataObj.getString("c"));
                        }
                        if (dataObj.has("d")) {
                            data.setData(dataObj.getString("d"));
                        }
                        callback.onWakeUpFinish(data, null);
                        // The report carries the decoded channel, so links without "c" report a
                        // null channel, which submitChannel turns into an empty string.
                        submitChannel(data.getChannel(), fullUri);
                    } catch (JSONException e) {
                        callback.onWakeUpFinish(null, new AppError(AppError.PARSE_ERROR, e.toString()));
                        submitChannel("", fullUri);
                    }
                } else {
                    callback.onWakeUpFinish(new AppData(), null);
                    submitChannel("", fullUri);
                }
            } else {
                // Any other first segment fails with INVALID_DATA and sends no stats report.
                callback.onWakeUpFinish(null, new AppError(AppError.INVALID_DATA, ""));
            }
        } else {
            callback.onWakeUpFinish(null, new AppError(AppError.INVALID_DATA, ""));
        }
    }

    /**
     * 第一次安装时获取安装参数数据
     *
     * @param callback 安装回调
     */
    public final void getInstallData(InstallCallback callback) {
        // A non-empty stored string is parsed as JSON; an empty or null one goes straight to the
        // server fetch.
        String installObjStr = DeviceUtil.readInstallData(context);
        if (!TextUtils.isEmpty(installObjStr)) {
            Logger.debug("install-data = " + installObjStr);
            try {
                JSONObject installObj = new JSONObject(installObjStr);
                // If key "m" is present, its value is saved under the market key and the data is
                // still fetched from the server. Otherwise the market is saved as empty, and
                // channel and data come from "c" and "d" with no network call.
                if (installObj.has("m")) {
                    String market = installObj.getString("m");
                    HttpResult.putString(context, "FM_market", market);
                    fetchInstallData(callback);
                } else {
                    HttpResult.putString(context, "FM_market", "");
                    AppData data = new AppData();
                    if (installObj.has("c")) {
                        data.setChannel(installObj.getString("c"));
                    }
                    if (installObj.has("d")) {
                        data.setData(installObj.getString("d"));
                    }
                    callback.onInstallFinish(data, null);
                    String channelCode = data.getChannel();
                    final HashMap params = new HashMap<>();
                    String pkg = context.getPackageName();
                    params.put("appKey", appKey);
                    params.put("pkg", pkg);
                    params.put("platform", "android");
                    if (channelCode == null) {
                        channelCode = "";
                    }
                    params.put("channelCode", channelCode);
                    // The install stats report is queued only after the callback has already run.
                    executor.execute(new InstallStatsTask(params));
                }
            } catch (JSONException e) {
                // Stored text that is not valid JSON fails with INVALID_DATA and does not fall
                // back to the server.
                callback.onInstallFinish(null, new AppError(AppError.INVALID_DATA, ""));
            }
        } else {
            fetchInstallData(callback);
        }
    }


    /**
     * Checks the network before building anything. Then the key, package and platform are added to
     * the device parameter map, replacing any entries with the same names.
     */
    private void fetchInstallData(InstallCallback callback) {
        //检查网络
        if (!DeviceUtil.isNetworkAvailable(context)) {
            callback.onInstallFinish(null, new AppError(AppError.NETWORK_ERROR, "network unavailable"));
            return;
        }
        //发起异步请求
        Map deviceParams = DeviceUtil.getDeviceParams();
        String pkg = context.getPackageName();
        deviceParams.put("appKey", appKey);
        deviceParams.put("pkg", pkg);
        deviceParams.put("platform", "android");
        new UnbindTask(deviceParams, callback).executeOnExecutor(executor);
    }

}
