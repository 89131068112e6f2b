/*
 * Static helper that takes or gives up transient audio focus for the music stream.
 */
package com.obsaro.jwrablive.lib.ijkplayer.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public class MediaUtils {
    /**
     * Throwing here keeps even reflective construction from producing an instance.
     */
    private MediaUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    //音频获取焦点
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static boolean muteAudioFocus(Context context, boolean bMute) {
        // When bMute is true it requests AUDIOFOCUS_GAIN_TRANSIENT, so other players are told of a
        // temporary loss. Both branches pass a null listener, so later focus changes are not
        // reported back.
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (bMute) {
            int result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            // Returns true only when the system answers AUDIOFOCUS_REQUEST_GRANTED.
            int result = am.abandonAudioFocus(null);
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }
}
