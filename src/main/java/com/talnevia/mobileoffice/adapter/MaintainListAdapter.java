/*
 * Binds repair claim rows: VIN, settlement, loss assessment date, and three amounts (repair total,
 * parts total and labour total). Each amount is prefixed with the money string and shown through
 * StringHelper.formatTwoDecimals, or with the no_data string when empty. Amounts go through
 * Double.parseDouble first, so a value such as 1234.5 is parsed before formatting, while a
 * non-empty value that is not a number throws NumberFormatException during binding.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.MainTainListResponseBean;
import com.talnevia.mobileoffice.utils.StringHelper;

public class MaintainListAdapter extends BaseQuickAdapter<MainTainListResponseBean.DataBean.ClaimsBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, MainTainListResponseBean.DataBean.ClaimsBean item) {
        bindMaintain(helper, item);
    }

    public MaintainListAdapter() {
        super(R.layout.item_maintain_list);
    }

    protected void bindMaintain(BaseViewHolder holder, MainTainListResponseBean.DataBean.ClaimsBean item) {
        TextView tv_number = (TextView) holder.getView(R.id.tv_number);
        TextView tv_account = (TextView) holder.getView(R.id.tv_account);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        TextView tv_parts_price = (TextView) holder.getView(R.id.tv_parts_price);
        TextView tv_time_price = (TextView) holder.getView(R.id.tv_time_price);
        TextView tv_maintain_time = (TextView) holder.getView(R.id.tv_maintain_time);

        //维修总金额
        tv_price.setText(mContext.getString(R.string.money) + (TextUtils.isEmpty(item.getRepairAmount()) ? mContext.getString(R.string.no_data)
                : StringHelper.formatTwoDecimals(Double.parseDouble(item.getRepairAmount()))));
        //配件总金额
        tv_parts_price.setText("配件总金额| " + mContext.getString(R.string.money) + (TextUtils.isEmpty(item.getRepairPartAmount()) ? mContext.getString(R.string.no_data) :
                StringHelper.formatTwoDecimals(Double.parseDouble(item.getRepairPartAmount()))));
        //工时总金额
        tv_time_price.setText("工时总金额| " + mContext.getString(R.string.money) + (TextUtils.isEmpty(item.getWorkAmount()) ? mContext.getString(R.string.no_data) :
                StringHelper.formatTwoDecimals(Double.parseDouble(item.getWorkAmount()))));
        // VIN and settlement fall back to the no_data string when empty or null, like the amounts
        // above.
        tv_number.setText(TextUtils.isEmpty(item.getVinNumber()) ? mContext.getResources().getString(R.string.no_data) : item.getVinNumber());
        tv_account.setText(TextUtils.isEmpty(item.getSettlement()) ? mContext.getResources().getString(R.string.no_data) : item.getSettlement());
        // The date is appended right after the colon with no space, while the empty case reads
        // 定损时间: --.
        tv_maintain_time.setText(TextUtils.isEmpty(item.getAgreeDate()) ? "定损时间: --" : "定损时间:" + item.getAgreeDate());

    }
}
