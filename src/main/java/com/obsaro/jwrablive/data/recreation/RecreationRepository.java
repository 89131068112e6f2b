/*
 * Adapts the shop and recreation calls of RecreationApi into simpler callbacks for the UI layer.
 * Each public method passes its arguments and the request tag to the one apiClient built in the
 * constructor, and wraps the caller's ResultCallback in an anonymous one that turns the server
 * reply into onSuccess or onFailure. Envelope replies (BaseUrlBean) count as success only when
 * code is 0. List endpoints report a code-0 reply with no items as onFailure("10002", ""), so
 * callers can tell "no data" from an error. A few methods parse raw JSON text themselves, and
 * several forward the raw body and failure unchanged. Apart from apiClient, the class keeps no
 * state between calls.
 */
package com.obsaro.jwrablive.data.recreation;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.posting.RecreationApi;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.EvnBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.RecreationBean;
import com.obsaro.jwrablive.bean.RecreationDetailBean;
import com.obsaro.jwrablive.bean.RecreationDynamicBean;
import com.obsaro.jwrablive.bean.RecreationJudgeBean;
import com.obsaro.jwrablive.bean.RecreationServiceBean;
import com.obsaro.jwrablive.bean.RecreationStoreBean;
import com.obsaro.jwrablive.bean.ShopInfoBean;
import com.obsaro.jwrablive.bean.ShopInfoDateBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.util.ErrorMessages;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecreationRepository {
    
    /**
     * Created once per repository and reused by every request; each method's tag argument goes to
     * it unchanged.
     */
    private RecreationApi apiClient;
    
    public RecreationRepository() {
        apiClient = new RecreationApi();
    }
    
    /**
     * Checks a mobile number with the server. The number is read from data under the key "mobile",
     * and on success the caller gets the envelope's data string.
     */
    public void checkMobileExists(Map<String, String> data, Object tag,
                             ResultCallback<String> callback) {
        // A missing key makes get return null, which isBlank treats as blank, so no request is
        // sent and the caller gets onFailure with an empty code and message.
        if (isBlank((CharSequence) data.get("mobile"))) {
            callback.onFailure("", "");
        } else {
            apiClient.checkMobileExists(data, tag, new ResultCallback<BaseUrlBean<String>>() {
                @Override
                public void onSuccess(BaseUrlBean<String> r) {

                    // Code 0 is success and only data is handed on; the message is dropped.
                    if (r != null && r.code == 0) {
                        callback.onSuccess(r.data);
                    } else if (r != null && r.code == -2) {
                        callback.onFailure("", "");
                    } else {
                        callback.onFailure("" + r.code, r.message);
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    // The transport's own code is replaced by an empty string; only the message
                    // survives.
                    callback.onFailure("", msg);
                }
            });
        }
    }

    /**
     * Registers a shop and hands the caller the raw reply text on success, so the caller parses
     * the same JSON again for the user data.
     */
    public void shopRegister(Map<String, String> data, Object tag, ResultCallback<String> callback) {
        apiClient.shopRegister(data, tag, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A TypeToken subclass keeps the generic type BaseUrlBean<UserBean> at runtime;
                // without it Gson could not fill the UserBean inside data.
                Type type = new TypeToken<BaseUrlBean<UserBean>>() {
                }.getType();
                BaseUrlBean<UserBean> userBean = null;
                try {
                    // Malformed JSON throws JsonSyntaxException, which is only printed, so
                    // userBean stays null and the unknown-error branch below runs.
                    userBean = new Gson().fromJson(result, type);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Success needs both code 0 and a non-null user in data; code 0 with no data
                // counts as failure.
                if (userBean != null && userBean.code == 0 && userBean.data != null) {
                    callback.onSuccess(result);
                } else {
                    // Passes the server message when the reply parsed, and the shared
                    // unknown-error text when it did not.
                    callback.onFailure("", userBean != null ? userBean.message : ErrorMessages.UNKNOWN_ERROR);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Logs a shop in by reading the reply as a plain JSON object instead of a bean, and hands the
     * caller the text of its "data" object.
     */
    public void shopLogin(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        apiClient.shopLogin(params, tag, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Any missing "code", "message" or "data" key, or text that is not JSON,
                    // throws JSONException and ends in the catch below.
                    JSONObject jo = new JSONObject(result);
                    String returnCode = jo.getString("code");
                    String message = jo.getString("message");
                    // The code is compared as text, so success needs it to read exactly "0".
                    if ("0".equals(returnCode)) {
                        JSONObject body = jo.getJSONObject("data");
                        if (body != null) {
                            // The data object is re-serialised with toString, so the caller
                            // receives JSON text, not a parsed object.
                            callback.onSuccess(body.toString());
                        } else {
                            callback.onSuccess(message);
                        }
                    } else {
                        // Non-zero codes keep the server's code and message, unlike transport
                        // failures below.
                        callback.onFailure(returnCode, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("", ErrorMessages.UNKNOWN_ERROR);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Transport failures lose both code and message; the caller always sees an empty
                // code and the unknown-error text.
                callback.onFailure("", ErrorMessages.UNKNOWN_ERROR);
            }
        });

    }

    /**
     * Adds a shop and, on success, hands the caller the whole envelope rather than just data, so
     * the caller can read code, message and data itself.
     */
    public void addShop(Map<String, String> data, Object tag,
                                ResultCallback<BaseUrlBean<String>> callback) {
        apiClient.addShop(data, tag, new ResultCallback<BaseUrlBean<String>>() {
            @Override
            public void onSuccess(BaseUrlBean<String> r) {
                if (r != null && r.code == 0) {
                    callback.onSuccess(r);
                } else if (r != null) {
                    callback.onFailure("", r.message);
                } else {
                    // Covers a null reply, where there is no message to pass on.
                    callback.onFailure("", ErrorMessages.UNKNOWN_ERROR);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Keeps only the transport message; the code becomes empty.
                callback.onFailure("", msg);
            }
        });
    }

    /**
     * Fetches the store list for the filters in data, and succeeds only with at least one store.
     */
    public void fetchStores(Map<String, String> data, Object tag, ResultCallback<List<RecreationStoreBean>> callback) {
        apiClient.fetchStoreList(data, tag, new ResultCallback<BaseUrlBean<List<RecreationStoreBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<RecreationStoreBean>> r) {
                if (r != null && r.code == 0 && r.data != null && r.data.size() > 0) {
                    callback.onSuccess(r.data);
                } else if (r != null && r.code == 0 && (r.data == null || r.data.size() == 0)) {
                    callback.onFailure("10002", "");
                } else {
                    // Non-zero codes and a null reply both end here with the generic error, and
                    // the server's message is not shown.
                    callback.onFailure("", ErrorMessages.UNKNOWN_ERROR);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Transport failures are reported the same way as server errors in this method.
                callback.onFailure("", ErrorMessages.UNKNOWN_ERROR);
            }
        });
    }

    /**
     * Forwards the raw reply body and any failure unchanged; no envelope check is done here.
     */
    public void addShopService(Map<String, String> data, Object tag, ResultCallback<String> callback) {
        apiClient.addShopService(data, tag, new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Same result mapping as checkMobileExists, except that non-zero codes other than -2 are
     * reported with an empty code and only the server message.
     */
    public void updateShopAction(Map<String, String> data, Object tag,
                             ResultCallback<String> callback) {
        apiClient.updateShopAction(data, tag, new ResultCallback<BaseUrlBean<String>>() {
            @Override
            public void onSuccess(BaseUrlBean<String> r) {
                if (r != null && r.code == 0) {
                    callback.onSuccess(r.data);
                } else if (r != null && r.code == -2) {
                    callback.onFailure("", "");
                } else {
                    callback.onFailure("", r.message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * The countryId argument is passed to fetchServiceListByShop as given. The result follows the
     * list pattern: non-empty is success, empty with code 0 is "10002".
     */
    public void fetchServices(String countryId, Object tag, ResultCallback<List<RecreationServiceBean>> callback) {
        apiClient.fetchServiceListByShop(countryId, tag, new ResultCallback<BaseUrlBean<List<RecreationServiceBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<RecreationServiceBean>> r) {
                if (r != null && r.code == 0 && r.data != null && r.data.size() > 0) {
                    callback.onSuccess(r.data);
                } else if (r != null && r.code == 0 && (r.data == null || r.data.size() == 0)) {
                    callback.onFailure("10002", "");
                } else {
                    callback.onFailure("", ErrorMessages.UNKNOWN_ERROR);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Unlike fetchStores, the transport code and message both reach the caller.
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Loads one service's details; success needs code 0 and a non-null data object.
     */
    public void fetchService(Map<String, String> data, Object tag,
                             ResultCallback<RecreationServiceBean> callback) {
        apiClient.fetchServiceDetail(data, tag, new ResultCallback<BaseUrlBean<RecreationServiceBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<RecreationServiceBean> r) {
                if (r != null && r.code == 0 && r.data != null) {
                    callback.onSuccess(r.data);
                } else {
                    callback.onFailure("", r.message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Returns the data string of a code-0 reply; other codes fail with an empty code and the
     * server message.
     */
    public void fetchServiceParams(Map<String, String> data, Object tag, ResultCallback<String> callback) {
        apiClient.fetchServiceParams(data, tag, new ResultCallback<BaseUrlBean<String>>() {
            @Override
            public void onSuccess(BaseUrlBean<String> r) {
                if (r != null && r.code == 0) {
                    callback.onSuccess(r.data);
                } else {
                    callback.onFailure("", r.message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Lists the postings for a shop, with the same non-empty, "10002" for empty, and
     * message-on-error mapping as the other list calls.
     */
    public void fetchCustomersForShop(Map<String, String> data, Object tag,
                              ResultCallback<List<PostingBean>> callback) {
        apiClient.fetchCustomersForShop(data, tag, new ResultCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> r) {
                if (r != null && r.code == 0 && r.data != null && r.data.size() > 0) {
                    callback.onSuccess(r.data);
                } else if (r != null && r.code == 0 && (r.data == null || r.data.size() == 0)) {
                    callback.onFailure("10002", "");
                } else {
                    callback.onFailure("", r.message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Only the message is kept from a transport failure.
                callback.onFailure("", msg);
            }
        });
    }

    /**
     * Searches recreations; keyword, paging, category and sort arguments go to the API in the same
     * order, with page and size as strings.
     */
    public void fetchRecreations(String searchKeyword, String page, String size, String categoryIds, int keywordTags,
                                 int keywords, int sort, Object tag, ResultCallback<List<RecreationBean>> callback) {
        apiClient.fetchRecreationList(searchKeyword, page, size, categoryIds, keywordTags, keywords, sort, tag, new ResultCallback<BaseUrlBean<List<RecreationBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<RecreationBean>> r) {
                if (r != null && r.code == 0 && r.data != null && r.data.size() > 0) {
                    callback.onSuccess(r.data);
                } else if (r != null && r.code == 0 && (r.data == null || r.data.size() == 0)) {
                    callback.onFailure("10002", "");
                } else {
                    callback.onFailure("", r.message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure("", msg);
            }
        });
    }

    /**
     * Sends shop certification data and passes the raw reply text through without checking any
     * code.
     */
    public void shopCertification(Map<String, String> data, Object tag, ResultCallback<String> callback) {
        apiClient.shopCertification(data, tag, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                callback.onSuccess(s);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Logs the shop out, forwarding the raw body and failure as they arrive.
     */
    public void shopLogout(String positionKeyword, Object tag, ResultCallback<String> callback) {
        apiClient.shopLogout(positionKeyword, tag, new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Pages through a shop's dynamics by int page and size; an empty page gives "10002", which
     * lets a caller stop paging.
     */
    public void fetchDynamics(String positionName, String positionKeyword, int page, int size, Object tag,
                              ResultCallback<List<RecreationDynamicBean>> callback) {
        
        apiClient.fetchShopDynamics(positionName, positionKeyword, page, size, tag, new ResultCallback<BaseUrlBean<List<RecreationDynamicBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<RecreationDynamicBean>> r) {
                if (r != null && r.code == 0 && r.data != null && r.data.size() > 0) {
                    callback.onSuccess(r.data);
                } else if (r != null && r.code == 0 && (r.data == null || r.data.size() == 0)) {
                    callback.onFailure("10002", "");
                } else {
                    callback.onFailure("", r.message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Loads the detail of a shop; a null data object counts as failure even when code is 0.
     */
    public void fetchDetail(String shopId, String countCode, String pageNumber, Object tag,
                            ResultCallback<RecreationDetailBean> callback) {
        apiClient.fetchRecreationDetail(shopId, countCode, pageNumber, tag, new ResultCallback<BaseUrlBean<RecreationDetailBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<RecreationDetailBean> r) {
                if (r != null && r.code == 0 && r.data != null) {
                    callback.onSuccess(r.data);
                } else {
                    callback.onFailure("", r.message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Only the message is kept from a transport failure.
                callback.onFailure("", msg);
            }
        });
    }


    /**
     * Creates shop info and returns the envelope's data string on code 0.
     */
    public void createShopInfo(Map<String, String> data, Object tag, ResultCallback<String> callback) {
        apiClient.createShopInfo(data, tag, new ResultCallback<BaseUrlBean<String>>() {
            @Override
            public void onSuccess(BaseUrlBean<String> r) {
                if (r != null && r.code == 0) {
                    callback.onSuccess(r.data);
                } else {
                    callback.onFailure("", r.message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Posts a judge entry built from the six strings and returns the raw reply text without
     * reading its code.
     */
    public void submitForm(String textId, String content, String positionCode, String departmentName, String jobPositionName, String title,
                           Object tag, ResultCallback<String> callback) {
        apiClient.submitJudge(textId, content, positionCode, departmentName, jobPositionName, title, tag, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {

                callback.onSuccess(s);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Pages through judges for resCode, using the list mapping where an empty page is
     * onFailure("10002", "").
     */
    public void fetchJudges(String resCode, int page, int size, Object tag, ResultCallback<List<RecreationJudgeBean>> callback) {
        apiClient.fetchJudgeList(resCode, page, size, tag, new ResultCallback<BaseUrlBean<List<RecreationJudgeBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<RecreationJudgeBean>> r) {
                if (r != null && r.code == 0 && r.data != null && r.data.size() > 0) {
                    callback.onSuccess(r.data);
                } else if (r != null && r.code == 0 && (r.data == null || r.data.size() == 0)) {
                    callback.onFailure("10002", "");
                } else {
                    callback.onFailure("", r.message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Replies to a judge entry and returns the data string of a code-0 reply.
     */
    public void replyToJudge(String contTextId, String shopCode, Object tag, ResultCallback<String> callback) {
        apiClient.replyToJudge(contTextId, shopCode, tag, new ResultCallback<BaseUrlBean<String>>() {
            @Override
            public void onSuccess(BaseUrlBean<String> r) {
                if (r != null && r.code == 0) {
                    callback.onSuccess(r.data);
                } else {
                    callback.onFailure("", r.message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Lists nearby dynamics by page number with the same empty-list handling as the other list
     * calls.
     */
    public void fetchNearbyDynamics(String storeId, String contentId, String newPositionId, String resDesc, int sysVersion, int pageNumber, Object tag, ResultCallback<List<RecreationDynamicBean>> callback) {
        apiClient.fetchNearbyDynamics(storeId, contentId, newPositionId, resDesc, sysVersion, pageNumber, tag, new ResultCallback<BaseUrlBean<List<RecreationDynamicBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<RecreationDynamicBean>> r) {
                if (r != null && r.code == 0 && r.data != null && r.data.size() > 0) {
                    callback.onSuccess(r.data);
                } else if (r != null && r.code == 0 && (r.data == null || r.data.size() == 0)) {
                    callback.onFailure("10002", "");
                } else {
                    callback.onFailure("", r.message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends a service id and returns data on code 0, otherwise the server message with an empty
     * code.
     */
    public void sendServiceId(String service, Object tag, ResultCallback<String> callback) {
        apiClient.sendServiceId(service, tag, new ResultCallback<BaseUrlBean<String>>() {
            @Override
            public void onSuccess(BaseUrlBean<String> r) {
                if (r != null && r.code == 0) {
                    callback.onSuccess(r.data);
                } else {
                    callback.onFailure("", r.message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Uploads a preview record through uploadPreviewEnv, passing the five strings in the order
     * received, and returns data on code 0.
     */
    public void submitRecord(String flag, String shopInfoId, String shopCode, String parentId, String shopName, Object tag,
                             ResultCallback<String> callback) {
        apiClient.uploadPreviewEnv(flag, shopInfoId, shopCode, parentId, shopName, tag, new ResultCallback<BaseUrlBean<String>>() {
            @Override
            public void onSuccess(BaseUrlBean<String> r) {
                if (r != null && r.code == 0) {
                    callback.onSuccess(r.data);
                } else {
                    callback.onFailure("", r.message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Lists environment entries; an empty list with code 0 is reported as "10002".
     */
    public void fetchEnvironments(String storeCode, String langId, String position, Object tag, ResultCallback<List<EvnBean>> callback) {
        apiClient.fetchEnvList(storeCode, langId, position, tag, new ResultCallback<BaseUrlBean<List<EvnBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<EvnBean>> r) {
                if (r != null && r.code == 0 && r.data != null && r.data.size() > 0) {
                    callback.onSuccess(r.data);
                } else if (r != null && r.code == 0 && (r.data == null || r.data.size() == 0)) {
                    callback.onFailure("10002", "");
                } else {
                    callback.onFailure("", r.message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Deletes environment entries; like addShop, success hands over the whole envelope rather than
     * data alone.
     */
    public void deleteEnvList(String ratePage, String storeCode, String position, Object tag, ResultCallback<BaseUrlBean<String>> callback) {
        apiClient.deleteEnvList(ratePage, storeCode, position, tag, new ResultCallback<BaseUrlBean<String>>() {
            @Override
            public void onSuccess(BaseUrlBean<String> r) {
                if (r != null && r.code == 0) {
                    callback.onSuccess(r);
                } else {
                    callback.onFailure("", r.message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Unlike the methods above, this one and those below it check callback for null, so a null
     * callback is allowed and the result is simply dropped.
     */
    public void fetchSelectableWorkplaces(String orderNumber, String type, String shopCode, Object tag, ResultCallback<ShopInfoDateBean> callback) {
        apiClient.fetchSelectableWorkplaces(orderNumber, type, shopCode, tag, new ResultCallback<BaseUrlBean<ShopInfoDateBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<ShopInfoDateBean> baseInfo) {

                // Code 0 is success even when data is null, so callers can receive a null
                // ShopInfoDateBean.
                if (baseInfo.code == 0) {
                    if (callback != null) {
                        callback.onSuccess(baseInfo.data);
                    }

                } else {
                    if (callback != null) {
                        // The numeric server code is turned into text, so a caller can branch on
                        // it.
                        callback.onFailure(baseInfo.code + "", baseInfo.message);
                    }
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                if (callback != null) {
                    // Appending "" to a String leaves it as it is, except that a null code becomes
                    // the text "null".
                    callback.onFailure(code + "", msg);
                }
            }
        });

    }

    /**
     * Lists a user's workplaces with the same code-0 and null-callback handling as
     * fetchSelectableWorkplaces; a code-0 empty list is success here, not "10002".
     */
    public void fetchUserWorkplaceList(String userMobile, String userName, String userNo, Object tag, ResultCallback<List<ShopInfoBean>> callback) {
        apiClient.fetchUserWorkplaceList(userMobile, userName, userNo, tag, new ResultCallback<BaseUrlBean<List<ShopInfoBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<ShopInfoBean>> baseInfo) {

                if (baseInfo.code == 0) {
                    if (callback != null) {
                        callback.onSuccess(baseInfo.data);
                    }

                } else {
                    if (callback != null) {
                        callback.onFailure(baseInfo.code + "", baseInfo.message);
                    }
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                if (callback != null) {
                    callback.onFailure(code + "", msg);
                }
            }
        });
    }


    /**
     * Forwards the raw body on success; like the methods below, it skips the call when callback is
     * null.
     */
    public void setWorkplaceFlag(String appointmentId, String appointmentType, Object tag, ResultCallback<String> callback) {
        apiClient.setWorkplaceFlag(appointmentId, appointmentType, tag, new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                if (callback != null) {
                    callback.onSuccess(body);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (callback != null) {
                    callback.onFailure(code + "", msg);
                }
            }
        });
    }

    /**
     * Raw pass-through of the reply with a null-safe callback.
     */
    public void setWorkplaceOpen(String capId, String capCode, Object tag, ResultCallback<String> callback) {
        apiClient.setWorkplaceOpen(capId, capCode, tag, new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                if (callback != null) {
                    callback.onSuccess(body);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (callback != null) {
                    callback.onFailure(code + "", msg);
                }
            }
        });
    }


    /**
     * Raw pass-through of the reply with a null-safe callback.
     */
    public void setSendServiceFlag(String services, String serviceId, Object tag, ResultCallback<String> callback) {
        apiClient.setSendServiceFlag(services, serviceId, tag, new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                if (callback != null) {
                    callback.onSuccess(body);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (callback != null) {
                    callback.onFailure(code + "", msg);
                }
            }
        });
    }

    /**
     * Raw pass-through of the reply with a null-safe callback.
     */
    public void setStoreDynamicPush(String ordNo, String spotNo, Object tag, ResultCallback<String> callback) {
        apiClient.setStoreDynamicPush(ordNo, spotNo, tag, new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                if (callback != null) {
                    callback.onSuccess(body);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (callback != null) {
                    callback.onFailure(code + "", msg);
                }
            }
        });
    }

    /**
     * Raw pass-through of the reply with a null-safe callback.
     */
    public void bindMobile(String sourceEventTicket, String deviceCode, Object tag, ResultCallback<String> callback) {
        apiClient.bindMobile(sourceEventTicket, deviceCode, tag, new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                if (callback != null) {
                    callback.onSuccess(body);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (callback != null) {
                    callback.onFailure(code + "", msg);
                }
            }
        });
    }

    /**
     * Raw pass-through of the reply with a null-safe callback; the four strings go to the API in
     * the order received.
     */
    public void updateBoundMobile(String orderNo, String bizType, String traceId, String uiPage, Object tag, ResultCallback<String> callback) {
        apiClient.updateBoundMobile(orderNo, bizType, traceId, uiPage, tag, new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                if (callback != null) {
                    callback.onSuccess(body);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (callback != null) {
                    callback.onFailure(code + "", msg);
                }
            }
        });
    }

    // True for null, empty, or text made only of spaces, tabs and line breaks.
    public static boolean isBlank(CharSequence str) {
        // Stays false and is returned at the first character that is not one of the four blank
        // characters.
        boolean result = false;
        if (str == null) return true;
        
        int strLen = str.length();
        if (strLen == 0) return true;
        
        for (int i = 0; i < strLen; i++) {
            char c = str.charAt(i);
            // Only space, tab, carriage return and line feed count as blank; other whitespace,
            // such as a form feed, makes the text non-blank. For example, " \t\n" gives true, and
            // " a" returns false at index 1.
            if (!(c == '\u0020' || c == '\t' || c == '\r' || c == '\n')) {
                return result;
            }
        }

        // Reached only when every character was one of the four blank characters.
        return true;
    }

    /** 上传场所预览 (previewType "2": video, with its cover) */
    public void submitForm(String shopId, String previewType, String title, String videoFrame, String content, Object tag, ResultCallback<String> callback) {
        // Overloads submitForm with five strings and passes them by position to submitRecord's
        // flag, shopInfoId, shopCode, parentId and shopName, so the result mapping is
        // submitRecord's.
        submitRecord(shopId, previewType, title, videoFrame, content, tag, callback);
    }
}
