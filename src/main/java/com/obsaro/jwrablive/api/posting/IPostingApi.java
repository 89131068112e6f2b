/*
 * Declares the posting requests as asynchronous calls that answer through a ResultCallback. Most
 * take a parameter map and a tag and answer with a BaseUrlBean envelope. The result type tells a
 * caller what it gets: one PostingBean, a list of them, a FinishTopicBean, a status bean or plain
 * text. A few calls take typed arguments instead of a map, and some of those take no tag.
 */
package com.obsaro.jwrablive.api.posting;

import android.content.Context;

import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CheckStatusBean;
import com.obsaro.jwrablive.bean.FeedsResourceBean;
import com.obsaro.jwrablive.bean.FinishTopicBean;
import com.obsaro.jwrablive.bean.PostNumBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.PostingInitBean;

import java.util.List;
import java.util.Map;

/**
 * Posting requests, as api.posting.impl.PostingApi makes them.
 */
public interface IPostingApi {
    void createPosting(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback);
    /**
     * Unlike the posting calls beside them, the request calls for create, update and status answer
     * with a list of PostingBean.
     */
    void createRequest(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<List<PostingBean>>> callback);
    void upPostInvite(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback);
    void updatePosting(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback);
    void updateRequest(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<List<PostingBean>>> callback);
    void updatePostingStatus(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback);
    void updateRequestStatus(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<List<PostingBean>>> callback);
    /**
     * The id is a long, and langId is a boxed Integer, so a caller can pass null for it.
     */
    void loadPostingById(long postId, Integer langId, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback);
    void searchPostings(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<List<PostingBean>>> callback);
    void findByCustomerId(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<List<PostingBean>>> callback);
    /**
     * Takes neither a parameter map nor a tag; present is an int, and the answer is a BaseUrlBean
     * of String.
     */
    void submitTextWithCode(String postId, String anonymousId, int present, ResultCallback<BaseUrlBean<String>> callback);
    /**
     * The only call given a Context. It answers with a FeedsResourceBean directly, not wrapped in
     * an envelope.
     */
    void loadFeedsResource(String framePath, String frameName, String videoFile, String videoName, Context context, ResultCallback<FeedsResourceBean> callback);
    void findPostingDetail(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback);
    void endService(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<FinishTopicBean>> callback);
    void endServiceInfo(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<FinishTopicBean>> callback);
    /**
     * Answers with a PostNumBean directly rather than inside a BaseUrlBean.
     */
    void countPostNum(Map<String, String> params, Object tag, ResultCallback<PostNumBean> callback);
    void pushPosting(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<FinishTopicBean>> callback);
    void initPostingStatus(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<String>> callback);
    void restorePostingStatus(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<String>> callback);
    /**
     * Takes a URL plus a directory and a file name, has no tag, and answers with a plain String.
     */
    void requestRawString(String url, String fileDir, String fileName, ResultCallback<String> callback);
    void deleteSnapshot(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<String>> callback);
    void findPostingStatus(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback);
    void updateOnline(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<CheckStatusBean>> callback);
    void findMyService(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback);
    void checkServiceOvertime(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback);
    /**
     * Takes each field as its own String argument, the coordinates included, instead of a map.
     */
    void initPosting(String type, String location, String longitude, String latitude, String typeSecond, Object tag, ResultCallback<BaseUrlBean<PostingInitBean>> callback);
    /**
     * Takes only a customerId and a tag.
     */
    void updateCustomerOnline(String customerId, Object tag, ResultCallback<BaseUrlBean<String>> callback);
}
