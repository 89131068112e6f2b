/*
 * Holds the localized texts in public static fields that applyLanguage overwrites together, so
 * every screen reads the latest language. The static initializer applies AppConfig.isChinese when
 * the class loads, so the fields are never null before init runs; init then switches to the
 * language of the context's configuration. Several names are aliases set in one chained statement,
 * so they always hold the same text. The id helpers all reduce to a prefix test, and isShopMode
 * applies that test to FolkApplication.tokenCustomerId.
 */
package com.obsaro.jwrablive.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.ShortBean;

import java.util.List;

/**
 * The user-facing error texts, share labels and tab labels in the current language (init fills
 * them in), plus the account rules the screens share: which ids are shops, whether the signed-in
 * account is a shop.
 */
public class ErrorMessages {
    /** Shop accounts have ids that start with this prefix; people have plain ids. */
    public static final String SHOP_ID_PREFIX = "S";

    /**
     * Not final, because every language change rewrites them all together in applyLanguage.
     */
    public static String NETWORK_ERROR, NETWORK_ERROR_MSG, NET_ERROR, networkError, netError;
    public static String DEFAULT_ERROR, defaultError, DEFAULT_MESSAGE, defaultMessage;
    public static String UNKNOWN_ERROR, unknownError, REQUEST_FAILED, requestFailedMessage;
    public static String DATA_ERROR, PARSE_ERROR, UPLOAD_FAILED;
    public static String SHARE_WX_CIRCLE, SHARE_WECHAT, SHARE_WEIXIN, SHARE_QZONE, SHARE_QQ, SHARE_SINA, SHARE_SMS, SHARE_QR_CODE;
    public static String oneToOneLabel, msgLabel, contactLabel, discoverLabel, mineLabel;

    /** Customer-service quick replies, loaded from "key_customer" when first needed. */
    public static List<ShortBean> shortBeans;

    static {
        // Runs before any field is read, so the texts exist even if init is never called.
        applyLanguage(AppConfig.isChinese);
    }

    /** Sets the texts for the language the context's configuration names. */
    public static void init(Context context) {
        applyLanguage(isChinese(context));
    }

    /**
     * The channel is ignored; only the context decides the language.
     */
    public static void init(Context context, String channel) {
        init(context);
    }

    public static void applyLanguage(Context context) {
        init(context);
    }

    private static boolean isChinese(Context context) {
        if (context == null) {
            // Without a context, the app-wide flag decides the language.
            return AppConfig.isChinese;
        }
        // Only the language code is compared, so zh_CN, zh_TW and any other Chinese locale all get
        // the Chinese texts.
        return "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
    }

    private static void applyLanguage(boolean zh) {
        // The chained assignment gives every alias of a message the same string.
        NETWORK_ERROR = NETWORK_ERROR_MSG = NET_ERROR = networkError = netError =
                zh ? "网络异常，请检查网络后重试" : "Network error, please check your network and try again";
        DEFAULT_ERROR = defaultError = DEFAULT_MESSAGE = defaultMessage =
                zh ? "操作失败，请稍后重试" : "Operation failed, please try again later";
        UNKNOWN_ERROR = unknownError = zh ? "未知错误" : "Unknown error";
        REQUEST_FAILED = requestFailedMessage = zh ? "请求失败，请重试" : "Request failed, please try again";
        DATA_ERROR = zh ? "数据异常" : "Data error";
        PARSE_ERROR = zh ? "数据解析失败" : "Could not read the data";
        UPLOAD_FAILED = zh ? "上传失败，请重试" : "Upload failed, please try again";
        SHARE_WX_CIRCLE = zh ? "朋友圈" : "Moments";
        SHARE_WECHAT = SHARE_WEIXIN = zh ? "微信" : "WeChat";
        SHARE_QZONE = zh ? "QQ空间" : "Qzone";
        // QQ is spelled the same in both languages.
        SHARE_QQ = "QQ";
        SHARE_SINA = zh ? "新浪微博" : "Weibo";
        SHARE_SMS = zh ? "短信" : "SMS";
        SHARE_QR_CODE = zh ? "二维码" : "QR code";
        oneToOneLabel = zh ? "一对一" : "1 to 1";
        msgLabel = zh ? "消息" : "Messages";
        contactLabel = zh ? "通讯录" : "Contacts";
        discoverLabel = zh ? "发现" : "Discover";
        mineLabel = zh ? "我的" : "Me";
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    /** Whether the id belongs to a shop (a merchant account) rather than a person. */
    public static boolean isShopId(String id) {
        // A null id is never a shop. The test is case-sensitive, so "s123" counts as a person.
        return id != null && id.startsWith(SHOP_ID_PREFIX);
    }

    public static boolean isShop(String id) { return isShopId(id); }
    public static boolean isShopAccount(String id) { return isShopId(id); }
    public static boolean isStoreId(String id) { return isShopId(id); }
    public static boolean isMerchantId(String id) { return isShopId(id); }
    public static boolean isServiceAccount(String id) { return isShopId(id); }
    /** Shop accounts have no sex, so they get no gender icon. */
    public static boolean isSystemAccount(String id) { return isShopId(id); }
    /** Shops can't be picked as staff. */
    public static boolean isExcluded(String id) { return isShopId(id); }

    /** Whether the signed-in account is a shop. */
    public static boolean isShopMode() {
        // Reads the current signed-in id on every call, so the answer follows login and logout
        // without any reset.
        return isShopId(FolkApplication.tokenCustomerId);
    }

    public static boolean isMerchant() { return isShopMode(); }

    /** Shop accounts have no e-mail sign-in. */
    public static boolean shouldHideEmail() { return isShopMode(); }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service, no active network, and an active network that is not
        // connected all count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A launch screen goes on only at the root of its task; started again on top of the running
     * app (from the launcher), it closes and the app shows where it was.
     */
    public static boolean isLaunchValid(Activity activity) {
        // isTaskRoot is false when the activity was started on top of an existing task, which is
        // how a second start of the launch screen is detected.
        return activity.isTaskRoot();
    }

    public static boolean check(Activity activity) {
        return isLaunchValid(activity);
    }
}
