/*
 * Pairs a process control entry with a view type for a multi-type list adapter, which reads
 * getItemType to choose the row layout and getControl to fill it.
 */
package com.talnevia.mobileoffice.adapter.approval;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talnevia.mobileoffice.bean.ApprovalProcessBean;

/**
 * 审批流程控件RV的item
 */
public class ApprovalProcessControlItem implements MultiItemEntity {

    private int itemType;
    private ApprovalProcessBean.DataBeanX.ProcessControlJsonBean control;

    public ApprovalProcessControlItem(int itemType, ApprovalProcessBean.DataBeanX.ProcessControlJsonBean control) {
        this.itemType = itemType;
        this.control = control;
    }

    public ApprovalProcessBean.DataBeanX.ProcessControlJsonBean getControl() {
        return control;
    }

    /**
     * Set only in the constructor, since this class has no setter for it.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
