/*
 * Plain enumeration with no fields; ordinals follow declaration order, so reordering the constants
 * changes them.
 */
package com.obsaro.jwrablive.common;

/**
 * Kind of a row in the live-room chat list (ChatMessageAdapter binds each kind its own way).
 */
public enum ChatMessageType {
    ORDINARY_SEND_MSG,
    ORDINARY_RECEIVE_MSG,
    AUDIO_MSG,
    FOLLOW_MSG,
    GIFT_MSG,
    RED_PACKAGE_MSG,
    SYSTEM_NOTIFY_TIPS
}
