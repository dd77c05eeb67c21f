/*
 * Shared UI helpers: posting work to one background thread or to the main thread, styled toasts,
 * view measuring, pixel-to-sp conversion and the screen width. Toasts and display metrics use the
 * application context, so no Activity has to be passed in. The executor and handler are static and
 * created when the class loads.
 */
package com.talnevia.mobileoffice.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.app.MyApplicationLike;
import com.muddzdev.styleabletoast.StyleableToast;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Utility for common UI tasks.
 */
public class UiUtils {
    static double piFiftyThirds = 52.35987755982988;

    /**
     * A single worker thread runs submitted tasks one at a time in submission order, so a slow
     * task delays every later one.
     */
    private static Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnBackground(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Null or empty messages show no toast.
     */
    public static void showShortToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            StyleableToast.makeText(MyApplicationLike.context, message, R.style.CornerRadius5Dp).show();
        }
    }

    public static void showRoundToast(String message, String duration) {
        if (!TextUtils.isEmpty(message)) {
            StyleableToast.makeText(MyApplicationLike.context, message, R.style.CornerRadius16Dp).show();
        }
    }

    /**
     * 调用view的measure函数使其可以调用getMeasureWidth,getMeasureHeight
     * @param view
     */
    public static void measureView(View view) {
        // UNSPECIFIED with size 0 lets the view choose its own width and height, which
        // getMeasuredWidth and getMeasuredHeight then report.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int pxToSp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;  //px 转sp公式
        // The added 0.5 rounds positive results to the nearest integer, e.g. 47 px at
        // scaledDensity 3 is 15.67 + 0.5 = 16.17, cast to 16.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        DisplayMetrics metrics = getDisplayMetrics2();
        return metrics.widthPixels;
    }

    /**
     * If no WindowManager is returned, the metrics stay unfilled, so getScreenWidth reports 0.
     */
    private static DisplayMetrics getDisplayMetrics2() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = ((WindowManager) MyApplicationLike.context.getSystemService(Context.WINDOW_SERVICE));
        if(wm!=null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics;
    }
}
