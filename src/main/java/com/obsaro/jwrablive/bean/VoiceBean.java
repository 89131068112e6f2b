/*
 * Plain holder for a voice signature, filled field by field, with no logic.
 */
package com.obsaro.jwrablive.bean;

/**
 * 语音签名: the recording's URL and length in seconds.
 */
public class VoiceBean {
    public String tapeUrl;
    public String tapeSecond;
}
