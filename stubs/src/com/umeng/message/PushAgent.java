// Stand-in for Umeng push (com.umeng.umsdk:push): the served 6.0.1 AAR cannot run onAppStart() without
// the vendor's common SDK (com.umeng.commonsdk.UMConfigure), so there is no push service; the app-start
// report goes nowhere.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }
}
