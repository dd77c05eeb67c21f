// Stand-in for VirtualAPK's RunUtil (com.didi.virtualapk:core, not served by the registry): runs a task
// on the main thread, at once when already there.
package com.didi.virtualapk.utils;

import android.os.Handler;
import android.os.Looper;

public class RunUtil {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
