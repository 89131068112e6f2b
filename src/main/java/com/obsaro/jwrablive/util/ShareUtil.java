package com.obsaro.jwrablive.util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.m;

public class ShareUtil {

    public static void shareWebPage(Activity context, String title, String textContent,
                                    String shareHtmlUrl, UMImage umImage, SHARE_MEDIA share_media, UMShareListener callback) {

        LogUtil.log("shareHtmlUrl:   " + shareHtmlUrl + "\n  title  " + title + "\n  textContent  " + textContent + "\n  share_media  " + share_media + "\n  umImage  " + umImage.k());
        m web = new m(shareHtmlUrl);
        web.b(title);//标题
        web.a(umImage);
        web.a(textContent);//描述
        new ShareAction(context).withText(textContent)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(callback)
                .share();
    }
}
