/*
 * Turns ChatRequest calls into typed results. Each public method makes a new ChatRequest, starts
 * the matching request with the caller's arguments and tag, then attaches a listener that turns
 * the raw response string into a ResultCallback call. The list methods, the open-state update,
 * call-log deletion and chat-record update map the body with Gson onto BaseUrlBean and test its
 * numeric code. The gift and chat deletions, goddess flag, profile and status methods read code
 * and message with org.json instead. In every listener, a transport failure becomes an empty code
 * plus ErrorMessages.networkError. No fields are declared here, so calls share no state in this
 * class.
 */
package com.obsaro.jwrablive.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.api.url.ApiCodes;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CallRecordBean;
import com.obsaro.jwrablive.bean.ChatedBean;
import com.obsaro.jwrablive.util.ErrorMessages;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatService extends ApiClient<BaseUrlBean<CallRecordBean>> {

  /** 获取通话记录 */
  public void fetchCallRecords(String customerId, String pageIndex, String pageSize, Object tag,
      final ResultCallback<List<CallRecordBean>> callback) throws Exception {
    ChatRequest request = new ChatRequest();
    request.loadPagedList(customerId, pageIndex, pageSize, tag);
    request.setListener(new ResponseListener<String>() {
      @Override
      public void onSuccess(String response) {
        // A TypeToken is needed because BaseUrlBean is generic; from a plain class Gson could not
        // know that data holds a List of CallRecordBean.
        Type base = new TypeToken<BaseUrlBean<List<CallRecordBean>>>() {
        }.getType();
        BaseUrlBean<List<CallRecordBean>> msg = new Gson().fromJson(response, base);
        // Success requires code 0 and a non-empty list. Code 0 with a null or empty list is
        // reported as ApiCodes.CODE_10002 with an empty message. Any other code is reported as
        // networkError, and the server's own message is dropped.
        if (msg.code == 0) {
          // On this path a null callback simply receives nothing.
          if (callback != null) {
            if (msg.data != null && msg.data.size() > 0) {
              callback.onSuccess(msg.data);
            } else {
              callback.onFailure(ApiCodes.CODE_10002, "");
            }
          }
        } else {
          if (callback != null) {
            callback.onFailure("", ErrorMessages.networkError);
          }
        }
      }

      @Override
      public void onFailure(Call call, Exception e) {
        // A transport failure carries no server code, so an empty code goes with the generic
        // network message.
        callback.onFailure("", ErrorMessages.networkError);
      }
    });
  }

  /** 获取聊过天 */
  public void fetchChatedList(String customerId, String pageIndex, String pageSize, Object tag,
      final ResultCallback<List<ChatedBean>> callback) throws Exception {
    ChatRequest request = new ChatRequest();
    // Same handling as fetchCallRecords, but it sends the posted chat-partner listing and parses
    // rows as ChatedBean.
    request.loadPagedOperators(customerId, pageIndex, pageSize, tag);
    request.setListener(new ResponseListener<String>() {
      @Override
      public void onSuccess(String response) {
        Type base = new TypeToken<BaseUrlBean<List<ChatedBean>>>() {
        }.getType();
        BaseUrlBean<List<ChatedBean>> msg = new Gson().fromJson(response, base);
        if (msg.code == 0) {
          if (callback != null) {
            if (msg.data != null && msg.data.size() > 0) {
              callback.onSuccess(msg.data);
            } else {
              callback.onFailure(ApiCodes.CODE_10002, "");
            }
          }
        } else {
          if (callback != null) {
            callback.onFailure("", ErrorMessages.networkError);
          }
        }
      }

      @Override
      public void onFailure(Call call, Exception e) {
        callback.onFailure("", ErrorMessages.networkError);
      }
    });
  }

  /** 获取聊过天 */
  public void fetchChatedPage(String customerId, String pageIndex, String pageSize, Object tag,
      final ResultCallback<List<ChatedBean>> callback) throws Exception {
    ChatRequest request = new ChatRequest();
    // Uses the gift-list endpoint but parses rows as ChatedBean, like fetchChatedList.
    request.loadPagedChatList(customerId, pageIndex, pageSize, tag);
    request.setListener(new ResponseListener<String>() {
      @Override
      public void onSuccess(String response) {
        Type base = new TypeToken<BaseUrlBean<List<ChatedBean>>>() {
        }.getType();
        BaseUrlBean<List<ChatedBean>> msg = new Gson().fromJson(response, base);
        if (msg.code == 0) {
          if (callback != null) {
            if (msg.data != null && msg.data.size() > 0) {
              callback.onSuccess(msg.data);
            } else {
              // Unlike the other list methods, an empty or missing list is reported with an empty
              // code and an empty message rather than CODE_10002.
              callback.onFailure("", "");
            }
          }
        } else {
          if (callback != null) {
            callback.onFailure("", ErrorMessages.networkError);
          }
        }
      }

      @Override
      public void onFailure(Call call, Exception e) {
        callback.onFailure("", ErrorMessages.networkError);
      }
    });
  }

  /** 更新收到的礼物设置打开状态 */
  public void fetchOpenState(String customerId, String isOpened, Object tag,
      final ResultCallback<String> callback) throws Exception {
    ChatRequest request = new ChatRequest();
    request.requestOpenState(customerId, isOpened, tag);
    request.setListener(new ResponseListener<String>() {
      @Override
      public void onSuccess(String response) {
        Type base = new TypeToken<BaseUrlBean<String>>() {
        }.getType();
        // data is typed as String and passed on as is, even when null. A non-zero code forwards
        // the server's message rather than networkError.
        BaseUrlBean<String> msg = new Gson().fromJson(response, base);
        if (msg.code == 0) {
          if (callback != null) {
            callback.onSuccess(msg.data);
          }
        } else {
          if (callback != null) {
            callback.onFailure("", msg.message);
          }
        }
      }

      @Override
      public void onFailure(Call call, Exception e) {
        callback.onFailure("", ErrorMessages.networkError);
      }
    });
  }

  /** 删除通话记录 */
  public void fetchTradeDetails(String customerId, String tradeIds, Object tag,
      final ResultCallback<String> callback) throws Exception {
    ChatRequest request = new ChatRequest();
    request.requestTrades(customerId, tradeIds, tag);
    request.setListener(new ResponseListener<String>() {
      @Override
      public void onSuccess(String response) {
        Type base = new TypeToken<BaseUrlBean<Object>>() {
        }.getType();
        // The body's data is parsed as a plain Object and never read.
        BaseUrlBean<Object> msg = new Gson().fromJson(response, base);
        // The null check wraps both branches, so a null callback receives nothing for any parsed
        // response.
        if (callback != null) {
          if (msg.code == 0) {
            callback.onSuccess("");
          } else {
            // The numeric code is turned into text for the failure, so a server code of 5 arrives
            // as "5" together with the server message.
            callback.onFailure(msg.code + "", msg.message);
          }
        }
      }

      @Override
      public void onFailure(Call call, Exception e) {
        callback.onFailure("", ErrorMessages.networkError);
      }
    });
  }

  /** 添加或更新聊过天 */
  public void fetchOperatorRecords(String customerId, String opCustomerId, Object tag,
      final ResultCallback<String> callback) throws Exception {
    ChatRequest request = new ChatRequest();
    request.requestOperatorRecords(customerId, opCustomerId, tag);
    request.setListener(new ResponseListener<String>() {
      @Override
      public void onSuccess(String response) {
        // Malformed JSON, which Gson reports as an unchecked exception, is caught here and becomes
        // a networkError failure. Exceptions thrown inside callback.onSuccess are caught by the
        // same block and turned into onFailure.
        try {
          Type base = new TypeToken<BaseUrlBean<Object>>() {
          }.getType();
          BaseUrlBean<Object> msg = new Gson().fromJson(response, base);
          // Gson returns null for an empty body; in that case neither callback method is called.
          if (callback != null && msg != null) {
            if (msg.code == 0) {
              callback.onSuccess("");
            } else {
              callback.onFailure(msg.code + "", msg.message);
            }
          }
        } catch (Exception e) {
          callback.onFailure("", ErrorMessages.networkError);
        }
      }

      @Override
      public void onFailure(Call call, Exception e) {
        callback.onFailure("", ErrorMessages.networkError);
      }
    });
  }

  /** 获取收到的礼物分页 */
  public void fetchRecordPage(String customerId, String pageIndex, String pageSize, Object tag,
      final ResultCallback<List<ChatedBean>> callback) throws Exception {
    ChatRequest request = new ChatRequest();
    // Received-gift page, parsed as ChatedBean rows with the same empty-list CODE_10002 rule as
    // fetchCallRecords.
    request.loadPagedRecords(customerId, pageIndex, pageSize, tag);
    request.setListener(new ResponseListener<String>() {
      @Override
      public void onSuccess(String response) {
        Type base = new TypeToken<BaseUrlBean<List<ChatedBean>>>() {
        }.getType();
        BaseUrlBean<List<ChatedBean>> msg = new Gson().fromJson(response, base);
        if (msg.code == 0) {
          if (callback != null) {
            if (msg.data != null && msg.data.size() > 0) {
              callback.onSuccess(msg.data);
            } else {
              callback.onFailure(ApiCodes.CODE_10002, "");
            }
          }
        } else {
          if (callback != null) {
            callback.onFailure("", ErrorMessages.networkError);
          }
        }
      }

      @Override
      public void onFailure(Call call, Exception e) {
        callback.onFailure("", ErrorMessages.networkError);
      }
    });
  }

  /** 删除收到的礼物 */
  public void fetchGoddessOrders(String customerId, String goddessIds, Object tag,
      final ResultCallback<String> callback) throws Exception {
    ChatRequest request = new ChatRequest();
    request.requestGoddessByIds(customerId, goddessIds, tag);
    request.setListener(new ResponseListener<String>() {
      @Override
      public void onSuccess(String response) {
        try {
          // org.json getString turns a numeric code into text, so a body with code 0 matches "0".
          // A missing code or message key throws JSONException and ends as a networkError failure.
          JSONObject jsonObject = new JSONObject(response);
          String code = jsonObject.getString("code");
          String msg = jsonObject.getString("message");
          if ("0".equals(code)) {
            // On success the server's message text, not data, is passed to the callback.
            callback.onSuccess(msg);
          } else {
            callback.onFailure(code, msg);
          }
        } catch (JSONException e) {
          e.printStackTrace();
          callback.onFailure("", ErrorMessages.networkError);
        }
      }

      @Override
      public void onFailure(Call call, Exception e) {
        callback.onFailure("", ErrorMessages.networkError);
      }
    });
  }

  /** 删除聊过天的 */
  public void deleteChatedList(String customerId, String chatedIds, Object tag,
      final ResultCallback<String> callback) throws Exception {
    ChatRequest request = new ChatRequest();
    request.requestChatedByIds(customerId, chatedIds, tag);
    request.setListener(new ResponseListener<String>() {
      @Override
      public void onSuccess(String response) {
        try {
          // Same org.json handling as fetchGoddessOrders, applied to the chat-record deletion
          // request.
          JSONObject jsonObject = new JSONObject(response);
          String code = jsonObject.getString("code");
          String msg = jsonObject.getString("message");
          if ("0".equals(code)) {
            callback.onSuccess(msg);
          } else {
            callback.onFailure(code, msg);
          }
        } catch (JSONException e) {
          e.printStackTrace();
          callback.onFailure("", ErrorMessages.networkError);
        }
      }

      @Override
      public void onFailure(Call call, Exception e) {
        callback.onFailure("", ErrorMessages.networkError);
      }
    });
  }

  /** 查找是否是女神 */
  public void fetchGoddessFlag(String customerId, Object tag,
      final ResultCallback<String> callback) throws Exception {
    ChatRequest request = new ChatRequest();
    request.requestCustomerDetail(customerId, tag);
    request.setListener(new ResponseListener<String>() {
      @Override
      public void onSuccess(String response) {
        try {
          JSONObject jsonObject = new JSONObject(response);
          String code = jsonObject.getString("code");
          String msg = jsonObject.getString("message");
          if ("0".equals(code)) {
            // data is read only when the code is 0. isGoddess is read with getString, so a boolean
            // or number arrives as text such as "true" or "1". A missing data object or key falls
            // into the JSONException branch.
            JSONObject object = jsonObject.getJSONObject("data");
            String isGoddess = object.getString("isGoddess");
            callback.onSuccess(isGoddess);
          } else {
            callback.onFailure(code, msg);
          }
        } catch (JSONException e) {
          e.printStackTrace();
          callback.onFailure("", ErrorMessages.networkError);
        }
      }

      @Override
      public void onFailure(Call call, Exception e) {
        callback.onFailure("", ErrorMessages.networkError);
      }
    });
  }

  /** 查找粉丝数、关注数、个人信息 */
  public void fetchCustomerRaw(String customerId, Object tag,
      final ResultCallback<String> callback) throws Exception {
    ChatRequest request = new ChatRequest();
    request.requestCustomer(customerId, tag);
    request.setListener(new ResponseListener<String>() {
      @Override
      public void onSuccess(String response) {
        try {
          JSONObject jsonObject = new JSONObject(response);
          String code = jsonObject.getString("code");
          String msg = jsonObject.getString("message");
          if ("0".equals(code)) {
            // The full raw body is passed on, and the caller parses the counts and profile fields.
            // The JSONObject here only checks code and message.
            callback.onSuccess(response);
          } else {
            callback.onFailure(code, msg);
          }
        } catch (JSONException e) {
          e.printStackTrace();
          callback.onFailure("", ErrorMessages.networkError);
        }
      }

      @Override
      public void onFailure(Call call, Exception e) {
        callback.onFailure("", ErrorMessages.networkError);
      }
    });
  }

  /** 获取用户IM状态 */
  public void fetchCustomerStatus(String customerId, Object tag,
      final ResultCallback<String> callback) throws Exception {
    ChatRequest request = new ChatRequest();
    request.requestCustomerStatus(customerId, tag);
    request.setListener(new ResponseListener<String>() {
      @Override
      public void onSuccess(String response) {
        try {
          JSONObject jsonObject = new JSONObject(response);
          String code = jsonObject.getString("code");
          String msg = jsonObject.getString("message");
          if ("0".equals(code)) {
            // Success reports the message field; data is not read.
            callback.onSuccess(msg);
          } else {
            callback.onFailure(code, msg);
          }
        } catch (JSONException e) {
          e.printStackTrace();
          callback.onFailure("", ErrorMessages.networkError);
        }
      }

      @Override
      public void onFailure(Call call, Exception e) {
        callback.onFailure("", ErrorMessages.networkError);
      }
    });
  }


  /** 删除聊过天的人 */
  public void fetchChatedUsers(String customerId, String chatedIds, Object tag,
      final ResultCallback<String> callback) throws Exception {
    // Pure alias: the request and every callback outcome are those of deleteChatedList.
    deleteChatedList(customerId, chatedIds, tag, callback);
  }
}
