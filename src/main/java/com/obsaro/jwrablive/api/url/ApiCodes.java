/*
 * Holds eleven numeric codes as shared string constants, so callers compare them with String
 * equality rather than as numbers.
 */
package com.obsaro.jwrablive.api.url;

public class ApiCodes {

    public static final String CODE_10001 = "10001";
    public static final String CODE_10002 = "10002";
    public static final String CODE_10003 = "10003";
    public static final String CODE_10004 = "10004";
    public static final String CODE_10005 = "10005";
    public static final String CODE_10006 = "10006";
    public static final String CODE_10008 = "10008";
    public static final String CODE_10009 = "10009";
    public static final String CODE_20000 = "20000";
    public static final String CODE_30000 = "30000";
    public static final String CODE_30001 = "30001";
}
