/*
 * Binds order component rows: name, total price, count, a description line and a discount line.
 * Most null or empty fields become empty text.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.OrderListDetailBean;

public class OrderComponentAdapter extends BaseQuickAdapter<OrderListDetailBean.DataBean.ComponentListBean, BaseViewHolder> {
    public OrderComponentAdapter() {
        super(R.layout.item_order_component);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListDetailBean.DataBean.ComponentListBean item) {
        bindComponentItem(helper, item);
    }

    protected void bindComponentItem(BaseViewHolder helper, OrderListDetailBean.DataBean.ComponentListBean item) {
        helper.setText(R.id.tv_name, item.getName() == null ? "" : item.getName());
        TextView tv_yh_zk = helper.getView(R.id.tv_yh_zk);
        TextView tv_message = helper.getView(R.id.tv_message);
        // The currency sign is added only when a total exists, so an empty total leaves the field
        // blank rather than showing a lone sign.
        helper.setText(R.id.tv_price, TextUtils.isEmpty(item.getTotalTransactionPrice()) ? "" : "¥" + item.getTotalTransactionPrice());
        helper.setText(R.id.tv_num, item.getCount() == null ? "" : "x" + item.getCount());
        // Specification and type name are joined with a bar, e.g. spec S and type T give S|T, and
        // a missing type leaves S|.
        tv_message.setText((TextUtils.isEmpty(item.getSpecification()) ? "" : item.getSpecification() + "|") + (TextUtils.isEmpty(item.getTypeName()) ? "" : item.getTypeName()));
        tv_yh_zk.setText("优惠金额" + item.getDiscountAmount() + "折扣率" + item.getDiscountRate() + "%");

    }

}
