/*
 * Binds ComponentBean list entries into the same item_add_component layout that
 * AddComponentAdapter uses. Each row shows the name, the price to two decimals, a joined
 * specification/models/type line, "x" plus the count, and the discount amount and rate. A tap on
 * the delete icon sends the row's adapter position, read at tap time, to
 * OnComponentDeleteListener, which setListener must have supplied beforehand.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ComponentBean;
import com.talnevia.mobileoffice.utils.StringHelper;

public class SelectedComponentAdapter extends BaseQuickAdapter<ComponentBean.DataBean.ListBean,BaseViewHolder> {

    private OnComponentDeleteListener listener;

    public SelectedComponentAdapter() {
        super(R.layout.item_add_component);
    }

    public interface OnComponentDeleteListener {

        void deleteProduct(int position);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComponentBean.DataBean.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ComponentBean.DataBean.ListBean item) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvSpecification = holder.getView(R.id.tv_specification);
        TextView tvAmount = holder.getView(R.id.tvAmount);
        TextView tvYHZK = holder.getView(R.id.tv_yh_zk);
        ImageView ivDelete = holder.getView(R.id.iv_delete);

        tvName.setText(item.getName());
        tvPrice.setText(StringHelper.formatTwoDecimals(Double.parseDouble(item.getTotalTransactionPrice())));

        String code = "";
        String specificationCode = "";
        String modelsCode = "";

        // The R.string.line text is put only between parts that are present, with no "--" for
        // missing ones. Specification empty, models "M" and type "T" give "M" + line + "T"; all
        // three empty give an empty line.
        code = TextUtils.isEmpty(item.getSpecification())?"":item.getSpecification();
        specificationCode = TextUtils.isEmpty(item.getModels())?"":(code.isEmpty()?"":mContext.getString(R.string.line)) + item.getModels();
        modelsCode = TextUtils.isEmpty(item.getTypeName())?"":(code.isEmpty() && specificationCode.isEmpty()?"":mContext.getString(R.string.line)) + item.getTypeName();
        tvSpecification.setText(code + specificationCode + modelsCode);
        tvAmount.setText("x" + item.getCount());
        // Discount amount and rate are shown as returned, without the two-decimal formatting the
        // price gets.
        tvYHZK.setText("优惠金额"+ item.getDiscountAmount() + "折扣率" + item.getDiscountRate() + "%");
        ivDelete.setOnClickListener(v -> onDeleteClick(holder,v));
    }

    private void onDeleteClick(BaseViewHolder holder, View v) {
        listener.deleteProduct(holder.getAdapterPosition());
    }

    public void setListener(OnComponentDeleteListener listener) {
        this.listener = listener;
    }

}
