/*
 * A plain holder for share content: title, text, jump link, update time, two pictures and an
 * integer open flag.
 */
package com.obsaro.jwrablive.bean;

public class ShareInfoBean {
    public String title;
    public String word;
    public String jumpUrl;
    public String updateTime;

    public String smallPicture;
    public String bigPicture;

    public int isOpen;
}
