/*
 * Binds each approval list entry to an item_aapproval_list row: name, type name, status and time
 * go into text views, Glide loads the avatar value into a circular image view, and tv_state shows
 * or hides according to the entry's check flag.
 */
package com.talnevia.mobileoffice.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ApprovalListBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class ApprovalListAdapter extends BaseQuickAdapter<ApprovalListBean.DataBean.PageDataBean, BaseViewHolder> {

    public ApprovalListAdapter() {
        super(R.layout.item_aapproval_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalListBean.DataBean.PageDataBean item) {
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_title,item.getTypeName())
                .setText(R.id.tv_status,item.getStatus())
                .setText(R.id.tv_time,item.getTime());
        CircleImageView circleImageView = helper.getView(R.id.iv_avatar);
        Glide.with(mContext).load(item.getAvator()).into(circleImageView);
        // tv_state is shown only while isCheck() is false. INVISIBLE rather than GONE keeps its
        // space, so the row layout does not shift between checked and unchecked entries.
        helper.getView(R.id.tv_state).setVisibility(item.isCheck()?View.INVISIBLE:View.VISIBLE);
    }
}
