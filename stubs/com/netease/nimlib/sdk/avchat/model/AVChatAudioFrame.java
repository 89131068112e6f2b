// Stand-in for the NetEase NIM SDK's AVChatAudioFrame (see NIMClient.java); the stand-in captures no audio.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatAudioFrame {
}
