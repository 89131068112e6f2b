/*
 * Turns SocialApi's BaseUrlBean envelopes into plain success or failure calls on the caller's
 * ResultCallback. Each method passes the parameter map and tag to one SocialApi call with an
 * anonymous callback. That callback treats a non-null envelope with code 0 as success and
 * everything else as failure, but each method varies in how it reports failure. Some methods
 * report an empty list as a distinct failure code; others pass the error code and message through,
 * replace them with empty strings, or hand the whole envelope back. getCityList fetches a raw
 * string, checks it with Gson and returns the string untouched.
 */
package com.obsaro.jwrablive.content.service;

import com.obsaro.jwrablive.api.url.ApiCodes;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.posting.SocialApi;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CityResultBean;
import com.obsaro.jwrablive.bean.CommentBean;
import com.obsaro.jwrablive.bean.DynamicBean;
import com.obsaro.jwrablive.bean.FilterTypeBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.PrivatePhotoBean;
import com.obsaro.jwrablive.bean.TokenBean;
import com.obsaro.jwrablive.util.ErrorMessages;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state apart from the SocialApi instance, so the caller's callback is reached only from
 * SocialApi's callback.
 */
public class ContentRepository {
    /**
     * Created once in the constructor and used by every method of this repository.
     */
    private SocialApi api;

    public ContentRepository() {
        this.api = new SocialApi();
    }

    /**
     * Success requires code 0 and a non-empty list. For code 0 with a null or empty list the
     * caller gets ApiCodes.CODE_10002, so it can tell "nothing to show" apart from an error. Any
     * other code, or a null envelope, gives empty code and message.
     */
    public void getDynamics(Map<String, String> params, Object tag, ResultCallback<List<DynamicBean>> callback) {
        this.api.getFollowDynamicList(params, tag, new ResultCallback<BaseUrlBean<List<DynamicBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<DynamicBean>> result)  {
                if (result == null || result.code != 0) {
                    if (callback != null) {
                        callback.onFailure("", "");
                    }
                } else if (result.data != null && result.data.size() > 0) {
                    if (callback != null) {
                        callback.onSuccess(result.data);
                    }
                } else if (callback != null) {
                    callback.onFailure(ApiCodes.CODE_10002, "");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Transport failures pass SocialApi's own code and message through unchanged.
                if (callback != null) {
                    callback.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    public void findActionsByCustomerId(Map<String, String> params, Object tag, ResultCallback<List<DynamicBean>> callback) {
        this.api.findActionsByCustomerId(params, tag, new ResultCallback<BaseUrlBean<List<DynamicBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<DynamicBean>> result)  {
                if (result == null || result.code != 0) {
                    if (callback != null) {
                        // The server code is turned into a string for the caller: an envelope with
                        // code -3 fails with "-3". A null envelope gives "".
                        callback.onFailure(result == null ? "" : result.code + "", "");
                    }
                } else if (result.data != null && result.data.size() > 0) {
                    if (callback != null) {
                        callback.onSuccess(result.data);
                    }
                } else if (callback != null) {
                    // Unlike getDynamics, an empty list here fails with empty strings rather than
                    // CODE_10002.
                    callback.onFailure("", "");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * Code 0 alone counts as success; the data goes to the caller even when it is null or empty.
     */
    public void deleteActionsByCustomerId(Map<String, String> params, Object tag, ResultCallback<List<DynamicBean>> callback) {
        this.api.deleteActionsByCustomerId(params, tag, new ResultCallback<BaseUrlBean<List<DynamicBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<DynamicBean>> result)  {
                if (result == null || result.code != 0) {
                    if (callback != null) {
                        callback.onFailure("", "");
                    }
                } else if (callback != null) {
                    callback.onSuccess(result.data);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // The SocialApi error code and message are dropped here; the caller always
                // receives empty strings.
                if (callback != null) {
                    callback.onFailure("", "");
                }
            }
        });
    }

    public void likeDynamic(Map<String, String> params, Object tag, ResultCallback<List<DynamicBean>> callback) {
        this.api.likeDynamic(params, tag, new ResultCallback<BaseUrlBean<List<DynamicBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<DynamicBean>> result)  {
                if (result == null || result.code != 0) {
                    if (callback != null) {
                        // The server's message is forwarded so the caller can show why the like
                        // was refused.
                        callback.onFailure("", result.message);
                    }
                } else if (callback != null) {
                    callback.onSuccess(result.data);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onFailure("", "");
                }
            }
        });
    }

    public void publishReply(Map<String, String> params, Object tag, ResultCallback<List<DynamicBean>> callback) {
        // The server operation called is replyDynamic.
        this.api.replyDynamic(params, tag, new ResultCallback<BaseUrlBean<List<DynamicBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<DynamicBean>> result)  {
                // Success is checked first and outside the else-if chain below. Every branch of
                // that chain needs a non-zero code, so code 0 leads only to onSuccess. Code -2
                // leads only to onFailure("", "").
                if (result != null && result.code == 0 && callback != null) {
                    callback.onSuccess(result.data);
                }
                if (result != null && result.code == -2) {
                    if (callback != null) {
                        callback.onFailure("", "");
                    }
                } else if (result != null && result.code == -11) {
                    if (callback != null) {
                        callback.onFailure("", result.message);
                    }
                } else if ((result == null || result.code != 0) && callback != null) {
                    callback.onFailure("", result == null ? "" : result.message);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onFailure("", "");
                }
            }
        });
    }

    public void publishComment(Map<String, String> params, Object tag, ResultCallback<CommentBean> callback) {
        // The server operation called is evaluateDynamic; the payload is a single CommentBean, not
        // a list.
        this.api.evaluateDynamic(params, tag, new ResultCallback<BaseUrlBean<CommentBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<CommentBean> result)  {
                if (result == null || result.code != 0) {
                    // The -2, -11 and catch-all branches all send the server message with an empty
                    // code. The branches differ only in what they test, not in what the caller
                    // receives.
                    if (result != null && result.code == -2) {
                        if (callback != null) {
                            callback.onFailure("", result.message);
                        }
                    } else if (result != null && result.code == -11) {
                        if (callback != null) {
                            callback.onFailure("", result.message);
                        }
                    } else if (callback != null) {
                        callback.onFailure("", result == null ? "" : result.message);
                    }
                } else if (callback != null) {
                    callback.onSuccess(result.data);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onFailure("", "");
                }
            }
        });
    }

    /**
     * Fetches comments as a single CommentBean. Failures keep the server message for -2, -6 and
     * any other non-zero code.
     */
    public void getDynamicEvaluations(Map<String, String> params, Object tag, ResultCallback<CommentBean> callback) {
        this.api.getDynamicEvaluations(params, tag, new ResultCallback<BaseUrlBean<CommentBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<CommentBean> result)  {
                if (result == null || result.code != 0) {
                    if (result != null && result.code == -2) {
                        if (callback != null) {
                            callback.onFailure("", result.message);
                        }
                    } else if (result != null && result.code == -6) {
                        if (callback != null) {
                            callback.onFailure("", result.message);
                        }
                    } else if (callback != null) {
                        callback.onFailure("", result.message);
                    }
                } else if (callback != null) {
                    callback.onSuccess(result.data);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callback != null) {
                    // Transport failures become ErrorMessages.defaultMessage, so the caller always
                    // has text to display.
                    callback.onFailure("", ErrorMessages.defaultMessage);
                }
            }
        });
    }

    /**
     * Handles lists like getDynamics: an empty list fails with CODE_10002. Unlike getDynamics, a
     * server error forwards the message.
     */
    public void getPrivatePhotos(Map<String, String> params, Object tag, ResultCallback<List<PrivatePhotoBean>> callback) {
        this.api.getPrivatePhotoList(params, tag, new ResultCallback<BaseUrlBean<List<PrivatePhotoBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PrivatePhotoBean>> result)  {
                if (result != null && result.code == 0) {
                    if (result.data != null && result.data.size() > 0) {
                        if (callback != null) {
                            callback.onSuccess(result.data);
                        }
                    } else if (callback != null) {
                        callback.onFailure(ApiCodes.CODE_10002, "");
                    }
                } else if (callback != null) {
                    callback.onFailure("", result == null ? "" : result.message);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onFailure("", "");
                }
            }
        });
    }

    public void createPrivatePhotoList(Map<String, String> params, Object tag, ResultCallback<List<PrivatePhotoBean>> callback) {
        this.api.createPrivatePhotoList(params, tag, new ResultCallback<BaseUrlBean<List<PrivatePhotoBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PrivatePhotoBean>> result)  {
                // Code -2 and every other failure reach the caller identically, as empty code and
                // message.
                if (result == null || result.code != 0) {
                    if (result != null && result.code == -2) {
                        if (callback != null) {
                            callback.onFailure("", "");
                        }
                    } else if (callback != null) {
                        callback.onFailure("", "");
                    }
                } else if (callback != null) {
                    callback.onSuccess(result.data);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onFailure("", "");
                }
            }
        });
    }

    /**
     * An empty filter list fails with empty strings, not CODE_10002; only a server error carries a
     * message.
     */
    public void getFilterTypes(Map<String, String> params, Object tag, ResultCallback<List<FilterTypeBean>> callback) {
        this.api.getFilterTypeList(params, tag, new ResultCallback<BaseUrlBean<List<FilterTypeBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<FilterTypeBean>> result)  {
                if (result != null && result.code == 0) {
                    if (result.data != null && result.data.size() > 0) {
                        if (callback != null) {
                            callback.onSuccess(result.data);
                        }
                    } else if (callback != null) {
                        callback.onFailure("", "");
                    }
                } else if (callback != null) {
                    callback.onFailure("", result == null ? "" : result.message);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onFailure("", "");
                }
            }
        });
    }

    /**
     * The callback is used without a null check, so the caller must pass a non-null one. An empty
     * list yields CODE_10002; every other failure gives empty strings.
     */
    public void pushScreeningData(Map<String, String> params, Object tag, ResultCallback<List<PostingBean>> callback) {
        this.api.pushScreeningData(params, tag, new ResultCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> result)  {
                if (result != null && result.code == 0) {
                    if (result.data != null && result.data.size() > 0) {
                        callback.onSuccess(result.data);
                    } else {
                        callback.onFailure(ApiCodes.CODE_10002, "");
                    }
                } else {
                    callback.onFailure("", "");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                callback.onFailure("", "");
            }
        });
    }

    /**
     * Unlike pushScreeningData, this accepts an empty or null list as success as long as the code
     * is 0.
     */
    public void pushScreeningDataToTable(Map<String, String> params, Object tag, ResultCallback<List<PostingBean>> callback) {
        this.api.pushScreeningDataToTable(params, tag, new ResultCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> result)  {
                if (result == null || result.code != 0) {
                    if (callback != null) {
                        callback.onFailure("", "");
                    }
                } else if (callback != null) {
                    callback.onSuccess(result.data);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onFailure("", "");
                }
            }
        });
    }

    /**
     * Same handling as pushScreeningDataToTable, but it calls pushScreeningDataToTableUrl on
     * SocialApi.
     */
    public void getPostingsSimple(Map<String, String> params, Object tag, ResultCallback<List<PostingBean>> callback) {
        this.api.pushScreeningDataToTableUrl(params, tag, new ResultCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> result)  {
                if (result == null || result.code != 0) {
                    if (callback != null) {
                        callback.onFailure("", "");
                    }
                } else if (callback != null) {
                    callback.onSuccess(result.data);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onFailure("", "");
                }
            }
        });
    }

    /**
     * Success needs code 0 and a non-null token. Codes -3, -4 and any other outcome each send the
     * server message with an empty code. The callback must be non-null on the failure paths.
     */
    public void getToken(Map<String, String> params, Object tag, ResultCallback<TokenBean> callback) {
        this.api.getToken(params, tag, new ResultCallback<BaseUrlBean<TokenBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<TokenBean> result)  {
                if (result != null && result.code == 0 && result.data != null) {
                    if (callback != null) {
                        callback.onSuccess(result.data);
                    }
                } else if (result != null && result.code == -3) {
                    callback.onFailure("", result.message);
                } else if (result != null && result.code == -4) {
                    callback.onFailure("", result.message);
                } else {
                    callback.onFailure("", result.message);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Transport failures give ErrorMessages.defaultMessage instead of the SocialApi
                // text.
                callback.onFailure("", ErrorMessages.defaultMessage);
            }
        });
    }

    /**
     * Code 0 is enough for success, so the PostingBean handed on may be null. The callback must be
     * non-null.
     */
    public void saveCallRecord(Map<String, String> params, Object tag, ResultCallback<PostingBean> callback) {
        this.api.saveCallRecord(params, tag, new ResultCallback<BaseUrlBean<PostingBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<PostingBean> result)  {
                if (result != null && result.code == 0) {
                    callback.onSuccess(result.data);
                } else {
                    callback.onFailure("", "");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                callback.onFailure("", "");
            }
        });
    }

    public void getCallRecord(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback) {
        this.api.getCallRecord(params, tag, new ResultCallback<BaseUrlBean<PostingBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<PostingBean> result)  {
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
    }

    public void cancelMaleVideo(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback) {
        this.api.cancelMaleVideo(params, tag, new ResultCallback<BaseUrlBean<PostingBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<PostingBean> result)  {
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Passes the whole envelope through with no check of its code. The caller must inspect code
     * and data itself.
     */
    public void getWhoViewedMeList(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<List<PostingBean>>> callback) {
        this.api.getWhoViewedMeList(params, tag, new ResultCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> result)  {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * Sends an empty parameter map. The response is parsed only to check it, and the caller
     * receives the original raw JSON string.
     */
    public void getCityList(Object tag, ResultCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        this.api.fetchRawResponse(params, tag, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result)  {
                BaseUrlBean baseBean = parseCityResult(result);
                // Success needs a parsed envelope with code 0 and non-null data. Unparseable text
                // becomes null in parseCityResult and so fails with ErrorMessages.defaultMessage.
                if (baseBean == null || baseBean.code != 0 || baseBean.data == null) {
                    callback.onFailure("", ErrorMessages.defaultMessage);
                } else {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * Unlike most methods here, the customer id and target are passed as separate arguments rather
     * than a map. On code 0 the caller receives the whole envelope.
     */
    public void deleteVisitRecord(String customerId, String targetInfo, Object tag, ResultCallback<BaseUrlBean<String>> callback) {
        this.api.deleteVisitRecord(customerId, targetInfo, tag, new ResultCallback<BaseUrlBean<String>>() {
            @Override
            public void onSuccess(BaseUrlBean<String> result)  {
                if (result == null || result.code != 0) {
                    callback.onFailure("", result.message);
                } else {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * The TypeToken keeps the generic type BaseUrlBean<CityResultBean> for Gson, which a plain
     * class literal would lose. Any exception from parsing makes the method return null.
     */
    private BaseUrlBean<CityResultBean> parseCityResult(String json) {
        try {
            Type type = new TypeToken<BaseUrlBean<CityResultBean>>() {
            }.getType();
            return (BaseUrlBean) new Gson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /** 关注的动态 */
    public void getDynamicList(Map<String, String> params, Object tag, ResultCallback<List<DynamicBean>> callback) {
        // Delegates with the same arguments, so its results and failure codes are exactly those of
        // getDynamics.
        getDynamics(params, tag, callback);
    }

    /** 通话token */
    public void requestToken(Map<String, String> params, Object tag, ResultCallback<TokenBean> callback) {
        // Delegates unchanged, so the failure rules of getToken apply here.
        getToken(params, tag, callback);
    }
}
