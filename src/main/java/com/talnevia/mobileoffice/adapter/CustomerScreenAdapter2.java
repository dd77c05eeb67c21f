/*
 * Shows a checkable filter list of AppointmentSelectFromBean.DataBean items in which the first
 * entry excludes the rest. Flags change only when toggleItemSelection is called with the tapped
 * position, after which every row is redrawn.
 */
package com.talnevia.mobileoffice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AppointmentSelectFromBean;

import java.util.List;

public class CustomerScreenAdapter2 extends BaseQuickAdapter<AppointmentSelectFromBean.DataBean, BaseViewHolder> {

    public CustomerScreenAdapter2() {
        super(R.layout.item_customer_screen);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentSelectFromBean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, AppointmentSelectFromBean.DataBean item) {
        // Background selection, tick visibility and text color are all driven by isChecked, so the
        // three stay in step.
        holder.getView(R.id.cons_root).setSelected(item.isChecked());
        holder.setText(R.id.tv_name, item.getName())
                .setVisible(R.id.iv, item.isChecked())
                .setTextColor(R.id.tv_name, item.isChecked() ?
                        mContext.getResources().getColor(R.color.colorBlue) :
                        mContext.getResources().getColor(R.color.black));
    }

    public void toggleItemSelection(int position) {
        List<AppointmentSelectFromBean.DataBean> list = getData();
        AppointmentSelectFromBean.DataBean bean = list.get(position);
        bean.setChecked(!bean.isChecked());
        // Position 0 is an exclusive choice: turning it on turns every later row off, and a tap
        // that would turn it off is undone. Turning on any other row turns row 0 off, so [on, off,
        // off] becomes [off, off, on] after tapping row 2. A position outside the list makes
        // list.get throw.
        if (position == 0) {
            if (bean.isChecked()) {
                for (int i = 1; i < list.size(); i++) {
                    AppointmentSelectFromBean.DataBean otherBean = list.get(i);
                    otherBean.setChecked(false);
                }
            } else {
                bean.setChecked(!bean.isChecked());
            }
        } else {
            if (bean.isChecked()) {
                list.get(0).setChecked(false);
            }
        }
        notifyDataSetChanged();
    }
}
