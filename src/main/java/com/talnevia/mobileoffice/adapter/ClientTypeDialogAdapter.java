/*
 * Lists client type options in a dialog, one row per ClientTypesBean, and shows only the attribute
 * name. convert casts each item to that bean type, so the list may hold nothing else.
 */
package com.talnevia.mobileoffice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ClientAttrBean;

public class ClientTypeDialogAdapter extends BaseQuickAdapter {
    public ClientTypeDialogAdapter() {
        super(R.layout.item_dialog_customer);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.bindClientTypeDialog(helper, (ClientAttrBean.DataBean.ClientTypesBean) item);
    }

    protected void bindClientTypeDialog(BaseViewHolder holder, ClientAttrBean.DataBean.ClientTypesBean bean) {
        holder.setText(R.id.tv_name,bean.getAttrName());
    }

}
