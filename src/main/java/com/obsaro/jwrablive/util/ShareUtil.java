/*
 * Shares a web page through the Umeng social SDK. A UMWeb card is built with a title, thumbnail
 * and description, then a ShareAction sends it to the chosen platform and reports the outcome to
 * the given listener. share only forwards to shareWebPage.
 */
package com.obsaro.jwrablive.util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {

    public static void shareWebPage(Activity context, String title, String textContent,
                                    String shareHtmlUrl, UMImage umImage, SHARE_MEDIA share_media, UMShareListener callback) {

        // umImage is called here for logging, so callers pass a non-null image.
        LogUtil.log("shareHtmlUrl:   " + shareHtmlUrl + "\n  title  " + title + "\n  textContent  " + textContent + "\n  share_media  " + share_media + "\n  umImage  " + umImage.toUrl());
        UMWeb web = new UMWeb(shareHtmlUrl);
        web.setTitle(title);//标题
        web.setThumb(umImage);
        web.setDescription(textContent);//描述
        // The text goes out twice: once as the card's description and once as the action's plain
        // text.
        new ShareAction(context).withText(textContent)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(callback)
                .share();
    }

    /**
     * Same arguments and behavior as shareWebPage.
     */
    public static void share(Activity context, String title, String textContent,
                             String shareHtmlUrl, UMImage umImage, SHARE_MEDIA share_media, UMShareListener callback) {
        shareWebPage(context, title, textContent, shareHtmlUrl, umImage, share_media, callback);
    }
}
