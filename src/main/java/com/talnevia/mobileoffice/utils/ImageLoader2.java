/*
 * Wraps Glide requests that load a drawable resource or a URL into an ImageView. Each method ties
 * its request to the lifecycle Glide derives from the given Context. The URL variants cache both
 * source and transformed images on disk.
 */
package com.talnevia.mobileoffice.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class ImageLoader2 {



    /**
     * 从资源文件加载图片
     */
    public static void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context)
                .load(resId)
                .into(imageView);
    }

    /**
     * Shows placeResId until the URL loads, then crops the result to fill the view without a fade.
     */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView,int placeResId) {


        Glide.with(context)
                .load(url)
                .placeholder(placeResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL) // Caches all versions of the image.
                .dontAnimate() // Disables the load animation.
                .centerCrop() // Scales the image to fill the ImageView and centers it.
                .priority(Priority.NORMAL) // Download priority for this request.
                .into(imageView); // The ImageView destination where image is to be loaded.
    }
    /**
     * Loads the URL as a Bitmap and, in setResource, swaps it for a RoundedBitmapDrawable whose
     * corner radius is radius in pixels. The placeholder and error drawables from placeResId are
     * shown without rounding.
     */
    public static void loadRoundedImage(final Context context, String url, int placeResId, final int radius, final ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .placeholder(placeResId)
                .error(placeResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // super.setResource sets the plain bitmap first, and the lines below
                        // immediately replace it with the rounded drawable.
                        super.setResource(resource);

                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(radius);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

}
