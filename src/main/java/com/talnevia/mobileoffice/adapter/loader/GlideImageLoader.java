/*
 * Passes the banner's path object unchanged to Glide.load, so its runtime type decides how Glide
 * resolves it, and loads the result into the given view with a request tied to the given context.
 */
package com.talnevia.mobileoffice.adapter.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 概述：轮播图用 Glide 加载图片（资源 id、地址都可以）
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
