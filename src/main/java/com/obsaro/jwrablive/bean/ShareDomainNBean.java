/*
 * Holds the single domain name used for sharing.
 */
package com.obsaro.jwrablive.bean;

public class ShareDomainNBean {
    public String shareDomainName;  //分享的域名
}
