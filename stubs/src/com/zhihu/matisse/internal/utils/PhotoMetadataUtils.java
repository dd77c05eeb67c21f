// Stand-in for Matisse (com.zhihu.android:matisse, not served by the registry): the size to show a
// picture at, fitted to the screen's width; the screen's size where the picture cannot be read.
package com.zhihu.matisse.internal.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.InputStream;

public final class PhotoMetadataUtils {

    private PhotoMetadataUtils() {
    }

    public static Point getBitmapSize(Uri uri, Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int screenWidth = Math.max(1, metrics.widthPixels);
        int screenHeight = Math.max(1, metrics.heightPixels);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return new Point(screenWidth, screenHeight);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return new Point(screenWidth, screenHeight);
        }
        float scale = (float) screenWidth / options.outWidth;
        return new Point(screenWidth, Math.max(1, (int) (options.outHeight * scale)));
    }
}
