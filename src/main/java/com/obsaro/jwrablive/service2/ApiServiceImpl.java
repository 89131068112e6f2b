/*
 * Wraps the request-making ApiServiceImpl of the api package, held in mApiClient, behind the
 * ApiService interface. Most methods forward their arguments and callback unchanged. Some first
 * check a required argument; when the check fails they call onError with a local code and message
 * and return without sending a request. Others give mApiClient an anonymous listener that inspects
 * the response, such as the code of a BaseUrlBean, and reports it to the caller under this layer's
 * own error codes. Each such listener reads the caller's callback from a per-method field, so each
 * response goes to the callback of the most recent call to that method.
 */
package com.obsaro.jwrablive.service2;

import com.google.gson.Gson;
import com.obsaro.jwrablive.api.ApiService;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.bean.AlipayBean;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.JudgeAllBean;
import com.obsaro.jwrablive.bean.JudgeBean;
import com.obsaro.jwrablive.bean.homepager.PersonalDetailBean;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.StringUtils3;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

/**
 * Thin layer over api.ApiServiceImpl, which makes the requests. Some methods reject bad input locally and report it through
 * the callback without sending a request. Others re-map the response codes before passing them to
 * the caller.
 */
public class ApiServiceImpl implements ApiService {
    /**
     * The single request object behind this wrapper; it is assigned only in the constructor.
     */
    private com.obsaro.jwrablive.api.ApiServiceImpl mApiClient;

    /**
     * Each instance of this wrapper creates its own request object.
     */
    public ApiServiceImpl() {
        this.mApiClient =  new com.obsaro.jwrablive.api.ApiServiceImpl();
    }

    @Override
    public void login(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        mApiClient.login(params, tag, callback);
    }

    @Override
    public void checkMobileExists(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        // isBlank also treats a null value as blank, so a map with no mobile key is rejected here
        // with code 1 and no request is sent.
        if (isBlank(params.get("mobile"))){
            callback.onError("1", "手机号不能为空");
            return;
        }
        mApiClient.checkMobileExists(params, tag, callback);
    }

    @Override
    public void sendVerifyCode(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        mApiClient.sendVerifyCode(params, tag, callback);
    }

    @Override
    public void checkVerifyCode(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        mApiClient.checkVerifyCode(params, tag, callback);
    }

    @Override
    public void retrievePassword(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        mApiClient.retrievePassword(params, tag, callback);
    }

    @Override
    public void changePassword(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        mApiClient.changePassword(params, tag, callback);
    }

    @Override
    public void register(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        // Only an empty string is rejected; a missing key yields null, which does not equal "", so
        // that request is still sent.
        if("".equals(params.get("sex"))){
            callback.onError("11000", "请选择您的性别");
            return;
        }
        mApiClient.register(params, tag, callback);
    }

    @Override
    public void logout(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        mApiClient.logout(params, tag, callback);
    }

    @Override
    public void loadMyWallet(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        mApiClient.loadMyWallet(params, tag, callback);
    }

    @Override
    public void updatePhoto(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        mApiClient.updatePhoto(params, tag, callback);
    }

    @Override
    public void updateNickName(Map<String, String> selfParams, Object tag, ResultCallback<String> callback) {
        // isBlank rejects null, empty and whitespace-only nicknames, and the error code reported
        // is an empty string rather than a number.
        if(isBlank(selfParams.get("nickName"))){
            callback.onError("", "昵称不能为空");
            return;
        }
        mApiClient.updateNickName(selfParams, tag, callback);
    }

    @Override
    public void updateMotto(Map<String, String> selfParams, Object tag, ResultCallback<String> callback) {
        // Same blank rule as the nickname check, again with an empty error code.
        if(isBlank(selfParams.get("motto"))){
            callback.onError("", "个性签名不能为空");
            return;
        }
        mApiClient.updateMotto(selfParams, tag, callback);
    }

    @Override
    public void updateAddress(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        mApiClient.updateAddress(params, tag, callback);
    }

    @Override
    public void getUserInfo(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        mApiClient.getUserInfo(params, tag, callback);
    }

    /**
     * Callback of the latest saveOrUpdateAccount call; the listener below reads this field, not
     * the parameter.
     */
    private ApiClient.ResponseListener<String> userCallback;
    @Override
    public void saveOrUpdateAccount(Map<String, String> params, Object tag, final ApiClient.ResponseListener<String> callback) throws Exception {
        // This is set before the request starts because the listener reads the field when the
        // response arrives.
        userCallback = callback;
        mApiClient.saveOrUpdateAccount(params, tag, new ApiClient.ResponseListener<String>() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                // The raw JSON is parsed with a new Gson, and only code and message are used. For
                // example, code 0 with message "ok" gives onSuccess("ok"); any other code gives
                // onFailure with a null Call and a fixed message, so the server's message is not
                // passed on.
                BaseUrlBean baseUrlBean = gson.fromJson(s, BaseUrlBean.class);
                if(baseUrlBean.code == 0){
                    userCallback.onSuccess(baseUrlBean.message);
                }else {
                    userCallback.onFailure(null, new Exception("出错了"));
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // The transport exception is replaced by one carrying ErrorMessages.DEFAULT_ERROR,
                // so the caller never sees the original cause; the Call is passed through.
                userCallback.onFailure(call, new Exception(ErrorMessages.DEFAULT_ERROR));
            }
        });
    }

    /**
     * Callback of the latest checkPayPassword call, read by the listener below.
     */
    private ApiClient.ResponseListener<String> verifyCallback;
    @Override
    public void checkPayPassword(Map<String, String> params, Object tag, final ApiClient.ResponseListener<String> callback) throws Exception {
        verifyCallback = callback;
        mApiClient.checkPayPassword(params, tag, new ApiClient.ResponseListener<String>() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                BaseUrlBean baseUrlBean = gson.fromJson(s, BaseUrlBean.class);
                // Any non-zero code becomes onFailure with a null Call and a fixed message,
                // whatever message the server sent.
                if(baseUrlBean.code == 0){
                    verifyCallback.onSuccess(baseUrlBean.message);
                }else {
                    verifyCallback.onFailure(null, new Exception("密码错误"));
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                verifyCallback.onFailure(call, new Exception(ErrorMessages.DEFAULT_ERROR));
            }
        });
    }

    @Override
    public void findAvailablePayments(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        mApiClient.findAvailablePayments(params, tag, callback);
    }

    @Override
    public void findBillLists(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        mApiClient.findBillLists(params, tag, callback);
    }

    @Override
    public void findBillDetails(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        mApiClient.findBillDetails(params, tag, callback);
    }

    @Override
    public void recharge(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        mApiClient.recharge(params, tag, callback);
    }

    @Override
    public void requestAlipayOrder(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        mApiClient.requestAlipayOrder(params, tag, callback);
    }

    @Override
    public void requestWxPayOrder(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        mApiClient.requestWxPayOrder(params, tag, callback);
    }

    @Override
    public void sendRedPacketOther(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        mApiClient.sendRedPacketOther(params, tag, callback);
    }

    @Override
    public void findByRateOfPraise(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        mApiClient.findByRateOfPraise(params, tag, callback);
    }

    @Override
    public void addSafeMail(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        mApiClient.addSafeMail(params, tag, callback);
    }

    @Override
    public void addFeedback(Map<String, String> params, Map<String, File> fileParams, Object tag, ResultCallback<String> callback) {
        mApiClient.addFeedback(params, fileParams, tag, callback);
    }

    /**
     * Callback of the latest submitJudge call.
     */
    private ResultCallback<BaseUrlBean<JudgeBean>> judgeCallback;
    @Override
    public void submitJudge(Map<String, String> params, Object tag, final ResultCallback<BaseUrlBean<JudgeBean>> callback) {
        judgeCallback = callback;
        mApiClient.submitJudge(params, tag, new ResultCallback<BaseUrlBean<JudgeBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<JudgeBean> baseUrlBean) {
                // Mapping from server code to caller code: 0 passes the bean to onSuccess. -1
                // becomes 10001 and -2 becomes 10004, both keeping the server message. Any other
                // code becomes 10001 with the server message, and a null bean becomes 10001 with
                // DEFAULT_ERROR.
                if(baseUrlBean != null && baseUrlBean.code == 0){
                    judgeCallback.onSuccess(baseUrlBean);
                }else if(baseUrlBean != null && baseUrlBean.code == -1){
                    judgeCallback.onError("10001", baseUrlBean.message);
                }else if(baseUrlBean != null && baseUrlBean.code == -2){
                    judgeCallback.onError("10004", baseUrlBean.message);
                }else {
                    judgeCallback.onError("10001", baseUrlBean != null ? baseUrlBean.message : ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Every transport failure is reported as 10001; the incoming code is discarded and
                // its message kept.
                judgeCallback.onError("10001", msg);
            }
        });
    }

    //findJudgeDetails
    private ResultCallback<JudgeAllBean> judgeAllCallback;
    @Override
    public void findJudgeDetails(Map<String, String> params, Object tag, ResultCallback<JudgeAllBean> callback) {
        judgeAllCallback = callback;
        mApiClient.findJudgeDetails(params, tag, new ResultCallback<JudgeAllBean>() {
            @Override
            public void onSuccess(JudgeAllBean judgeAllBean) {
                // The non-empty and the empty list branches both forward the bean to onSuccess, so
                // an empty judgement list counts as success. Only a null bean is reported, as
                // 10002 with a fixed message.
                if(judgeAllBean != null && judgeAllBean.JudgementList.size() > 0){
                    judgeAllCallback.onSuccess(judgeAllBean);
                }else if(judgeAllBean != null && judgeAllBean.JudgementList.size() == 0 ){
                    judgeAllCallback.onSuccess(judgeAllBean);
                }else {
                    judgeAllCallback.onError("10002", "数据为空");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Code 10002 from the lower layer is kept, with a fixed message. Every other code
                // collapses to 10001 with DEFAULT_ERROR; for example, a failure with code "500"
                // reaches the caller as 10001.
                if(code.equals("10002")){
                    judgeAllCallback.onError("10002", "数据为空");
                }else {
                    judgeAllCallback.onError("10001", ErrorMessages.DEFAULT_ERROR);
                }
            }
        });
    }

    /**
     * Callback of the latest findIsJudge call.
     */
    private ResultCallback<BaseUrlBean<JudgeBean>> judgeCheckCallback;
    @Override
    public void findIsJudge(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<JudgeBean>> callback) {
        judgeCheckCallback = callback;
        mApiClient.findIsJudge(params, tag, new ResultCallback<BaseUrlBean<JudgeBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<JudgeBean> judgeBeanBaseUrlBean) {
                if(judgeBeanBaseUrlBean != null && judgeBeanBaseUrlBean.data != null){
                    // isJudge "0" is passed on as success. "1" is reported as 10005 with a fixed
                    // message, and any other value as 10001 with DEFAULT_ERROR.
                    if(judgeBeanBaseUrlBean.data.isJudge.equals("0")){
                        judgeCheckCallback.onSuccess(judgeBeanBaseUrlBean);
                    }else if(judgeBeanBaseUrlBean.data.isJudge.equals("1")){
                        judgeCheckCallback.onError("10005","您已经评价过该帖子，不能重复评价哦!");
                    }else {
                        judgeCheckCallback.onError("10001", ErrorMessages.DEFAULT_ERROR);
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Unlike the other wrappers, this one passes failures through with the lower
                // layer's code and message unchanged.
                judgeCheckCallback.onError(code, msg);
            }
        });
    }

    @Override
    public void addReply(Map<String, String> params, Object tag, final ResultCallback<BaseUrlBean<String>> callback) {
        mApiClient.addReply(params, tag, callback);
    }

    @Override
    public void sendBindingEmailCode(String customerId, String email, String specifier, Object tag, ResultCallback<String> callback) {
        // The checks run in order. An empty string gives 10003, then any address
        // StringUtils3.isEmail rejects gives 10004; only an address that passes both is sent.
        if("".equals(email)){
            callback.onError("10003", "邮箱不能为空");
            return;
        }else if (!StringUtils3.isEmail(email)){
            callback.onError("10004", "您输入的邮箱格式有误，请重新输入");
            return;
        }
        mApiClient.sendBindingEmailCode(customerId, email, specifier, tag, callback);
    }

    @Override
    public void changeMobile(String code, String specifier, String customerId, String mobile, Object tag, ResultCallback<String> callback) {
        // Only the empty string is rejected here, with 10003; the number's format is not checked.
        if("".equals(mobile)) {
            callback.onError("10003", "手机号不能为空");
            return;
        }
        mApiClient.changeMobile(code, specifier, customerId, mobile, tag, callback);
    }

    @Override
    public void updateLimitPrice(String customerId, int price, Object tag, ResultCallback<String> callback) {
        mApiClient.updateLimitPrice(customerId, price, tag, callback);
    }

    @Override
    public void setRequestSendFlag(String customerId, int flag, Object tag, ResultCallback<String> callback) {
        mApiClient.setRequestSendFlag(customerId, flag, tag, callback);
    }

    @Override
    public void setSendTimeFlag(String customerId, int flag, Object tag, ResultCallback<String> callback) {
        mApiClient.setSendTimeFlag(customerId, flag, tag, callback);
    }

    @Override
    public void setAcctProtectFlag(String customerId, int flag, Object tag, ResultCallback<String> callback) {
        mApiClient.setAcctProtectFlag(customerId, flag, tag, callback);
    }

    @Override
    public void findPhoneModel(String customerId, int pageIndex, int pageItemCount, Object tag, ResultCallback<String> callback) {
        mApiClient.findPhoneModel(customerId, pageIndex, pageItemCount, tag, callback);
    }

    /**
     * Callback of the latest initCustomerPosition call.
     */
    private ResultCallback<BaseUrlBean<String>> baseUrlSettingsCallback;
    @Override
    public void initCustomerPosition(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<String>> callback) {
        baseUrlSettingsCallback = callback;
        mApiClient.initCustomerPosition(params, tag, new ResultCallback<BaseUrlBean<String>>() {
            @Override
            public void onSuccess(BaseUrlBean<String> stringBaseUrlBean) {
                // Code 0 passes the bean on. -2 maps to 10002, and any other code or a null bean
                // maps to 10004; both send an empty message, so the server's message is not
                // forwarded.
                if(stringBaseUrlBean != null && stringBaseUrlBean.code == 0){
                    baseUrlSettingsCallback.onSuccess(stringBaseUrlBean);
                }else if(stringBaseUrlBean != null && stringBaseUrlBean.code == -2){
                    baseUrlSettingsCallback.onError("10002", "");
                }else {
                    baseUrlSettingsCallback.onError("10004", "");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // A transport failure becomes 10001, keeping the lower layer's message.
                baseUrlSettingsCallback.onError("10001", msg);
            }
        });
    }

    @Override
    public void relieveBound(String customerId, String bankCardNo, Object tag, ResultCallback<String> callback) {
        // Uses isBlank, so null and whitespace-only card numbers are rejected with 10004, as well
        // as the empty string.
        if(isBlank(bankCardNo)){
            callback.onError("10004", "卡号不能为空");
            return;
        }
        mApiClient.relieveBound(customerId, bankCardNo, tag, callback);
    }

    @Override
    public void findPictureNews(String pictureType, String platform, Object tag, ResultCallback<String> callback) {
        mApiClient.findPictureNews(pictureType, platform, tag, callback);
    }

    @Override
    public void findMyInfo(String customerId, Object tag, ResultCallback<String> callback) {
        mApiClient.findMyInfo(customerId, tag, callback);
    }

    @Override
    public void findCustomerAccessList(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        mApiClient.findCustomerAccessList(params, tag, callback);
    }

    @Override
    public void loadPersonalDetail(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PersonalDetailBean>> callback) {
        mApiClient.loadPersonalDetail(params, tag, callback);
    }

    @Override
    public void requestUnionPay(String customerId, String password, Object tag, ResultCallback<String> callback) {
        mApiClient.requestUnionPay(customerId, password, tag, callback);
    }

    @Override
    public void addAliPayWithdraw(String customerId, String targetType, String targetName, String targetAcct, String price, String cashOutType, Object tag, ResultCallback<String> callback) {
        // Fields are checked in the order name, account, amount, and only the first empty one is
        // reported, always under 10003. Null values pass these checks because only "" matches.
        if("".equals(targetName)){
            callback.onError("10003", "姓名不能为空");
            return;
        }else if("".equals(targetAcct)){
            callback.onError("10003", "支付宝账号不能为空");
            return;
        }else if ("".equals(price)) {
            callback.onError("10003", "提现金额不能为空");
            return;
        }
        mApiClient.addAliPayWithdraw(customerId, targetType, targetName, targetAcct, price, cashOutType, tag, callback);
    }

    @Override
    public void loadAliPayInfo(String customerId, Object tag, ResultCallback<BaseUrlBean<AlipayBean>> callback) {
        mApiClient.loadAliPayInfo(customerId, tag, callback);
    }

    @Override
    public void fetchByName(String customerId, Object tag, ResultCallback<String> callback) {
        mApiClient.fetchByName(customerId, tag, callback);
    }

    @Override
    public void addBankCard(String customerId, String bankCardNo, String bankCardType, String bankMobile, String placeNo, String idType, String name, String openBank, String openBankAdr, Object tag, ResultCallback<String> callback) {
        mApiClient.addBankCard(customerId, bankCardNo, bankCardType, bankMobile, placeNo, idType, name, openBank, openBankAdr, tag, callback);
    }

    @Override
    public void addWithdraw(String customerId, String targetBank, String price, String targetType, String targetAcct, String targetName, String cashOutType, Object tag, ResultCallback<String> callback) {
        mApiClient.addWithdraw(customerId, targetBank, price, targetType, targetAcct, targetName, cashOutType, tag, callback);
    }

    /** 银行卡列表 */
    public void getBankCards(String customerId, Object tag, ResultCallback<String> callback) {
        // Goes through fetchByName, so this method sends the same request and any change to
        // fetchByName changes it too.
        fetchByName(customerId, tag, callback);
    }

    /** 评价预览 */
    public void fetchCommentPreview(Map<String, String> params, Object tag, ResultCallback<String> callback) {
        // Goes through findByRateOfPraise, with params and callback passed on unchanged.
        findByRateOfPraise(params, tag, callback);
    }

    // Only space, tab, carriage return and line feed count as blank characters.
    public static boolean isBlank(CharSequence cs) {
        int strLen;
        // Null or zero length returns true at once; otherwise the loop returns false at the first
        // character outside the four listed. For example, " \t\n" gives true, and " a " gives
        // false at index 1.
        if (cs == null || "".equals(cs) || (strLen = cs.length()) == 0) {
            return true;
        } else {
            for (int i = 0; i < strLen; i++) {
                char ch = cs.charAt(i);
                if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
                    return false;
                }
            }
            return true;
        }
    }

}
