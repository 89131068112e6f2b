/*
 * Sends the picture, phone type, album, account, paged picture, voice tape and banner requests,
 * and turns each raw JSON reply into a call on a ResultCallback. Most methods build a fresh
 * MainRequest, start its request, and then attach a ResponseListener that reads the top-level code
 * and message. Code "0" passes the raw reply string to onSuccess, and any other code passes code
 * and message to onFailure. Banner slides instead go through ApiClient.getAsync and Gson into a
 * typed list. The last three public methods only forward to others under other names.
 */
package com.obsaro.jwrablive.net.invite;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.bean.BannerPicBean;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.net.request2.MainRequest;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 幻灯片API
 */
public class BannerApi extends ApiClient<String> {

    private ResultCallback<String> picturesCallback;            //获取图片
    /**
     * Overwritten by each MainRequest-based call, so after overlapping calls it refers only to the
     * request started last; each earlier listener stays attached to its own MainRequest instance.
     */
    private MainRequest pictureApi;
    private ResultCallback<String> phoneTypeCallback;           //手机品牌
    private ResultCallback<String> albumsCallback;              //保存相册
    private ResultCallback<String> paramsCallback;              //创建账户(刷新用户信息)
    private ResultCallback<String> taskCallback;
    private ResultCallback<String> shareTopCallback;            //分页获取图片
    private ResultCallback<String> tapeUploadCallback;          //上传语音
    private ResultCallback<String> tapeInfoCallback;            //获取语音列表

    //获取图片
    public void getPictureList(String customerId, Object tag, final ResultCallback<String> callback) throws Exception {
        // The parameter is copied into a final local so the anonymous listener can use it; this
        // local hides the field of the same name, which the method does not touch.
        final ResultCallback<String> picturesCallback = callback;
        pictureApi = new MainRequest();
        // Requests this customer's pictures via GET, then the listener below is registered on the
        // same MainRequest.
        pictureApi.getPicturesBySize(customerId, tag);
        pictureApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both keys must be present: if either is missing, getString throws
                    // JSONException and the catch reports ErrorMessages.NETWORK_ERROR with an
                    // empty code, just as for a reply that is not JSON at all.
                    String resultCode = jsonObject.getString("code");
                    String resultMsg = jsonObject.getString("message");
                    if ("0".equals(resultCode)) {
                        // The reply is parsed a second time with Gson only to tell an absent or
                        // JSON-null data field apart from a present one.
                        JsonObject jsonObj = new JsonParser().parse(response).getAsJsonObject();
                        // A missing data field, or data:null, still counts as success and hands
                        // the full reply on.
                        if (jsonObj.get("data") == null || jsonObj.get("data").isJsonNull()) {
                            picturesCallback.onSuccess(response.toString());
                        } else {
                            // org.json's getJSONObject throws instead of returning null, so a data
                            // value that is an array, string or number lands in the catch and is
                            // reported as a network error; an object-valued data field yields the
                            // full reply.
                            if (jsonObject.getJSONObject("data") != null) {
                                picturesCallback.onSuccess(response.toString());
                            } else {
                                picturesCallback.onSuccess(resultMsg);
                            }
                        }
                    } else {
                        // For example {"code":"3","message":"x"} yields onFailure("3", "x").
                        picturesCallback.onFailure(resultCode, resultMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    picturesCallback.onFailure("", ErrorMessages.NETWORK_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Transport failures use code "-7"; string concatenation turns a null exception
                // message into the text "null".
                picturesCallback.onFailure("-7", "" + e.getMessage());
            }
        });
    }

    //手机品牌
    public void getPhoneTypeList(Object tag, final ResultCallback<String> callback) throws Exception {
        final ResultCallback<String> phoneTypeCallback = callback;
        pictureApi = new MainRequest();
        // Posts phoneType=1 to the versions URL; the reply is checked only for code "0", and its
        // data is never inspected.
        pictureApi.getPhoneTypeList(tag);
        pictureApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String o) {
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    String resultCode = jsonObject.getString("code");
                    String resultMsg = jsonObject.getString("message");
                    if ("0".equals(resultCode)) {
                        phoneTypeCallback.onSuccess(o.toString());
                    } else {
                        phoneTypeCallback.onFailure(resultCode, resultMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    phoneTypeCallback.onFailure("", ErrorMessages.NETWORK_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                phoneTypeCallback.onFailure("-7", "" + e.getMessage());
            }
        });
    }

    //保存相册
    public void saveAlbums(String customerId, String albums, Object tag, final ResultCallback<String> callback) throws Exception {
        final ResultCallback<String> albumsCallback = callback;
        pictureApi = new MainRequest();
        pictureApi.saveAlbums(customerId, albums, tag);
        pictureApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String o) {
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    String resultCode = jsonObject.getString("code");
                    String resultMsg = jsonObject.getString("message");
                    if ("0".equals(resultCode)) {
                        albumsCallback.onSuccess(o.toString());
                    } else {
                        albumsCallback.onFailure(resultCode, resultMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    albumsCallback.onFailure("", ErrorMessages.NETWORK_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                albumsCallback.onFailure("-7", "" + e.getMessage());
            }
        });
    }

    //创建账户(刷新用户信息)
    public void requestWithParams(final Map<String, String> map, Object tag, final ResultCallback<String> callback) throws Exception {
        final ResultCallback<String> paramsCallback = callback;
        pictureApi = new MainRequest();
        // The caller's map becomes the POST parameters as it is, so the caller decides every field
        // of the account request.
        pictureApi.requestWithParams(map, tag);
        pictureApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String o) {
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    String resultCode = jsonObject.getString("code");
                    String resultMsg = jsonObject.getString("message");
                    if ("0".equals(resultCode)) {
                        paramsCallback.onSuccess(o.toString());
                    } else {
                        paramsCallback.onFailure(resultCode, resultMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    paramsCallback.onFailure("", ErrorMessages.NETWORK_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                paramsCallback.onFailure("-7", "" + e.getMessage());
            }
        });
    }

    //获取新幻灯片数据
    public void getPictureBanners(Object tag, final ResultCallback<List<BannerPicBean>> callback, String pictureType, String customerPlace, String module) throws Exception {
        // Unlike the other calls, this one does not use MainRequest: it GETs the V2 picture URL
        // through ApiClient.getAsync with phoneType fixed at 1. A null argument goes into the map
        // as a null value.
        Map<String, String> map = new HashMap<>();
        map.put("pictureType", pictureType);
        map.put("phoneType", "1");
        map.put("customerPlace", customerPlace);
        map.put("module", module);
        ApiClient.getAsync(HttpUrls.getPictureNewsV2Url(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Transport errors reach the callback with an empty code, not the "-7" used by the
                // MainRequest-based methods.
                if (callback != null) {
                    callback.onFailure("", "" + e.getMessage());
                }
            }

            @Override
            public void onResponse(Object o, int i) {
                try {
                    LogUtil.log("createPriPhotoList success:" + o.toString());
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
                    // List of BannerPicBean inside BaseUrlBean.
                    Type type = new TypeToken<BaseUrlBean<List<BannerPicBean>>>() {
                    }.getType();
                    BaseUrlBean<List<BannerPicBean>> basebean = gson.fromJson(o.toString(), type);
                    if (callback != null) {
                        // Success needs a parsed bean, code 0 or -15, and a non-empty data list.
                        // For example, code -15 with two items delivers both, while code 0 with an
                        // empty list fails with empty code and message.
                        if (basebean != null && (basebean.code == 0 || basebean.code == -15) && basebean.data != null && basebean.data.size() > 0) {
                            callback.onSuccess(basebean.data);
                        } else {
                            callback.onFailure("", "");
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON thrown by Gson ends here, also reported with empty code and
                    // message.
                    callback.onFailure("", "");
                }
            }
        });
    }

    //上传语音
    public void uploadTape(String customerId, String tapePath, String tapeSecond, Object tag, final ResultCallback<String> callback) throws Exception {
        final ResultCallback<String> tapeUploadCallback = callback;
        pictureApi = new MainRequest();
        // Posts customer id, tape path and tape length; none of them are checked here.
        pictureApi.uploadTape(customerId, tapePath, tapeSecond, tag);
        pictureApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String o) {
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    String resultCode = jsonObject.getString("code");
                    String resultMsg = jsonObject.getString("message");
                    if ("0".equals(resultCode)) {
                        tapeUploadCallback.onSuccess(o.toString());
                    } else {
                        tapeUploadCallback.onFailure(resultCode, resultMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Here and in getTapeInfo, a malformed reply gives empty code and message, and
                    // transport failures also use an empty code rather than "-7", so callers
                    // cannot tell the two apart by code alone.
                    tapeUploadCallback.onFailure("", "");
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                tapeUploadCallback.onFailure("", "" + e.getMessage());
            }
        });
    }

    //获取语音列表
    public void getTapeInfo(String customerId, Object tag, final ResultCallback<String> callback) throws Exception {
        final ResultCallback<String> tapeInfoCallback = callback;
        pictureApi = new MainRequest();
        pictureApi.getTapeInfo(customerId, tag);
        pictureApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String o) {
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    String resultCode = jsonObject.getString("code");
                    String resultMsg = jsonObject.getString("message");
                    if ("0".equals(resultCode)) {
                        tapeInfoCallback.onSuccess(o.toString());
                    } else {
                        tapeInfoCallback.onFailure(resultCode, resultMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tapeInfoCallback.onFailure("", "");
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                tapeInfoCallback.onFailure("", "" + e.getMessage());
            }
        });
    }

    //分页获取图片
    public void listPagedPictures(String customerId, String type, String topType, String pageIndex, String pageItemCount, Object tag, final ResultCallback<String> callback) throws Exception {
        final ResultCallback<String> shareTopCallback = callback;
        pictureApi = new MainRequest();
        pictureApi.listPagedPictures(customerId, type, topType, pageIndex, pageItemCount, tag);
        pictureApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Logs the whole raw reply before parsing it.
                    LogUtil.log("getShareTopImp---" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    String resultCode = jsonObject.getString("code");
                    String resultMsg = jsonObject.getString("message");
                    if ("0".equals(resultCode)) {
                        shareTopCallback.onSuccess(response.toString());
                    } else {
                        shareTopCallback.onFailure(resultCode, resultMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    shareTopCallback.onFailure("", ErrorMessages.NETWORK_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                shareTopCallback.onFailure("-7", "" + e.getMessage());
            }
        });
    }


    /** 分享数据 */
    public void getShareData(String customerId, Object tag, ResultCallback<String> callback) throws Exception {
        // Same request and callback contract as getPictureList.
        getPictureList(customerId, tag, callback);
    }

    /** 分享排行 */
    public void getSharePersons(String customerId, String type, String topType, String pageIndex, String pageItemCount, Object tag, ResultCallback<String> callback) throws Exception {
        // Same request and callback contract as listPagedPictures.
        listPagedPictures(customerId, type, topType, pageIndex, pageItemCount, tag, callback);
    }

    /** 轮播图 */
    public void requestBanners(Object tag, ResultCallback<List<BannerPicBean>> callback, String pictureType, String customerPlace, String module) throws Exception {
        // Same request and callback contract as getPictureBanners.
        getPictureBanners(tag, callback, pictureType, customerPlace, module);
    }
}
