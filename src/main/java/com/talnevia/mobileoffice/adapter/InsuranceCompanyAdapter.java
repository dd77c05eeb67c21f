/*
 * Lists insurance companies by name, reusing the item_dialog_customer row layout with only tv_name
 * set. The constructor passes no list, so the adapter starts empty until data is given to the base
 * adapter.
 */
package com.talnevia.mobileoffice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.InsuranceCompanyListBean;

public class InsuranceCompanyAdapter extends BaseQuickAdapter<InsuranceCompanyListBean.DataBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, InsuranceCompanyListBean.DataBean item) {
        bindCompany(helper,item);
    }

    public InsuranceCompanyAdapter() {
        super(R.layout.item_dialog_customer);
    }
    protected void bindCompany(BaseViewHolder holder, InsuranceCompanyListBean.DataBean item) {
        holder.setText(R.id.tv_name,item.getName());
    }
}
