/*
 * Binds order component entries into item_add_component rows. Each row shows the name, the total
 * price to two decimals, a combined type/code/specification line, "x" plus the count, and a
 * discount text. A tap on the delete icon goes to the registered OnAddComponentDeleteListener with
 * the row's adapter position. convert only hands off to bindItem. The three String fields are
 * scratch values rewritten on every bind, so they hold only the last bound row's text. setListener
 * has to be called before any delete icon is tapped, because onDeleteClick calls the listener
 * directly.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.OpenOrderBean;
import com.talnevia.mobileoffice.utils.StringHelper;

public class AddComponentAdapter extends BaseQuickAdapter<OpenOrderBean.ComponentListBean,BaseViewHolder> {

    private String typeName;
    private String specification;
    private String code;
    private OnAddComponentDeleteListener listener;

    public AddComponentAdapter() {
        super(R.layout.item_add_component);
    }

    public interface OnAddComponentDeleteListener {

        void deleteProduct(int position);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenOrderBean.ComponentListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, OpenOrderBean.ComponentListBean item) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvSpecification = holder.getView(R.id.tv_specification);
        TextView tvAmount = holder.getView(R.id.tvAmount);
        TextView tvYHZK = holder.getView(R.id.tv_yh_zk);
        ImageView ivDelete = holder.getView(R.id.iv_delete);

        tvName.setText(item.getName());
        tvPrice.setText(StringHelper.formatTwoDecimals( Double.parseDouble( item.getTotalTransactionPrice())));


        // A field counts as missing when it is empty or is the literal text "null", and then it
        // shows as "--". The R.string.line text follows the type and code parts but not
        // specification, so specification ends the line: type "A", code "B" and an empty
        // specification give "A" + line + "B" + line + "--".
        if (TextUtils.equals(item.getCode(), "null") || TextUtils.isEmpty(item.getCode())) {
            code = "--"+ mContext.getString(R.string.line);
        }else {
           code = item.getCode() + mContext.getString( R.string.line);
        }

        if (TextUtils.equals(item.getSpecification(), "null") || TextUtils.isEmpty(item.getSpecification())) {
            specification = "--";
        }else {
            specification = item.getSpecification();
        }

        if (TextUtils.equals(item.getTypeName(), "null") || TextUtils.isEmpty(item.getTypeName())) {
            typeName = "--" + mContext.getString(R.string.line);
        }else {
            typeName = item.getTypeName() + mContext.getString(R.string.line);
        }

        tvSpecification.setText(typeName + code + specification);
        tvAmount.setText("x" + item.getCount());
        tvYHZK.setText("优惠金额" + StringHelper.formatTwoDecimals(Double.parseDouble(item.getDiscountAmount())) + "折扣率" + item.getDiscountRate() + "%");
        ivDelete.setOnClickListener(v -> onDeleteClick(holder,v));
    }

    private void onDeleteClick(BaseViewHolder holder, View v) {
        // getAdapterPosition is read when the icon is tapped, not when the row was bound, so rows
        // inserted or removed since binding are already counted.
        listener.deleteProduct(holder.getAdapterPosition());
    }

    public void setListener(OnAddComponentDeleteListener listener) {
        this.listener = listener;
    }

}
