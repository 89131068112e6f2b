// Stand-in for the JPush Android SDK's DaemonService (cn.jpush.android.service), which no registry
// serves. The app only starts it to keep its process alive; it keeps nothing running.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DaemonService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
