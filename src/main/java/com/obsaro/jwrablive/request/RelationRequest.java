/*
 * Builds follow, block and remark-name requests for a pair of customers. Each public action calls
 * a private builder that fills a LinkedHashMap, converts it with StringUtils3.toQueryString and
 * appends it to one HttpUrls address, then sends the full URL through the inherited get. The
 * relation builders differ only in URL and relationType value, so one endpoint can serve opposite
 * actions: the attention URL takes 1 to follow and 0 to undo. The short-named methods after
 * setRemarkName are aliases for the explicit ones. A BaseUrlBean listener is set through
 * setResponseListener.
 */
package com.obsaro.jwrablive.request;

import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.util.StringUtils3;

import java.util.LinkedHashMap;
import java.util.Map;

/** Relation相关请求封装 */
public class RelationRequest extends ApiClient<BaseUrlBean> {

  /** 关注对方 */
  public void followCustomer(String customerId, String toCustomerId, Object tag) throws Exception {
    String url = buildFollowUrl(customerId, toCustomerId);

    get(url, tag);
  }

  /** 取消关注 */
  public void unfollowCustomer(String customerId, String toCustomerId, Object tag)
      throws Exception {
    String url = buildUnfollowUrl(customerId, toCustomerId);

    get(url, tag);
  }

  /** 取消拉黑 */
  public void unblockCustomer(String customerId, String toCustomerId, Object tag) throws Exception {
    String url = buildUnblockUrl(customerId, toCustomerId);

    get(url, tag);
  }

  /** 拉黑对方 */
  public void blockCustomer(String customerId, String toCustomerId, Object tag) throws Exception {
    String url = buildBlockUrl(customerId, toCustomerId);

    get(url, tag);
  }

  /** 拉黑列表中取消拉入 */
  public void cancelBlock(String customerId, String toCustomerId, Object tag) throws Exception {
    String url = buildCancelBlockUrl(customerId, toCustomerId);

    get(url, tag);
  }

  /** 设置备注名 */
  public void setRemarkName(String customerId, String toCustomerId, String remark, Object tag)
      throws Exception {
    String url = buildRemarkUrl(customerId, toCustomerId, remark);

    get(url, tag);
  }

  /** 关注 */
  public void follow(String customerId, String toCustomerId, Object tag) throws Exception {
    followCustomer(customerId, toCustomerId, tag);
  }

  /** 取消关注 (单向关注) */
  public void cancelFollow(String customerId, String toCustomerId, Object tag) throws Exception {
    // cancelFollow maps to unblockCustomer, which sends relationType 0 to the attention URL. That
    // is the same endpoint followCustomer uses with 1.
    unblockCustomer(customerId, toCustomerId, tag);
  }

  /** 取消关注 (互相关注) */
  public void cancelMutualFollow(String customerId, String toCustomerId, Object tag)
      throws Exception {
    // cancelMutualFollow maps to unfollowCustomer, which sends relationType 0 to the friend URL
    // instead.
    unfollowCustomer(customerId, toCustomerId, tag);
  }

  /** 拉黑 */
  public void addBlack(String customerId, String toCustomerId, Object tag) throws Exception {
    blockCustomer(customerId, toCustomerId, tag);
  }

  /** 取消拉黑 */
  public void removeBlack(String customerId, String toCustomerId, Object tag) throws Exception {
    cancelBlock(customerId, toCustomerId, tag);
  }

  public void setResponseListener(ResponseListener<BaseUrlBean> listener) {
    // Exposes the inherited setListener, typed with the raw BaseUrlBean this class is declared
    // with.
    setListener(listener);
  }

  // relationType 0取消关注/拉黑 1关注 3黑名单
  private String buildFollowUrl(String customerId, String toCustomerId) {
    // LinkedHashMap keeps insertion order, so the pairs are iterated as customerId,
    // targetCustomerId, relationType.
    Map<String, Object> params = new LinkedHashMap<>();
    params.put("customerId", customerId);
    params.put("targetCustomerId", toCustomerId);
    params.put("relationType", "1");
    String str = StringUtils3.toQueryString(params);
    String url = HttpUrls.getIsAttentionUrl() + "?" + str;
    return url;
  }

  private String buildUnfollowUrl(String customerId, String toCustomerId) {
    Map<String, Object> params = new LinkedHashMap<>();
    params.put("customerId", customerId);
    params.put("targetCustomerId", toCustomerId);
    params.put("relationType", "0");
    String str = StringUtils3.toQueryString(params);
    String url = HttpUrls.getIsFriendUrl() + "?" + str;
    return url;
  }

  private String buildUnblockUrl(String customerId, String toCustomerId) {
    Map<String, Object> params = new LinkedHashMap<>();
    params.put("customerId", customerId);
    params.put("targetCustomerId", toCustomerId);
    params.put("relationType", "0");
    String str = StringUtils3.toQueryString(params);
    String url = HttpUrls.getIsAttentionUrl() + "?" + str;
    return url;
  }

  private String buildBlockUrl(String customerId, String toCustomerId) {
    Map<String, Object> params = new LinkedHashMap<>();
    params.put("customerId", customerId);
    params.put("targetCustomerId", toCustomerId);
    params.put("relationType", "3");
    String str = StringUtils3.toQueryString(params);
    // Blocking sends relationType 3 to the blacklist URL; buildCancelBlockUrl sends 0 to the same
    // URL to undo it.
    String url = HttpUrls.getIsBlackListUrl() + "?" + str;
    return url;
  }

  private String buildCancelBlockUrl(String customerId, String toCustomerId) {
    Map<String, Object> params = new LinkedHashMap<>();
    params.put("customerId", customerId);
    params.put("targetCustomerId", toCustomerId);
    params.put("relationType", "0");
    String str = StringUtils3.toQueryString(params);
    String url = HttpUrls.getIsBlackListUrl() + "?" + str;
    return url;
  }

  private String buildRemarkUrl(String customerId, String toCustomerId, String remark) {
    Map<String, Object> params = new LinkedHashMap<>();
    params.put("customerId", customerId);
    params.put("targetCustomerId", toCustomerId);
    // This builder applies no escaping to the remark text itself before toQueryString.
    params.put("remarkName", remark);
    String str = StringUtils3.toQueryString(params);
    String url = HttpUrls.getUpdateRemarkNameUrl() + "?" + str;
    return url;
  }
}
