/*
 * Has only a Context constructor, so it is created in code rather than inflated, and its settings
 * are changed at construction.
 */
package com.talnevia.mobileoffice.widget;

import android.content.Context;
import android.webkit.WebView;

/**
 * 概述：报表页用的 WebView，开启 JavaScript 和 DOM 存储
 */
public class MyAgentWebview extends WebView {

    public MyAgentWebview(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
