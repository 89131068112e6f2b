/*
 * Declares the content and posting operations as void methods whose results come back only through
 * callbacks. Most operations take a string map of request parameters plus an opaque tag object,
 * and the caller supplies the callback. Results arrive in one of two callback types,
 * ResultCallback or RequestListener, and most are wrapped in a BaseUrlBean envelope. The outcome
 * of a call therefore depends on when the callback fires, not on a return value. Implementations
 * decide how the tag is used.
 */
package com.obsaro.jwrablive.content.service;

import android.content.Context;

import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CheckStatusBean;
import com.obsaro.jwrablive.bean.FeedsResourceBean;
import com.obsaro.jwrablive.bean.FinishTopicBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.PostingInitBean;
import com.obsaro.jwrablive.content.RequestListener;

import java.util.List;
import java.util.Map;

/**
 * Each method takes its callback last; no method returns a value.
 */
public interface ContentApi {

    /**
     * Takes a customer id directly rather than a parameter map, and its payload type is a plain
     * String inside the envelope.
     */
    void updateCustomerOnline(String customerId, Object tag, ResultCallback<BaseUrlBean<String>> callback);

    /**
     * Takes no tag and reports through RequestListener rather than ResultCallback.
     */
    void sendIndexedRequest(String postId, String anonymousId, int present, RequestListener<BaseUrlBean<String>> listener);

    /**
     * The callback receives a raw String rather than an envelope, so the caller parses it.
     */
    void sendTextRequest(String url, String fileDir, String fileName, ResultCallback<String> callback);

    /**
     * Takes the only Context parameter in the interface, and its result is a FeedsResourceBean
     * without an envelope.
     */
    void loadFeedsResource(String framePath, String frameName, String videoFile, String videoName, Context ctx, RequestListener<FeedsResourceBean> listener);

    void initPosting(String type, String location, String longitude, String latitude, String typeSecond, Object tag, ResultCallback<BaseUrlBean<PostingInitBean>> callback);

    /**
     * createRequest delivers a list of postings, while createPosting below delivers a single
     * PostingBean through a RequestListener.
     */
    void createRequest(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<List<PostingBean>>> callback);

    void createPosting(Map<String, String> params, Object tag, RequestListener<BaseUrlBean<PostingBean>> listener);

    void upPostInvite(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback);

    void updatePosting(Map<String, String> params, Object tag, RequestListener<BaseUrlBean<PostingBean>> listener);

    void endService(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<FinishTopicBean>> callback);

    void updatePostingStatus(Map<String, String> params, Object tag, RequestListener<BaseUrlBean<PostingBean>> listener);

    void endServiceInfo(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<FinishTopicBean>> callback);

    /**
     * Same payload as createRequest but through RequestListener, so the two cannot share one
     * callback object.
     */
    void updateRequest(Map<String, String> params, Object tag, RequestListener<BaseUrlBean<List<PostingBean>>> listener);

    void pushPosting(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<FinishTopicBean>> callback);

    void findPostingDetail(Map<String, String> params, Object tag, RequestListener<BaseUrlBean<PostingBean>> listener);

    void initPostingStatus(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<String>> callback);

    void updateRequestStatus(Map<String, String> params, Object tag, RequestListener<BaseUrlBean<List<PostingBean>>> listener);

    void restorePostingStatus(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<String>> callback);

    void searchPostings(Map<String, String> params, Object tag, RequestListener<BaseUrlBean<List<PostingBean>>> listener);

    void deleteSnapshot(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<String>> callback);

    void findByCustomerId(Map<String, String> params, Object tag, RequestListener<BaseUrlBean<List<PostingBean>>> listener);

    void findPostingStatus(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback);

    /**
     * The only operation whose payload is a CheckStatusBean.
     */
    void updateOnline(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<CheckStatusBean>> callback);

    void findMyService(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback);

    void checkServiceOvertime(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback);

    void grabPost(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback);
}
