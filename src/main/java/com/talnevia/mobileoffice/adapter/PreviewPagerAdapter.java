/*
 * Pages through a list of image paths for zoomable preview. Each page inflates a preview layout,
 * hides its video button, and loads the image with Glide into an ImageViewTouch sized to the
 * bitmap's measured dimensions. Paths that start with "http" are parsed as URIs, and every other
 * path is treated as a local file. getItemPosition returns POSITION_NONE, so notifyDataSetChanged
 * rebuilds every page.
 */
package com.talnevia.mobileoffice.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.talnevia.mobileoffice.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览适配器
 */
public class PreviewPagerAdapter extends PagerAdapter {

    /**
     * The constructor replaces this empty list with the caller's list, so later changes to that
     * list appear after notifyDataSetChanged.
     */
    private List<String> imageUrls = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public PreviewPagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.fragment_preview_item, container, false);
        ImageViewTouch imageViewTouch = view.findViewById(R.id.image_view);
        View video_play_button = view.findViewById(R.id.video_play_button);
        video_play_button.setVisibility(View.GONE);

        String path = imageUrls.get(position);

        Uri uri = null;
        // The "http" prefix check also matches "https" URLs.
        if (path.startsWith("http")) {
            uri = Uri.parse(path);
        } else {
            uri = Uri.fromFile(new File(path));
        }
        imageViewTouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        // The context must be an Activity, or this cast throws ClassCastException. The measured
        // size is passed to Glide's override, so the image is decoded at that width and height.
        Point imageSize = com.zhihu.matisse.internal.utils.PhotoMetadataUtils.getBitmapSize(uri, (Activity) context);
        Glide.with(context)
                .load(uri)
                .override(imageSize.x, imageSize.y)
                .priority(Priority.HIGH)
                .into(imageViewTouch);

        // The inflated page is both added to the container and returned as its key object, which
        // is why isViewFromObject compares by identity and destroyItem casts the object back to a
        // View.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
