/*
 * Wraps a set of server endpoints, each as one asynchronous method: activity posts and their
 * likes, replies and reviews, private photo lists, filter types, screening data, tokens, call
 * records, a visitor list and a raw string fetch. Each method passes its parameter map and cancel
 * tag to ApiClient along with a URL from HttpUrls. It then supplies a Callback whose
 * parseNetworkResponse reads the body as a string and whose onResponse hands a result to the
 * caller's ResultCallback. All but fetchRawResponse turn that string into a typed BaseUrlBean with
 * Gson first. Transport errors reach the caller as onFailure carrying ErrorMessages.networkError.
 * The static buildQueryString output is used only in log lines, and the one piece of instance
 * state is the string callback kept by fetchRawResponse.
 */
package com.obsaro.jwrablive.api.posting;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CommentBean;
import com.obsaro.jwrablive.bean.DynamicBean;
import com.obsaro.jwrablive.bean.FilterTypeBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.PrivatePhotoBean;
import com.obsaro.jwrablive.bean.TokenBean;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 文件描述：动态、私密照片、筛选、通话记录等相关接口
 */
public class SocialApi {
    /**
     * Written by fetchRawResponse on every call and read by that call's Callback only when the
     * response or error arrives, so delivery goes to whichever ResultCallback the most recent
     * fetchRawResponse call stored; no other method reads or writes it.
     */
    private ResultCallback<String> stringCallback;

    /**
     * 用途：用户关注的人动态列表
     */
    public void getFollowDynamicList(Map<String, String> params, Object cancelTag, final ResultCallback<BaseUrlBean<List<DynamicBean>>> callback) {
        // Both log lines go through buildQueryString, which returns an empty string for a null
        // map, so a null params does not fail at this point; the second line prints the endpoint
        // with the parameters appended after a question mark for readability only.
        LogUtil.log("显示的页数为：" + SocialApi.buildQueryString(params));
        LogUtil.log(HttpUrls.findAttentionListUrl() + "?" + SocialApi.buildQueryString(params));
        // postAsync returns at once and the outcome arrives later through the anonymous Callback,
        // so this method never returns data and the caller learns the result only through
        // callback.
        ApiClient.postAsync(HttpUrls.findAttentionListUrl(), params, cancelTag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // e.getMessage() may be null, in which case string concatenation prints the word
                // null; the caller gets an empty code plus the shared network error message, not
                // the exception.
                LogUtil.log("获取关注的人动态列表failed" + e.getMessage());
                // callback may be null, so every delivery in this class is guarded; with a null
                // callback the request is still sent and the result is simply dropped.
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("find attention list success:" + response.toString());
                // onSuccess is called inside the try, so an exception thrown by the caller's own
                // success handler is caught too and followed by an onFailure on the same callback,
                // just like a body Gson cannot parse.
                try {
                    // The anonymous TypeToken subclass keeps the generic arguments that erasure
                    // would otherwise lose, so Gson builds the list elements as DynamicBean
                    // objects instead of generic maps.
                    Type type = new TypeToken<BaseUrlBean<List<DynamicBean>>>() {
                    }.getType();
                    BaseUrlBean<List<DynamicBean>> baseUrlBean = new Gson().fromJson(response.toString(), type);
                    if (callback != null) {
                        callback.onSuccess(baseUrlBean);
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
     * 用途：获取用户动态列表
     */
    public void findActionsByCustomerId(Map<String, String> params, Object cancelTag, final ResultCallback<BaseUrlBean<List<DynamicBean>>> callback) {
        // Same request, parse and failure handling as getFollowDynamicList, aimed at the
        // customer-actions URL, with no request log written before sending.
        ApiClient.postAsync(HttpUrls.findCustomerActionsUrl(), params, cancelTag, new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        LogUtil.log("parseNetworkResponse:" + response.toString());
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures carry an empty code and ErrorMessages.networkError,
                        // matching the catch block below, so both paths look identical to the
                        // caller.
                        if (callback != null) {
                            callback.onFailure("", ErrorMessages.networkError);
                        }
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        LogUtil.log("findActionByCustomerId list success:" + response.toString());
                        try {
                            Type type = new TypeToken<BaseUrlBean<List<DynamicBean>>>() {
                            }.getType();
                            BaseUrlBean<List<DynamicBean>> baseUrlBean = new Gson().fromJson(response.toString(), type);
                            if (callback != null) {
                                callback.onSuccess(baseUrlBean);
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onFailure("", ErrorMessages.networkError);
                            }
                        }

                    }
                }
        );


    }


    /**
     * 用途：删除用户动态
     */
    public void deleteActionsByCustomerId(Map<String, String> params, Object cancelTag, final ResultCallback<BaseUrlBean<List<DynamicBean>>> callback) {
        // A delete call that still expects the list-shaped BaseUrlBean<List<DynamicBean>> reply;
        // what the data part holds depends entirely on what the server returns.
        ApiClient.postAsync(HttpUrls.deleteCustomerActionUrl(), params, cancelTag, new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        LogUtil.log("parseNetworkResponse:" + response.toString());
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
                        LogUtil.log("deleteActionByCustomerId success:" + response.toString());
                        try {
                            // Kept inside the try, so a reply that does not match the list shape
                            // becomes onFailure rather than an exception escaping onResponse.
                            Type type = new TypeToken<BaseUrlBean<List<DynamicBean>>>() {
                            }.getType();
                            BaseUrlBean<List<DynamicBean>> baseUrlBean = new Gson().fromJson(response.toString(), type);
                            if (callback != null) {
                                callback.onSuccess(baseUrlBean);
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onFailure("", ErrorMessages.networkError);
                            }
                        }

                    }
                }
        );

    }


    /**
     * 用途：动态点赞
     */
    public void likeDynamic(Map<String, String> params, Object cancelTag, final ResultCallback<BaseUrlBean<List<DynamicBean>>> callback) {
        // Posts the like parameters to the like URL and reuses the DynamicBean list result type
        // and the try/catch parse used by the list calls above.
        ApiClient.postAsync(HttpUrls.makeLikeUrl(), params, cancelTag, new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        LogUtil.log("parseNetworkResponse:" + response.toString());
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
                        LogUtil.log("makeLike success:" + response.toString());
                        try {
                            Type type = new TypeToken<BaseUrlBean<List<DynamicBean>>>() {
                            }.getType();
                            BaseUrlBean<List<DynamicBean>> baseUrlBean = new Gson().fromJson(response.toString(), type);
                            if (callback != null) {
                                callback.onSuccess(baseUrlBean);
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onFailure("", ErrorMessages.networkError);
                            }
                        }

                    }
                }
        );

    }


    /**
     * 用途：动态回复
     */
    public void replyDynamic(Map<String, String> params, Object cancelTag, final ResultCallback<BaseUrlBean<List<DynamicBean>>> callback) {
        // Same shape as likeDynamic, aimed at the reply URL; the caller receives the parsed
        // BaseUrlBean, and any success or error flag inside it is left for the caller to check.
        ApiClient.postAsync(HttpUrls.dynamicReplyUrl(), params, cancelTag, new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        LogUtil.log("parseNetworkResponse:" + response.toString());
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
                        LogUtil.log("dynamicReply success:" + response.toString());
                        try {
                            Type type = new TypeToken<BaseUrlBean<List<DynamicBean>>>() {
                            }.getType();
                            BaseUrlBean<List<DynamicBean>> baseUrlBean = new Gson().fromJson(response.toString(), type);
                            if (callback != null) {
                                callback.onSuccess(baseUrlBean);
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onFailure("", ErrorMessages.networkError);
                            }
                        }


                    }
                }
        );
    }


    /**
     * 用途：动态点评
     */
    public void evaluateDynamic(Map<String, String> params, Object cancelTag, final ResultCallback<BaseUrlBean<CommentBean>> callback) {
        // Unlike the five methods above, onResponse here has no try block, so an exception from
        // Gson or from the caller's onSuccess is not turned into onFailure.
        ApiClient.postAsync(HttpUrls.dynamicEvaluateUrl(), params, cancelTag, new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        LogUtil.log("parseNetworkResponse:" + response.toString());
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
                        LogUtil.log("dynamicEvaluate success:" + response.toString());
                        // The data part is read as a single CommentBean object, not a list, so the
                        // reply must carry an object in that position for Gson to map it.
                        Type type = new TypeToken<BaseUrlBean<CommentBean>>() {
                        }.getType();
                        BaseUrlBean<CommentBean> baseUrlBean = new Gson().fromJson(response.toString(), type);
                        if (callback != null) {
                            callback.onSuccess(baseUrlBean);
                        }
                    }
                }
        );

    }


    /**
     * 用途：获取点评列表
     */
    public void getDynamicEvaluations(Map<String, String> params, Object cancelTag, final ResultCallback<BaseUrlBean<CommentBean>> callback) {
        // Shares evaluateDynamic's result type, its unguarded parse and even its success log text;
        // only the endpoint differs, so log lines from the two calls look alike.
        ApiClient.postAsync(HttpUrls.findActionsEvaluateUrl(), params, cancelTag, new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        LogUtil.log("parseNetworkResponse:" + response.toString());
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
                        LogUtil.log("dynamicEvaluate success:" + response.toString());
                        Type type = new TypeToken<BaseUrlBean<CommentBean>>() {
                        }.getType();
                        BaseUrlBean<CommentBean> baseUrlBean = new Gson().fromJson(response.toString(), type);
                        if (callback != null) {
                            callback.onSuccess(baseUrlBean);
                        }
                    }
                }
        );

    }


    /**
     * 用途：请求私密照片列表
     */
    public void getPrivatePhotoList(Map<String, String> params, Object cancelTag, final ResultCallback<BaseUrlBean<List<PrivatePhotoBean>>> callback) {
        // The log line joins the photo-list URL and the flattened parameters; with a null or empty
        // map it ends with a bare question mark.
        LogUtil.log("getPriPhotoList-------" + HttpUrls.findCustomerPhotoListUrl() + "?" +
                SocialApi.buildQueryString(params));
        ApiClient.postAsync(HttpUrls.findCustomerPhotoListUrl(), params, cancelTag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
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
                LogUtil.log("getPriPhotoList success:" + response.toString());
                // Parsed without a try block, so a body that does not fit
                // BaseUrlBean<List<PrivatePhotoBean>> is not reported through onFailure.
                Type type = new TypeToken<BaseUrlBean<List<PrivatePhotoBean>>>() {
                }.getType();
                BaseUrlBean<List<PrivatePhotoBean>> listBaseUrlBean = new Gson().fromJson(response.toString(), type);


                if (callback != null) {
                    callback.onSuccess(listBaseUrlBean);
                }
            }
        });
    }

    /**
     * 用途：创建私密照片集合
     */
    public void createPrivatePhotoList(Map<String, String> params, Object cancelTag, final ResultCallback<BaseUrlBean<List<PrivatePhotoBean>>> callback) {
        // Posts to the create-photo-list URL but expects the same list-shaped PrivatePhotoBean
        // reply as getPrivatePhotoList, delivered straight to onSuccess.
        ApiClient.postAsync(HttpUrls.createPhotoListUrl(), params, cancelTag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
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
                LogUtil.log("createPriPhotoList success:" + response.toString());
                Type type = new TypeToken<BaseUrlBean<List<PrivatePhotoBean>>>() {
                }.getType();
                BaseUrlBean<List<PrivatePhotoBean>> listBaseUrlBean = new Gson().fromJson(response.toString(), type);
                if (callback != null) {
                    callback.onSuccess(listBaseUrlBean);
                }
            }
        });
    }

    /**
     * 用途：获取滤镜类型列表
     */
    public void getFilterTypeList(Map<String, String> params, Object cancelTag, final ResultCallback<BaseUrlBean<List<FilterTypeBean>>> callback) {
        // Sent through getAsync rather than postAsync, so the parameters go to ApiClient's GET
        // path; the success log below reuses the createPriPhotoList text.
        ApiClient.getAsync(HttpUrls.filterTypeListUrl(), params, cancelTag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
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
                LogUtil.log("createPriPhotoList success:" + response.toString());
                Type type = new TypeToken<BaseUrlBean<List<FilterTypeBean>>>() {
                }.getType();
                // Elements are built as FilterTypeBean through the TypeToken type; there is no try
                // block around the parse.
                BaseUrlBean<List<FilterTypeBean>> listBaseUrlBean = new Gson().fromJson(response.toString(), type);
                if (callback != null) {
                    callback.onSuccess(listBaseUrlBean);
                }
            }
        });
    }

    /**
     * 方法描述/需求描述：推送筛选数据
     */
    public void pushScreeningData(Map<String, String> params, Object cancelTag, final ResultCallback<BaseUrlBean<List<PostingBean>>> callback) {
        // Logs the screening URL with its parameters before posting, then parses the reply into a
        // list of PostingBean.
        LogUtil.log("pushScreeningData----" + HttpUrls.pushScreeningDataUrl() + "?" +
                SocialApi.buildQueryString(params));
        ApiClient.postAsync(HttpUrls.pushScreeningDataUrl(), params, cancelTag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Logs the Response object's text, not the body, so the single read of the body
                // below stays available for onResponse.
                LogUtil.log("pushScreeningData:" + response.toString());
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

                LogUtil.log("pushScreeningData success:" + response.toString());
                Type type = new TypeToken<BaseUrlBean<List<PostingBean>>>() {
                }.getType();
                BaseUrlBean<List<PostingBean>> listBaseUrlBean = new Gson().fromJson(response.toString(), type);
                if (callback != null) {
                    callback.onSuccess(listBaseUrlBean);
                }
            }
        });
    }


    /**
     * 说    明：推送筛选数据到table表
     */
    public void pushScreeningDataToTable(Map<String, String> params, Object cancelTag, final ResultCallback<BaseUrlBean<List<PostingBean>>> callback) {

        // Targets pushScreeningDataToTableUrl from HttpUrls; the parse and delivery match
        // pushScreeningData exactly.
        ApiClient.postAsync(HttpUrls.pushScreeningDataToTableUrl(), params, cancelTag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("pushScreeningDataToTable:" + response.toString());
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
                LogUtil.log("pushScreeningDataToTable success:" + response.toString());
                Type type = new TypeToken<BaseUrlBean<List<PostingBean>>>() {
                }.getType();
                BaseUrlBean<List<PostingBean>> listBaseUrlBean = new Gson().fromJson(response.toString(), type);
                if (callback != null) {
                    callback.onSuccess(listBaseUrlBean);
                }
            }
        });
    }


    /**
     * 方法描述/需求描述：推送筛选数据到table表
     */
    public void pushScreeningDataToTableUrl(Map<String, String> params, Object cancelTag, final ResultCallback<BaseUrlBean<List<PostingBean>>> callback) {
        // Despite its name this method performs a request, posting to screeningTableUrl; its log
        // text matches pushScreeningDataToTable, so lines from the two calls cannot be told apart
        // by text.
        LogUtil.log("pushScreeningDataToTable " + SocialApi.buildQueryString(params) + "");

        // Passes the same map to ApiClient that was flattened for the log above; buildQueryString
        // does not alter it.
        ApiClient.postAsync(HttpUrls.screeningTableUrl(), params, cancelTag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("pushScreeningDataToTable:" + response.toString());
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
                LogUtil.log("pushScreeningDataToTable success:" + response.toString());
                Type type = new TypeToken<BaseUrlBean<List<PostingBean>>>() {
                }.getType();
                BaseUrlBean<List<PostingBean>> listBaseUrlBean = new Gson().fromJson(response.toString(), type);
                if (callback != null) {
                    callback.onSuccess(listBaseUrlBean);
                }
            }
        });
    }


    /**
     * 用途：获取Token
     */
    public void getToken(Map<String, String> params, Object cancelTag, final ResultCallback<BaseUrlBean<TokenBean>> callback) {
        // This log line puts the query string first and the token URL after the question mark.
        LogUtil.log("getToken " + SocialApi.buildQueryString(params) + "?" + HttpUrls.getTokenUrl());
        ApiClient.postAsync(HttpUrls.getTokenUrl(), params, cancelTag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Only the Response object's text is logged here, not the body, consistent with
                // the rule below of keeping the token out of the log.
                LogUtil.log("getToken:" + response.toString());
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
                // 响应中含有Token，不写入日志
                LogUtil.log("getToken success");
                Type type = new TypeToken<BaseUrlBean<TokenBean>>() {
                }.getType();
                // Parsed into a single TokenBean; the caller receives the whole BaseUrlBean and
                // must read the token from it.
                BaseUrlBean<TokenBean> baseUrlBean = new Gson().fromJson(response.toString(), type);
                if (callback != null) {
                    callback.onSuccess(baseUrlBean);
                }
            }
        });
    }


    /**
     * 用途：保存用户通话记录服务接口
     */
    public void saveCallRecord(Map<String, String> params, Object cancelTag, final ResultCallback<BaseUrlBean<PostingBean>> callback) {
        // Logs the call-record save URL with its parameters before sending through getAsync, so
        // the parameters take ApiClient's GET path.
        LogUtil.log("一．保存用户通话记录服务接口 " + HttpUrls.saveCallRecordUrl() + "?" +
                SocialApi.buildQueryString(params));
        ApiClient.getAsync(HttpUrls.saveCallRecordUrl(), params, cancelTag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("一．保存用户通话记录服务接口:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Logs only the exception message, which prints as null when the exception has
                // none.
                LogUtil.log("" + e.getMessage());
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("一．保存用户通话记录服务接口:" + response.toString());
                Type type = new TypeToken<BaseUrlBean<PostingBean>>() {
                }.getType();
                // The data part is read as one PostingBean object rather than a list.
                BaseUrlBean<PostingBean> baseUrlBean = new Gson().fromJson(response.toString(), type);
                if (callback != null) {
                    callback.onSuccess(baseUrlBean);
                }
            }
        });
    }

    /**
     * Sends a GET to callRecordUrl and delivers the reply as a BaseUrlBean holding one
     * PostingBean, with the same parse and failure pattern as saveCallRecord.
     */
    public void getCallRecord(Map<String, String> params, Object cancelTag, final ResultCallback<BaseUrlBean<PostingBean>> callback) {
        LogUtil.log("" + SocialApi.buildQueryString(params) + "?" + HttpUrls.getTokenUrl());
        ApiClient.getAsync(HttpUrls.callRecordUrl(), params, cancelTag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("" + response.toString());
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
                // The empty string prefix only forces the log argument into a String; the message
                // is the raw body.
                LogUtil.log("" + response.toString());
                Type type = new TypeToken<BaseUrlBean<PostingBean>>() {
                }.getType();
                BaseUrlBean<PostingBean> baseUrlBean = new Gson().fromJson(response.toString(), type);
                if (callback != null) {
                    callback.onSuccess(baseUrlBean);
                }
            }
        });
    }


    /**
     * 需求描述：男性用户取消视频
     */
    public void cancelMaleVideo(Map<String, String> params, Object cancelTag, final ResultCallback<BaseUrlBean<PostingBean>> callback) {
        // Sends a GET to the cancel-video URL with the caller's parameters; the reply is parsed
        // into a single PostingBean with no try block.
        LogUtil.log("男性用户取消视频 " + SocialApi.buildQueryString(params) + "?" + HttpUrls.getTokenUrl());
        ApiClient.getAsync(HttpUrls.cancelMaleVideoUrl(), params, cancelTag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("男性用户取消视频:" + response.toString());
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
                LogUtil.log("男性用户取消视频 success:" + response.toString());
                Type type = new TypeToken<BaseUrlBean<PostingBean>>() {
                }.getType();
                BaseUrlBean<PostingBean> baseUrlBean = new Gson().fromJson(response.toString(), type);
                if (callback != null) {
                    callback.onSuccess(baseUrlBean);
                }
            }
        });

    }

    /**
     * 获取谁看过他的列表
     */
    public void getWhoViewedMeList(Map<String, String> params, Object cancelTag, final ResultCallback<BaseUrlBean<List<PostingBean>>> callback) {
        // Uses logWithArgs with a label and the URL plus flattened parameters as separate
        // arguments.
        LogUtil.logWithArgs("获取谁看过他列表 ", HttpUrls.findFansListUrl() + "?" +
                SocialApi.buildQueryString(params));

        // Posts to findFansListUrl; unlike most methods here, parseNetworkResponse writes no log
        // before reading the body.
        ApiClient.postAsync(HttpUrls.findFansListUrl(), params, cancelTag, new Callback() {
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
                // The body string is converted once and reused for the emptiness check and the
                // log.
                String json = response.toString();

                // An empty body is reported as onFailure with an empty code and an empty message,
                // which differs from the networkError message used for transport errors. The early
                // return keeps Gson from ever parsing an empty document.
                if (json.equals("")) {
                    if (callback != null) {
                        callback.onFailure("", "");
                    }
                    return;
                }

                LogUtil.log("获取谁看过他列表 success:" + json);
                Type type = new TypeToken<BaseUrlBean<List<PostingBean>>>() {
                }.getType();
                // Parses response.toString() again, which yields the same text as json; elements
                // are built as PostingBean through the TypeToken.
                BaseUrlBean<List<PostingBean>> moerBaseBean = new Gson().fromJson(response.toString(), type);
                if (callback != null) {
                    callback.onSuccess(moerBaseBean);
                }
            }
        });
    }


    /**
     * 需求描述: 用于返回字符串
     */
    public void fetchRawResponse(Map<String, String> map, Object cancelTag, ResultCallback<String> stringCallback) {
        // Stores the callback in the shared field instead of capturing the parameter, so the
        // Callback below delivers to whatever the field holds when the result arrives.
        this.stringCallback = stringCallback;
        LogUtil.log("" + SocialApi.buildQueryString(map) + "?" + HttpUrls.rawStringUrl());
        // Sent through getAsync to rawStringUrl; the log above prints the query string before the
        // URL.
        ApiClient.getAsync(HttpUrls.rawStringUrl(), map, cancelTag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Reads the shared field, so a later fetchRawResponse call made before this one
                // finishes redirects this result to the newer callback.
                if (SocialApi.this.stringCallback != null) {
                    // This is the only failure in the class with a non-empty code; the message is
                    // still the shared network error text.
                    SocialApi.this.stringCallback.onFailure("10001", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                // No parsing happens: the body is delivered exactly as received, and an empty body
                // reaches onSuccess as an empty string.
                String message = response.toString();
                LogUtil.log(message + "");
                if (SocialApi.this.stringCallback != null) {
                    SocialApi.this.stringCallback.onSuccess(message);
                }
            }
        });
    }

    /**
     * 需求描述：用于删除访问记录
     */
    public void deleteVisitRecord(String customerId, String targetInfo, Object cancelTag, final ResultCallback<BaseUrlBean<String>> callback) {
        // Builds the request map from two arguments; a null argument is stored as a null value,
        // because HashMap allows null values.
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("targetInfo", targetInfo);
        // The HashMap's iteration order decides which key appears first in this log line, and that
        // order is unspecified.
        LogUtil.log("用户删除访问记录:" + HttpUrls.deleteCustomerPageViewUrl() + "?" + SocialApi.buildQueryString(params));
        ApiClient.postAsync(HttpUrls.deleteCustomerPageViewUrl(), params, cancelTag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("用户删除访问记录:" + e.getMessage());
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("用户删除访问记录:" + response.toString());
                // The data part is read as a plain String, so the reply must hold a JSON string or
                // null in that position for Gson to map it.
                Type type = new TypeToken<BaseUrlBean<String>>() {
                }.getType();
                BaseUrlBean<String> baseUrlBean = new Gson().fromJson(response.toString(), type);
                if (callback != null) {
                    callback.onSuccess(baseUrlBean);
                }
            }
        });
    }

    /**
     * 将Map集合拼接为 key=value&key=value 形式的字符串
     *
     * @return String
     */
    public static String buildQueryString(Map<String, String> params) {
        // A null map yields an empty string instead of throwing, which lets every log call above
        // pass params without checking it first.
        if (params == null) {
            return "";
        }
        // Keys and values are appended as given, with no URL encoding, so the result is meant for
        // log output; a null key or value prints as the word null.
        StringBuffer buf = new StringBuffer();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Each pair gets a trailing ampersand, and the last one is trimmed below. For example,
            // a map of a to 1 and b to 2 first builds a=1&b=2& and returns a=1&b=2, with pair
            // order following the map's own iteration order.
            buf.append(key + "=" + value);
            buf.append("&");
        }
        String temp = buf.toString();
        // An empty map leaves the buffer empty, which does not end with an ampersand, so the
        // method returns an empty string, the same result as a null map.
        if (temp.endsWith("&")) {
            temp = temp.substring(0, temp.length() - 1);
        }
        return temp;
    }


}
