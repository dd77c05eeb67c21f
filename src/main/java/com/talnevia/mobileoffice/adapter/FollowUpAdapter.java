/*
 * Binds follow-up entries with their date, status and remark text.
 */
package com.talnevia.mobileoffice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.FollowUpListBean;

public class FollowUpAdapter extends BaseQuickAdapter<FollowUpListBean.DataBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, FollowUpListBean.DataBean item) {
        bindFollowUp(helper, item);
    }

    public FollowUpAdapter() {
        super(R.layout.item_follow_up);
    }

    protected void bindFollowUp(BaseViewHolder holder, FollowUpListBean.DataBean item) {
        // The status of the row at layout position 0 is coloured red_pressed and every other row
        // followSplitBlue, so the top entry stands out. The colour is set on every bind, so a
        // reused view does not keep the previous row's colour.
        holder.setText(R.id.tv_date, item.getFollowTime())
                .setText(R.id.tv_state, "状态：" + item.getFollowStatus())
                .setTextColor(R.id.tv_state, holder.getLayoutPosition() == 0 ? mContext.getResources().getColor(R.color.red_pressed) : mContext.getResources().getColor(R.color.followSplitBlue))
                .setText(R.id.tv_content, item.getRemark());
    }
}
