/*
 * Shows clue-type filter chips whose selected state, check icon and text colour follow each
 * entry's checked flag. toggleClueType changes these flags under a rule that the first entry
 * excludes all the others.
 */
package com.talnevia.mobileoffice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.clueTypeBean;

import java.util.List;

public class ClueTypeScreenAdapter extends BaseQuickAdapter<clueTypeBean.DataBean, BaseViewHolder> {
    public ClueTypeScreenAdapter() {
        super(R.layout.item_customer_screen);
    }

    @Override
    protected void convert(BaseViewHolder helper, clueTypeBean.DataBean item) {
        bindClueTypeItem(helper, item);
    }

    protected void bindClueTypeItem(BaseViewHolder helper, clueTypeBean.DataBean item) {
        helper.getView(R.id.cons_root).setSelected(item.isChecked());
        helper.setText(R.id.tv_name, item.getName()).setVisible(R.id.iv, item.isChecked())
                .setTextColor(R.id.tv_name, item.isChecked() ? mContext.getResources().getColor(R.color.colorBlue) : mContext.getResources().getColor(R.color.black));
    }

    /**
     * Flips the tapped entry, applies the exclusivity rule below, then redraws every row. position
     * must lie within the data list, or get throws.
     */
    public void toggleClueType(int position) {
        final List<clueTypeBean.DataBean> data = getData();
        clueTypeBean.DataBean dataBean = data.get(position);
        dataBean.setChecked(!dataBean.isChecked());

        // 第一项与其余项互斥；第一项不能被取消选中
        if (position == 0) {
            // Checking entry 0 clears entries 1 to n-1. For example, with entries 1 and 3 checked,
            // a tap on 0 leaves only 0 checked.
            if (dataBean.isChecked()) {
                for (int i = 1; i < data.size(); i++) {
                    data.get(i).setChecked(false);
                }
            } else {
                // Unchecking entry 0 is undone by flipping it back, so a tap on it while it is
                // checked leaves it checked.
                dataBean.setChecked(!dataBean.isChecked());
            }
        } else {
            // Checking any other entry unchecks entry 0. Unchecking one touches nothing else, so
            // every entry can end up unchecked.
            if (dataBean.isChecked()) {
                data.get(0).setChecked(false);
            }
        }
        notifyDataSetChanged();
    }
}
