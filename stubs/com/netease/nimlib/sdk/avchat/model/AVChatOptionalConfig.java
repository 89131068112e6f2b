// Stand-in for the NetEase NIM SDK's AVChatOptionalConfig (see NIMClient.java). The stand-in has no
// media engine: the settings are only kept.
package com.netease.nimlib.sdk.avchat.model;

import java.util.HashMap;
import java.util.Map;

public class AVChatOptionalConfig {
    private final Map<String, Object> settings = new HashMap<>();

    private AVChatOptionalConfig set(String key, Object value) {
        settings.put(key, value);
        return this;
    }

    public AVChatOptionalConfig enableCallProximity(boolean on) {
        return set("callProximity", on);
    }

    public AVChatOptionalConfig enableVideoCrop(boolean on) {
        return set("videoCrop", on);
    }

    public AVChatOptionalConfig enableVideoRotate(boolean on) {
        return set("videoRotate", on);
    }

    public AVChatOptionalConfig enableServerRecordAudio(boolean on) {
        return set("serverRecordAudio", on);
    }

    public AVChatOptionalConfig enableServerRecordVideo(boolean on) {
        return set("serverRecordVideo", on);
    }

    public AVChatOptionalConfig setDefaultFrontCamera(boolean on) {
        return set("defaultFrontCamera", on);
    }

    public AVChatOptionalConfig setVideoQuality(int quality) {
        return set("videoQuality", quality);
    }

    public AVChatOptionalConfig enableVideoFpsReported(boolean on) {
        return set("videoFpsReported", on);
    }

    public AVChatOptionalConfig setDefaultDeviceRotation(int rotation) {
        return set("defaultDeviceRotation", rotation);
    }

    public AVChatOptionalConfig setDeviceRotationFixedOffset(int offset) {
        return set("deviceRotationFixedOffset", offset);
    }

    public AVChatOptionalConfig setVideoMaxBitrate(int bitrate) {
        return set("videoMaxBitrate", bitrate);
    }

    public AVChatOptionalConfig setAudioEffectAECMode(String mode) {
        return set("audioEffectAECMode", mode);
    }

    public AVChatOptionalConfig setAudioEffectNSMode(String mode) {
        return set("audioEffectNSMode", mode);
    }

    public AVChatOptionalConfig setVideoEncoderMode(String mode) {
        return set("videoEncoderMode", mode);
    }

    public AVChatOptionalConfig setVideoDecoderMode(String mode) {
        return set("videoDecoderMode", mode);
    }

    public AVChatOptionalConfig enableAudienceRole(boolean on) {
        return set("audienceRole", on);
    }
}
