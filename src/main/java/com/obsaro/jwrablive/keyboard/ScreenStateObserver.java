/*
 * Reports screen on, screen off and user-present events to a ScreenStateListener. register stores
 * the listener, registers a broadcast receiver for the three system actions, and at once reports
 * whether the screen is on now. unregister removes that receiver again.
 */
package com.obsaro.jwrablive.keyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

/**
 * 屏幕亮暗及解锁状态检测
 */
public class ScreenStateObserver{

    private ScreenStateListener listener;
    /**
     * Action of the most recent broadcast, written by the receiver before it dispatches.
     */
    private String lastAction = null;
    private final ScreenReceiver screenReceiver;
    private IntentFilter screenFilter;
    private Context context;

    public ScreenStateObserver(Context context) {
        this.context = context;
        screenReceiver = new ScreenReceiver();
    }

    /**
     * 开屏/锁屏/解锁 监听回调
     */
    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    /**
     * 注册监听
     */
    public void register(ScreenStateListener listener) {
        this.listener = listener;
        registerScreenReceiver();

        // Reporting right away gives the listener the current state without waiting for the next
        // broadcast, which only comes on a change.
        notifyCurrentState();
    }


    private void notifyCurrentState() {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isScreenOn needs API level 7; on older releases no initial state is reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            boolean screenOn = pm.isScreenOn();
            if (screenOn) {
                if (listener != null){
                    listener.onScreenOn();
                }
            } else {
                if (listener != null){
                    listener.onScreenOff();
                }
            }
        }
    }

    private void registerScreenReceiver() {
        screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(screenReceiver, screenFilter);
    }

    /**
     * 解注册监听
     */
    @SuppressWarnings("unused")
    private void unregisterScreenReceiver(){
        context.unregisterReceiver(screenReceiver);
    }

    class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // register assigns the listener before registering this receiver, so broadcasts arrive
            // with it in place.
            lastAction = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
                listener.onScreenOn();
            }else if(Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
                listener.onScreenOff();
            }else if(Intent.ACTION_USER_PRESENT.equals(lastAction)) {
                listener.onUserPresent();
            }
        }
    }

    public void unregister(){
        // Android throws IllegalArgumentException for a receiver that is not registered, so call
        // this once after each register.
        context.unregisterReceiver(screenReceiver);
    }
}
