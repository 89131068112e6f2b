/*
 * The call controls that the views invoke. Implementers provide the ten handlers, and the default
 * methods are alias names that forward to them; for example, hangUp and onHangUp both end in
 * onCancelPressed.
 */
package com.obsaro.jwrablive.activities.avchat;

/**
 * The actions the call's views hand to the call controller. The views call the short names;
 * each one leads to the controller's handler of that press.
 */
public interface AvChatControls {
    void onCancelPressed();

    void onRejectPressed();

    void onAcceptPressed();

    void onMicToggle();

    void onSpeakerToggle();

    void onUnusedAction();

    void onSwitchToAudio();

    void onRequestVideoSwitch();

    void onSwitchCamera();

    void onCameraToggle();

    default void accept() {
        onAcceptPressed();
    }

    default void refuse() {
        onRejectPressed();
    }

    default void hangUp() {
        onCancelPressed();
    }

    default void onHangUp() {
        onCancelPressed();
    }

    /**
     * requestCamera and switchCamera both reach onSwitchCamera, while toggleLocalVideo reaches
     * onCameraToggle instead.
     */
    default void requestCamera() {
        onSwitchCamera();
    }

    default void switchCamera() {
        onSwitchCamera();
    }

    default void toggleLocalVideo() {
        onCameraToggle();
    }

    default void toggleMute() {
        onMicToggle();
    }
}
