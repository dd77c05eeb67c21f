/*
 * Shows the name of each ChooseCarAudiResponseBean entry in a one-text row, with "--" when the
 * name is missing.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ChooseCarAudiResponseBean;

public class ChooseAudiAdapter extends BaseQuickAdapter<ChooseCarAudiResponseBean.DataBean, BaseViewHolder> {

    public ChooseAudiAdapter() {
        super(R.layout.item_choose_audi);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseCarAudiResponseBean.DataBean item) {
        bindAudiItem(helper, item);
    }

    protected void bindAudiItem(BaseViewHolder helper, ChooseCarAudiResponseBean.DataBean item) {
        // TextUtils.isEmpty covers both null and "", so neither of them reaches the view as blank
        // text.
        helper.setText(R.id.tv_car_audi_name, TextUtils.isEmpty(item.getName())?"--":item.getName());
    }
}
