/*
 * Keeps one static MediaPlayer for the whole process, created on the first play and reused
 * afterwards. Each playSound resets it, so a new clip ends any clip still playing. The paused flag
 * makes resume restart only a clip that pause stopped. release frees the player, so the next
 * playSound builds a new one.
 */
package com.obsaro.jwrablive.widgets.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

/** Plays one voice clip at a time through a shared MediaPlayer. */
public class MediaManager {
    private static MediaPlayer mediaPlayer;
    private static boolean paused;

    private MediaManager() {
    }

    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Reset returns the player to idle so the next playSound can set a new source;
                    // returning false means the completion listener is also called.
                    mp.reset();
                    return false;
                }
            });
        } else {
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setDataSource(path);
            // Prepares synchronously, so this call blocks until the source is ready; any failure
            // here is only printed.
            mediaPlayer.prepare();
            mediaPlayer.start();
            paused = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    public static void resume() {
        if (mediaPlayer != null && paused) {
            mediaPlayer.start();
            paused = false;
        }
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
