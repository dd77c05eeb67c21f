/*
 * Pairs an image with a view type so a multi-type list adapter can choose the image row layout.
 * Both values are fixed at construction.
 */
package com.talnevia.mobileoffice.adapter.approval;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talnevia.mobileoffice.bean.ImageBean;

public class ApprovalImageItem implements MultiItemEntity {

    private int itemType;
    private ImageBean image;

    public ImageBean getImage() {
        return image;
    }

    public ApprovalImageItem(int itemType, ImageBean image) {
        this.itemType = itemType;
        this.image = image;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
