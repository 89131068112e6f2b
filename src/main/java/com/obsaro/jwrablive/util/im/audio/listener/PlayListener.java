package com.obsaro.jwrablive.util.im.audio.listener;

import com.obsaro.jwrablive.util.im.audio.AudioClip;

/** Playback of a voice message, on the main thread. */
public interface PlayListener {
    void onStart(AudioClip clip);

    /** pos: milliseconds played so far. */
    void onPlaying(AudioClip clip, long pos);

    /** Also called when the clip could not be played or was stopped. */
    void onEnd(AudioClip clip);
}
