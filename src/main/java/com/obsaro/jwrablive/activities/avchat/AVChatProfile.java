/*
 * Holds a single enabled flag for the whole process, false until setEnabled is called, shared
 * through a lazily created instance.
 */
package com.obsaro.jwrablive.activities.avchat;

public class AVChatProfile {

    private final String profileName = "AVChatProfile";

    private boolean enabled = false;

    public static AVChatProfile getInstance() {
        return InstanceHolder.instance;
    }

    public AVChatProfile() {
    }

    /**
     * This class is loaded on the first getInstance call, and class initialisation creates the
     * instance exactly once.
     */
    private static class InstanceHolder {
        public static final AVChatProfile instance = new AVChatProfile();
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }
}
