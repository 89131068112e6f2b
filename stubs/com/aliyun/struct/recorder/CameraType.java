// Stand-in for the Aliyun short video SDK (com.aliyun), which no registry serves: the camera a recording starts with.
package com.aliyun.struct.recorder;

public enum CameraType {
    BACK, FRONT
}
