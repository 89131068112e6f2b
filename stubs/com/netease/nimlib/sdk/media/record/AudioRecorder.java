// Stand-in for the NetEase NIM SDK's AudioRecorder (see stubs/com/netease/nimlib/sdk/NIMClient.java): a
// plain stand-in with no microphone. startRecord creates an empty file in the app's cache and reports
// the start; completeRecord reports success with that file and the time that passed (or cancel, which
// deletes it); after maxDuration seconds onRecordReachedMaxTime is called. Callbacks come on the main thread.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File file;
    private long startTime;

    private final Runnable maxTimeReached = new Runnable() {
        @Override
        public void run() {
            if (file != null) {
                callback.onRecordReachedMaxTime(maxDuration);
            }
        }
    };

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (file != null) {
            return;
        }
        callback.onRecordReady();
        File dir = new File(context.getCacheDir(), "audio");
        dir.mkdirs();
        File f = new File(dir, System.currentTimeMillis() + recordType.getFileSuffix());
        try {
            f.createNewFile();
        } catch (IOException e) {
            callback.onRecordFail();
            return;
        }
        file = f;
        startTime = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
        handler.postDelayed(maxTimeReached, maxDuration * 1000L);
    }

    public boolean isRecording() {
        return file != null;
    }

    public void completeRecord(boolean cancel) {
        finish(!cancel, SystemClock.elapsedRealtime() - startTime);
    }

    /** Ends the recording at the limit: success with maxTime seconds, or cancel. */
    public void handleEndRecord(boolean success, int maxTime) {
        finish(success, maxTime * 1000L);
    }

    private void finish(boolean success, long duration) {
        handler.removeCallbacks(maxTimeReached);
        File f = file;
        file = null;
        if (f == null) {
            return;
        }
        if (success) {
            callback.onRecordSuccess(f, duration, recordType);
        } else {
            f.delete();
            callback.onRecordCancel();
        }
    }
}
