// Stand-in for the NetEase NIM SDK's AVChatStateObserver (see NIMClient.java). The stand-in calls
// onJoinedChannel(200, null, null), onUserJoined(peer) and onCallEstablished() when a call connects, and
// onTakeSnapshotResult(account, false, null) for a snapshot (there is no camera); the others are never called.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

import java.util.Map;

public interface AVChatStateObserver {
    void onTakeSnapshotResult(String account, boolean success, String file);

    void onConnectionTypeChanged(int netType);

    void onLocalRecordEnd(String[] files, int event);

    void onFirstVideoFrameAvailable(String account);

    void onVideoFpsReported(String account, int fps);

    void onJoinedChannel(int code, String audioFile, String videoFile);

    void onUserJoined(String account);

    void onUserLeave(String account, int event);

    void onLeaveChannel();

    void onProtocolIncompatible(int status);

    void onDisconnectServer();

    void onNetworkQuality(String account, int value);

    void onCallEstablished();

    void onDeviceEvent(int code, String desc);

    void onFirstVideoFrameRendered(String account);

    void onVideoFrameResolutionChanged(String account, int width, int height, int rotate);

    int onVideoFrameFilter(AVChatVideoFrame frame);

    int onAudioFrameFilter(AVChatAudioFrame frame);

    void onAudioDeviceChanged(int device);

    void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy);

    void onStartLiveResult(int code);

    void onStopLiveResult(int code);

    void onAudioMixingEvent(int event);
}
