/*
 * Lists extension records with contract number, signing date and review status, and puts dashes in
 * place of empty fields.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ExtensionResponseBean;

public class ExtensionAdapter extends BaseQuickAdapter<ExtensionResponseBean.DataBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, ExtensionResponseBean.DataBean item) {
        bindExtension(helper, item);
    }

    public ExtensionAdapter() {
        super(R.layout.item_extension);
    }

    protected void bindExtension(BaseViewHolder holder, ExtensionResponseBean.DataBean item) {
        // An empty or null number still shows the label as 合同编号 --, so the row keeps its shape. A
        // number such as A1 shows as 合同编号 A1.
        holder.setText(R.id.tv_order_id,
                TextUtils.isEmpty(item.getNumber()) ? "合同编号 --" :
                        "合同编号 " + item.getNumber());
        // The sign date uses the same empty check and falls back to a bare --.
        holder.setText(R.id.tv_order_time, TextUtils.isEmpty(item.getSignDate()) ? "--" : item.getSignDate());
        // Review status codes 0 to 3 map to fixed labels. Any other code clears the status text.
        switch (item.getReviewStatus()) {
            case 0:
                holder.setText(R.id.tv_order_status, "待提交");
                break;
            case 1:
                holder.setText(R.id.tv_order_status, "审批通过");
                break;
            case 2:
                holder.setText(R.id.tv_order_status, "审批中");
                break;
            case 3:
                holder.setText(R.id.tv_order_status, "审批失败");
                break;
            // Clearing the text here stops a reused row from keeping the status of the item it
            // showed before.
            default:
                holder.setText(R.id.tv_order_status, "");
                break;
        }
    }
}
