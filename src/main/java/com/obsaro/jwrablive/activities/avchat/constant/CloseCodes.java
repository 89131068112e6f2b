/*
 * Names the integer close codes for logging. describe puts the number before a label; for example,
 * describe(8) gives "8 (network broken)".
 */
package com.obsaro.jwrablive.activities.avchat.constant;

/**
 * The close codes AvChatController.closeSession receives, named for the log.
 */
public class CloseCodes {
    /**
     * LOCAL_TEARDOWN is the only negative code, kept apart from the positive ones.
     */
    public static final int LOCAL_TEARDOWN = -1;
    public static final int HANGUP = 2;
    public static final int PEER_CANCEL = 5;
    public static final int PEER_BUSY = 6;
    public static final int NET_BROKEN = 8;
    public static final int CONFIG_ERROR = 10;
    public static final int INVALID_CHANNEL = 14;
    public static final int TIMEOUT = 19;
    public static final int CANCEL = 20;

    public static String describe(int code) {
        switch (code) {
            case LOCAL_TEARDOWN:
                return code + " (local teardown)";
            case HANGUP:
                return code + " (hang up)";
            case PEER_CANCEL:
                return code + " (peer cancelled)";
            case PEER_BUSY:
                return code + " (busy)";
            case NET_BROKEN:
                return code + " (network broken)";
            case CONFIG_ERROR:
                return code + " (configuration error)";
            case INVALID_CHANNEL:
                return code + " (invalid channel)";
            case TIMEOUT:
                return code + " (timeout)";
            case CANCEL:
                return code + " (cancelled)";
            // Any other value still prints its number, for example describe(3) gives "3
            // (unknown)", so an unlisted code never breaks logging.
            default:
                return code + " (unknown)";
        }
    }
}
