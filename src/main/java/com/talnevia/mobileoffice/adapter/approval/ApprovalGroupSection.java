/*
 * Row model for a grouped approval list. The two-argument constructor builds a header row carrying
 * a title string, and the other builds a content row holding one process entry.
 */
package com.talnevia.mobileoffice.adapter.approval;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.talnevia.mobileoffice.bean.ApprovalGroupBean;

public class ApprovalGroupSection extends SectionEntity<ApprovalGroupBean.DataBean.ProcessDataBean> {

    public ApprovalGroupSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ApprovalGroupSection(ApprovalGroupBean.DataBean.ProcessDataBean dataBean) {
        super(dataBean);
    }
}
