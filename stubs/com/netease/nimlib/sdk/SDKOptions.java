// Stand-in for the NetEase NIM SDK's SDKOptions (see NIMClient.java).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    /** Folder for the stand-in's files (video thumbnails); the app's files dir when empty. */
    public String sdkStorageRootPath;
    /** Kept as given; the stand-in's store is a plain SQLite file. */
    public String databaseEncryptKey;
    public boolean preloadAttach = true;
    public int thumbnailSize;
    /** Where the stand-in gets nicknames for incoming messages and notifications. */
    public UserInfoProvider userInfoProvider;
    public MessageNotifierCustomization messageNotifierCustomization;
}
