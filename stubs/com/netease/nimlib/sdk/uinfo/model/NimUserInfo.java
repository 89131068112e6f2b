// Stand-in for the NetEase NIM SDK's NimUserInfo (see NIMClient.java).
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

public interface NimUserInfo extends UserInfoProvider.UserInfo {
    String getBirthday();

    GenderEnum getGenderEnum();
}
