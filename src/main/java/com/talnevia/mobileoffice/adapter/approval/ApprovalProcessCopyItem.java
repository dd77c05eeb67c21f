/*
 * Pairs a process copy-node entry with a view type for a multi-type list adapter. Unlike the
 * control item, its type can be changed later through setItemType.
 */
package com.talnevia.mobileoffice.adapter.approval;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talnevia.mobileoffice.bean.ApprovalProcessBean;

/**
 * 审批流程复制节点RV的item
 *
 */
public class ApprovalProcessCopyItem implements MultiItemEntity {

    private int itemType;
    private ApprovalProcessBean.DataBeanX.ProcessCopyNodeJsonBean copyNode;

    public ApprovalProcessCopyItem(int itemType, ApprovalProcessBean.DataBeanX.ProcessCopyNodeJsonBean copyNode) {
        this.itemType = itemType;
        this.copyNode = copyNode;
    }

    public ApprovalProcessBean.DataBeanX.ProcessCopyNodeJsonBean getCopyNode() {
        return copyNode;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The list only shows a new type once the adapter asks again for this row's view type, so the
     * row must be refreshed after the change.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
