/*
 * Immutable error value handed to the install and link callbacks: a negative code from the
 * constants below and a message, both fixed at construction.
 */
package com.fm.openinstall.model;

/** Why no install or link data came: one of the codes below and a message. */
public class AppError {
    /**
     * The codes are negative and distinct, so a caller can switch on getErrorCode(). HttpResult
     * uses the same codes, while 0 there means success.
     */
    public static final int HTTP_ERROR = -1;
    public static final int REQUEST_ERROR = -2;
    public static final int NETWORK_ERROR = -3;
    public static final int PARSE_ERROR = -4;
    /** The install or link carries no data (it did not come through attribution). */
    public static final int INVALID_DATA = -5;
    public static final int NO_URI = -6;
    /** Install data is asked for once only. */
    public static final int REPEATED_CALL = -7;

    private final int errorCode;
    private final String errorMsg;

    public AppError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMsg; }

    @Override
    public String toString() {
        return "AppError{code=" + errorCode + ", msg=" + errorMsg + "}";
    }
}
