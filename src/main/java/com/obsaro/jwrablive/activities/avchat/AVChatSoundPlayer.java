/*
 * Plays call prompt tones and the ringtone, and drives the vibrator, through one shared instance
 * built on the application context. setRingerType picks a raw resource and a looping mode for each
 * prompt and plays it through a MediaPlayer. stopAll tears down that player, any SoundPool stream
 * and sample, the ringer-mode receiver and any vibration. The SoundPool path (startRinging, the
 * load listener and RingerModeReceiver) shares audioManager, ringerMode and ringerType, and
 * replays the current prompt when the device ringer mode changes. User preferences gate both sound
 * and vibration, and both default to on.
 */
package com.obsaro.jwrablive.activities.avchat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.util.PrefsUtil;

/**
 * 音频播放控制
 */
public class AVChatSoundPlayer {

    // type
    public enum RingerTypeEnum {
        CONNECTING,             // 播放等待接听提示音
        NO_RESPONSE,            // 播放无应答提示音
        PEER_BUSY,              // 播放对方正忙提示音
        PEER_REJECT,            // 播放对方拒绝提示音
        START_NOTIFY_RECEIVED,  // 播放开始接听提示音
        RING                    // 播放铃声
    }

    private static AVChatSoundPlayer instance = null;

    // data
    private Context context;
    private Vibrator vibrator;
    private RingerTypeEnum ringerType;
    private MediaPlayer mediaPlayer;
    private SoundPool soundPool;
    private int streamId;
    private int soundId;
    private boolean receiverRegistered = false;
    private RingerModeReceiver receiver;
    private AudioManager audioManager;
    /**
     * -1 means no mode has been captured yet. startRinging records the real mode, and the receiver
     * ignores broadcasts until then.
     */
    private int ringerMode = -1;
    private boolean looping;
    /**
     * Durations in milliseconds that alternate between off and on, starting with a 200 ms wait.
     */
    private long vibratePattern[] = {200, 400, 200, 400};

    // sound load listener
    SoundPool.OnLoadCompleteListener loadListener = new SoundPool.OnLoadCompleteListener() {
        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            // A soundId of 0 means no sample is wanted, for example after stopAll has unloaded it,
            // so a late load callback plays nothing.
            if (soundId == 0) {
                return;
            }

            // Plays only after a successful load (status 0) and only in normal ringer mode. A loop
            // value of -1 repeats until stopped, and 0 plays once.
            if (status == 0 && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                streamId = soundPool.play(soundId, currentVolume, currentVolume, 1, looping ? -1 : 0, 1f);
            }
        }
    };


    //init

    public static AVChatSoundPlayer getInstance() {
        if (instance == null) {
            synchronized (AVChatSoundPlayer.class) {
                if (instance == null) {
                    instance = new AVChatSoundPlayer();
                }
            }
        }
        return instance;
    }

    public AVChatSoundPlayer(){
        context = FolkApplication.mAppContext;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public synchronized void setRingerType(RingerTypeEnum type) {
        // The starting value is also the tone for RING, which sets no resId of its own, so ringing
        // loops dududu while the device vibrates.
        int resId = R.raw.dududu;
        ringerType = type;
        switch (ringerType) {
            case NO_RESPONSE:
                resId = R.raw.avchat_no_response;
                looping = false;
                break;
            case PEER_BUSY:
                resId = R.raw.avchat_peer_busy;
                looping = false;
                break;
            case PEER_REJECT:
                resId = R.raw.avchat_peer_reject;
                looping = false;
                break;
            case CONNECTING:
                resId = R.raw.dududu1;
                looping = true;
                break;
            case START_NOTIFY_RECEIVED:
                resId = R.raw.dududu;
                looping = true;
                break;
            case RING:
                looping = true;
                vibrate();
                break;
            default:
                resId = 0;
                break;
        }

        if (resId != 0) {
            playResource(resId);
        }
    }

    private void vibrate() {
        if (PrefsUtil.getBoolean(context, "key_vibrate_switch", true)) {
            // Repeat index 2 replays entries 2 and 3 (200 ms off, 400 ms on) until stopAll cancels
            // the vibrator.
            vibrator.vibrate(vibratePattern, 2);
        }
    }

    /**
     * Keeps the SoundPool for reuse but stops its stream and unloads the sample. The MediaPlayer
     * is stopped if it is playing, then released.
     */
    public void stopAll() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (soundPool != null) {
            if (streamId != 0) {
                soundPool.stop(streamId);
                streamId = 0;
            }
            if (soundId != 0) {
                soundPool.unload(soundId);
                soundId = 0;
            }
        }
        // The flag guards unregisterReceiver, which throws for a receiver that was never
        // registered.
        if (receiverRegistered) {
            setReceiverRegistered(false);
        }

        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
        }
    }

    // 播放提示音资源
    private void playResource(int resId) {
        if (!PrefsUtil.getBoolean(context, "key_music_switch", true))
            return;
        // No new player is made while one exists, so switching prompts needs stopAll first or the
        // old tone keeps playing.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, resId);
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(looping);
                mediaPlayer.start();
            }
        }
    }

    private void startRinging() {
        // Clears any current playback first. The pool, audioManager and the first ringerMode are
        // created once and then reused.
        stopAll();
        if (soundPool == null) {
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
            soundPool.setOnLoadCompleteListener(loadListener);
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            ringerMode = audioManager.getRingerMode();
        }
        setReceiverRegistered(true);
    }

    private void setReceiverRegistered(boolean registered) {
        if (receiver == null) {
            receiver = new RingerModeReceiver();
        }
        if (registered) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
            context.registerReceiver(receiver, filter);
        } else {
            context.unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }

    private class RingerModeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips broadcasts that arrive before startRinging captured a mode, and broadcasts
            // that report no actual change.
            if (ringerMode == -1
                    || ringerMode == audioManager.getRingerMode()) {
                return;
            }

            if (intent.getAction().equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                ringerMode = audioManager.getRingerMode();
                // Replays the current prompt so that playback follows the new ringer mode.
                setRingerType(ringerType);
            }
        }
    }
}
