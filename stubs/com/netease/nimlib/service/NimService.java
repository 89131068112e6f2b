// Stand-in for the NetEase NIM SDK's NimService and NimService.Aux (see stubs/com/netease/nimlib/sdk/NIMClient.java):
// the app starts them to keep the IM process alive; here they are plain services that do nothing.
package com.netease.nimlib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NimService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class Aux extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
