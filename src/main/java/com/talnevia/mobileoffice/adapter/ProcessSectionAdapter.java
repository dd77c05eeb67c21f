/*
 * Renders approval groups as a sectioned list. Header entries show their header text and the other
 * entries show the process name of their wrapped item.
 */
package com.talnevia.mobileoffice.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.approval.ApprovalGroupSection;

import java.util.List;

public class ProcessSectionAdapter extends BaseSectionQuickAdapter<ApprovalGroupSection, BaseViewHolder> {

    /**
     * The caller supplies both layouts, which must contain tv_head and tv_name respectively.
     */
    public ProcessSectionAdapter(int layoutResId, int sectionHeadResId, List<ApprovalGroupSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ApprovalGroupSection item) {
        bindHeader(helper, item);
    }

    protected void bindHeader(BaseViewHolder helper, ApprovalGroupSection item) {
        helper.setText(R.id.tv_head, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalGroupSection item) {
        bindSectionItem(helper, item);
    }

    protected void bindSectionItem(BaseViewHolder helper, ApprovalGroupSection item) {
        // item.t is the wrapped value of a non-header entry. BaseSectionQuickAdapter sends header
        // entries to convertHead, so t is never read for them here.
        helper.setText(R.id.tv_name, item.t.getProcessName());
    }
}
