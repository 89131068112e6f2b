/*
 * Declares the one home-page request: a parameter map and a tag go in, and a BaseUrlBean of
 * PersonalDetailBean comes back through an ApiCallback.
 */
package com.obsaro.jwrablive.api;

import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.homepager.PersonalDetailBean;

import java.util.Map;

/**
 * A user's home page.
 */
public interface UserApi {

    void getPersonalDetail(Map<String, String> params, Object tag, ApiCallback<BaseUrlBean<PersonalDetailBean>> callback);
}
