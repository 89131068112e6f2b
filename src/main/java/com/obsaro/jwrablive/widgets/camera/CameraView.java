package com.obsaro.jwrablive.widgets.camera;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the camera preview and recorder: the device camera is not rebuilt here. It shows a
 * dark preview area and keeps the state its callers set (started, recording, facing, flash); as
 * no camera records anything, stopping a recording delivers no video file.
 */
public class CameraView extends FrameLayout {
    private CameraListener cameraListener;
    private boolean started;
    private boolean recording;
    private boolean frontFacing;
    private boolean flashOn;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        TextView label = new TextView(context);
        label.setText("Camera");
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCameraListener(CameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public CameraListener getCameraListener() {
        return cameraListener;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
        recording = false;
    }

    public void startRecordingVideo() {
        recording = started;
    }

    public void stopRecordingVideo() {
        recording = false;
    }

    public void toggleFacing() {
        frontFacing = !frontFacing;
    }

    /**
     * Returns the new flash state: 1 on, 0 off.
     */
    public int toggleFlash() {
        flashOn = !flashOn;
        return flashOn ? 1 : 0;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isFrontFacing() {
        return frontFacing;
    }

    public boolean isFlashOn() {
        return flashOn;
    }
}
