/*
 * Declares the asynchronous operations for postings and topics: loading, listing, searching,
 * creating, editing, deleting, liking, reporting, topping and closing, plus feeds, uploads and raw
 * requests. Every method returns void and delivers its result through a ResponseListener callback.
 * Most take their request parameters as a String-keyed Map along with an Object tag, and most wrap
 * the response in BaseUrlBean.
 */
package com.obsaro.jwrablive.api.trade;

import android.content.Context;

import com.obsaro.jwrablive.api.network.ApiClient.ResponseListener;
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
 * 话题
 */
public interface PostingApi {
    /**
     * The postingId is a primitive long, so it can never be null, while mode is a boxed Integer
     * and may be passed as null, unlike the int mode of submitTextWithCode.
     */
    void loadPostingById(long postingId, Integer mode, Object tag, ResponseListener<BaseUrlBean<PostingBean>> listener);

    /**
     * 根据地址获取内容文本
     */
    void fetchTextByUrl(String url, Object tag, ResponseListener<BaseUrlBean<String>> listener);

    /**
     * 提交文本和验证码到url
     */
    void submitTextWithCode(String url, String code, int mode, ResponseListener<BaseUrlBean<String>> listener);

    /**
     * The request body arrives as one pre-built string rather than a Map, there is no tag, and the
     * listener gets a bare String with no BaseUrlBean wrapper, so the caller has to parse the
     * response itself.
     */
    void requestRawString(String type, String url, String requestMapString, ResponseListener<String> listener);

    /**
     * 信息流
     */
    void loadFeedsResource(String identity, String nextToken, String mode, String snow_model, Context context, ResponseListener<FeedsResourceBean> listener);

    /**
     * The topic id is a String here, and every input is a string; the listener gets a
     * PostingInitBean, not the PostingBean that createPosting returns.
     */
    void initPosting(String topicId, String title, String content, String mode, String snow_model, Object tag, ResponseListener<BaseUrlBean<PostingInitBean>> listener);

    /**
     * 创建话题
     */
    void createPosting(Map<String, String> requestMap, Object tag, ResponseListener<BaseUrlBean<PostingBean>> listener);

    /**
     * 获取topic的posting列表
     */
    void listPostings(Map<String, String> map, Object tag, ResponseListener<BaseUrlBean<List<PostingBean>>> listener);

    /**
     * 更新话题
     */
    void updatePosting(Map<String, String> requestMap, Object tag, ResponseListener<BaseUrlBean<PostingBean>> listener);

    /**
     * 删除话题
     */
    void deletePosting(Map<String, String> requestMap, Object tag, ResponseListener<BaseUrlBean<PostingBean>> listener);

    /**
     * 获取用户发布的posting列表
     */
    void listPostingsByUser(Map<String, String> requestMap, Object tag, ResponseListener<BaseUrlBean<List<PostingBean>>> listener);

    /**
     * 获取某个posting的内容
     */
    void getPosting(Map<String, String> requestMap, Object tag, ResponseListener<BaseUrlBean<PostingBean>> listener);

    /**
     * Has the same parameter and result types as listPostings and listPostingsByUser, so the
     * listener receives a list of PostingBean inside BaseUrlBean.
     */
    void listPostingsByTopic(Map<String, String> requestMap, Object tag, ResponseListener<BaseUrlBean<List<PostingBean>>> listener);

    /**
     * 搜索
     */
    void searchPostings(Map<String, String> requestMap, Object tag, ResponseListener<BaseUrlBean<List<PostingBean>>> listener);

    /**
     * 获取分页动态
     */
    void listPostingsPage(Map<String, String> requestMap, Object tag, ResponseListener<BaseUrlBean<List<PostingBean>>> listener);

    /**
     * 编辑动态保存
     */
    void editPosting(Map<String, String> requestMap, Object tag, ResponseListener<BaseUrlBean<PostingBean>> listener);

    /**
     * finishTopic, closeTopic and fetchFinishTopic all answer with the same FinishTopicBean type.
     */
    void finishTopic(Map<String, String> requestMap, Object tag, ResponseListener<BaseUrlBean<FinishTopicBean>> listener);

    /**
     * 某话题结贴
     */
    void closeTopic(Map<String, String> requestMap, Object tag, ResponseListener<BaseUrlBean<FinishTopicBean>> listener);

    /**
     * 计算某个话题的帖子数量
     */
    void countPostNum(Map<String, String> requestMap, Object tag, ResponseListener<PostNumBean> listener);

    /**
     * Takes the same parameters as finishTopic and delivers the same bean type.
     */
    void fetchFinishTopic(Map<String, String> requestMap, Object tag, ResponseListener<BaseUrlBean<FinishTopicBean>> listener);

    /**
     * 上传图片
     */
    void uploadImage(Map<String, String> requestMap, Object tag, ResponseListener<BaseUrlBean<String>> listener);

    /**
     * 上传文件
     */
    void uploadFile(Map<String, String> requestMap, Object tag, ResponseListener<BaseUrlBean<String>> listener);

    /**
     * The token comes back as a String inside BaseUrlBean, the same shape as the uploadImage and
     * uploadFile results.
     */
    void fetchToken(Map<String, String> requestMap, Object tag, ResponseListener<BaseUrlBean<String>> listener);

    /**
     * Answers with a PostingBean, the same result type as getPosting.
     */
    void likePosting(Map<String, String> requestMap, Object tag, ResponseListener<BaseUrlBean<PostingBean>> listener);

    /**
     * This is the only method whose result is a CheckStatusBean.
     */
    void checkStatus(Map<String, String> requestMap, Object tag, ResponseListener<BaseUrlBean<CheckStatusBean>> listener);

    /**
     * Shares its full signature with topPosting and likePosting.
     */
    void reportPosting(Map<String, String> requestMap, Object tag, ResponseListener<BaseUrlBean<PostingBean>> listener);

    /**
     * Answers with a wrapped PostingBean, like reportPosting.
     */
    void topPosting(Map<String, String> requestMap, Object tag, ResponseListener<BaseUrlBean<PostingBean>> listener);
}
