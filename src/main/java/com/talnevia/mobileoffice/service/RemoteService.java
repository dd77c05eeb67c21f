/*
 * Keeps LocationService running. Each start command starts LocationService and binds to it with
 * flag 0. When that binding drops, this service checks LocationServiceHelper.isAutoStart: it
 * rebinds, which starts LocationService again, or it stops itself. Its own binder does nothing.
 */
package com.talnevia.mobileoffice.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talnevia.mobileoffice.ServiceAidlInterface;
import com.talnevia.mobileoffice.utils.LocationServiceHelper;

/**
 * 概述：运行在独立进程的守护服务，绑定 LocationService（不阻止它被停止），上班状态下 LocationService
 * 所在进程被结束时把它重新拉起
 */
public class RemoteService extends Service {

    private final ServiceConnection locationConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the bound service's process dies. Rebinding goes through bindLocation,
            // so startService runs first and the service is actually recreated.
            if (LocationServiceHelper.isAutoStart()) {
                bindLocation();
            } else {
                stopSelf();
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        bindLocation();
        return START_STICKY;
    }

    private void bindLocation() {
        Intent intent = new Intent(this, LocationService.class);
        startService(intent);
        // Flag 0 omits BIND_AUTO_CREATE, so the binding alone never creates LocationService; the
        // startService call above does that.
        bindService(intent, locationConnection, 0);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceAidlInterface.Stub() {
            @Override
            public void handleValues(int aInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) {
            }
        };
    }

    @Override
    public void onDestroy() {
        try {
            unbindService(locationConnection);
        } catch (IllegalArgumentException e) {
            // 没有绑定成功时无需解绑
        }
        super.onDestroy();
    }
}
