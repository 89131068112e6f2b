// Stand-in for Umeng social share and sign-in (com.umeng.socialize.UMShareAPI), which no registry
// serves; the platforms' sign-in services can't be had. Sign-in (doOauthVerify, getPlatformInfo)
// answers "cancelled" unless a test's own call has set an account for that platform with
// setSignInAccount. isInstall looks the platform's app up in the package manager.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> ACCOUNTS = new EnumMap<>(SHARE_MEDIA.class);

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** For tests: the account a sign-in on this platform answers with (null: cancelled again). */
    public static synchronized void setSignInAccount(SHARE_MEDIA platform, Map<String, String> account) {
        if (account == null) {
            ACCOUNTS.remove(platform);
        } else {
            ACCOUNTS.put(platform, new HashMap<>(account));
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg;
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                pkg = "com.tencent.mm";
                break;
            case QQ:
            case QZONE:
                pkg = "com.tencent.mobileqq";
                break;
            case SINA:
                pkg = "com.sina.weibo";
                break;
            case FACEBOOK:
                pkg = "com.facebook.katana";
                break;
            case TWITTER:
                pkg = "com.twitter.android";
                break;
            default:
                return true;
        }
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The activity is ignored and nothing is opened, unlike Umeng's doOauthVerify, which hands
     * sign-in to the platform's app or web page.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> account;
        synchronized (UMShareAPI.class) {
            Map<String, String> set = ACCOUNTS.get(platform);
            account = set == null ? null : new HashMap<>(set);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (account != null) {
                    listener.onComplete(platform, action, account);
                } else {
                    listener.onCancel(platform, action);
                }
            }
        });
    }

    /** The platforms' apps never answer here, so there is nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
