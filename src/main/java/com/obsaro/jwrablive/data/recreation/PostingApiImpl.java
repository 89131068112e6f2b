/*
 * Implements ContentApi by forwarding each posting, service and online-status request to one
 * shared PostingApi, plus grabPost, which it sends itself through ApiClient and parses with Gson.
 * Methods that take a ResultCallback hand it to PostingApi unchanged, so the caller gets the
 * envelope as PostingApi delivers it. Methods that take a RequestListener first wrap it with
 * toListener, which splits the BaseUrlBean answer on its code. No state besides the PostingApi
 * instance is kept here.
 */
package com.obsaro.jwrablive.data.recreation;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.api.posting.impl.PostingApi;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CheckStatusBean;
import com.obsaro.jwrablive.bean.FeedsResourceBean;
import com.obsaro.jwrablive.bean.FinishTopicBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.PostingInitBean;
import com.obsaro.jwrablive.content.RequestListener;
import com.obsaro.jwrablive.content.service.ContentApi;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * ContentApi over the posting requests of api.posting.impl.PostingApi. The listener calls get
 * the envelope only when its code is 0; any other code comes to onError with the server's code
 * and message, and a transport failure with "-7".
 */
public class PostingApiImpl implements ContentApi {
    /**
     * The single PostingApi that every forwarding method below uses; it is final, so it is created
     * with this object and never replaced.
     */
    private final PostingApi api = new PostingApi();

    /** Hands a BaseUrlBean answer to a listener: code 0 as the result, any other code as an error. */
    private static <T> ResultCallback<BaseUrlBean<T>> toListener(final RequestListener<BaseUrlBean<T>> listener) {
        // A new adapter is built for each request and bound to that request's listener. With a
        // null listener both paths return without calling anything, so the answer is dropped
        // instead of throwing.
        return new ResultCallback<BaseUrlBean<T>>() {
            @Override
            public void onSuccess(BaseUrlBean<T> result) {
                if (listener == null) {
                    return;
                }
                // Example: an envelope with code 0 goes to onSuccess whole. Code 3 with message
                // "x" becomes onError("3", "x"), the int turned into a string. A null envelope has
                // no code to report, so it gets an empty code and ErrorMessages.DEFAULT_ERROR.
                if (result != null && result.code == 0) {
                    listener.onSuccess(result);
                } else if (result != null) {
                    listener.onError(String.valueOf(result.code), result.message);
                } else {
                    listener.onError("", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    // Failures reported by PostingApi keep the code and message PostingApi chose.
                    listener.onError(code, message);
                }
            }
        };
    }

    @Override
    public void updateCustomerOnline(String customerId, Object tag, ResultCallback<BaseUrlBean<String>> callback) {
        // Unlike the listener-based methods, the callback gets the envelope as PostingApi delivers
        // it; any check of its code is left to the caller.
        api.updateCustomerOnline(customerId, tag, callback);
    }

    @Override
    public void sendIndexedRequest(String postId, String anonymousId, int present, RequestListener<BaseUrlBean<String>> listener) {
        // toListener adapts the listener, so only code 0 reaches listener.onSuccess.
        api.submitTextWithCode(postId, anonymousId, present, toListener(listener));
    }

    @Override
    public void sendTextRequest(String url, String fileDir, String fileName, ResultCallback<String> callback) {
        // The result is a plain String, not an envelope, so there is no code to inspect and no
        // adapter is needed.
        api.requestRawString(url, fileDir, fileName, callback);
    }

    @Override
    public void loadFeedsResource(String framePath, String frameName, String videoFile, String videoName, Context ctx, final RequestListener<FeedsResourceBean> listener) {
        // The adapter is written inline because FeedsResourceBean is not wrapped in BaseUrlBean:
        // every success is passed straight on without a code check. The listener is called without
        // a null check, so it must be non-null.
        api.loadFeedsResource(framePath, frameName, videoFile, videoName, ctx, new ResultCallback<FeedsResourceBean>() {
            @Override
            public void onSuccess(FeedsResourceBean result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(String code, String message) {
                listener.onError(code, message);
            }
        });
    }

    @Override
    public void initPosting(String type, String location, String longitude, String latitude, String typeSecond, Object tag, ResultCallback<BaseUrlBean<PostingInitBean>> callback) {
        api.initPosting(type, location, longitude, latitude, typeSecond, tag, callback);
    }

    @Override
    public void createRequest(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<List<PostingBean>>> callback) {
        api.createRequest(params, tag, callback);
    }

    @Override
    public void createPosting(Map<String, String> params, Object tag, RequestListener<BaseUrlBean<PostingBean>> listener) {
        api.createPosting(params, tag, toListener(listener));
    }

    @Override
    public void upPostInvite(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback) {
        api.upPostInvite(params, tag, callback);
    }

    @Override
    public void updatePosting(Map<String, String> params, Object tag, RequestListener<BaseUrlBean<PostingBean>> listener) {
        api.updatePosting(params, tag, toListener(listener));
    }

    @Override
    public void endService(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<FinishTopicBean>> callback) {
        api.endService(params, tag, callback);
    }

    @Override
    public void updatePostingStatus(Map<String, String> params, Object tag, RequestListener<BaseUrlBean<PostingBean>> listener) {
        api.updatePostingStatus(params, tag, toListener(listener));
    }

    @Override
    public void endServiceInfo(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<FinishTopicBean>> callback) {
        api.endServiceInfo(params, tag, callback);
    }

    @Override
    public void updateRequest(Map<String, String> params, Object tag, RequestListener<BaseUrlBean<List<PostingBean>>> listener) {
        api.updateRequest(params, tag, toListener(listener));
    }

    @Override
    public void pushPosting(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<FinishTopicBean>> callback) {
        api.pushPosting(params, tag, callback);
    }

    @Override
    public void findPostingDetail(Map<String, String> params, Object tag, RequestListener<BaseUrlBean<PostingBean>> listener) {
        api.findPostingDetail(params, tag, toListener(listener));
    }

    @Override
    public void initPostingStatus(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<String>> callback) {
        api.initPostingStatus(params, tag, callback);
    }

    @Override
    public void updateRequestStatus(Map<String, String> params, Object tag, RequestListener<BaseUrlBean<List<PostingBean>>> listener) {
        api.updateRequestStatus(params, tag, toListener(listener));
    }

    @Override
    public void restorePostingStatus(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<String>> callback) {
        api.restorePostingStatus(params, tag, callback);
    }

    @Override
    public void searchPostings(Map<String, String> params, Object tag, RequestListener<BaseUrlBean<List<PostingBean>>> listener) {
        api.searchPostings(params, tag, toListener(listener));
    }

    @Override
    public void deleteSnapshot(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<String>> callback) {
        api.deleteSnapshot(params, tag, callback);
    }

    @Override
    public void findByCustomerId(Map<String, String> params, Object tag, RequestListener<BaseUrlBean<List<PostingBean>>> listener) {
        api.findByCustomerId(params, tag, toListener(listener));
    }

    @Override
    public void findPostingStatus(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback) {
        api.findPostingStatus(params, tag, callback);
    }

    @Override
    public void updateOnline(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<CheckStatusBean>> callback) {
        api.updateOnline(params, tag, callback);
    }

    @Override
    public void findMyService(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback) {
        api.findMyService(params, tag, callback);
    }

    @Override
    public void checkServiceOvertime(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback) {
        api.checkServiceOvertime(params, tag, callback);
    }

    /** 抢单: answers the posting taken */
    @Override
    public void grabPost(Map<String, String> params, Object tag, final ResultCallback<BaseUrlBean<PostingBean>> callback) {
        // Posted directly through ApiClient to HttpUrls.getGrabPostingUrl() with the caller's
        // params and tag, not through PostingApi.
        ApiClient.postAsync(HttpUrls.getGrabPostingUrl(), params, tag, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Every transport error maps to code "-7" and the default message; the exception
                // itself is not passed on.
                callback.onError("-7", ErrorMessages.DEFAULT_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                BaseUrlBean<PostingBean> bean;
                try {
                    // Gson binds JSON keys to field names, and new is a reserved word in Java, so
                    // every "new": key in the raw text is renamed to "news": before parsing. The
                    // anonymous TypeToken subclass keeps the generic type BaseUrlBean<PostingBean>
                    // at runtime.
                    bean = new Gson().fromJson(response.replaceAll("\"new\":", "\"news\":"),
                            new TypeToken<BaseUrlBean<PostingBean>>() {
                            }.getType());
                } catch (Exception e) {
                    // A null body, or one that does not parse as the envelope, is reported with an
                    // empty code. This keeps it apart from the "-7" of a transport failure.
                    callback.onError("", ErrorMessages.DEFAULT_ERROR);
                    return;
                }
                // The envelope reaches onSuccess whatever its code, so the caller must check for a
                // non-zero code. An empty body makes Gson return null, and that null also arrives
                // here.
                callback.onSuccess(bean);
            }
        });
    }
}
