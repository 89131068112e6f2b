// Stand-in for the Aliyun short video SDK (com.aliyun), which no registry serves: the scaling of a cropped video (PS: fill and crop, LB: fit with bars).
package com.aliyun.struct.common;

public enum ScaleMode {
    PS, LB
}
