/*
 * Binds one customer summary row per CustomerListBean page item in a single chained call. The row
 * shows an avatar initial, name, phone, follow marker, status, type and next visit date.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.CustomerListBean;

public class CustomerListAdapter extends BaseQuickAdapter {
    public CustomerListAdapter() {
        super(R.layout.item_customer_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.bindCustomer(helper, (CustomerListBean.DataBean.PageDataBean) item);
    }

    protected void bindCustomer(BaseViewHolder holder, CustomerListBean.DataBean.PageDataBean bean) {
        // The avatar text is the first character of the client name, or empty when there is no
        // name. tv_state is shown only when isFollow is 0. A missing status becomes "-" and a
        // missing next visit date becomes "--", each after its fixed label.
        holder.setText(R.id.tv_surname, TextUtils.isEmpty(bean.getClientName()) ? "" : bean.getClientName().substring(0, 1)).
                setText(R.id.tv_name, bean.getClientName())
                .setText(R.id.tv_phone, bean.getPhone())
                .setVisible(R.id.tv_state, bean.getIsFollow() == 0).
                setText(R.id.tv_customer_status, "客户状态-" + (TextUtils.isEmpty(bean.getClientStatus()) ? "-" : bean.getClientStatus()))
                .setText(R.id.tv_customer_type, bean.getClientType())
                .setText(R.id.tv_next_date, "下次跟进时间 " + (TextUtils.isEmpty(bean.getNextVisitDate()) ? "--" : bean.getNextVisitDate()));
    }
}
