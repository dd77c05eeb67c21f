package com.talnevia.mobileoffice.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {
    /**
     * dp转px
     *
     * @param context context
     * @param dpValue dp
     * @return px
     */
    public static float dpToPx(Context context, float dpValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dpValue * metrics.density + 0.5f;
    }
}
