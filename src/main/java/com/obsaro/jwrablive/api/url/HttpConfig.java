/*
 * Exposes HttpUrls.imageResize200Suffix again, under the name IMAGE_SUFFIX, for code that reads it
 * from HttpConfig.
 */
package com.obsaro.jwrablive.api.url;

/**
 * Older name for the address settings of {@link HttpUrls}; the image suffix it names is one of
 * HttpUrls' suffixes.
 */
public class HttpConfig {
    public static final String IMAGE_SUFFIX = HttpUrls.imageResize200Suffix;
}
