/*
 * Renders selectable status filter items, marking checked ones with the selected background state,
 * a visible check icon and blue text; toggleChecked keeps item 0 mutually exclusive with the rest.
 */
package com.talnevia.mobileoffice.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ClueStateBean;

import java.util.List;

public class CustomerScreenAdapter extends BaseQuickAdapter<ClueStateBean, BaseViewHolder> {
    public CustomerScreenAdapter() {
        super(R.layout.item_customer_screen);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClueStateBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ClueStateBean clueSateModel) {
        View cons_root = holder.getView(R.id.cons_root);
        cons_root.setSelected(clueSateModel.isChecked());

        holder
                .setText(R.id.tv_name, clueSateModel.getName())
                .setVisible(R.id.iv, clueSateModel.isChecked())
                .setTextColor(R.id.tv_name, clueSateModel.isChecked() ? mContext.getResources().getColor(R.color.colorBlue) : mContext.getResources().getColor(R.color.black));
    }

    /**
     * Item 0 cannot be unchecked by tapping it: its flip to false is flipped back, so it stays
     * checked. Checking item 0 clears all others, and checking any other item clears item 0;
     * unchecking another item can leave nothing checked. The whole list is redrawn afterwards.
     */
    public void toggleChecked(int position) {
        List<ClueStateBean> data = getData();
        boolean checked = data.get(position).isChecked();
        data.get(position).setChecked(!checked);
        if (position == 0) {
            if (data.get(position).isChecked()) {
                for (int i = 1; i < data.size(); i++) {
                    data.get(i).setChecked(false);
                }
            } else {
                data.get(position).setChecked(!data.get(position).isChecked());
            }
        } else {
            if (data.get(position).isChecked()) {
                data.get(0).setChecked(false);
            }
        }
        this.notifyDataSetChanged();
    }
}
