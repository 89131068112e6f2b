/*
 * Turns the system's phone-state broadcast into events for in-app observers. The manifest receiver
 * passes the state extra to the singleton, which maps it to a TelephonyManager state and ignores
 * repeats. It notifies a snapshot of the observers only for ringing or off-hook.
 */
package com.obsaro.jwrablive.activities.avchat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the call screen when the phone itself rings or picks up (a GSM call), so the app's call
 * can end. The system's PHONE_STATE broadcast reaches it through {@link PhoneStateReceiver}.
 */
public class PhoneCallStateObserver {

    private static final PhoneCallStateObserver INSTANCE = new PhoneCallStateObserver();

    private final List<Observer<Integer>> observers = new ArrayList<>();
    private int state = TelephonyManager.CALL_STATE_IDLE;

    public static PhoneCallStateObserver getInstance() {
        return INSTANCE;
    }

    /**
     * Removing first makes registration idempotent: a duplicate add leaves a single entry, and
     * register=false only removes.
     */
    public synchronized void observePhoneState(Observer<Integer> observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    /** Takes a TelephonyManager.EXTRA_STATE value; observers hear of each change away from idle. */
    public void onCallStateChanged(String extraState) {
        // An unknown or null extra counts as idle.
        int newState = TelephonyManager.CALL_STATE_IDLE;
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(extraState)) {
            newState = TelephonyManager.CALL_STATE_RINGING;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(extraState)) {
            newState = TelephonyManager.CALL_STATE_OFFHOOK;
        }
        // Repeats of the same state are dropped. state is updated before the idle check, so
        // ringing, then idle, then ringing again fires twice.
        if (newState == state) return;
        state = newState;
        if (newState == TelephonyManager.CALL_STATE_IDLE) return;
        // Observers are copied under the lock and called outside it, so an observer can unregister
        // during onEvent without a ConcurrentModificationException.
        List<Observer<Integer>> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (Observer<Integer> observer : copy) {
            observer.onEvent(newState);
        }
    }

    /** Manifest receiver of android.intent.action.PHONE_STATE. */
    public static class PhoneStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions delivered to this receiver are ignored.
            if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
                getInstance().onCallStateChanged(intent.getStringExtra(TelephonyManager.EXTRA_STATE));
            }
        }
    }
}
