/*
 * Binds one order row per OrderListBean.DataBean with the order number, a status label, the price
 * and the creation day.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.OrderListBean;
import com.talnevia.mobileoffice.utils.StringHelper;

public class OrderListAdapter extends BaseQuickAdapter {
    public OrderListAdapter() {
        super(R.layout.item_customer_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.bindOrder(helper, (OrderListBean.DataBean) item);
    }

    protected void bindOrder(BaseViewHolder holder, OrderListBean.DataBean bean) {
      holder.setText(R.id.tv_order_id,bean.getNumber());
        // Only statuses 1, 2 and 3 map to a label string; other values clear the status text.
        switch (bean.getStatus()) {
            case 1:
                holder.setText(R.id.tv_order_status, mContext.getString(R.string.order_status_sp));
                break;
            case 2:
                holder.setText(R.id.tv_order_status, mContext.getString(R.string.order_status_bh));
                break;
            case 3:
                holder.setText(R.id.tv_order_status, mContext.getString(R.string.order_status_tg));
                break;
            default:
                holder.setText(R.id.tv_order_status, "");
                break;
        }
       // StringHelper formats the price to two decimals, and the result is prefixed with ¥.
       holder.setText(R.id.tv_order_price,"¥"+StringHelper.formatTwoDecimals(bean.getPrice()));
       // Keeps the first ten characters of the creation date, so a non-empty value shorter than
       // ten characters throws StringIndexOutOfBoundsException. An empty or null value shows
       // nothing.
       holder.setText(R.id.tv_order_time, TextUtils.isEmpty(bean.getCreateDate())?"":bean.getCreateDate().substring(0,10));

    }

}
