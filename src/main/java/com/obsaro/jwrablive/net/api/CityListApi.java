/*
 * Wraps each dynamic, comment, praise, gift, visitor, token and share-domain endpoint in one form
 * post. Requests built with postData hand the callback only the decoded data, typed by a class or,
 * for lists, by a Gson TypeToken; postBean hands over the whole BaseUrlBean envelope; postText and
 * postRaw hand over the body as a string. Some methods take a parameter map prepared by the caller
 * and others build it with params. A few methods are aliases that forward unchanged to another
 * method.
 */
package com.obsaro.jwrablive.net.api;

import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.api.network.ApiRequests;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CommentBean;
import com.obsaro.jwrablive.bean.DynamicBean;
import com.obsaro.jwrablive.bean.DynamicCommentBean;
import com.obsaro.jwrablive.bean.DynamicGiftBean;
import com.obsaro.jwrablive.bean.DynamicReplyBean;
import com.obsaro.jwrablive.bean.MessageDynamicCommentBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.PrivatePhotoBean;
import com.obsaro.jwrablive.bean.ShareDomainNBean;
import com.obsaro.jwrablive.bean.TokenBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.obsaro.jwrablive.api.network.ApiRequests.params;

/**
 * Requests of the dynamics, their comments, praises and gifts, the city list, the visitors, the
 * call token and the share domain.
 */
public class CityListApi {

    /** 城市列表: the raw document, which the caller caches */
    public void getCityList(Object tag, ApiCallback<String> callback) {
        // Sends an empty parameter map, and the answer arrives untouched through postRaw.
        ApiRequests.postRaw(HttpUrls.rawStringUrl(), new HashMap<String, String>(), tag, callback);
    }

    public void requestCityList(Object tag, ApiCallback<String> callback) {
        // Alias of getCityList.
        getCityList(tag, callback);
    }

    /** 动态详情 */
    public void getDynamicDetail(String customerId, String actionId, Object tag, ApiCallback<DynamicBean> callback) {
        // The answer is decoded into one DynamicBean.
        ApiRequests.postData(HttpUrls.getFindActionDetailUrl(), params("customerId", customerId, "actionId", actionId),
                tag, DynamicBean.class, callback);
    }

    /** 动态列表 */
    public void getDynamicList(Map<String, String> params, Object tag, ApiCallback<List<DynamicBean>> callback) {
        // The anonymous TypeToken subclass keeps the element type List<DynamicBean> at runtime,
        // which List.class alone would lose to erasure, and the other list requests below use the
        // same pattern.
        ApiRequests.postData(HttpUrls.findCustomerActionsUrl(), params, tag,
                new TypeToken<List<DynamicBean>>() {
                }.getType(), callback);
    }

    /** 点赞 */
    public void praiseDynamic(Map<String, String> params, Object tag, ApiCallback<List<DynamicBean>> callback) {
        // The praise answer is decoded as a list of dynamics, the same type getDynamicList
        // returns.
        ApiRequests.postData(HttpUrls.makeLikeUrl(), params, tag,
                new TypeToken<List<DynamicBean>>() {
                }.getType(), callback);
    }

    /** 取消点赞 */
    public void cancelPraiseDynamic(String customerId, String actionId, Object tag, ApiCallback<String> callback) {
        // Only the answer text comes back, and nothing is decoded.
        ApiRequests.postText(HttpUrls.getCancelLikeUrl(), params("customerId", customerId, "actionId", actionId), tag, callback);
    }

    /** 送礼物给动态 */
    public void sendDynamicGift(Map<String, String> params, Object tag, ApiCallback<CommentBean> callback) {
        // The caller's map is posted as is, and the answer is decoded as a CommentBean.
        ApiRequests.postData(HttpUrls.findActionsEvaluateUrl(), params, tag, CommentBean.class, callback);
    }

    /** 解锁私密照片 */
    public void unlockPrivatePhoto(Map<String, String> params, Object tag, ApiCallback<List<PrivatePhotoBean>> callback) {
        // The caller's map goes to the photo-list endpoint, and the answer comes back as a list of
        // PrivatePhotoBean.
        ApiRequests.postData(HttpUrls.createPhotoListUrl(), params, tag,
                new TypeToken<List<PrivatePhotoBean>>() {
                }.getType(), callback);
    }

    /** 动态评论列表 */
    public void getComments(String actionId, String pageIndex, String pageItemCount, Object tag, ApiCallback<List<DynamicCommentBean>> callback) {
        // Pages through one action's comments, with pageIndex and pageItemCount passed as given
        // strings.
        ApiRequests.postData(HttpUrls.getFindActionCommentListUrl(),
                params("actionId", actionId, "pageIndex", pageIndex, "pageItemCount", pageItemCount), tag,
                new TypeToken<List<DynamicCommentBean>>() {
                }.getType(), callback);
    }

    /** 评论动态 */
    public void postComment(Map<String, String> params, Object tag, ApiCallback<CommentBean> callback) {
        // The answer is decoded as a CommentBean, the same type sendDynamicGift gets back.
        ApiRequests.postData(HttpUrls.dynamicEvaluateUrl(), params, tag, CommentBean.class, callback);
    }

    /** 回复评论 */
    public void postReply(Map<String, String> params, Object tag, ApiCallback<DynamicCommentBean> callback) {
        // The answer is decoded as a DynamicCommentBean.
        ApiRequests.postData(HttpUrls.dynamicReplyUrl(), params, tag, DynamicCommentBean.class, callback);
    }

    public void submitComment(Map<String, String> params, Object tag, ApiCallback<DynamicCommentBean> callback) {
        // Alias that posts to the reply endpoint, not to dynamicEvaluateUrl as postComment does.
        postReply(params, tag, callback);
    }

    /** 评论的回复列表 */
    public void getReplyList(String actionId, String commentId, String pageIndex, String pageItemCount, Object tag, ApiCallback<List<DynamicReplyBean>> callback) {
        // Paging is per comment, so both actionId and commentId are sent.
        ApiRequests.postData(HttpUrls.getFindActionReplyListUrl(),
                params("actionId", actionId, "commentId", commentId, "pageIndex", pageIndex, "pageItemCount", pageItemCount), tag,
                new TypeToken<List<DynamicReplyBean>>() {
                }.getType(), callback);
    }

    /** 点赞或礼物列表: type "0" praises, "1" gifts */
    public void fetchList(String actionId, String type, String pageIndex, String pageItemCount, Object tag, ApiCallback<List<DynamicGiftBean>> callback) {
        // Both lists share one endpoint and one result type, and only type tells them apart; for
        // example, "1" asks for gifts.
        ApiRequests.postData(HttpUrls.getFindActionPraiseListUrl(),
                params("actionId", actionId, "type", type, "pageIndex", pageIndex, "pageItemCount", pageItemCount), tag,
                new TypeToken<List<DynamicGiftBean>>() {
                }.getType(), callback);
    }

    /** 不看他的动态: the users whose dynamics are hidden */
    public void getHideList(String customerId, int pageIndex, int pageItemCount, Object tag, ApiCallback<List<PostingBean>> callback) {
        // The ints become strings by concatenation, so a pageIndex of 2 is sent as "2".
        ApiRequests.postData(HttpUrls.getFindHideActionListUrl(),
                params("customerId", customerId, "pageIndex", pageIndex + "", "pageItemCount", pageItemCount + ""), tag,
                new TypeToken<List<PostingBean>>() {
                }.getType(), callback);
    }

    /** 不看/恢复看他的动态: flag "1" hides, "0" shows again */
    public void setHideDynamics(String customerId, String flag, String opCustomerId, String actionId, Object tag, ApiCallback<BaseUrlBean<Object>> callback) {
        // The data is decoded as a plain Object, so the caller gets the envelope without a typed
        // payload.
        ApiRequests.postBean(HttpUrls.getHideActionUrl(),
                params("customerId", customerId, "flag", flag, "opCustomerId", opCustomerId, "actionId", actionId), tag,
                Object.class, callback);
    }

    /** 动态评论消息 */
    public void fetchComments(String customerId, String pageIndex, String pageItemCount, Object tag, ApiCallback<List<MessageDynamicCommentBean>> callback) {
        // Returns the customer's comment notices one page at a time.
        ApiRequests.postData(HttpUrls.getFindActionCommentMsgUrl(),
                params("customerId", customerId, "pageIndex", pageIndex, "pageItemCount", pageItemCount), tag,
                new TypeToken<List<MessageDynamicCommentBean>>() {
                }.getType(), callback);
    }

    /** 动态评论消息已读 */
    public void fetchBaseUrl(String customerId, Object tag, ApiCallback<BaseUrlBean<String>> callback) {
        // The envelope's data is decoded as a String.
        ApiRequests.postBean(HttpUrls.getUpdateActionCommentReadUrl(), params("customerId", customerId), tag,
                String.class, callback);
    }

    /** 视频评论列表 */
    public void getVideoComments(String videoId, String pageIndex, String pageItemCount, Object tag, ApiCallback<List<DynamicCommentBean>> callback) {
        // Keyed by videoId instead of actionId, and otherwise like getComments, decoding into the
        // same type.
        ApiRequests.postData(HttpUrls.getFindVideoCommentListUrl(),
                params("videoId", videoId, "pageIndex", pageIndex, "pageItemCount", pageItemCount), tag,
                new TypeToken<List<DynamicCommentBean>>() {
                }.getType(), callback);
    }

    /** 评论视频 */
    public void addVideoComment(Map<String, String> params, Object tag, ApiCallback<CommentBean> callback) {
        // The answer is decoded as a CommentBean, like postComment.
        ApiRequests.postData(HttpUrls.getAddVideoCommentUrl(), params, tag, CommentBean.class, callback);
    }

    public void publishComment(Map<String, String> params, Object tag, ApiCallback<CommentBean> callback) {
        // Alias of addVideoComment.
        addVideoComment(params, tag, callback);
    }

    /** 回复视频评论 */
    public void replyVideoComment(Map<String, String> params, Object tag, ApiCallback<DynamicCommentBean> callback) {
        // The answer is decoded as a DynamicCommentBean, like postReply.
        ApiRequests.postData(HttpUrls.getReplyVideoCommentUrl(), params, tag, DynamicCommentBean.class, callback);
    }

    /** 访客 */
    public void getVisitors(Map<String, String> params, Object tag, ApiCallback<BaseUrlBean<List<PostingBean>>> callback) {
        // Uses postBean with a TypeToken and true, so the envelope's data is the list of
        // PostingBean; the URL is the fans-list endpoint.
        ApiRequests.postBean(HttpUrls.findFansListUrl(), params, tag,
                new TypeToken<List<PostingBean>>() {
                }.getType(), true, callback);
    }

    /** 加入女神 */
    public void requestAddGoddess(Map<String, String> params, Object tag, ApiCallback<List<PostingBean>> callback) {
        // The caller's map goes to the screening endpoint, and the answer is decoded as a list of
        // PostingBean.
        ApiRequests.postData(HttpUrls.pushScreeningDataToTableUrl(), params, tag,
                new TypeToken<List<PostingBean>>() {
                }.getType(), callback);
    }

    /** 通话token */
    public void requestCallToken(Map<String, String> params, Object tag, ApiCallback<TokenBean> callback) {
        // The answer is decoded into one TokenBean.
        ApiRequests.postData(HttpUrls.getTokenUrl(), params, tag, TokenBean.class, callback);
    }

    /** 分享域名 */
    public void requestShareDomain(Object tag, ApiCallback<ShareDomainNBean> callback) {
        // The endpoint takes no values, but an empty map is still passed.
        ApiRequests.postData(HttpUrls.getShareDomainUrl(), new HashMap<String, String>(), tag, ShareDomainNBean.class, callback);
    }

    /** 通话申诉 */
    public void appeal(String customerId, String content, Object tag, ApiCallback<BaseUrlBean<Object>> callback) {
        // The envelope's data is an untyped Object, as in setHideDynamics.
        ApiRequests.postBean(HttpUrls.getAddAppealUrl(), params("customerId", customerId, "content", content), tag,
                Object.class, callback);
    }
}
