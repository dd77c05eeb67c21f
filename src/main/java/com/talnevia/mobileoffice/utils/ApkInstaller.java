/*
 * Opens the system package installer for an APK kept in the external-storage root. It resolves
 * fileName against that directory and hands the file to the platform through a view intent.
 */
package com.talnevia.mobileoffice.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

public class ApkInstaller {
    private static final ApkInstaller instance = new ApkInstaller();

    private ApkInstaller() {
        // 私有构造方法，防止外部实例化
    }

    public static void installApk(Context context, String fileName) {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        Intent install = new Intent(Intent.ACTION_VIEW);
        // Needed because context may not be an Activity, and starting an activity from any other
        // Context requires a new task.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        com.zhy.base.fileprovider.FileProvider7.setIntentDataAndType(context, install, "application/vnd.android.package-archive", file, true);
        context.startActivity(install);
    }


}
