// Stand-in for the NetEase NIM SDK's AVChatVideoFrame (see NIMClient.java); the stand-in captures no video.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoFrame {
}
