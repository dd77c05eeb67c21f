/*
 * Asks PackageManager for the app's own PackageInfo with no extra flags and returns its
 * versionCode. NameNotFoundException is the only failure that is turned into 0.
 */
package com.talnevia.mobileoffice.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 概述：应用信息
 */
public class AppUtils {

    /**
     * 当前安装的版本号，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
