/*
 * Binds product lines into item_new_order rows. Each row shows a rounded image with a default
 * placeholder, the name, a brand/vehicle/standard/colour line, the count, the price, the discount
 * amount and the discount rate. Amount strings go through formatAmount. A tap on iv_is_choose
 * sends the row's current adapter position to OnProductDeleteListener, which setListener must have
 * supplied before any tap, since it is called without a check.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ProductBean;
import com.talnevia.mobileoffice.utils.ImageLoader2;
import com.talnevia.mobileoffice.utils.StringHelper;

public class ProductAdapter2 extends BaseQuickAdapter<ProductBean.DataBean.ListBean,BaseViewHolder> {

    private OnProductDeleteListener listener;

    public ProductAdapter2() {
        super(R.layout.item_new_order);
    }

    public interface OnProductDeleteListener {

        void deleteProduct(int position);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean.DataBean.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ProductBean.DataBean.ListBean item) {

        ImageView ivPhoto = holder.getView(R.id.iv_photo);
        ImageView ivChoose = holder.getView(R.id.iv_is_choose);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvMsg = holder.getView(R.id.tv_msg);
        TextView tvNum = holder.getView(R.id.tv_num);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvYH = holder.getView(R.id.tv_yh);
        TextView tvJE = holder.getView(R.id.tv_je);
        TextView tvZk = holder.getView(R.id.tv_zk);

        ImageLoader2.loadRoundedImage(mContext, item.getImgPath(), R.drawable.ic_product_default, 10, ivPhoto);

        // An empty or null name shows as "--".
        tvTitle.setText(TextUtils.isEmpty(item.getName())?"--":item.getName());

        String brandCode = "";
        String vCode = "";
        String bCode = "";
        String cCode = "";

        // Brand and vehicle are followed by the line text only when present, and are left out when
        // empty. Standards "1" gives 中规; anything else, null included, gives 非中规, and either is
        // always followed by the line text. Colour ends the line or adds nothing. For example,
        // brand "X", no vehicle, standards "1" and no colour give "X" + line + "中规" + line.
        brandCode = TextUtils.isEmpty(item.getBrandName())?"":item.getBrandName() + mContext.getString(R.string.line);
        vCode = TextUtils.isEmpty(item.getVehicleName())?"":item.getVehicleName() + mContext.getString(R.string.line);
        bCode = TextUtils.equals("1", item.getStandards()) ? "中规"+mContext.getString(R.string.line): "非中规"+mContext.getString(R.string.line);
        cCode = TextUtils.isEmpty(item.getColor())?"":item.getColor();
        tvMsg.setText(brandCode + vCode + bCode + cCode);
        tvNum.setText(String.valueOf(item.getCount()));
        // Price and discount amount go through formatAmount, which shows the no_data text for null,
        // empty or non-numeric strings.
        tvPrice.setText(formatAmount(item.getTotalTransactionPrice()));
        // This label reads no item field and always shows the no_data text after its prefix.
        tvYH.setText("优惠"+mContext.getResources().getString(R.string.no_data));
        tvJE.setText("金额："+ formatAmount(item.getDiscountAmount()) + "元");
        // An empty or null rate shows the no_data text; otherwise the rate is shown as returned
        // with "%" after it.
        tvZk.setText(TextUtils.isEmpty(item.getDiscountRate())?("折扣率："+mContext.getResources().getString(R.string.no_data)):("折扣率："+ item.getDiscountRate() + "%"));

        ivChoose.setOnClickListener(v -> onDeleteClick(holder,v));
    }

    private void onDeleteClick(BaseViewHolder holder, View v) {
        listener.deleteProduct(holder.getAdapterPosition());
    }

    /**
     * Returns two-decimal text for a parsable number, for example "12.5" through
     * formatTwoDecimals. Null, "" or "abc" instead return the no_data string, so a bad amount
     * never breaks the bind.
     */
    private CharSequence formatAmount(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return StringHelper.formatTwoDecimals(Double.parseDouble(value));
            } catch (NumberFormatException ignored) {
                // falls through to the no_data text
            }
        }
        return mContext.getResources().getString(R.string.no_data);
    }

    public void setListener(OnProductDeleteListener listener) {
        this.listener = listener;
    }

}
