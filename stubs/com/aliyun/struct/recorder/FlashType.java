// Stand-in for the Aliyun short video SDK (com.aliyun), which no registry serves: the flash setting of a recording.
package com.aliyun.struct.recorder;

public enum FlashType {
    ON, OFF
}
