/*
 * Runs a Baidu LocationClient that reports a high-accuracy, GPS-enabled fix with an address at a
 * fixed interval, and uploads each fix through ApiClient.saveTrace as a trace point. onCreate
 * configures the client and registers the listener, onStartCommand starts it, and onDestroy undoes
 * both and cancels the latest upload. The listener and onDestroy both consult
 * LocationServiceHelper.isAutoStart. Fixes are dropped once it is false, and only then does
 * onDestroy also stop RemoteService. RemoteService binds to the no-op binder returned here and
 * uses the disconnect callback to notice when this process dies.
 */
package com.talnevia.mobileoffice.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talnevia.mobileoffice.ServiceAidlInterface;
import com.talnevia.mobileoffice.bean.SaveTraceBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.utils.LocationServiceHelper;

import rx.Subscription;

/**
 * 概述：上班打卡后的轨迹定位服务，按间隔把位置（不带照片的打卡，punchType 0）上传到服务器；
 * 下班打卡停止本服务时一并停止守护它的 RemoteService
 */
public class LocationService extends Service {

    /**
     * 轨迹点的打卡类型，上班、下班分别为 1、2
     */
    public static final int PUNCH_TYPE_TRACE = 0;
    /**
     * 定位间隔 5 分钟
     */
    private static final int SCAN_SPAN = 5 * 60 * 1000;

    /**
     * Created in onCreate; onStartCommand and onDestroy both assume it already exists.
     */
    private LocationClient locationClient;
    private final TraceListener traceListener = new TraceListener();
    /**
     * Holds only the most recent upload, because each fix overwrites it, so onDestroy can cancel
     * just that one.
     */
    private Subscription uploading;

    @Override
    public void onCreate() {
        super.onCreate();
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        // Fixes arrive in the bd09ll coordinate system and are uploaded unchanged.
        option.setCoorType("bd09ll");
        // Requests a new fix every 300000 ms (5 × 60 × 1000).
        option.setScanSpan(SCAN_SPAN);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(traceListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request, including the repeated ones from RemoteService.
        // START_STICKY asks the system to recreate the service after its process is killed.
        locationClient.start();
        return START_STICKY;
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
        locationClient.unRegisterLocationListener(traceListener);
        locationClient.stop();
        if (uploading != null) {
            uploading.unsubscribe();
        }
        // While auto start is still on, the guard is left running so that it can bring this
        // service back.
        if (!LocationServiceHelper.isAutoStart()) {
            stopService(new Intent(this, RemoteService.class));
        }
        super.onDestroy();
    }

    private class TraceListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Ignores null fixes and any fix that arrives after auto start has been switched off.
            if (location == null || !LocationServiceHelper.isAutoStart()) {
                return;
            }
            // Both result callbacks are empty, so upload outcomes are ignored. Longitude is passed
            // before latitude, and the address string is sent as the SDK returns it.
            uploading = ApiClient.getInstance().saveTrace(new ProgressSubscriber<>(new ResultCallback<SaveTraceBean>() {
                @Override
                public void onSuccess(SaveTraceBean response) {
                }

                @Override
                public void onFailure(Throwable e) {
                }
            }), location.getLongitude(), location.getLatitude(), location.getAddrStr(), PUNCH_TYPE_TRACE, null);
        }
    }
}
