package com.obsaro.jwrablive.util.im.imcache;

import android.text.TextUtils;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CustomerBean;
import com.obsaro.jwrablive.bean.homepager.PersonalDetailBean;
import com.obsaro.jwrablive.service2.ApiServiceImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * User info of IM accounts (name, avatar, gender, age), loaded from the account's profile on the
 * app's server and kept for the rest of the process. A miss returns null and the caller asks
 * requestUserInfo; listeners of ImCacheManager hear of each account loaded.
 */
public class UserInfoCache {
    private static final UserInfoCache INSTANCE = new UserInfoCache();

    private final Map<String, NimUserInfo> users = new HashMap<>();
    private final Set<String> loading = new HashSet<>();

    public static UserInfoCache getInstance() {
        return INSTANCE;
    }

    /** The cached info, or null when the account was not loaded yet. */
    public synchronized NimUserInfo getUserInfo(String account) {
        return account == null ? null : users.get(account);
    }

    /**
     * Loads the account's profile from the server; the callback (may be null) gets the info, or
     * the failure code (-1 when the server answered without a profile).
     */
    public void requestUserInfo(final String account, final RequestCallback<NimUserInfo> callback) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        synchronized (this) {
            if (!loading.add(account) && callback == null) {
                return;
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("customerId", account);
        params.put("myCustomerId", FolkApplication.tokenCustomerId != null ? FolkApplication.tokenCustomerId : "");
        new ApiServiceImpl().loadPersonalDetail(params, this, new ResultCallback<BaseUrlBean<PersonalDetailBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<PersonalDetailBean> result) {
                CustomerBean customer = result != null && result.code == 0 && result.data != null ? result.data.customerInfo : null;
                NimUserInfo info = customer != null ? new UserInfo(account, customer) : null;
                synchronized (UserInfoCache.this) {
                    loading.remove(account);
                    if (info != null) {
                        users.put(account, info);
                    }
                }
                if (info != null) {
                    ImCacheManager.notifyAccountsChanged(Collections.singletonList(account));
                }
                if (callback != null) {
                    if (info != null) {
                        callback.onSuccess(info);
                    } else {
                        callback.onFailed(-1);
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                synchronized (UserInfoCache.this) {
                    loading.remove(account);
                }
                if (callback != null) {
                    callback.onFailed(-1);
                }
            }
        });
    }

    /** The remark name, else the nickname, else the account itself. */
    public String getDisplayName(String account) {
        NimUserInfo info = getUserInfo(account);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
    }

    public String getUserDisplayName(String account) {
        return getDisplayName(account);
    }

    public String getUserName(String account) {
        return getDisplayName(account);
    }

    /** The avatar URL, or null when unknown. */
    public String getAvatar(String account) {
        NimUserInfo info = getUserInfo(account);
        return info != null ? info.getAvatar() : null;
    }

    /** One user's info as the server's profile gives it ("1" is male, "0" female; the age stands as birthday). */
    private static class UserInfo implements NimUserInfo {
        private final String account;
        private final String name;
        private final String avatar;
        private final String age;
        private final GenderEnum gender;

        UserInfo(String account, CustomerBean customer) {
            this.account = account;
            this.name = !TextUtils.isEmpty(customer.remarkName) ? customer.remarkName : customer.nickName;
            this.avatar = customer.photo;
            this.age = customer.age;
            this.gender = "1".equals(customer.sex) ? GenderEnum.MALE : "0".equals(customer.sex) ? GenderEnum.FEMALE : GenderEnum.UNKNOWN;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public String getBirthday() {
            return age;
        }

        @Override
        public GenderEnum getGenderEnum() {
            return gender;
        }
    }
}
