package com.obsaro.jwrablive.api.http;

import com.obsaro.jwrablive.api.url.HttpUrls;

/**
 * Intent extras of the web pages and the suffixes appended to media URLs.
 */
public class ApiUrlConfig {
    /** The page address handed to a web screen. */
    public static final String EXTRA_URL = "extra_url";
    /** The kind of page handed to a web screen. */
    public static final String EXTRA_TYPE = "extra_type";

    /** A picture in a list. */
    public static final String IMAGE_URL_SUFFIX = HttpUrls.imageResize300Suffix;
    /** A head photo, as a thumbnail. */
    public static final String HEAD_THUMB_SUFFIX = HttpUrls.imageThumbnailSuffix;
    /** A video's cover. */
    public static final String VIDEO_COVER_SUFFIX = HttpUrls.imageResize400Suffix;
}
