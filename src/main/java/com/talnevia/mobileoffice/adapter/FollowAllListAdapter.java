/*
 * Shows one follow-up record per row: client name, phone, follow status and follow time, plus a
 * one-character badge made from the client name.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AllFollowListBean;

public class FollowAllListAdapter extends BaseQuickAdapter<AllFollowListBean.DataBean.ClFollowRecordsBean.PageDataBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, AllFollowListBean.DataBean.ClFollowRecordsBean.PageDataBean item) {
        bindFollowAll(helper, item);
    }

    public FollowAllListAdapter() {
        super(R.layout.item_follow_all_list);
    }

    protected void bindFollowAll(BaseViewHolder holder, AllFollowListBean.DataBean.ClFollowRecordsBean.PageDataBean item) {
        // The badge takes the first character of the client name, so 张三 gives 张. An empty or null
        // name gives an empty badge instead of reaching substring. Status and time are appended to
        // their fixed prefixes as they come.
        holder.setText(R.id.tv_surname, TextUtils.isEmpty(item.getClientName()) ? "" : item.getClientName().substring(0, 1))
                .setText(R.id.tv_name, item.getClientName())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_follow_state, "跟进状态-"+item.getFollowStatus())
                .setText(R.id.tv_follow_date, "跟进时间："+item.getFollowTime());
    }
}
