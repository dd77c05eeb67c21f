/*
 * Lists each AppointmentSelectFromBean.DataBean by its name in tv_name. It uses the same
 * item_dialog_customer layout as ClientTypeAdapter, and convert only hands off to bindItem.
 */
package com.talnevia.mobileoffice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AppointmentSelectFromBean;

public class CustomerSelectAdapter extends BaseQuickAdapter<AppointmentSelectFromBean.DataBean,BaseViewHolder> {

    public CustomerSelectAdapter() {
        super(R.layout.item_dialog_customer);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentSelectFromBean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, AppointmentSelectFromBean.DataBean item) {
        holder.setText(R.id.tv_name,item.getName());
    }
}
