/*
 * Call state values in two families, video and audio, plus INVALID.
 */
package com.obsaro.jwrablive.activities.avchat.constant;

/**
 * The states of a call, audio or video, from ringing to connected.
 */
public enum CallStateEnum {
    INVALID,
    OUTGOING_VIDEO_CALLING,
    INCOMING_VIDEO_CALLING,
    OUTGOING_AUDIO_TO_VIDEO,
    VIDEO_CONNECTING,
    VIDEO,
    OUTGOING_AUDIO_CALLING,
    INCOMING_AUDIO_CALLING,
    INCOMING_AUDIO_TO_VIDEO,
    AUDIO_CONNECTING,
    AUDIO;

    /**
     * OUTGOING_AUDIO_TO_VIDEO counts as video but INCOMING_AUDIO_TO_VIDEO counts as audio. INVALID
     * and null fall in neither family, so both checks return false for them.
     */
    public static boolean isVideoMode(CallStateEnum state) {
        return state == OUTGOING_VIDEO_CALLING || state == INCOMING_VIDEO_CALLING
                || state == OUTGOING_AUDIO_TO_VIDEO || state == VIDEO_CONNECTING || state == VIDEO;
    }

    public static boolean isAudioMode(CallStateEnum state) {
        return state == OUTGOING_AUDIO_CALLING || state == INCOMING_AUDIO_CALLING
                || state == INCOMING_AUDIO_TO_VIDEO || state == AUDIO_CONNECTING || state == AUDIO;
    }
}
