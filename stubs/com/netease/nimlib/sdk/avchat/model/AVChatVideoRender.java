// Stand-in for the NetEase NIM SDK's AVChatVideoRender (see NIMClient.java): a plain surface; the
// stand-in draws no video on it.
package com.netease.nimlib.sdk.avchat.model;

import android.content.Context;
import android.view.SurfaceView;

public class AVChatVideoRender extends SurfaceView {
    public AVChatVideoRender(Context context) {
        super(context);
    }
}
