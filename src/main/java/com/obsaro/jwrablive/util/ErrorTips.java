/*
 * Copies the data error text once, when this class is first loaded.
 */
package com.obsaro.jwrablive.util;

/** Error text of data that can't be shown. */
public class ErrorTips {
    public static final String DATA_ERROR = ErrorMessages.DATA_ERROR;
}
