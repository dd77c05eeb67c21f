/*
 * Shows each plain string in tv_name of item_add_new_customer_select. AddNewCustomerAdapter builds
 * one of these for each select row to list the chosen values.
 */
package com.talnevia.mobileoffice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;

public class SelectItemAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public SelectItemAdapter() {
        super(R.layout.item_add_new_customer_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_name,item);
    }
}
