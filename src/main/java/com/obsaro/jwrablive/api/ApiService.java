/*
 * Declares the asynchronous network calls the app makes, covering login and registration,
 * verification codes, profile edits, wallet, bank card and withdrawal operations, payments,
 * feedback and ratings. Every call returns void and reports its outcome through a callback rather
 * than a return value, and each one takes an Object tag alongside its arguments. Most callbacks
 * are a ResultCallback typed either as raw response text (String) or as a bean such as
 * BaseUrlBean<JudgeBean>. Two calls, saveOrUpdateAccount and checkPayPassword, take an
 * ApiClient.ResponseListener instead and declare a checked Exception. getPersonalDetail is the
 * only default method, and it forwards to loadPersonalDetail.
 */
package com.obsaro.jwrablive.api;

import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.bean.AlipayBean;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.JudgeAllBean;
import com.obsaro.jwrablive.bean.JudgeBean;
import com.obsaro.jwrablive.bean.homepager.PersonalDetailBean;

import java.io.File;
import java.util.Map;

/**
 * Arguments arrive either as a Map of request fields or as separate typed parameters, and the two
 * styles are mixed across methods, so check each signature before calling.
 */
public interface ApiService {
    void addReply(Map<String,String> params,Object tag, ResultCallback<BaseUrlBean<String>> callback);

    void initCustomerPosition(Map<String,String> params,Object tag, ResultCallback<BaseUrlBean<String>> callback);

    /**
     * The callback receives raw response text, so the caller has to parse it itself, unlike the
     * bean-typed callbacks such as loadPersonalDetail.
     */
    void findCustomerAccessList(Map<String,String> params,Object tag, ResultCallback<String> callback);

    void loadPersonalDetail(Map<String,String> params,Object tag, ResultCallback<BaseUrlBean<PersonalDetailBean>> callback);

    /**
     * Paging is given as a page index plus a page size, not as an offset.
     */
    void findPhoneModel(String customerId, int pageIndex, int pageItemCount, Object tag, ResultCallback<String> callback);

    /**
     * price is an int here, while the withdraw calls below take price as a String, so callers have
     * to convert amounts differently for each call.
     */
    void updateLimitPrice(String customerId, int price, Object tag, ResultCallback<String> callback);

    void loadAliPayInfo(String customerId, Object tag, ResultCallback<BaseUrlBean<AlipayBean>> callback);

    void relieveBound(String customerId, String bankCardNo, Object tag, ResultCallback<String> callback);

    void sendBindingEmailCode(String customerId, String email, String specifier, Object tag, ResultCallback<String> callback);

    void changeMobile(String code, String specifier, String customerId, String mobile, Object tag, ResultCallback<String> callback);

    void addAliPayWithdraw(String customerId, String targetType, String targetName, String targetAcct, String price, String cashOutType, Object tag, ResultCallback<String> callback);

    /**
     * Takes the same fields as addAliPayWithdraw plus targetBank, but in a different order: price
     * comes before targetType here. Because every argument is a String, the compiler cannot catch
     * swapped positions.
     */
    void addWithdraw(String customerId, String targetBank, String price, String targetType, String targetAcct, String targetName, String cashOutType, Object tag, ResultCallback<String> callback);

    /**
     * Nine String fields in a row, so a swapped argument compiles silently; follow the declared
     * order exactly.
     */
    void addBankCard(String customerId, String bankCardNo, String bankCardType, String bankMobile, String placeNo, String idType, String name, String openBank, String openBankAdr, Object tag, ResultCallback<String> callback);

    /**
     * Takes ApiClient.ResponseListener rather than ResultCallback and declares a checked
     * Exception, so every caller must catch or rethrow it.
     */
    void saveOrUpdateAccount(Map<String, String> params, Object tag, ApiClient.ResponseListener<String> callback)
            throws Exception;

    void login(Map<String, String> params, Object tag, ResultCallback<String> callback);

    /**
     * Text fields and files are passed in two separate maps.
     */
    void addFeedback(Map<String, String> fileParams, Map<String, File> files, Object tag, ResultCallback<String> callback);
    void setRequestSendFlag(String customerId, int flag, Object tag, ResultCallback<String> callback);

    void fetchByName(String customerId, Object tag, ResultCallback<String> callback);

    void findPictureNews(String pictureType, String platform, Object tag, ResultCallback<String> callback);

    /**
     * Like saveOrUpdateAccount, this uses ApiClient.ResponseListener and declares a checked
     * Exception.
     */
    void checkPayPassword(Map<String, String> fileParams, Object tag, ApiClient.ResponseListener<String> callback)
            throws Exception;

    void checkMobileExists(Map<String, String> params, Object tag, ResultCallback<String> callback);

    void setSendTimeFlag(String customerId, int flag, Object tag, ResultCallback<String> callback);

    void findMyInfo(String customerId, Object tag, ResultCallback<String> callback);

    void requestUnionPay(String customerId, String password, Object tag, ResultCallback<String> callback);

    void sendVerifyCode(Map<String, String> params, Object tag, ResultCallback<String> callback);

    void setAcctProtectFlag(String customerId, int flag, Object tag, ResultCallback<String> callback);

    void checkVerifyCode(Map<String, String> params, Object tag, ResultCallback<String> callback);

    void retrievePassword(Map<String, String> params, Object tag, ResultCallback<String> callback);

    void changePassword(Map<String, String> params, Object tag, ResultCallback<String> callback);

    void register(Map<String, String> params, Object tag, ResultCallback<String> callback);

    void logout(Map<String, String> params, Object tag, ResultCallback<String> callback);

    void loadMyWallet(Map<String, String> params, Object tag, ResultCallback<String> callback);

    void updatePhoto(Map<String, String> params, Object tag, ResultCallback<String> callback);

    void updateNickName(Map<String, String> params, Object tag, ResultCallback<String> callback);

    void updateMotto(Map<String, String> params, Object tag, ResultCallback<String> callback);

    void updateAddress(Map<String, String> params, Object tag, ResultCallback<String> callback);

    void getUserInfo(Map<String, String> params, Object tag, ResultCallback<String> callback);

    void findAvailablePayments(Map<String, String> params, Object tag, ResultCallback<String> callback);

    void findBillLists(Map<String, String> params, Object tag, ResultCallback<String> callback);

    void findBillDetails(Map<String, String> params, Object tag, ResultCallback<String> callback);

    void recharge(Map<String, String> params, Object tag, ResultCallback<String> callback);

    void requestAlipayOrder(Map<String, String> params, Object tag, ResultCallback<String> callback);

    void requestWxPayOrder(Map<String, String> params, Object tag, ResultCallback<String> callback);

    void sendRedPacketOther(Map<String, String> params, Object tag, ResultCallback<String> callback);

    void findByRateOfPraise(Map<String,String> params,Object tag, ResultCallback<String> callback);

    void addSafeMail(Map<String,String> params,Object tag, ResultCallback<String> callback);

    /**
     * submitJudge and findIsJudge share the BaseUrlBean<JudgeBean> result type, while
     * findJudgeDetails delivers JudgeAllBean directly, without the BaseUrlBean wrapper.
     */
    void submitJudge(Map<String,String> params,Object tag, ResultCallback<BaseUrlBean<JudgeBean>> callback);

    void findJudgeDetails(Map<String,String> params,Object tag, ResultCallback<JudgeAllBean> callback);

    void findIsJudge(Map<String,String> params,Object tag, ResultCallback<BaseUrlBean<JudgeBean>> callback);


    /** 用户主页资料 */
    default void getPersonalDetail(Map<String,String> params,Object tag, ResultCallback<BaseUrlBean<PersonalDetailBean>> callback) {
        // Because this default only forwards, an implementation needs to supply only
        // loadPersonalDetail. Overriding this default separately would make the two names behave
        // differently.
        loadPersonalDetail(params, tag, callback);
    }
}
