/*
 * Checks whether the microphone can really be used by opening an AudioRecord with the shared
 * static settings, trying to start it, and checking whether it reached the recording state. The
 * recorder is released in both cases. The public static fields let callers change the source or
 * format before the probe. bufferSize is overwritten on every call.
 */
package com.obsaro.jwrablive.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioRecordChecker {

    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRate = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public static int bufferSize = 0;


    public static boolean hasMicrophoneAccess(Context ctx) {
        boolean available = true;
        bufferSize = 0;
        // The minimum buffer size for the current rate, channel and encoding is used as the
        // recorder's buffer.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        AudioRecord recorder = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat,
                bufferSize);

        try {
            recorder.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // A failure in startRecording is only logged, so this state check alone decides the
        // result, and a recorder that did not start returns false.
        if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            available = false;
            recorder.release();
        } else {
            recorder.stop();
            recorder.release();
        }

        return available;

    }

}
