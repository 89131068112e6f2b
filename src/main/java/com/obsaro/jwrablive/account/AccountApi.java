/*
 * Builds form parameter maps for account requests and hands each one to the inherited ApiClient
 * send methods, together with an endpoint from HttpUrls and a caller tag. Every method fills a
 * fresh HashMap, so no state is shared between calls. None of the methods waits for or returns a
 * result; responses go to whatever listener is set on the instance, which AccountService attaches.
 */
package com.obsaro.jwrablive.account;

import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.api.url.HttpUrls;

import java.util.HashMap;
import java.util.Map;

public class AccountApi extends ApiClient<String> {

    /**
     * This is the only request here sent with getWithParams; the other methods use postWithParams.
     */
    public void requestOpenIdFlag(String openid,String flag,Object tag) throws Exception {
        Map<String,String> params = new HashMap<>();
        params.put("openid",openid);
        params.put("flag",flag);
        getWithParams(HttpUrls.getCheckOpenidUrl(),params,tag);
    }

    /**
     * The keys differ from the argument names: the mobile argument goes out under mobileNo.
     */
    public void requestMobileBind(String mobile, String openid, String flag, Object tag) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("mobileNo", mobile);
        params.put("openid", openid);
        params.put("flag", flag);
        postWithParams(HttpUrls.getBoundMobileUrl(), params, tag);
    }

    /**
     * Sends only the customerId, to the URL that HttpUrls.getCashOutCheckMobileUrl returns.
     */
    public void requestCustomer(String customerId,Object tag) throws Exception {
        Map<String,String> params = new HashMap<>();
        params.put("customerId",customerId);
        postWithParams(HttpUrls.getCashOutCheckMobileUrl(),params,tag);
    }

    /**
     * All four arguments pass through under their own names, to the URL from
     * getRegisterMailVerificationUrl.
     */
    public void requestAccountLogin(String flag,String account,String specifier,String code,Object tag) throws Exception {
        Map<String,String> params = new HashMap<>();
        params.put("flag",flag);
        params.put("account",account);
        params.put("specifier",specifier);
        params.put("code",code);
        postWithParams(HttpUrls.getRegisterMailVerificationUrl(),params,tag);
    }

    public void requestRegister(String shareId, String downloadSource, String email,
                                 String password, String code, String phoneImei, String phoneVersion,
                                 String phoneModel, String deviceToken, String validCode, String sign,
                                 String flag, Object tag) throws Exception {
        Map<String,String> params = new HashMap<>();
        params.put("shareId",shareId);
        params.put("downloadSource",downloadSource);
        params.put("email",email);
        params.put("password",password);
        // The code argument is sent under the key sex, while validCode below is the one sent as
        // code, so callers must pass them in that order.
        params.put("sex",code);
        params.put("phoneImei",phoneImei);
        // phoneType and specifier are fixed values, not arguments.
        params.put("phoneType","1");
        params.put("phoneVersion",phoneVersion);
        params.put("phoneModel",phoneModel);
        params.put("deviceToken",deviceToken);
        params.put("code",validCode);
        params.put("specifier","0");
        params.put("sign",sign);
        params.put("flag",flag);
        postWithParams(HttpUrls.getRegisterMailUrl(), params, tag);
    }

    public void requestUploadPhoto(String customerId,String photoPath,Object tag) throws Exception {
        Map<String,String> params = new HashMap<>();
        params.put("customerId",customerId);
        params.put("photoPath",photoPath);
        postWithParams(HttpUrls.getSetAccordingUrl(),params,tag);
    }
}
