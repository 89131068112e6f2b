/*
 * Mirror of LifeServiceLocal with the roles swapped. Each start command binds to LifeServiceLocal
 * with BIND_IMPORTANT, starts the same push and messaging services, and asks through START_STICKY
 * to be recreated. When that binding drops, its connection callback starts and rebinds
 * LifeServiceLocal, so each service revives the other. Both sides use the ILifeService stub type
 * but each serves its own binder instance.
 */
package com.obsaro.jwrablive.service;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import cn.jpush.android.service.DaemonService;

import com.netease.nimlib.service.NimService;
import com.obsaro.jwrablive.ILifeService;
import com.obsaro.jwrablive.util.LogUtil;

public class LifeServiceRemote extends Service {

    private RemoteBinder binder;
    private RemoteConnection connection;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before any bind can arrive, so onBind never returns null once the service
        // exists.
        binder = new RemoteBinder();
        if (connection == null) {
            connection = new RemoteConnection();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start repeats the bind, reusing the connection object created in onCreate.
        bindService(new Intent(this, LifeServiceLocal.class), connection, BIND_IMPORTANT);
        startService(new Intent(this, DaemonService.class));
        startService(new Intent(this, NimService.class));
        startService(new Intent(this, NimService.Aux.class));

        return START_STICKY;
    }

    class RemoteBinder extends ILifeService.ILifeServiceStub {

        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {
        }

        @Override
        public String getServiceName() throws RemoteException {
            return "LifeServiceLocal";
        }

    }

    class RemoteConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // Only logs the connection; the peer's binder is not kept or called.
            LogUtil.log("=======LifeServiceLocal======连接成功=======");
        }

        // Restart and rebind the peer service when it dies
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The peer is started first so it outlives this binding, then bound again with the
            // same connection so later disconnects keep triggering this callback.
            startService(new Intent(LifeServiceRemote.this, LifeServiceLocal.class));
            bindService(new Intent(LifeServiceRemote.this, LifeServiceLocal.class), connection, BIND_IMPORTANT);

        }
    }

}
