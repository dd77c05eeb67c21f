/*
 * Lists client types by their attrName in the tv_name view of item_dialog_customer, one row per
 * entry. convert only hands off to bindItem, which is protected so that a subclass can change what
 * the row shows.
 */
package com.talnevia.mobileoffice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ClientTypeListResponseBean;

public class ClientTypeAdapter extends BaseQuickAdapter<ClientTypeListResponseBean.DataBean.ClientTypesBean,BaseViewHolder> {

    public ClientTypeAdapter() {
        super(R.layout.item_dialog_customer);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientTypeListResponseBean.DataBean.ClientTypesBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ClientTypeListResponseBean.DataBean.ClientTypesBean item) {
        holder.setText(R.id.tv_name,item.getAttrName());
    }
}
