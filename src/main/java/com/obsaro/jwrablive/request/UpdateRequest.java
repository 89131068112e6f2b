/*
 * Checks for app and patch updates. Each method creates a package-private VersionRequest, starts
 * its request with the given version string and tag, and attaches a listener that parses the body
 * with Gson into BaseUrlBean of UpdateBean or PatchBean. Code 0 with data delivers that bean. Code
 * 0 without data and any non-zero code both report an empty code with the server message.
 * Transport errors report networkError.
 */
package com.obsaro.jwrablive.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.PatchBean;
import com.obsaro.jwrablive.bean.UpdateBean;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;

import java.lang.reflect.Type;

import okhttp3.Call;

public class UpdateRequest extends ApiClient<BaseUrlBean<Object>> {

  /** 获取新版本升级信息 */
  public void checkUpdate(final String version, Object tag,
      final ResultCallback<UpdateBean> callback) throws Exception {
    VersionRequest request = new VersionRequest();
    request.requestVersionUpdate(version, tag);
    request.setListener(new ResponseListener<String>() {
      @Override
      public void onSuccess(String response) {
        Type base = new TypeToken<BaseUrlBean<UpdateBean>>() {
        }.getType();
        // The generic TypeToken lets Gson build an UpdateBean inside data rather than a generic
        // map.
        BaseUrlBean<UpdateBean> msg = new Gson().fromJson(response, base);
        if (msg.code == 0) {
          if (callback != null) {
            if (msg.data != null) {
              callback.onSuccess(msg.data);
            } else {
              callback.onFailure("", msg.message);
            }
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

  /** 检查补丁更新 */
  public void checkPatch(final String version, Object tag,
      final ResultCallback<PatchBean> callback) throws Exception {
    VersionRequest request = new VersionRequest();
    request.requestPatchVersion(version, tag);
    request.setListener(new ResponseListener<String>() {
      @Override
      public void onSuccess(String response) {
        // The raw body is logged before parsing, so it appears in the log even when the later
        // parse fails.
        LogUtil.log(response);
        Type base = new TypeToken<BaseUrlBean<PatchBean>>() {
        }.getType();
        BaseUrlBean<PatchBean> msg = new Gson().fromJson(response, base);
        if (msg.code == 0) {
          if (callback != null) {
            if (msg.data != null) {
              callback.onSuccess(msg.data);
            } else {
              callback.onFailure("", msg.message);
            }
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

}
