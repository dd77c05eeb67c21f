/*
 * Publishes the application context and this instance in static fields during onCreate. It then
 * registers itself for activity lifecycle callbacks so it can track which activity most recently
 * resumed.
 */
package com.talnevia.mobileoffice.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * 概述：应用入口，保存全局 Context 和当前显示的 Activity
 */
public class MyApplicationLike extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Both statics stay null until onCreate runs.
     */
    public static Context context;
    public static MyApplicationLike mApp;

    private Activity curActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        mApp = this;
        registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurActivity() {
        return curActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set on resume and not cleared on pause, so after a pause it still points at the last
        // resumed activity.
        curActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Identity check: destroying an older activity leaves the tracked one in place, and only
        // destroying the tracked activity clears it.
        if (curActivity == activity) {
            curActivity = null;
        }
    }
}
