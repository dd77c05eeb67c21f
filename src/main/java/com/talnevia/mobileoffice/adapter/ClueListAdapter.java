/*
 * Binds each clue to a list row: the customer name, its first character in tv_surname, the phone,
 * the contract type in tv_customer_type, and labelled source and next-contact lines with dash
 * placeholders.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.CluesBean;

public class ClueListAdapter extends BaseQuickAdapter<CluesBean.DataBean.ClueItem, BaseViewHolder> {

    public ClueListAdapter() {
        super(R.layout.item_clue_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CluesBean.DataBean.ClueItem item) {
        bindClueItem(helper, item);
    }

    protected void bindClueItem(BaseViewHolder helper, CluesBean.DataBean.ClueItem item) {
        // substring(0, 1) runs only for a non-empty name, so a null or empty name yields a blank
        // tv_surname instead of an exception. Phone and contract type are set as given, with no
        // placeholder.
        helper.setText(R.id.tv_surname, TextUtils.isEmpty(item.getCustomerName()) ? "" : item.getCustomerName().substring(0, 1))
                .setText(R.id.tv_name, item.getCustomerName())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_from, "线索来源- "+ (TextUtils.isEmpty(item.getClueSourceType()) ? "-" : item.getClueSourceType()))
                .setText(R.id.tv_customer_type, item.getContractType())
                .setText(R.id.tv_next_date, "下次联系时间"+" "+(TextUtils.isEmpty(item.getNextContractTime()) ? "--" : item.getNextContractTime()));
    }
}
