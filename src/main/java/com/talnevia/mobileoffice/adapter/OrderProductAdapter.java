/*
 * Binds read-only product rows of an order detail: image, name, a model line, count, total price,
 * and the discount amount and rate. The model line is built the same way as in the editable
 * product rows. Every text comes from the bean alone, and nothing is written back to it.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.OrderListDetailBean;
import com.talnevia.mobileoffice.utils.ImageLoader2;
import com.talnevia.mobileoffice.utils.StringHelper;

public class OrderProductAdapter extends BaseQuickAdapter<OrderListDetailBean.DataBean.ProductListBean, BaseViewHolder> {
    public OrderProductAdapter() {
        super(R.layout.item_order_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListDetailBean.DataBean.ProductListBean item) {
        bindProductItem(helper, item);
    }

    protected void bindProductItem(BaseViewHolder helper, OrderListDetailBean.DataBean.ProductListBean item) {

        ImageView iv_photo = helper.getView(R.id.iv_photo);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_msg = helper.getView(R.id.tv_msg);
        TextView tv_num = helper.getView(R.id.tv_num);

        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_yh = helper.getView(R.id.tv_yh);
        TextView tv_je = helper.getView(R.id.tv_je);
        TextView tv_zk = helper.getView(R.id.tv_zk);

        ImageLoader2.loadRoundedImage(mContext, item.getImgPath(), R.drawable.ic_product_default, 10, iv_photo);
        //商品名称
        tv_title.setText(TextUtils.isEmpty(item.getProductName()) ? "--" : item.getProductName());

        //车型
        StringBuilder stringBuilder = new StringBuilder();
        // The standard label depends only on whether standards equals "1". Brand and vehicle are
        // skipped when empty, and each part that is included, except colour, ends with the line
        // separator.
        stringBuilder.append(TextUtils.isEmpty(item.getBrandName()) ? "" : item.getBrandName() + mContext.getString(R.string.line))
                .append(TextUtils.isEmpty(item.getVehicleName()) ? "" : item.getVehicleName() + mContext.getString(R.string.line))
                .append(TextUtils.equals("1", item.getStandards())
                        ? "中规" + mContext.getString(R.string.line)
                        : "非中规" + mContext.getString(R.string.line))
                .append(TextUtils.isEmpty(item.getColor()) ? "" : item.getColor());

        tv_msg.setText(stringBuilder.toString());


        // The count is shown as given; a null count shows as empty.
        tv_num.setText(item.getCount() == null ? "" : item.getCount());
        // The total is parsed and reformatted to two decimals, so a value Double.valueOf rejects
        // throws here. An empty total leaves the price blank.
        String transactionPrice = TextUtils.isEmpty(item.getTotalTransactionPrice()) ? ""
                : StringHelper.formatTwoDecimals(Double.valueOf(item.getTotalTransactionPrice()));
        tv_price.setText(TextUtils.isEmpty(item.getTotalTransactionPrice()) ? "" : mContext.getString(R.string.money) + transactionPrice);

        tv_je.setText("金额：" + item.getDiscountAmount() + "元");
        // An empty rate shows the no-data string after the label; otherwise the rate is followed
        // by a percent sign.
        tv_zk.setText(TextUtils.isEmpty(item.getDiscountRate()) ? "折扣率：" + mContext.getResources().getString(R.string.no_data) : "折扣率：" + item.getDiscountRate() + "%");

    }

}
