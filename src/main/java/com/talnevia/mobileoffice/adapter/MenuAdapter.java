/*
 * Lists plain string menu entries and highlights at most one of them, through a selected position
 * that the adapter keeps.
 */
package com.talnevia.mobileoffice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter {
    public MenuAdapter(List data) {
        super(R.layout.item_customer_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.bindMenuItem(helper, (String) item);
    }

    protected void bindMenuItem(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_name, item);
    }

    /**
     * Index of the highlighted row; -1 means that no row is highlighted.
     */
    private int selectedPosition = -1;

    /**
     * Redraws every row, so the old highlight is cleared and the new one is applied.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Runs after the base bind, which calls convert, and sets the selected state on every row,
        // so a reused view never keeps an earlier highlight.
        super.onBindViewHolder(holder, position);
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.getView(R.id.tv_item_name).setSelected(true);
            } else {
                holder.getView(R.id.tv_item_name).setSelected(false);
            }
        } else {
            holder.getView(R.id.tv_item_name).setSelected(false);
        }
    }

}
