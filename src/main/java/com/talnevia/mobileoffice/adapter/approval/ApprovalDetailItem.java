/*
 * Wraps one approval-detail data entry with a view type so a multi-type list adapter can pick the
 * row layout. Lombok's @Getter adds the getter for data.
 */
package com.talnevia.mobileoffice.adapter.approval;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talnevia.mobileoffice.bean.ApprovalDetailBean;

import lombok.Getter;

/**
 * 审批详情RV的item
 */
@Getter
public class ApprovalDetailItem implements MultiItemEntity {

    private int itemType;
    private ApprovalDetailBean.DataBeanX.JsonArrayBean.DataBean data;

    public ApprovalDetailItem(int itemType, ApprovalDetailBean.DataBeanX.JsonArrayBean.DataBean data) {
        this.itemType = itemType;
        this.data = data;
    }

    /**
     * The adapter reads this for each row to choose which layout to inflate.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

}
