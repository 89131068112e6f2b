/*
 * Builds the chat, call-log and received-gift requests as flat string maps and hands each map,
 * with the caller's tag, to the inherited get or post of ApiClient. Each method fills a fresh
 * HashMap with the keys its endpoint expects and sends it to one HttpUrls address. No method keeps
 * state between calls. The class is package-private, so ChatService in this package creates one
 * instance per call and attaches the listener. Only the two chat-partner methods use post; the
 * others use get.
 */
package com.obsaro.jwrablive.request;

import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.api.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

/** 通话相关请求封装 */
class ChatRequest extends ApiClient<String> {

  /** 查找客户通话记录 */
  public void loadPagedList(String customerId, String pageIndex, String pageSize, Object tag) throws Exception {
    // Paged loads send the page size under the key pageItemCount, not pageSize. For example,
    // pageIndex "1" and pageSize "20" go out as pageIndex=1 and pageItemCount=20.
    Map<String, String> params = new HashMap<>();
    params.put("customerId", customerId);
    params.put("pageIndex", pageIndex);
    params.put("pageItemCount", pageSize);

    get(HttpUrls.getFindCallLogUrl(), params, tag);
  }

  /** 查找粉丝数、关注数、个人信息 */
  public void requestCustomer(String customerId, Object tag) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("customerId", customerId);

    get(HttpUrls.getFindRelationCountUrl(), params, tag);
  }

  /** 查找聊过天客户下的礼物列表和女神礼物列表 */
  public void loadPagedChatList(String customerId, String pageIndex, String pageSize, Object tag) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("customerId", customerId);
    params.put("pageIndex", pageIndex);
    params.put("pageItemCount", pageSize);

    get(HttpUrls.getGoddessRandomUrl(), params, tag);
  }

  /** 更新收到的礼物设置打开状态 */
  public void requestOpenState(String customerId, String isOpened, Object tag) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("customerId", customerId);
    // The isOpened argument is sent under the shorter key isOpen.
    params.put("isOpen", isOpened);

    get(HttpUrls.getUpdateSendGoddessUrl(), params, tag);
  }

  /** 删除通话记录 */
  public void requestTrades(String customerId, String tradeIds, Object tag) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("customerId", customerId);
    // tradeIds goes out as one string value. It is not split or checked here, so the caller must
    // format the id list the way the server reads it.
    params.put("tradeIds", tradeIds);

    get(HttpUrls.getDeleteCallLogUrl(), params, tag);
  }

  /** 查看我的聊过天 */
  public void loadPagedOperators(String customerId, String pageIndex, String pageSize, Object tag) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("customerId", customerId);
    params.put("pageIndex", pageIndex);
    params.put("pageItemCount", pageSize);

    // This listing is sent with post instead of get, unlike the other paged lookups here.
    post(HttpUrls.getChatedUrl(), params, tag);
  }

  /** 添加或更新聊过天 */
  public void requestOperatorRecords(String customerId, String opCustomerId, Object tag) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("customerId", customerId);
    params.put("opCustomerId", opCustomerId);

    // Also posted; opCustomerId is sent next to customerId under its own key.
    post(HttpUrls.getCreateChatedUrl(), params, tag);
  }

  /** 查找我收到的礼物 */
  public void loadPagedRecords(String customerId, String pageIndex, String pageSize, Object tag) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("customerId", customerId);
    params.put("pageIndex", pageIndex);
    params.put("pageItemCount", pageSize);

    get(HttpUrls.getFindGoddessUrl(), params, tag);
  }

  /** 查找是否是女神 */
  public void requestCustomerDetail(String customerId, Object tag) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("customerId", customerId);

    get(HttpUrls.getFindGoddessCountUrl(), params, tag);
  }

  /** 删除收到的礼物 */
  public void requestGoddessByIds(String customerId, String goddessIds, Object tag) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("customerId", customerId);
    params.put("goddessIds", goddessIds);

    get(HttpUrls.getDeleteGoddessListUrl(), params, tag);
  }

  /** 删除聊过天的 */
  public void requestChatedByIds(String customerId, String chatedIds, Object tag) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("customerId", customerId);
    params.put("chatedIds", chatedIds);

    get(HttpUrls.getDeleteChatedListUrl(), params, tag);
  }

  /** IM状态 */
  public void requestCustomerStatus(String customerId, Object tag) throws Exception {
    Map<String, String> map = new HashMap<>();
    // The status lookup sends only customerId, to the address returned by getCreateNetUserUrl.
    map.put("customerId", customerId);

    get(HttpUrls.getCreateNetUserUrl(), map, tag);
  }
}
