/*
 * Builds the parameter maps for password reset, mobile binding and third-party login, and sends
 * each one through the inherited ApiClient methods to an endpoint from HttpUrls. Each call uses a
 * fresh map and returns nothing; results go to the listener that LoginService sets.
 */
package com.obsaro.jwrablive.account;

import android.content.Context;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.util.StringUtils3;

import java.util.HashMap;
import java.util.Map;

class LoginApi extends ApiClient<String> {

    public void requestSetNewPassword(String account,String password,Object tag) throws Exception {
        Map<String,String> params = new HashMap<>();
        params.put("account",account);
        params.put("password",password);
        postWithParams(HttpUrls.getSetNewPwdUrl(),params,tag);
    }

    public void requestBindMobile(String mobile,String customerId,String flag,Object tag) throws Exception {
        Map<String,String> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("customerId",customerId);
        params.put("flag",flag);
        // This request is sent as a GET, unlike the two POST requests in this class.
        getWithParams(HttpUrls.getBoundMobileForOthersUrl(),params,tag);
    }

    public void requestThirdPartyLogin(String shareId,String unionId,String downloadSource,String code,String phoneImei,String phoneVersion,String phoneModel,
                                       String deviceToken,String nickName,String openId,int loginType,Context context,String photo,
                                       Object tag) throws Exception {
        Map<String,String> params = new HashMap<>();
        params.put("shareId",shareId);
        params.put("unionid",unionId);
        params.put("downloadSource",downloadSource);
        params.put("sex",code);
        params.put("phoneImei",phoneImei);
        params.put("phoneType","1");
        params.put("phoneVersion",phoneVersion);
        params.put("phoneModel",phoneModel);
        params.put("deviceToken",deviceToken);
        params.put("specifier","0");
        params.put("nickName",nickName);
        // The text passed to StringUtils3.md5 is the first ten characters of openId, then the
        // md5_login string resource, then the rest of openId. openId must be non-null and at least
        // ten characters long, or substring throws before any request is sent.
        String sign = StringUtils3.md5(openId.substring(0, 10) + context.getResources().getString(R.string.md5_login) + "" + openId.substring(10, openId.length()));
        // loginType 1 sends openId as weixin, 2 sends it as qq, and any other value sends it as
        // weibo. Only one of the three keys is ever set.
        if (loginType == 1){
            params.put("weixin",openId);
        }else if (loginType == 2){
            params.put("qq",openId);
        }else {
            params.put("weibo",openId);
        }

        params.put("sign",sign);
        params.put("photo",photo);
        postWithParams(HttpUrls.getRegisterOtherUrl(),params,tag);
    }
}
