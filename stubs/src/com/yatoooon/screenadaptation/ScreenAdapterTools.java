// Stand-in for ScreenAdaptation (not served by the registry): the layouts are used at their
// own dp sizes, so reset and loadView scale nothing.
package com.yatoooon.screenadaptation;

import android.content.Context;
import android.view.View;

public class ScreenAdapterTools {
    private static final ScreenAdapterTools INSTANCE = new ScreenAdapterTools();

    public static ScreenAdapterTools getInstance() {
        return INSTANCE;
    }

    public void reset(Context context) {
    }

    public void loadView(View view) {
    }
}
