/*
 * Shows sort options; the selected item gets blue text and a visible direction icon whose selected
 * state means ascending, and icon clicks go to the adapter's child click listener.
 */
package com.talnevia.mobileoffice.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.CusSortDateBean;

import java.util.List;

public class CustomerSortDateAdapter extends BaseQuickAdapter<CusSortDateBean, BaseViewHolder> {
    public CustomerSortDateAdapter() {
        super(R.layout.item_customer_sort_date);
    }

    @Override
    protected void convert(BaseViewHolder helper, CusSortDateBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, CusSortDateBean model){
        holder
                .setText(R.id.tv, model.getName())
                .addOnClickListener(R.id.iv)
                .setTextColor(R.id.tv, model.isItemSelected() ? mContext.getResources().getColor(R.color.colorBlue) : mContext.getResources().getColor(R.color.textColorBlack66))
                .getView(R.id.iv).setVisibility(model.isItemSelected() ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv).setSelected("asc".equals(model.getAscending()));
    }

    /**
     * Selects only the given position and deselects the rest; a position outside the list leaves
     * nothing selected.
     */
    public void selectItem(int position) {
        List<CusSortDateBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setItemSelected(i == position);
        }
        this.notifyDataSetChanged();
    }

    public void toggleAscending(int position) {
        CusSortDateBean item = this.getData().get(position);
        // Any value other than "asc", including null, becomes "asc", so repeated taps cycle asc →
        // desc → asc.
        item.setAscending("asc".equals(item.getAscending()) ? "desc" : "asc");
        this.notifyDataSetChanged();
    }
}
