/*
 * Each name is copied from ErrorMessages when this class is first loaded. Because the fields are
 * final, they keep that language's text even if ErrorMessages.init switches language later.
 */
package com.obsaro.jwrablive.util;

/** Names of the share targets, as the share panels label them. */
public class Constants {
    public static final String SHARE_NAME_WEIXIN_CIRCLE = ErrorMessages.SHARE_WX_CIRCLE;
    public static final String SHARE_NAME_WEIXIN = ErrorMessages.SHARE_WEIXIN;
    public static final String SHARE_NAME_QZONE = ErrorMessages.SHARE_QZONE;
    public static final String SHARE_NAME_QQ = ErrorMessages.SHARE_QQ;
    public static final String SHARE_NAME_SINA = ErrorMessages.SHARE_SINA;
    public static final String SHARE_NAME_SMS = ErrorMessages.SHARE_SMS;
}
