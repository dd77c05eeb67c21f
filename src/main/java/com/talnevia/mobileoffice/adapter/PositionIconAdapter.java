/*
 * Shows each job position as a name with an icon. The icon comes from the local drawable resource
 * id returned by getLocalIconRes. An id that does not name a drawable makes getDrawable throw
 * Resources.NotFoundException.
 */
package com.talnevia.mobileoffice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AttendanceTeamBean;

public class PositionIconAdapter extends BaseQuickAdapter<AttendanceTeamBean.DataBean.PositionNamesBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, AttendanceTeamBean.DataBean.PositionNamesBean item) {
        bindPosition(helper, item);
    }

    public PositionIconAdapter() {
        super(R.layout.item_icon_text);
    }

    protected void bindPosition(BaseViewHolder holder, AttendanceTeamBean.DataBean.PositionNamesBean item) {
        holder.setText(R.id.tv, item.getPositionName())
                .setImageDrawable(R.id.iv, mContext.getResources().getDrawable(item.getLocalIconRes()));
    }
}
