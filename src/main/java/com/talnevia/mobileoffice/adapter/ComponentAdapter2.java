/*
 * Lists parts with a count stepper for each. bindItem fills the name, the price and a code,
 * specification and type line, shows or hides the stepper by count, and wires the minus and plus
 * buttons. Each tap changes the item's count in place and recalculates its total price. It then
 * hands the position and item to the listener set through setListener, so the owning screen can
 * update from them.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AftermarketComponentBean;
import com.talnevia.mobileoffice.utils.StringHelper;

public class ComponentAdapter2 extends BaseQuickAdapter<AftermarketComponentBean.DataBean, BaseViewHolder> {
    private OnComponentCountListener listener;
    /**
     * Scratch strings reused during each bind to build the specification line; they carry nothing
     * from one row to the next that is read again.
     */
    private String codeText;
    private String specificationText;
    private String typeText;

    public ComponentAdapter2() {
        super(R.layout.item_component);
    }

    @Override
    protected void convert(BaseViewHolder helper, AftermarketComponentBean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, AftermarketComponentBean.DataBean item) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvSpecification = holder.getView(R.id.tv_specification);
        TextView tvAmount = holder.getView(R.id.tvAmount);
        RelativeLayout rlCut = holder.getView(R.id.rl_cut);
        RelativeLayout rlAdd = holder.getView(R.id.rl_add);

        tvName.setText(TextUtils.isEmpty(item.getName()) ? "--" : item.getName());

        tvPrice.setText(item.getPrice());


        // A literal "null" string counts as missing, like an empty one. The line reads code,
        // separator, specification, separator, type, with each missing part shown as "--": code
        // "X1", empty spec and type "Oil" give "X1", separator, "--", separator, "Oil".
        if (TextUtils.equals(item.getCode(), "null") || TextUtils.isEmpty(item.getCode())) {
            codeText = "--" + mContext.getString(R.string.line);
        } else {
            codeText = item.getCode() + mContext.getString(R.string.line);
        }

        if (TextUtils.equals(item.getSpecification(), "null") || TextUtils.isEmpty(item.getSpecification())) {
            specificationText = "--" + mContext.getString(R.string.line);
        } else {
            specificationText = item.getSpecification() + mContext.getString(R.string.line);
        }

        if (TextUtils.equals(item.getTypeName(), "null") || TextUtils.isEmpty(item.getTypeName())) {
            typeText = "--";
        } else {
            typeText = item.getTypeName();
        }
        tvSpecification.setText(codeText + specificationText + typeText);

        // At zero only the plus button is shown; above zero the minus button and amount appear as
        // well. A negative count matches neither branch and leaves visibility as it was.
        if (item.getCount() == 0) {
            rlCut.setVisibility(View.GONE);
            tvAmount.setVisibility(View.GONE);
        } else if (item.getCount() > 0) { //如果>0就显示这些View
            tvAmount.setVisibility(View.VISIBLE);
            rlCut.setVisibility(View.VISIBLE);
            tvAmount.setText(String.valueOf(item.getCount()));
        }

        // Handlers read the position at tap time and take the item from the data list, so they act
        // on the row's current entry rather than the item captured at bind time.
        rlCut.setOnClickListener(v -> onReduceClick(holder, tvAmount, rlCut, v));
        rlAdd.setOnClickListener(v -> onAddClick(holder, tvAmount, rlCut, v));

        // Each bind copies the id into componentId and the current price into oldProductPrice on
        // the item itself, so these fields are set only on rows that have been bound.
        item.setComponentId(item.getId());
        item.setOldProductPrice(String.valueOf(item.getPrice()));
    }

    private void onReduceClick(BaseViewHolder holder, TextView tvAmount, RelativeLayout rlCut, View v) {
        int position = holder.getLayoutPosition();
        AftermarketComponentBean.DataBean dataBean = getData().get(position);
        dataBean.setCount(dataBean.getCount() - 1);
        tvAmount.setText(String.valueOf(dataBean.getCount()));
        // At zero the minus button hides, which keeps a further decrement from being offered.
        if (dataBean.getCount() == 0) {
            rlCut.setVisibility(View.GONE);
            tvAmount.setVisibility(View.GONE);
        }
        // The total is price times count, so price "12.5" with count 3 passes 37.5 to the
        // formatter; a price that is not a number makes parseDouble throw.
        dataBean.setTotalTransactionPrice(StringHelper.formatTwoDecimals(
                Double.parseDouble(dataBean.getPrice()) * dataBean.getCount()));
        if (listener != null) {
            listener.activityButtomDataShowUpload(position, dataBean);
        }
    }

    private void onAddClick(BaseViewHolder holder, TextView tvAmount, RelativeLayout rlCut, View v) {
        int position = holder.getLayoutPosition();
        AftermarketComponentBean.DataBean dataBean = getData().get(position);
        int count = dataBean.getCount() + 1;
        tvAmount.setVisibility(View.VISIBLE);
        rlCut.setVisibility(View.VISIBLE);
        tvAmount.setText(String.valueOf(count));
        dataBean.setCount(count);
        // Each increment resets the discount to amount "0" and rate "100", and the total is then
        // recomputed from the full price.
        dataBean.setDiscountAmount("0");
        dataBean.setDiscountRate("100");
        dataBean.setTotalTransactionPrice(StringHelper.formatTwoDecimals(
                Double.parseDouble(dataBean.getPrice()) * dataBean.getCount()));
        if (listener != null) {
            listener.activityButtomDataShowUpload(position, dataBean);
        }
    }

    public void setListener(OnComponentCountListener listener) {
        this.listener = listener;
    }

    public interface OnComponentCountListener {
        public void activityButtomDataShowUpload(int position, AftermarketComponentBean.DataBean dataBean);
    }
}
