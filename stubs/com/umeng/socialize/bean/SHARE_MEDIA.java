// Stand-in for Umeng social share (com.umeng.socialize), which no registry serves: the platforms
// the app names.
package com.umeng.socialize.bean;

/**
 * Holds only these platforms, far fewer than Umeng's SHARE_MEDIA.
 */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA, SMS, FACEBOOK, TWITTER
}
