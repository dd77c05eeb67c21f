/*
 * Pairs a process node entry with a view type for a multi-type list adapter. The type stays
 * mutable through setItemType, so one node can switch layouts.
 */
package com.talnevia.mobileoffice.adapter.approval;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talnevia.mobileoffice.bean.ApprovalProcessBean;

/**
 * 审批流程节点RV的item
 *
 */
public class ApprovalProcessNodeItem implements MultiItemEntity {

    private int itemType;
    private ApprovalProcessBean.DataBeanX.ProcessNodeJsonBean node;

    public ApprovalProcessNodeItem(int itemType, ApprovalProcessBean.DataBeanX.ProcessNodeJsonBean node) {
        this.itemType = itemType;
        this.node = node;
    }

    public ApprovalProcessBean.DataBeanX.ProcessNodeJsonBean getNode() {
        return node;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Takes effect only when the adapter next reads the view type for this row.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }


}
