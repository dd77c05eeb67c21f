/*
 * Binds home page bulletin items with their title, date and time strings.
 */
package com.talnevia.mobileoffice.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.NewHomepageBean;

public class HomepageNoticeAdapter extends BaseQuickAdapter<NewHomepageBean.DataBean.BulletinBarsBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, NewHomepageBean.DataBean.BulletinBarsBean item) {
        bindNotice(helper,item);
    }

    public HomepageNoticeAdapter() {
        super(R.layout.item_notice_home);
    }
    protected void bindNotice(BaseViewHolder holder, NewHomepageBean.DataBean.BulletinBarsBean item) {
        holder.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_date,item.getDateStr())
                .setText(R.id.tv_time,item.getTimeStr());
        // tv_state shows only when isCheck is false. INVISIBLE, unlike GONE, keeps the view's
        // space in the layout, so the row does not reflow when the marker hides.
        holder.getView(R.id.tv_state).setVisibility(item.isCheck() ? View.INVISIBLE : View.VISIBLE);
    }
}
