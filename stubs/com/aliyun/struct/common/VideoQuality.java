// Stand-in for the Aliyun short video SDK (com.aliyun), which no registry serves: the quality of a recorded video.
package com.aliyun.struct.common;

public enum VideoQuality {
    SSD, LD
}
