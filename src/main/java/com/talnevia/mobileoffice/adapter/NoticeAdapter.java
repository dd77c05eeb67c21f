/*
 * Shows task notices: the creator's name followed by a fixed "创建了任务" suffix, the title and the
 * creation date, plus a state marker shown only for unread items.
 */
package com.talnevia.mobileoffice.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.QueryTaskListBean;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<QueryTaskListBean.DataBean.PageDataBean, BaseViewHolder> {

    public NoticeAdapter(List list) {
        super(R.layout.item_notice, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTaskListBean.DataBean.PageDataBean item) {
        helper.setText(R.id.tv_title, item.getName() + " 创建了任务")
                .setText(R.id.tv_content, item.getTitle())
                .setText(R.id.tv_time, item.getCreate_date());
        View tv_state = helper.getView(R.id.tv_state);     // 状态
        // Only isRead 0 shows the marker; any other value hides it.
        tv_state.setVisibility(item.getIsRead() == 0 ? View.VISIBLE : View.GONE);    // 0未读  1已读
    }
}
