/*
 * Pairs one approval message entry with a view type so a multi-type list adapter can choose the
 * message row layout. Neither value changes after construction.
 */
package com.talnevia.mobileoffice.adapter.approval;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talnevia.mobileoffice.bean.MessageDetailBean;

/**
 * 审批留言RV的item
 *
 */
public class ApprovalMessageItem implements MultiItemEntity {

    private int itemType;
    private MessageDetailBean.DataBean message;

    public MessageDetailBean.DataBean getMessage() {
        return message;
    }

    public ApprovalMessageItem(int itemType, MessageDetailBean.DataBean message) {
        this.itemType = itemType;
        this.message = message;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
