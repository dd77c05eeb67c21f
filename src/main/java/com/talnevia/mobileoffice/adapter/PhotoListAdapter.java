/*
 * Shows photos in two layouts: type 0 loads the image URL into item_image with a delete icon, and
 * type 1 uses item_photo. Delete taps go to an optional ItemChildClickListener set through
 * setListener, which receives the holder, the tapped view and the row's position.
 */
package com.talnevia.mobileoffice.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.approval.ApprovalImageItem;
import com.talnevia.mobileoffice.app.MyApplicationLike;
import com.talnevia.mobileoffice.bean.ImageBean;

import java.util.List;

public class PhotoListAdapter extends BaseMultiItemQuickAdapter<ApprovalImageItem, BaseViewHolder> {
    /**
     * Stays null until setListener is called, and delete taps are ignored while it is null.
     */
    private ItemChildClickListener listener = null;

    @Override
    protected void convert(BaseViewHolder helper, ApprovalImageItem item) {
        bindPhoto(helper, item);
    }

    public PhotoListAdapter(List<ApprovalImageItem> data) {
        super(data);
        addItemType(1, R.layout.item_photo);
        addItemType(0, R.layout.item_image);
    }

    protected void bindPhoto(BaseViewHolder holder, ApprovalImageItem item) {
        // Marks this holder as not recyclable, so its views are not reused for another position.
        holder.setIsRecyclable(false);
        ImageBean bean = item.getImage();
        switch (holder.getItemViewType()) {
            case 1:
                bindPhotoPlaceholder(holder, bean);
                break;
            case 0:
                bindImageItem(holder, bean);
                break;
        }
    }

    private void bindPhotoPlaceholder(BaseViewHolder holder, ImageBean bean) {
        ImageView iv = (ImageView) holder.getView(R.id.iv_item);

    }

    private void bindImageItem(final BaseViewHolder holder, ImageBean bean) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_item);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(MyApplicationLike.context)
                .load(bean.getPicUrl())
                .into(imageView);
        ImageView ivDelete = holder.getView(R.id.iv_delete);
        // The position is read at bind time and captured by the click handler, so the listener
        // gets the position the row had when it was bound, not when it was tapped.
        final int position = holder.getAdapterPosition();
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemChildClick(holder, view, position);
                }
            }
        });
    }

    public interface ItemChildClickListener {
        void onItemChildClick(BaseViewHolder holder, View view, int position);
    }

    public void setListener(ItemChildClickListener listener) {
        this.listener = listener;
    }

}
