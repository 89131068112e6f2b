package com.obsaro.jwrablive.widgets.camera;

import java.io.File;

/** Told by CameraView when a recorded video file is ready. */
public abstract class CameraListener {
    public void onVideoTaken(File video) {
    }
}
