/*
 * Binds one department name per row and registers R.id.iv as a child-click view, so taps on it
 * reach the adapter's item-child click listener rather than the row click.
 */
package com.talnevia.mobileoffice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AttendanceTeamBean;

public class DepartmentTeamAdapter extends BaseQuickAdapter<AttendanceTeamBean.SubsBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, AttendanceTeamBean.SubsBean item) {
        bindDepartment(helper, item);
    }

    public DepartmentTeamAdapter() {
        super(R.layout.item_deparment_team);
    }

    protected void bindDepartment(BaseViewHolder holder, AttendanceTeamBean.SubsBean item) {
        holder.setText(R.id.tv_name, item.getDepartmentName()).addOnClickListener(R.id.iv);
    }

}
