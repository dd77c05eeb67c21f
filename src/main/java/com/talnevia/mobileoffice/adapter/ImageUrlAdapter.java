/*
 * Shows read-only images from a list of URL strings given at construction, loading each into the
 * item_image layout with Glide.
 */
package com.talnevia.mobileoffice.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;

import java.util.List;

public class ImageUrlAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindImage(helper, item);
    }

    public ImageUrlAdapter(List<String> pics) {
        super(R.layout.item_image, pics);
    }

    protected void bindImage(BaseViewHolder holder, String item) {
        // item_image contains a delete icon. It is set GONE on every bind, so no row offers
        // removal here.
        holder.getView(R.id.iv_delete).setVisibility(View.GONE);
        ImageView iv = holder.getView(R.id.iv_item);
        Glide.with(mContext).load(item).into(iv);
    }
}
