/*
 * Binds notice rows showing title, date and time text. The state view becomes INVISIBLE when
 * isCheck is true, so it keeps its space and the rows keep the same layout; otherwise it is set
 * VISIBLE, which also resets reused holders.
 */
package com.talnevia.mobileoffice.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.NoticeListBean;

public class NoticeHomeAdapter extends BaseQuickAdapter<NoticeListBean.DataBean.PageDataBean, BaseViewHolder> {
    public NoticeHomeAdapter() {
        super(R.layout.item_notice_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListBean.DataBean.PageDataBean item) {
        bindNoticeItem(helper, item);
    }

    protected void bindNoticeItem(BaseViewHolder helper, NoticeListBean.DataBean.PageDataBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_date, item.getDateStr())
                .setText(R.id.tv_time, item.getTimeStr());

        helper.getView(R.id.tv_state).setVisibility(item.isCheck() ? View.INVISIBLE : View.VISIBLE);
    }

}
