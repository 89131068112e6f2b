/*
 * Wraps each shop and venue endpoint in one asynchronous method. Each method either builds a
 * string parameter map or takes the caller's, logs the URL with its query for tracing, and passes
 * the request to ApiClient.getAsync or postAsync along with the caller's tag. The reply body is
 * read as a String and reaches the caller's ResultCallback in one of three ways: Gson parses it
 * into a BaseUrlBean of the expected type, the raw text is handed back unchanged, or a JSONObject
 * is read and its code field picks onSuccess or onFailure. The class has no fields. The only
 * shared value it reads is the static FolkApplication.tokenCustomerId.
 */
package com.obsaro.jwrablive.api.posting;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.EvnBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.RecreationBean;
import com.obsaro.jwrablive.bean.RecreationDetailBean;
import com.obsaro.jwrablive.bean.RecreationDynamicBean;
import com.obsaro.jwrablive.bean.RecreationJudgeBean;
import com.obsaro.jwrablive.bean.RecreationServiceBean;
import com.obsaro.jwrablive.bean.RecreationStoreBean;
import com.obsaro.jwrablive.bean.ShopInfoBean;
import com.obsaro.jwrablive.bean.ShopInfoDateBean;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 休闲场所相关接口
 */
public class RecreationApi {

    /**
     * 验证手机号是否存在
     */
    public void checkMobileExists(Map<String, String> map, Object tag, final ResultCallback<BaseUrlBean<String>> callback) {
        // The parameters go through the GET path. The anonymous Callback reads the whole body into
        // a String in parseNetworkResponse, and the library hands that String to onResponse as its
        // Object argument.
        ApiClient.getAsync(HttpUrls.getCheckShopMobileExistsUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // An OkHttp body can be read only once. Every later step therefore works on this
                // String through response.toString() and never goes back to the Response.
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures end here. The exception itself is not passed on: the caller
                // gets only an empty code and ErrorMessages.networkError. An empty code is how
                // these failures differ from server rejections, which some methods below report
                // with a numeric code.
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                try {
                    LogUtil.log("验证手机号是否存在 success:" + response.toString());
                    // The anonymous TypeToken subclass keeps the full generic type
                    // BaseUrlBean<String> at run time. With a plain class literal the type
                    // argument would be erased, and Gson could not know what the inner data should
                    // become.
                    Type type = new TypeToken<BaseUrlBean<String>>() {
                    }.getType();
                    // Malformed JSON makes fromJson throw, and the catch below reports that as a
                    // network error. The cast is unchecked and does nothing at run time, because
                    // fromJson has already built an object for the given type.
                    BaseUrlBean<String> result = (BaseUrlBean<String>) new Gson().fromJson(response.toString(), type);
                    if (callback != null) {
                        // onSuccess runs inside the try. An exception thrown by the caller's own
                        // success handler is therefore also caught, and the caller then gets
                        // onFailure after onSuccess has started.
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }
        });
    }

    /**
     * Posts the caller's form parameters and returns the reply body unparsed. Whether the
     * registration was accepted is left to the caller to read from that text.
     */
    public void shopRegister(Map<String, String> params, Object tag, final ResultCallback<String> callback) {
        // This log line is only for tracing. The request itself uses exactly the URL and map given
        // to postAsync on the next line.
        LogUtil.log("" + StringUtils2.toQueryString(params) + "?" + HttpUrls.getShopRegisterUrl());
        ApiClient.postAsync(HttpUrls.getShopRegisterUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                // No status check is made: any body the server sends, including an error payload,
                // goes to onSuccess. Only transport errors reach onFailure.
                String rawBody = response.toString();
                LogUtil.log("" + rawBody);
                if (callback != null) {
                    callback.onSuccess(rawBody);
                }
            }
        });
    }


    /**
     * Follows the same flow as shopRegister against the login URL. The parameters are posted and
     * the unparsed body is handed to onSuccess, so the caller interprets the login outcome.
     */
    public void shopLogin(Map<String, String> params, Object tag, final ResultCallback<String> callback) {
        LogUtil.log("" + HttpUrls.getShopLoginUrl() + "?" + StringUtils2.toQueryString(params));
        ApiClient.postAsync(HttpUrls.getShopLoginUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                String rawBody = response.toString();
                LogUtil.log("" + rawBody);
                // The logged text and the text passed to onSuccess are the same String instance,
                // so the log shows exactly what the caller receives.
                if (callback != null) {
                    callback.onSuccess(rawBody);
                }
            }
        });
    }

    /**
     * Posts shop fields and parses the reply as a BaseUrlBean<String>. The envelope is passed on
     * without its contents being read, so deciding success is up to the caller.
     */
    public void addShop(Map<String, String> params, Object tag, final ResultCallback<BaseUrlBean<String>> callback) {
        LogUtil.log("" + StringUtils2.toQueryString(params) + "?" + HttpUrls.getAddShopUrl());
        ApiClient.postAsync(HttpUrls.getAddShopUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                // The log runs before the try, so the raw body is recorded even when the Gson
                // parse below fails.
                LogUtil.log("" + response.toString());
                try {
                    Type type = new TypeToken<BaseUrlBean<String>>() {
                    }.getType();
                    BaseUrlBean<String> result = (BaseUrlBean<String>) new Gson().fromJson(response.toString(), type);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }
        });
    }

    /**
     * Posts the caller's parameters to HttpUrls.getSeachShopTempUrl() and parses the reply into a
     * BaseUrlBean that holds a list of RecreationStoreBean.
     */
    public void fetchStoreList(Map<String, String> params, Object tag, final ResultCallback<BaseUrlBean<List<RecreationStoreBean>>> callback) {

        LogUtil.log("" + StringUtils2.toQueryString(params) + "?" + HttpUrls.getAddShopUrl());
        ApiClient.postAsync(HttpUrls.getSeachShopTempUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("" + response.toString());
                try {
                    // The nested TypeToken makes Gson build RecreationStoreBean objects for the
                    // list elements. With the element type erased, Gson would fill the list with
                    // generic maps, and a later read as RecreationStoreBean would fail with a
                    // ClassCastException.
                    Type type = new TypeToken<BaseUrlBean<List<RecreationStoreBean>>>() {
                    }.getType();
                    BaseUrlBean<List<RecreationStoreBean>> result = (BaseUrlBean<List<RecreationStoreBean>>) new Gson().fromJson(response.toString(), type);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }
        });
    }

    /**
     * Adds a service to a shop. Unlike the Gson-based methods, it reads the JSON by hand so it can
     * return only the new service id instead of a whole envelope.
     */
    public void addShopService(Map<String, String> params, Object tag, final ResultCallback<String> callback) {

        LogUtil.log("" + StringUtils2.toQueryString(params) + "?" + HttpUrls.getAddShopServiceUrl());
        ApiClient.postAsync(HttpUrls.getAddShopServiceUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                String rawBody = response.toString();
                LogUtil.log("" + rawBody);
                // The whole parse sits inside the null check. With no callback, the body is logged
                // and otherwise ignored.
                if (callback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(rawBody);
                        // getInt and getString throw JSONException when code or message is
                        // missing, and getInt also throws when code is not numeric. Each of these
                        // cases ends in the catch below.
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        // Worked example: {"code":0,"message":"ok","data":{"serviceId":"s1"}}
                        // gives onSuccess("s1"). {"code":3,"message":"bad"} gives
                        // onFailure("3","bad"), with the int code turned into text by the "" +
                        // code concatenation.
                        if (code == 0) {
                            // A code-0 reply with no data object, or with no serviceId inside it,
                            // throws here. It is then reported as a network error even though the
                            // server returned code 0.
                            JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                            String serviceId = jsonObject2.getString("serviceId");
                            callback.onSuccess(serviceId);
                        } else {
                            callback.onFailure("" + code, message);
                        }
                    } catch (JSONException e) {
                        // Only JSONException is caught here. An exception thrown by the caller's
                        // onSuccess or onFailure is not turned into another callback.
                        e.printStackTrace();
                        callback.onFailure("", ErrorMessages.networkError);
                    }

                }
            }
        });
    }

    /**
     * Posts the caller's parameters to the update-shop-action URL. The reply is parsed with Gson
     * into BaseUrlBean<String> and passed on without being examined.
     */
    public void updateShopAction(Map<String, String> params, Object tag, final ResultCallback<BaseUrlBean<String>> callback) {
        LogUtil.log("" + HttpUrls.getUpdateShopActionUrl() + "?" + StringUtils2.toQueryString(params));
        ApiClient.postAsync(HttpUrls.getUpdateShopActionUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("" + response.toString());
                try {
                    Type type = new TypeToken<BaseUrlBean<String>>() {
                    }.getType();
                    BaseUrlBean<String> result = (BaseUrlBean<String>) new Gson().fromJson(response.toString(), type);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }
        });
    }

    /**
     * Fetches one service by GET with the caller's map and parses the reply into
     * BaseUrlBean<RecreationServiceBean>.
     */
    public void fetchServiceDetail(Map<String, String> map, Object tag, final ResultCallback<BaseUrlBean<RecreationServiceBean>> callback) {
        LogUtil.log("" + HttpUrls.getShopServiceByIdUrl() + "?" + StringUtils2.toQueryString(map));
        ApiClient.getAsync(HttpUrls.getShopServiceByIdUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                try {
                    // The log sits inside the try here, so even a failure while building the log
                    // text ends up in the catch below.
                    LogUtil.log("" + response.toString());
                    Type type = new TypeToken<BaseUrlBean<RecreationServiceBean>>() {
                    }.getType();
                    BaseUrlBean<RecreationServiceBean> result = (BaseUrlBean<RecreationServiceBean>) new Gson().fromJson(response.toString(), type);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        // A parse failure here reports both an empty code and an empty message,
                        // not ErrorMessages.networkError. A caller that shows the message text
                        // shows nothing in this case.
                        callback.onFailure("", "");
                    }
                }
            }
        });
    }

    /**
     * Builds its own query from shopId alone. For example, shopId "12" gives the map {shopId=12}.
     * The reply is parsed into a list of RecreationServiceBean.
     */
    public void fetchServiceListByShop(String shopId, Object tag, final ResultCallback<BaseUrlBean<List<RecreationServiceBean>>> callback) {
        // A new HashMap per call means calls made at the same time never share or overwrite each
        // other's parameters.
        Map<String, String> map = new HashMap<String, String>();
        map.put("shopId", shopId);
        LogUtil.log("" + HttpUrls.getShopServiceListUrl() + "?" + StringUtils2.toQueryString(map));
        ApiClient.getAsync(HttpUrls.getShopServiceListUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("" + response.toString());
                try {
                    Type type = new TypeToken<BaseUrlBean<List<RecreationServiceBean>>>() {
                    }.getType();
                    // If the list field in the reply is absent or null, Gson leaves it null
                    // instead of empty. Callers must handle both cases.
                    BaseUrlBean<List<RecreationServiceBean>> result = (BaseUrlBean<List<RecreationServiceBean>>) new Gson().fromJson(response.toString(), type);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }
        });


    }

    /**
     * Sends the caller's map by GET and returns the parsed BaseUrlBean<String> as it came, with no
     * check of its code.
     */
    public void fetchServiceParams(Map<String, String> map, Object tag, final ResultCallback<BaseUrlBean<String>> callback) {
        LogUtil.log("" + HttpUrls.getShopServiceParamsUrl() + "?" + StringUtils2.toQueryString(map));
        ApiClient.getAsync(HttpUrls.getShopServiceParamsUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("" + response.toString());
                try {
                    Type type = new TypeToken<BaseUrlBean<String>>() {
                    }.getType();
                    BaseUrlBean<String> result = (BaseUrlBean<String>) new Gson().fromJson(response.toString(), type);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }
        });
    }

    /**
     * Links a mobile number to a shop, sending the number under the key mobileNo. The reply's code
     * field decides between onSuccess and onFailure.
     */
    public void bindMobile(String shopId, String mobile, Object tag, final ResultCallback<String> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("shopId", shopId);
        map.put("mobileNo", mobile);

        LogUtil.log("" + HttpUrls.getBoundShopMobileUrl() + "?" + StringUtils2.toQueryString(map));
        // StringCallback already reads the body into a String, so no parseNetworkResponse override
        // is needed here. onResponse only casts the String and delegates.
        ApiClient.postAsync(HttpUrls.getBoundShopMobileUrl(), map, tag, new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                String order = (String) response;
                handleResponse(order, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            // handleResponse is a helper on the anonymous callback and does not check callback for
            // null. bindMobile therefore needs a non-null callback whenever a reply arrives.
            public void handleResponse(String response, int id) {
                try {
                    LogUtil.log("" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 0) {
                        // On code 0, onSuccess receives the server's message text rather than any
                        // data field.
                        callback.onSuccess(message);
                    } else {
                        // Example: a reply {"code":2,"message":"used"} produces
                        // onFailure("2","used"). A caller can tell this apart from a transport
                        // failure because the code argument is not empty.
                        callback.onFailure("" + code, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }
        });
    }

    /**
     * Logs a shop out by GET with shopId as the only parameter, and maps the reply's code the same
     * way bindMobile does. This call writes nothing to the log.
     */
    public void shopLogout(String shopId, Object tag, final ResultCallback<String> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("shopId", shopId);
        ApiClient.getAsync(HttpUrls.getShopLogoutUrl(), map, tag, new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Neither this error path nor handleResponse tests callback for null, so callers
                // of shopLogout must always pass a callback.
                callback.onFailure("", ErrorMessages.networkError);
            }

            public void handleResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 0) {
                        callback.onSuccess(message);
                    } else {
                        callback.onFailure("" + code, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("", ErrorMessages.networkError);

                }
            }
        });
    }

    /**
     * Requests one page of shop dynamics around a position. The paging ints become decimal
     * strings: index 2 and count 20 are sent as pageIndex "2" and pageItemCount "20". lon and lat
     * are sent exactly as given, under longitude and latitude.
     */
    public void fetchNearbyDynamics(String type, String customerId, String lon, String lat, int index, int count, Object tag, final ResultCallback<BaseUrlBean<List<RecreationDynamicBean>>> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("customerId", customerId);
        map.put("type", type);
        map.put("longitude", lon);
        map.put("latitude", lat);
        map.put("pageIndex", "" + index);
        map.put("pageItemCount", "" + count);

        LogUtil.log("获取商户动态列表:  " + HttpUrls.getCityForShopActionListUrl() + "?" + StringUtils2.toQueryString(map));
        ApiClient.postAsync(HttpUrls.getCityForShopActionListUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception message goes to the log before the failure is reported. The log is
                // the only place the cause is recorded, because the callback gets only the generic
                // text.
                LogUtil.log("" + e.getMessage());
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                try {
                    LogUtil.log("获取商户动态列表 success:" + response.toString());
                    Type type = new TypeToken<BaseUrlBean<List<RecreationDynamicBean>>>() {
                    }.getType();
                    // Gson maps each list element to RecreationDynamicBean by field name. JSON
                    // fields with no matching bean field are skipped without error.
                    BaseUrlBean<List<RecreationDynamicBean>> result = (BaseUrlBean<List<RecreationDynamicBean>>) new Gson().fromJson(response.toString(), type);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }
        });
    }

    /**
     * 获取商户动态列表
     */
    public void fetchShopDynamics(String customerId, String shopId, int index, int count, Object tag, final ResultCallback<BaseUrlBean<List<RecreationDynamicBean>>> callback) {
        // Unlike fetchNearbyDynamics, the query names one shop instead of a position and type.
        // Paging is encoded the same way, as decimal strings.
        Map<String, String> map = new HashMap<String, String>();
        map.put("customerId", customerId);
        map.put("shopId", shopId);
        map.put("pageIndex", "" + index);
        map.put("pageItemCount", "" + count);

        LogUtil.log("获取商户动态列表:  " + HttpUrls.getShopActionListUrl() + "?" + StringUtils2.toQueryString(map));
        ApiClient.postAsync(HttpUrls.getShopActionListUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("" + e.getMessage());
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("获取商户动态列表 success:" + response.toString());
                try {
                    Type type = new TypeToken<BaseUrlBean<List<RecreationDynamicBean>>>() {
                    }.getType();
                    // The type is the same as in fetchNearbyDynamics, so both methods give callers
                    // the same list shape.
                    BaseUrlBean<List<RecreationDynamicBean>> result = (BaseUrlBean<List<RecreationDynamicBean>>) new Gson().fromJson(response.toString(), type);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }
        });
    }

    /**
     * 获取详情
     */
    public void fetchRecreationDetail(String shopId, String longitude, String latitude, Object tag, final ResultCallback<BaseUrlBean<RecreationDetailBean>> callback) {
        // customerId is not a parameter. It is read from the static
        // FolkApplication.tokenCustomerId when the map is built, so the request uses whichever
        // value is stored there at that moment. If that value is null, the map simply holds null
        // for the key.
        Map<String, String> map = new HashMap<String, String>();
        map.put("shopId", shopId);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("customerId", FolkApplication.tokenCustomerId);
        LogUtil.log("" + HttpUrls.getShopInfoByShopIdUrl() + "?" + StringUtils2.toQueryString(map));
        // The request starts only after the map is fully built. Later changes to
        // FolkApplication.tokenCustomerId do not affect a request already sent.
        ApiClient.getAsync(HttpUrls.getShopInfoByShopIdUrl(), map, tag, new Callback() {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The cause is logged first. The caller, as elsewhere, sees only
                // ErrorMessages.networkError.
                LogUtil.log("" + e.getMessage());
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                try {
                    LogUtil.log("" + response.toString());
                    Type type = new TypeToken<BaseUrlBean<RecreationDetailBean>>() {
                    }.getType();
                    BaseUrlBean<RecreationDetailBean> result = (BaseUrlBean<RecreationDetailBean>) new Gson().fromJson(response.toString(), type);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }
        });
    }

    /**
     * Fetches, by GET with the caller's map, a list parsed into PostingBean entries inside
     * BaseUrlBean. The element type comes only from the TypeToken below.
     */
    public void fetchCustomersForShop(Map<String, String> map, Object tag, final ResultCallback<BaseUrlBean<List<PostingBean>>> callback) {
        LogUtil.log("" + HttpUrls.getCustomerForShopUrl() + "?" + StringUtils2.toQueryString(map));
        ApiClient.getAsync(HttpUrls.getCustomerForShopUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("" + response.toString());
                try {
                    Type type = new TypeToken<BaseUrlBean<List<PostingBean>>>() {
                    }.getType();
                    BaseUrlBean<List<PostingBean>> result = (BaseUrlBean<List<PostingBean>>) new Gson().fromJson(response.toString(), type);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }
        });
    }

    /**
     * Posts certification data and maps the reply's code to onSuccess(message) or onFailure(code,
     * message).
     */
    public void shopCertification(Map<String, String> map, Object tag, final ResultCallback<String> callback) {
        LogUtil.log("" + HttpUrls.getShopCertificationUrl() + "?" + StringUtils2.toQueryString(map));
        ApiClient.postAsync(HttpUrls.getShopCertificationUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                String rawBody = response.toString();
                LogUtil.log("" + rawBody);

                // This try is outside any null check. The transport-error path above tolerates a
                // null callback, but a received reply always calls into the callback and needs it
                // to be non-null.
                try {
                    JSONObject jsonObject = new JSONObject(rawBody);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 0) {
                        callback.onSuccess(message);
                    } else {
                        callback.onFailure("" + code, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }
        });

    }

    /**
     * Lists venues for a city and position, filtered by businessItems. flag and the paging values
     * arrive as ints and are sent as decimal strings: flag 1, pageIndex 1 and pageItemCount 10
     * become "1", "1" and "10".
     */
    public void fetchRecreationList(String businessItems, String cityName, String longitude, String latitude, int flag, int pageIndex, int pageItemCount, Object tag, final ResultCallback<BaseUrlBean<List<RecreationBean>>> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("businessItems", businessItems);
        map.put("flag", "" + flag);
        map.put("cityName", cityName);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("pageIndex", "" + pageIndex);
        map.put("pageItemCount", "" + pageItemCount);
        LogUtil.log("" + HttpUrls.getRecreationListUrl() + "?" + StringUtils2.toQueryString(map));
        // All seven entries always go into the map, even when a string argument is null. What
        // ApiClient does with a null value decides whether that key is sent.
        ApiClient.getAsync(HttpUrls.getRecreationListUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("" + response.toString());
                try {
                    Type type = new TypeToken<BaseUrlBean<List<RecreationBean>>>() {
                    }.getType();
                    BaseUrlBean<List<RecreationBean>> result = (BaseUrlBean<List<RecreationBean>>) new Gson().fromJson(response.toString(), type);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }
        });
    }

    /**
     * Fetches one page of RecreationJudgeBean entries for shopId. pageSize is sent under
     * pageItemCount, the paging key every paged call here uses.
     */
    public void fetchJudgeList(String shopId, int pageIndex, int pageSize, Object tag, final ResultCallback<BaseUrlBean<List<RecreationJudgeBean>>> callback) {
        // The map is final, but the callback never reads it. It is used only to build the log line
        // and the request.
        final Map<String, String> map = new HashMap<String, String>();
        map.put("shopId", shopId);
        map.put("pageIndex", "" + pageIndex);
        map.put("pageItemCount", "" + pageSize);
        LogUtil.log("获取商家评论列表:  " + HttpUrls.getShopJudgementListUrl() + "?" + StringUtils2.toQueryString(map));
        ApiClient.getAsync(HttpUrls.getShopJudgementListUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The tag in this log text makes the failure easy to tell apart from other calls'
                // errors in a mixed log.
                LogUtil.log("获取商家评论列表--" + e.getMessage());
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("获取商家评论列表 success:" + response.toString());
                try {
                    Type type = new TypeToken<BaseUrlBean<List<RecreationJudgeBean>>>() {
                    }.getType();
                    BaseUrlBean<List<RecreationJudgeBean>> result = (BaseUrlBean<List<RecreationJudgeBean>>) new Gson().fromJson(response.toString(), type);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }
        });
    }

    /**
     * Sends the reply text for one judgeId through getAsync, the same path the read-only calls
     * use. The parsed BaseUrlBean<String> is returned as it came.
     */
    public void replyToJudge(String judgeId, String reply, Object tag, final ResultCallback<BaseUrlBean<String>> callback) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("judgeId", judgeId);
        map.put("reply", reply);
        LogUtil.log("回复商家评论:  " + HttpUrls.getReplyShopJudgementUrl() + "?" + StringUtils2.toQueryString(map));
        ApiClient.getAsync(HttpUrls.getReplyShopJudgementUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the exception message is logged, not the stack trace, before the generic
                // failure is reported.
                LogUtil.log("回复商家评论--" + e.getMessage());
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("回复商家评论 success:" + response.toString());

                try {
                    Type type = new TypeToken<BaseUrlBean<String>>() {
                    }.getType();
                    BaseUrlBean<String> result = (BaseUrlBean<String>) new Gson().fromJson(response.toString(), type);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }
        });
    }

    /**
     * Sends serviceId as the only GET parameter and passes the parsed BaseUrlBean<String> on
     * without examining it.
     */
    public void sendServiceId(String serviceId, Object tag, final ResultCallback<BaseUrlBean<String>> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("serviceId", serviceId);
        LogUtil.log("" + HttpUrls.getServiceIdUrl() + "?" + StringUtils2.toQueryString(map));
        ApiClient.getAsync(HttpUrls.getServiceIdUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("" + e.getMessage());
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("" + response.toString());
                try {
                    Type type = new TypeToken<BaseUrlBean<String>>() {
                    }.getType();
                    BaseUrlBean<String> result = (BaseUrlBean<String>) new Gson().fromJson(response.toString(), type);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }
        });
    }

    /**
     * page and pageSize are already strings and are placed in the map as they are, so the caller
     * controls their format. The reply is parsed into one ShopInfoDateBean, not a list.
     */
    public void fetchSelectableWorkplaces(String customerId, String page, String pageSize, Object tag, final ResultCallback<BaseUrlBean<ShopInfoDateBean>> callback) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("customerId", customerId);
        maps.put("pageIndex", page);
        maps.put("pageItemCount", pageSize);

        LogUtil.log("获取可选择的工作场所 列表:  " + HttpUrls.getShopCustListUrl() + "?" + StringUtils2.toQueryString(maps));
        ApiClient.getAsync(HttpUrls.getShopCustListUrl(), maps, tag, new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                String order = (String) response;
                handleResponse(order, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            // This handleResponse catches any Exception, including one thrown by the caller's
            // onSuccess, and reports it as a network error. The cast in onResponse happens before
            // this try and is not covered by it.
            public void handleResponse(String response, int id) {
                LogUtil.log(response);
                try {
                    Type type = new TypeToken<BaseUrlBean<ShopInfoDateBean>>() {
                    }.getType();
                    BaseUrlBean<ShopInfoDateBean> result = (BaseUrlBean<ShopInfoDateBean>) new Gson().fromJson(response, type);

                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }
        });
    }


    /**
     * 用户修改展示的场所列表
     */
    public void setWorkplaceFlag(String customerId, String shopId, Object tag, final ResultCallback<String> callback) {
        // Always sends flag "1" with the customer and shop ids. There is no parameter for sending
        // any other flag value.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("customerId", customerId);
        maps.put("shopId", shopId);
        maps.put("flag", "1");

        LogUtil.log("用户修改展示的场所列表 :  " + HttpUrls.getUpdateSelectShopCustListUrl() + "?" + StringUtils2.toQueryString(maps));
        ApiClient.postAsync(HttpUrls.getUpdateSelectShopCustListUrl(), maps, tag, new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                String order = (String) response;
                handleResponse(order, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            public void handleResponse(String response, int id) {
                LogUtil.log(response);
                try {
                    LogUtil.log("用户修改展示的场所列表：" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // The code must be a JSON number or numeric text. Anything else, or a missing
                    // message, goes to the catch and is reported with an empty code.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 0) {
                        callback.onSuccess(message);
                    } else {
                        callback.onFailure("" + code, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }
        });
    }

    /**
     * Uses the same paging keys as fetchSelectableWorkplaces but a different URL, and the data is
     * parsed as a List<ShopInfoBean> instead of one ShopInfoDateBean.
     */
    public void fetchUserWorkplaceList(String customerId, String page, String pageSize, Object tag, final ResultCallback<BaseUrlBean<List<ShopInfoBean>>> callback) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("customerId", customerId);
        maps.put("pageIndex", page);
        maps.put("pageItemCount", pageSize);

        LogUtil.log("获取用户设置展示的场所列表:  " + HttpUrls.getSelectShopCustListUrl() + "?" + StringUtils2.toQueryString(maps));
        ApiClient.getAsync(HttpUrls.getSelectShopCustListUrl(), maps, tag, new StringCallback() {

            @Override
            public void onResponse(Object response, int id) {
                String order = (String) response;
                handleResponse(order, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            public void handleResponse(String response, int id) {
                LogUtil.log(response);
                try {
                    Type type = new TypeToken<BaseUrlBean<List<ShopInfoBean>>>() {
                    }.getType();
                    // A reply whose data field does not match a list of ShopInfoBean makes Gson
                    // throw. The catch below reports that as a network error.
                    BaseUrlBean<List<ShopInfoBean>> result = (BaseUrlBean<List<ShopInfoBean>>) new Gson().fromJson(response, type);

                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }
        });

    }

    /**
     * 设置展示的场所开关
     */
    public void setWorkplaceOpen(String customerId, String IsOpen, Object tag, final ResultCallback<String> callback) {
        // Sends the caller's IsOpen string under the key isOpen unchanged. Nothing here limits it
        // to any particular set of values.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("customerId", customerId);
        maps.put("isOpen", IsOpen);

        LogUtil.log("设置展示的场所开关:  " + HttpUrls.getWorkplaceFlagUrl() + "?" + StringUtils2.toQueryString(maps));
        ApiClient.postAsync(HttpUrls.getWorkplaceFlagUrl(), maps, tag, new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                String order = (String) response;
                handleResponse(order, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            public void handleResponse(String response, int id) {
                LogUtil.log(response);
                try {
                    LogUtil.log("设置展示的场所开关：" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Only code 0 counts as success. Every other number, negative or positive, is
                    // passed through as the failure code, for example -1 becomes "-1".
                    if (code == 0) {
                        callback.onSuccess(message);
                    } else {
                        callback.onFailure("" + code, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }
        });
    }

    /**
     * userId is sent under customerId and selected under isOpen, the same keys setWorkplaceOpen
     * uses. Only the target URL differs.
     */
    public void setSendServiceFlag(String userId, String selected, Object tag, final ResultCallback<String> callback) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("customerId", userId);
        maps.put("isOpen", selected);

        LogUtil.log("" + HttpUrls.getSendServiceFlagUrl() + "?" + StringUtils2.toQueryString(maps));
        ApiClient.postAsync(HttpUrls.getSendServiceFlagUrl(), maps, tag, new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                String order = (String) response;
                handleResponse(order, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            public void handleResponse(String response, int id) {

                try {
                    LogUtil.log("" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 0) {
                        callback.onSuccess(message);
                    } else {
                        callback.onFailure("" + code, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }
        });
    }

    /**
     * Uses the same keys and reply handling as setSendServiceFlag, but posts to the shop-dynamic
     * push flag URL.
     */
    public void setStoreDynamicPush(String userId, String selected, Object tag, final ResultCallback<String> callback) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("customerId", userId);
        maps.put("isOpen", selected);

        LogUtil.log("店铺动态推送标志 :  " + HttpUrls.getSendActionFlagUrl() + "?" + StringUtils2.toQueryString(maps));
        ApiClient.postAsync(HttpUrls.getSendActionFlagUrl(), maps, tag, new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                String order = (String) response;
                handleResponse(order, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            public void handleResponse(String response, int id) {

                try {
                    LogUtil.log("" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 0) {
                        callback.onSuccess(message);
                    } else {
                        callback.onFailure("" + code, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }
        });
    }

    /**
     * phoneNumber is sent under the key moblie, spelled exactly as written. Renaming the key
     * changes the request. code and type are sent as given.
     */
    public void updateBoundMobile(String shopId, String code, String phoneNumber, String type, Object tag, final ResultCallback<String> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("shopId", shopId);
        map.put("moblie", phoneNumber);
        map.put("code", code);
        map.put("type", type);


        LogUtil.log("" + HttpUrls.getUpdateBoundMobileUrl() + "?" + StringUtils2.toQueryString(map));
        ApiClient.postAsync(HttpUrls.getUpdateBoundMobileUrl(), map, tag, new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                String order = (String) response;
                handleResponse(order, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            public void handleResponse(String response, int id) {
                try {
                    LogUtil.log("" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // This int code is read from the reply and shadows the code parameter of
                    // updateBoundMobile. Failures therefore report the server's code, not the code
                    // the caller sent.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 0) {
                        callback.onSuccess(message);
                    } else {
                        callback.onFailure("" + code, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }
        });
    }

    /**
     * Submits a judgement for shopId with grade, pictures, description and label. Every value,
     * pictures included, is a single string placed in the form map as given.
     */
    public void submitJudge(String shopId, String grade, String pictures, String judgerCustomerId, String description, String label, Object tag, final ResultCallback<String> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("shopId", shopId);
        map.put("judgeGrade", grade);
        map.put("picturePath", pictures);
        map.put("judgerCustomerId", judgerCustomerId);
        map.put("description", description);
        map.put("judgeLabel", label);

        LogUtil.log("" + HttpUrls.getAddShopJudgementUrl() + "?" + StringUtils2.toQueryString(map));
        ApiClient.postAsync(HttpUrls.getAddShopJudgementUrl(), map, tag, new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                String order = (String) response;
                handleResponse(order, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only this submit path logs the failure cause. The caller still gets the generic
                // network error text.
                LogUtil.log("" + e.getMessage());
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            public void handleResponse(String response, int id) {
                try {
                    LogUtil.log("" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 0) {
                        // On code 0 the caller gets the server's message, not an id for the new
                        // judgement.
                        callback.onSuccess(message);
                    } else {
                        callback.onFailure("" + code, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }
        });
    }

    /**
     * Posts one preview entry for a shop. All five values are strings in the form map, so the
     * request carries no file body of its own.
     */
    public void uploadPreviewEnv(String shopId, String previewType, String title, String videoFrame, String content, Object tag, final ResultCallback<BaseUrlBean<String>> callback) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("shopId", shopId);
        map.put("previewType", previewType);
        map.put("title", title);
        map.put("content", content);
        map.put("videoFrame", videoFrame);
        LogUtil.log("上传场所预览环境:  " + HttpUrls.getAddShopPreviewUrl() + "?" + StringUtils2.toQueryString(map));
        ApiClient.postAsync(HttpUrls.getAddShopPreviewUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("上传场所预览环境--" + e.getMessage());
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("上传场所预览环境 success:" + response.toString());
                try {
                    Type type = new TypeToken<BaseUrlBean<String>>() {
                    }.getType();
                    // The returned envelope is passed through without being examined, so the
                    // caller must read its code to know whether the preview was stored.
                    BaseUrlBean<String> result = (BaseUrlBean<String>) new Gson().fromJson(response.toString(), type);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }
        });
    }

    /**
     * Reads the preview entries for one shop, previewType and title, and parses them into a list
     * of EvnBean.
     */
    public void fetchEnvList(String shopId, String previewType, String title, Object tag, final ResultCallback<BaseUrlBean<List<EvnBean>>> callback) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("shopId", shopId);
        map.put("previewType", previewType);
        map.put("title", title);
        LogUtil.log("获取场所环境列表:  " + HttpUrls.getSelectShopPreviewVideoUrl() + "?" + StringUtils2.toQueryString(map));
        ApiClient.getAsync(HttpUrls.getSelectShopPreviewVideoUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("获取场所环境列表--" + e.getMessage());
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("获取场所环境列表 success:" + response.toString());
                try {
                    Type type = new TypeToken<BaseUrlBean<List<EvnBean>>>() {
                    }.getType();
                    BaseUrlBean<List<EvnBean>> result = (BaseUrlBean<List<EvnBean>>) new Gson().fromJson(response.toString(), type);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }
        });
    }

    /**
     * title is sent twice, under title and under content, so the content key always equals the
     * title. There is no separate content parameter for this delete.
     */
    public void deleteEnvList(String shopId, String previewType, String title, Object tag, final ResultCallback<BaseUrlBean<String>> callback) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("shopId", shopId);
        map.put("previewType", previewType);
        map.put("title", title);
        map.put("content", title);
        LogUtil.log("删除场所环境列表:  " + HttpUrls.getDeleteShopPreviewUrl() + "?" + StringUtils2.toQueryString(map));
        ApiClient.postAsync(HttpUrls.getDeleteShopPreviewUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("删除场所环境列表--" + e.getMessage());
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("删除场所环境列表 success:" + response.toString());
                try {
                    Type type = new TypeToken<BaseUrlBean<String>>() {
                    }.getType();
                    BaseUrlBean<String> result = (BaseUrlBean<String>) new Gson().fromJson(response.toString(), type);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }
        });
    }

    /**
     * Posts the caller's full parameter map to create shop info and passes the parsed
     * BaseUrlBean<String> back without reading it.
     */
    public void createShopInfo(Map<String, String> params, Object tag, final ResultCallback<BaseUrlBean<String>> callback) {
        LogUtil.log("" + HttpUrls.getCreateShopInfoUrl() + "?" + StringUtils2.toQueryString(params));
        ApiClient.postAsync(HttpUrls.getCreateShopInfoUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("" + response.toString());
                try {
                    Type type = new TypeToken<BaseUrlBean<String>>() {
                    }.getType();
                    BaseUrlBean<String> result = (BaseUrlBean<String>) new Gson().fromJson(response.toString(), type);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    // As in the other Gson-based methods, a parse failure and a failure inside the
                    // caller's onSuccess both end here and look the same to the caller.
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }
        });
    }
}
