/*
 * Renders status filter options as a checkable list in which the first option excludes the others.
 * A tap is expected to call toggleItemSelection with the row position, which updates the checked
 * flags and redraws every row.
 */
package com.talnevia.mobileoffice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AppointmentSelectFromBean;

import java.util.List;

public class AppointmentStatusFilterAdapter extends BaseQuickAdapter<AppointmentSelectFromBean.StatusBean, BaseViewHolder> {
    public AppointmentStatusFilterAdapter() {
        super(R.layout.item_customer_screen);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentSelectFromBean.StatusBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, AppointmentSelectFromBean.StatusBean item) {
        // Checked rows get the selected background, the tick icon and blue text; unchecked rows
        // hide the tick and use black.
        holder.getView(R.id.cons_root).setSelected(item.isChecked());
        holder.setText(R.id.tv_name, item.getName())
                .setVisible(R.id.iv, item.isChecked())
                .setTextColor(R.id.tv_name, item.isChecked() ?
                        mContext.getResources().getColor(R.color.colorBlue) :
                        mContext.getResources().getColor(R.color.black));
    }

    public void toggleItemSelection(int position) {
        List<AppointmentSelectFromBean.StatusBean> list = getData();
        AppointmentSelectFromBean.StatusBean bean = list.get(position);
        bean.setChecked(!bean.isChecked());
        // Row 0 can be switched on, which clears every other row, but not off, because unchecking
        // it is flipped back. Checking any other row clears row 0, so with rows [0 on, 1 off]
        // tapping 1 gives [0 off, 1 on]. Unchecking the last checked row other than 0 leaves
        // nothing checked.
        if (position == 0) {
            if (bean.isChecked()) {
                for (int i = 1; i < list.size(); i++) {
                    AppointmentSelectFromBean.StatusBean otherBean = list.get(i);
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
