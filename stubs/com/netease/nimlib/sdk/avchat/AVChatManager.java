// Stand-in for the NetEase NIM SDK's AVChatManager (see stubs/com/netease/nimlib/sdk/NIMClient.java): a
// plain call stand-in with no camera, audio or network. call / accept / hangUp and the switch requests
// only change the current call's state and reach the observers the app registers. What the peer does
// (calls in, answers, hangs up, sends a command, times out) comes through NIMClient.deliver.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatControlCommand;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatOptionalConfig;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoRender;
import com.netease.nimlib.standin.NimAuth;
import com.netease.nimlib.standin.NimCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AVChatManager {
    /** Failure code: not logged in. */
    public static final int CODE_NOT_LOGGED_IN = 408;
    /** Failure code: a call is already on, or there is no call to act on. */
    public static final int CODE_BAD_STATE = 409;

    private static final AVChatManager INSTANCE = new AVChatManager();

    private final List<Observer<AVChatData>> incomingObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatCalleeAckEvent>> calleeAckObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatControlEvent>> controlObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatCommonEvent>> hangUpObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatOnlineAckEvent>> onlineAckObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatTimeOutEvent>> timeoutObservers = new CopyOnWriteArrayList<>();
    private final List<AVChatStateObserver> stateObservers = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> parameters = new HashMap<>();

    private Call current;
    private long lastChatId = System.currentTimeMillis();
    private boolean audioMuted;
    private boolean videoMuted;
    private boolean speaker;

    /** The one call on at a time. */
    private static final class Call implements AVChatData {
        final long chatId;
        final String account;
        AVChatType type;
        final String extra;
        final String pushSound;
        final boolean incoming;
        boolean connected;

        Call(long chatId, String account, AVChatType type, String extra, String pushSound, boolean incoming) {
            this.chatId = chatId;
            this.account = account;
            this.type = type;
            this.extra = extra;
            this.pushSound = pushSound;
            this.incoming = incoming;
        }

        @Override
        public long getChatId() {
            return chatId;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public AVChatType getChatType() {
            return type;
        }

        @Override
        public long getTimeTag() {
            return chatId;
        }

        @Override
        public String getExtra() {
            return extra;
        }

        @Override
        public String getPushSound() {
            return pushSound;
        }
    }

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- the app's actions

    /** Rings account: succeeds with the new call's data; the answer comes through NIMClient.deliver. */
    public synchronized void call(String account, AVChatType type, AVChatOptionalConfig config, AVChatNotifyOption option,
                                  AVChatCallback<AVChatData> callback) {
        if (NimAuth.get().getAccount() == null) {
            fail(callback, CODE_NOT_LOGGED_IN);
            return;
        }
        if (current != null) {
            fail(callback, CODE_BAD_STATE);
            return;
        }
        // Chat ids come from a local counter that starts at the clock's milliseconds and rises by
        // one per call, not from a server.
        current = new Call(++lastChatId, account, type, option != null ? option.extendMessage : null,
                option != null ? option.pushSound : null, false);
        succeed(callback, current);
        audioMuted = false;
        videoMuted = false;
    }

    /** Answers the ringing incoming call: it connects at once. */
    public synchronized void accept(AVChatOptionalConfig config, AVChatCallback<Void> callback) {
        if (current == null || !current.incoming || current.connected) {
            fail(callback, CODE_BAD_STATE);
            return;
        }
        succeed(callback, null);
        connect();
    }

    /** Ends (or refuses) the current call; succeeds also when there is none. */
    public synchronized void hangUp(AVChatCallback<Void> callback) {
        current = null;
        succeed(callback, null);
    }

    public synchronized void ackSwitchToVideo(boolean agree, AVChatCallback<Void> callback) {
        if (current == null) {
            fail(callback, CODE_BAD_STATE);
            return;
        }
        if (agree) {
            current.type = AVChatType.VIDEO;
        }
        succeed(callback, null);
    }

    /** Asks the peer; its answer comes through NIMClient.deliver (SWITCH_AUDIO_TO_VIDEO_AGREE / _REJECT). */
    public synchronized void requestSwitchToVideo(AVChatCallback<Void> callback) {
        if (current == null) {
            fail(callback, CODE_BAD_STATE);
            return;
        }
        succeed(callback, null);
    }

    public synchronized void requestSwitchToAudio(AVChatCallback<Void> callback) {
        if (current == null) {
            fail(callback, CODE_BAD_STATE);
            return;
        }
        current.type = AVChatType.AUDIO;
        succeed(callback, null);
    }

    public void muteLocalAudio(boolean mute) {
        audioMuted = mute;
    }

    public boolean isLocalAudioMuted() {
        return audioMuted;
    }

    public void muteLocalVideo(boolean mute) {
        videoMuted = mute;
    }

    public boolean isLocalVideoMuted() {
        return videoMuted;
    }

    public void setSpeaker(boolean on) {
        speaker = on;
    }

    public boolean speakerEnabled() {
        return speaker;
    }

    public void setParameters(AVChatParameters params) {
        if (params != null) {
            parameters.putAll(params.getIntegers());
        }
    }

    /** Nothing is drawn: returns whether a call is on. */
    public synchronized boolean setupVideoRender(String account, AVChatVideoRender render, boolean mirror, int scalingType) {
        return current != null;
    }

    /** There is no camera. */
    public boolean switchCamera() {
        return false;
    }

    /** There is no camera: state observers get a failed snapshot. */
    public boolean takeSnapshot(final String account) {
        for (final AVChatStateObserver o : stateObservers) {
            NimCore.post(new Runnable() {
                @Override
                public void run() {
                    o.onTakeSnapshotResult(account, false, null);
                }
            });
        }
        return false;
    }

    // ---------------------------------------------------------------- observers

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!stateObservers.contains(observer)) {
                stateObservers.add(observer);
            }
        } else {
            stateObservers.remove(observer);
        }
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        NimCore.register(incomingObservers, observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        NimCore.register(calleeAckObservers, observer, register);
    }

    public void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
        NimCore.register(controlObservers, observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        NimCore.register(hangUpObservers, observer, register);
    }

    /** Never called: the stand-in has no other clients of the same account. */
    public void observeOnlineAckNotification(Observer<AVChatOnlineAckEvent> observer, boolean register) {
        NimCore.register(onlineAckObservers, observer, register);
    }

    public void observeTimeoutNotification(Observer<AVChatTimeOutEvent> observer, boolean register) {
        NimCore.register(timeoutObservers, observer, register);
    }

    // ---------------------------------------------------------------- what the peer does (NIMClient.deliver)

    /** The peer's side of a call; see NIMClient.deliver. */
    public synchronized void deliver(String fromAccount, Object event) {
        if (event instanceof AVChatData) {
            if (current != null) {
                throw new IllegalStateException("a call is already on");
            }
            AVChatData data = (AVChatData) event;
            current = new Call(data.getChatId() != 0 ? data.getChatId() : ++lastChatId, fromAccount, data.getChatType(),
                    data.getExtra(), data.getPushSound(), true);
            NimCore.notify(incomingObservers, current);
            return;
        }
        Call call = current;
        if (call == null || !call.account.equals(fromAccount)) {
            throw new IllegalStateException("no call with " + fromAccount);
        }
        if (event == AVChatEventType.CALLEE_ACK_AGREE || event == AVChatEventType.CALLEE_ACK_REJECT
                || event == AVChatEventType.CALLEE_ACK_BUSY) {
            if (call.incoming) {
                throw new IllegalStateException("the peer answers only calls made to it");
            }
            NimCore.notify(calleeAckObservers, new AVChatCalleeAckEvent(call.chatId, call.account, call.type, (AVChatEventType) event));
            if (event == AVChatEventType.CALLEE_ACK_AGREE) {
                connect();
            } else {
                current = null;
            }
        } else if (event == AVChatEventType.PEER_HANG_UP) {
            current = null;
            NimCore.notify(hangUpObservers, new AVChatCommonEvent(call.chatId, call.account, call.type, AVChatEventType.PEER_HANG_UP));
        } else if (event instanceof AVChatControlCommand) {
            if (event == AVChatControlCommand.SWITCH_AUDIO_TO_VIDEO_AGREE) {
                call.type = AVChatType.VIDEO;
            } else if (event == AVChatControlCommand.SWITCH_VIDEO_TO_AUDIO) {
                call.type = AVChatType.AUDIO;
            }
            NimCore.notify(controlObservers, new AVChatControlEvent(call.chatId, call.account, call.type, (AVChatControlCommand) event));
        } else if (event instanceof AVChatTimeOutEvent) {
            current = null;
            NimCore.notify(timeoutObservers, (AVChatTimeOutEvent) event);
        } else {
            throw new IllegalArgumentException("the NIM stand-in does not deliver " + event);
        }
    }

    /** Both sides are in: the state observers see the channel joined, the peer joined, the call established. */
    private void connect() {
        current.connected = true;
        final String peer = current.account;
        for (final AVChatStateObserver o : stateObservers) {
            NimCore.post(new Runnable() {
                @Override
                public void run() {
                    o.onJoinedChannel(200, null, null);
                    o.onUserJoined(peer);
                    o.onCallEstablished();
                }
            });
        }
    }

    private static <T> void succeed(final AVChatCallback<T> callback, final T result) {
        if (callback != null) {
            NimCore.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }
    }

    private static void fail(final AVChatCallback<?> callback, final int code) {
        if (callback != null) {
            NimCore.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed(code);
                }
            });
        }
    }
}
