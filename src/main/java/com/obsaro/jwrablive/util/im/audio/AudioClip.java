package com.obsaro.jwrablive.util.im.audio;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** The voice message being played, with its length in milliseconds. */
public class AudioClip {
    private final IMMessage message;

    AudioClip(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }

    public long getDuration() {
        return message.getAttachment() instanceof AudioAttachment ? ((AudioAttachment) message.getAttachment()).getDuration() : 0;
    }
}
