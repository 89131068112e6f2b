/*
 * Registers and signs in a test phone account through ApiServiceImpl, sending the same requests
 * the app's register and login screens send. register first asks for a verify code, reads the code
 * Backend recorded for that mobile, then posts the registration. login posts the credentials,
 * saves the raw answer in prefs and has FolkApplication load it. Every request goes through call,
 * which blocks on AppTestBase.waitFor until the callback fires and turns a failure into an
 * AssertionError, so the steps always run strictly in order.
 */
package com.obsaro.jwrablive;

import android.content.Context;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils3;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;

/**
 * Registers a phone user and signs in through the app's own API classes, with the requests of
 * FillVerifyActivity / RegisterActivity (code read from the backend stand-in) and of
 * LoginActivity.loginAsUser; leaves FolkApplication.ub, token and tokenCustomerId set as the login
 * screen leaves them.
 */
public final class SignIn {
  private SignIn() {}

  /** Registers phone/password (sex "1"), signs in and returns the user. */
  public static UserBean user(String phone, String password) throws Exception {
    register(phone, password, "1");
    return login(phone, password);
  }

  /** Registers a phone account as RegisterActivity.registerByPassword does (no sign-in kept). */
  public static void register(String phone, String password, String sex) throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    // The mobile is FolkApplication.number followed by the phone, the same form login builds, so
    // Backend.lastCode and the later sign-in refer to the same account.
    String mobile = FolkApplication.number + phone;
    Map<String, String> send = new HashMap<>();
    send.put("specifier", "0");
    send.put("account", mobile);
    // The code must be requested before lastCode is read; without this request Backend has no code
    // for this mobile.
    call(send, 0);
    String code = Backend.lastCode(mobile);
    Map<String, String> p = new HashMap<>();
    p.put("shareId", "");
    p.put("downloadSource", "default_channel");
    p.put("mobile", mobile);
    // The password is sent as its MD5 here and in login, so the two hashes match.
    p.put("password", StringUtils3.md5(password));
    p.put("sex", sex);
    p.put("phoneImei", "android_0");
    p.put("phoneType", "1");
    p.put("phoneVersion", "9");
    p.put("phoneModel", "robolectric");
    p.put("deviceToken", "");
    p.put("code", code);
    p.put("specifier", "0");
    // sign is MD5 applied twice to the md5_register string, the literal and the code, so it
    // changes with every new code.
    p.put("sign", StringUtils3.md5(StringUtils3.md5(
        ctx.getString(R.string.md5_register) + "YHCJ" + code)));
    call(p, 1);
  }

  /** Signs in as LoginActivity.loginAsUser does; returns FolkApplication.ub. */
  public static UserBean login(String phone, String password) throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    Map<String, String> map = new HashMap<>();
    map.put("mobile", FolkApplication.number + phone);
    map.put("password", StringUtils3.md5(password));
    map.put("phoneVersion", "9");
    map.put("phoneType", "1");
    map.put("phoneImei", "android_0");
    map.put("phoneModel", "robolectric");
    map.put("token", "");
    map.put("code", "");
    map.put("deviceToken", "");
    String result = call(map, 2);
    // The answer is saved under key_user_info before FolkApplication.getUser() runs, which is the
    // order the login screen keeps; the returned ub is whatever that call left.
    PrefsUtil.put(ctx, "key_user_info", result);
    FolkApplication.getUser();
    return FolkApplication.ub;
  }

  /** 0: send code, 1: register, 2: log in; waits for the answer, fails on an error answer. */
  private static String call(Map<String, String> params, int which) throws Exception {
    // out[0] holds the success answer and out[1] the failure text; the wait ends as soon as either
    // is set.
    final String[] out = new String[2];
    ResultCallback<String> cb = new ResultCallback<String>() {
      // A null answer is stored as "", so a success with no body still ends the wait.
      @Override public void onSuccess(String result) { out[0] = result == null ? "" : result; }
      @Override public void onFailure(String code, String msg) { out[1] = code + " " + msg; }
    };
    ApiServiceImpl api = new ApiServiceImpl();
    if (which == 0) {
      api.sendVerifyCode(params, null, cb);
    } else if (which == 1) {
      api.register(params, null, cb);
    } else {
      // Any which other than 0 or 1 is sent as a login.
      api.login(params, null, cb);
    }
    AppTestBase.waitFor(() -> out[0] != null || out[1] != null);
    if (out[1] != null) {
      // The step number names the request that failed, e.g. "sign-in step 1 failed: ..." for a
      // rejected registration.
      throw new AssertionError("sign-in step " + which + " failed: " + out[1]);
    }
    return out[0];
  }
}
