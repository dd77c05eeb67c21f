/*
 * Starts and stops the location service and the remote service, and keeps an auto-start flag in
 * the autoStart preferences file through SpUtils. startServices and stopServices flip that flag
 * before touching the services, using the application context from MyApplicationLike.
 * scheduleLocationAlarm arms an exact alarm that later starts LocationService. stopServices
 * cancels that alarm by rebuilding a matching PendingIntent, so both methods must keep the same
 * target class and request code.
 */
package com.talnevia.mobileoffice.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.talnevia.mobileoffice.app.MyApplicationLike;
import com.talnevia.mobileoffice.service.LocationService;
import com.talnevia.mobileoffice.service.RemoteService;

import java.util.Calendar;

/**
 * 定位服务辅助工具类：提供定位服务的启动和停止功能
 * 封装定位服务和远程服务的启动逻辑，以及定位服务的开关设置
 */
public class LocationServiceHelper {

    /**
     * 启动定位服务和远程服务
     * 同时将自动启动标记设置为true
     */
    public static void startServices()  {
        // 设置自动启动标记为true
        setAutoStart(true);

        // 启动定位服务
        Intent intent = new Intent(MyApplicationLike.context, LocationService.class);
        // Calling startService on a service that is already running delivers another start command
        // instead of creating a second instance.
        MyApplicationLike.context.startService(intent);

        // 启动远程服务
        Intent remoteServiceIntent = new Intent(MyApplicationLike.context, RemoteService.class);
        MyApplicationLike.context.startService(remoteServiceIntent);

    }

    /**
     * 设置自动启动标记
     *
     * @param isAutoStart true表示开启定位服务，false表示关闭
     */
    public static void setAutoStart(boolean isAutoStart) {
        SpUtils.saveBoolean("autoStart", "flag", isAutoStart);
    }

    /**
     * 获取自动启动标记
     *
     * @return true表示开启定位服务，false表示关闭
     */
    public static boolean isAutoStart() {
        // Defaults to false when the flag was never saved.
        return SpUtils.getBoolean2("autoStart", "flag", false);
    }

    public static void scheduleLocationAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 9); // 每天9点


        Intent intent = new Intent(context, LocationService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a later call
        // replaces the pending alarm instead of adding another.
        PendingIntent pendingIntent =
                PendingIntent.getService(context, 0,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        // 5分钟后启动定位服务
        long triggerTime = System.currentTimeMillis() + 1000 * 60 * 5;
        // On API 23 and above, setExactAndAllowWhileIdle lets the alarm fire even in Doze; older
        // versions use setExact. The trigger is five minutes after the current time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        }

        // Records the workestate flag as true in its own preferences file once the alarm is armed.
        SpUtils.saveBoolean("workestate", "workestate", true);
    }

    /**
     * 停止定位服务并取消定时启动
     * 同时将自动启动标记设置为false
     */
    public static void  stopServices() {
        // 设置自动启动标记为false
        setAutoStart(false);

        // 停止定位服务
        Intent intent =new Intent(MyApplicationLike.context,LocationService.class);
        MyApplicationLike.context.stopService(intent);

       Intent intent1 = new Intent(MyApplicationLike.context, LocationService.class);
        // Built the same way as in scheduleLocationAlarm, so it matches that PendingIntent and
        // cancel removes the pending alarm.
        PendingIntent pendingIntent = PendingIntent.getService(
                MyApplicationLike.context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) MyApplicationLike.mApp.getCurActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);


    }

}
