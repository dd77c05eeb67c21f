/*
 * Binds one insurance row per InsuranceBean.DataBean, showing the company name, the number, the
 * traffic insurance amount and the business total.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.InsuranceBean;
import com.talnevia.mobileoffice.utils.StringHelper;

public class InsuranceAdapter extends BaseQuickAdapter {
    public InsuranceAdapter() {
        super(R.layout.item_customer_insurance);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.bindInsurance(helper, (InsuranceBean.DataBean) item);
    }

    protected void bindInsurance(BaseViewHolder holder, InsuranceBean.DataBean bean) {
        // Company name and number fall back to the empty_data string only when they are null; an
        // empty string is shown as it is.
        holder.setText(R.id.tv_name,bean.getCompanyName()==null?mContext.getString(R.string.empty_data):bean.getCompanyName());
        holder.setText(R.id.tv_num,bean.getNumber()==null?mContext.getString(R.string.empty_data):bean.getNumber());
        holder.setText(R.id.tv_compulsory_num, StringHelper.formatTenThousandAmount(bean.getTrafficInsurance()));
        // A non-empty business total must parse as a number, because Double.valueOf otherwise
        // throws NumberFormatException; the parsed value is then formatted to two decimals.
        holder.setText(R.id.tv_commercial_num, TextUtils.isEmpty(bean.getBusinessTotal()) ? mContext.getString(R.string.empty_data) : StringHelper.formatTwoDecimals(Double.valueOf(bean.getBusinessTotal()).doubleValue()));

    }
}
