/*
 * Shows customer info rows as a label and its selected value, falling back to the no_data string
 * when nothing has been selected for that label.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AddNewCustomerSelectBean;

/**
 * 客户信息
 */
public class CustomerInfoAdapter extends BaseQuickAdapter<AddNewCustomerSelectBean, BaseViewHolder> {
    public CustomerInfoAdapter() {
        super(R.layout.item_customer_info_fragment);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddNewCustomerSelectBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, AddNewCustomerSelectBean bean){
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_content = holder.getView(R.id.tv_content);

        tv_title.setText(bean.getLabelName());

        // Null and empty selections both fall back to the placeholder, since TextUtils.isEmpty
        // treats them alike.
        if (!TextUtils.isEmpty(bean.getSelectedStr())) {
            tv_content.setText(bean.getSelectedStr());
        } else {
            tv_content.setText(mContext.getString(R.string.no_data));
        }
    }
}
