/*
 * Lists client status options in a dialog, one row per ClientStatusBean, and fills in only the
 * attribute name. convert casts each item before binding, so the list must hold that bean type.
 */
package com.talnevia.mobileoffice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ClientAttrBean;

public class ClientStatusDialogAdapter extends BaseQuickAdapter {
    public ClientStatusDialogAdapter() {
        super(R.layout.item_dialog_customer);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.bindClientStatus(helper, (ClientAttrBean.DataBean.ClientStatusBean) item);
    }

    protected void bindClientStatus(BaseViewHolder holder, ClientAttrBean.DataBean.ClientStatusBean bean) {
        holder.setText(R.id.tv_name,bean.getAttrName());
    }

}
