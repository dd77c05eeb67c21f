/*
 * Binds each aftermarket component row: name, price, a type/code/specification line, a quantity
 * stepper and three linked editable fields for discount amount, discount rate and transaction
 * total. bindComponent fills the views and writes default values back into the bean. The stepper
 * handlers change the count and reset the discount. The focus handlers attach a text watcher to
 * the field that gains focus, so editing one field recomputes the other two from price × count.
 * Every change is written into the bean found at the row's current layout position and reported to
 * the optional ComponentChangeListener.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AftermarketComponentBean;
import com.talnevia.mobileoffice.utils.StringHelper;
import com.talnevia.mobileoffice.widget.ExtendedEditText;

public class AftermarketComponentAdapter extends BaseQuickAdapter<AftermarketComponentBean.DataBean, BaseViewHolder> {
    /**
     * Optional; every callback site checks it for null, so no notifications are sent until
     * setListener is called.
     */
    private ComponentChangeListener listener;
    /**
     * typeText, codeText and specification are scratch values shared by all rows and overwritten
     * on each bind, so they only ever hold the last bound row's text.
     */
    private String typeText;
    private String codeText;
    private String specification;

    public AftermarketComponentAdapter() {
        super(R.layout.item_add_component_aftermarket);
    }

    @Override
    protected void convert(BaseViewHolder helper, AftermarketComponentBean.DataBean item) {
        bindComponent(helper, item);
    }

    protected void bindComponent(BaseViewHolder holder, AftermarketComponentBean.DataBean item) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_specification = holder.getView(R.id.tv_specification);
        TextView tvAmount = holder.getView(R.id.tvAmount);
        RelativeLayout rl_cut = holder.getView(R.id.rl_cut);
        RelativeLayout rl_add = holder.getView(R.id.rl_add);
        ExtendedEditText et_yh_price = holder.getView(R.id.et_yh_price);//优惠金额
        ExtendedEditText et_zk_num = holder.getView(R.id.et_zk_num);//折扣
        ExtendedEditText et_total_price = holder.getView(R.id.et_total_price);//成交价
        // Rows flagged by isCouponNo get all three price fields and both stepper buttons disabled;
        // the else branch re-enables them because a recycled view may still carry the disabled
        // state from another row.
        if (item.isCouponNo()) {
            et_yh_price.setEnabled(false);
            et_zk_num.setEnabled(false);
            et_total_price.setEnabled(false);
            rl_cut.setEnabled(false);
            rl_add.setEnabled(false);
        } else {
            et_yh_price.setEnabled(true);
            et_zk_num.setEnabled(true);
            et_total_price.setEnabled(true);
            rl_cut.setEnabled(true);
            rl_add.setEnabled(true);
        }
        tv_name.setText(TextUtils.isEmpty(item.getName()) ? "--" : item.getName());
        tv_price.setText(item.getPrice());
        // A code that is empty or the literal text "null" shows as "--"; the same rule applies to
        // specification and type below, and the line reads type, the R.string.line text, code, the
        // R.string.line text, specification.
        if (!TextUtils.equals(item.getCode(), "null") && !TextUtils.isEmpty(item.getCode())) {
            codeText = item.getCode() + mContext.getString(R.string.line);
        } else {
            codeText = "--" + mContext.getString(R.string.line);
        }
        if (!TextUtils.equals(item.getSpecification(), "null") && !TextUtils.isEmpty(item.getSpecification())) {
            specification = item.getSpecification();
        } else {
            specification = "--";
        }
        if (!TextUtils.equals(item.getTypeName(), "null") && !TextUtils.isEmpty(item.getTypeName())) {
            typeText = item.getTypeName() + mContext.getString(R.string.line);
        } else {
            typeText = "--" + mContext.getString(R.string.line);
        }
        tv_specification.setText(typeText + codeText + specification);
        tvAmount.setText(String.valueOf(item.getCount()));
        // Missing discount, rate or total values get defaults that are also written back into the
        // bean, so later edits and listeners see complete data: discount 0, rate 100 and total
        // price × count. Non-empty values must parse as doubles or Double.parseDouble throws.
        if (!TextUtils.isEmpty(item.getDiscountAmount())) {
            et_yh_price.setText(StringHelper.formatTwoDecimals(Double.parseDouble(item.getDiscountAmount())));
        } else {
            et_yh_price.setText("0");
            item.setDiscountAmount("0");
        }
        if (!TextUtils.isEmpty(item.getDiscountRate())) {
            et_zk_num.setText(StringHelper.formatTwoDecimals(Double.parseDouble(item.getDiscountRate())));
        } else {
            et_zk_num.setText("100");
            item.setDiscountRate("100");
        }
        if (!TextUtils.isEmpty(item.getTotalTransactionPrice())) {
            et_total_price.setText(StringHelper.formatTwoDecimals(Double.parseDouble(item.getTotalTransactionPrice())));
        } else {
            // Example: price "12.5" and count 2 give 25.0 before StringHelper.formatTwoDecimals,
            // so getPrice must hold a parseable number.
            et_total_price.setText(StringHelper.formatTwoDecimals(Double.parseDouble(item.getPrice()) * item.getCount()));
            item.setTotalTransactionPrice(StringHelper.formatTwoDecimals(Double.parseDouble(item.getPrice()) * item.getCount()));
        }

        // The click handlers capture this row's views but look up the bean by position at click
        // time, so they act on whatever item the recycled holder currently shows.
        rl_cut.setOnClickListener(v -> decrementCount(holder, tvAmount, et_yh_price, et_zk_num, et_total_price, v));
        rl_add.setOnClickListener(v -> incrementCount(holder, tvAmount, rl_cut, et_yh_price, et_zk_num, et_total_price, v));
        item.setComponentId(item.getComponentId());
        // The current price string is recorded as the old product price on every bind.
        item.setOldProductPrice(String.valueOf(item.getPrice()));
        // The focused field is the one whose watcher drives recalculation of the other two.
        et_yh_price.setOnFocusChangeListener((v, hasFocus) -> onAmountFocusChanged(et_yh_price, holder, et_total_price, et_zk_num, v, hasFocus));
        et_zk_num.setOnFocusChangeListener((v, hasFocus) -> onRateFocusChanged(et_zk_num, holder, et_total_price, et_yh_price, v, hasFocus));
        et_total_price.setOnFocusChangeListener((v, hasFocus) -> onTotalFocusChanged(et_total_price, holder, item, et_yh_price, et_zk_num, v, hasFocus));
    }

    /**
     * Lowers the count by one. When the result is 0 only the bean's count is set and the views are
     * left as they were; otherwise the count label is updated, discount resets to 0, rate to 100
     * and total to price × count, e.g. price 50 with count 3 → 2 gives 100. In both cases the
     * listener gets onCountDecreased.
     */
    private void decrementCount(BaseViewHolder holder,
                                TextView tvAmount,
                                ExtendedEditText et_yh_price,
                                ExtendedEditText et_zk_num,
                                ExtendedEditText et_total_price,
                                View v) {
        int position = holder.getLayoutPosition();
        AftermarketComponentBean.DataBean item = getData().get(position);
        int currentCount1 = item.getCount() - 1;
        if (currentCount1 == 0) {
            item.setCount(currentCount1);
        } else {
            tvAmount.setText(String.valueOf(currentCount1));
            item.setCount(currentCount1);
            item.setDiscountAmount("0");
            item.setDiscountRate("100");
            et_yh_price.setText(item.getDiscountAmount());
            et_zk_num.setText(item.getDiscountRate());
            et_total_price.setText(StringHelper.formatTwoDecimals(Double.parseDouble(item.getPrice()) * item.getCount()));
            item.setTotalTransactionPrice(StringHelper.formatTwoDecimals(Double.parseDouble(item.getPrice()) * item.getCount()));
        }
        if (listener != null) {
            listener.onCountDecreased(position, item);
        }
    }

    /**
     * Raises the count by one, makes the count label and minus button visible, and applies the
     * same reset as decrementCount: discount 0, rate 100, total price × new count, e.g. 50 × 3 =
     * 150. It reports through onComponentChanged instead of onCountDecreased.
     */
    private void incrementCount(BaseViewHolder holder,
                                TextView tvAmount,
                                RelativeLayout rl_cut,
                                ExtendedEditText et_yh_price,
                                ExtendedEditText et_zk_num,
                                ExtendedEditText et_total_price,
                                View v) {
        int position = holder.getLayoutPosition();
        AftermarketComponentBean.DataBean component = getData().get(position);
        int currentCount = component.getCount() + 1;
        tvAmount.setVisibility(View.VISIBLE);
        rl_cut.setVisibility(View.VISIBLE);
        tvAmount.setText(String.valueOf(currentCount));
        component.setCount(currentCount);
        component.setDiscountAmount("0");
        component.setDiscountRate("100");
        et_yh_price.setText(component.getDiscountAmount());
        et_zk_num.setText(component.getDiscountRate());
        et_total_price.setText(StringHelper.formatTwoDecimals(Double.parseDouble(component.getPrice()) * component.getCount()));
        component.setTotalTransactionPrice(StringHelper.formatTwoDecimals(Double.parseDouble(component.getPrice()) * component.getCount()));
        if (listener != null) {
            listener.onComponentChanged(position, component);
        }
    }

    /**
     * Checks the field's own focus state rather than the hasFocus argument. Each focus gain adds a
     * fresh watcher and each focus loss calls clearTextChangedListeners on the field.
     */
    private void onAmountFocusChanged(ExtendedEditText et_yh_price, BaseViewHolder holder, ExtendedEditText et_total_price, ExtendedEditText et_zk_num, View v, boolean hasFocus) {
        if (et_yh_price.hasFocus()) {
            et_yh_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The position is read when the text changes, not when the watcher was
                    // created.
                    int position = holder.getLayoutPosition();
                    AftermarketComponentBean.DataBean dataBean = getData().get(position);
                    // Text that StringHelper.isNumber rejects is ignored and the bean stays
                    // unchanged; empty text counts as a discount of 0.
                    if (!TextUtils.isEmpty(et_yh_price.getText()) && !StringHelper.isNumber(et_yh_price.getText().toString())) {
                        return;
                    }
                    if (!TextUtils.isEmpty(et_yh_price.getText().toString())) {
                        dataBean.setDiscountAmount(et_yh_price.getText().toString());
                    } else {
                        dataBean.setDiscountAmount("0");
                    }
                    // Total = price × count − discount, then rate = total / (price × count) using
                    // the stored formatted total. Example: price 50, count 2, discount 20 → total
                    // 80, rate 0.8 before StringHelper.formatPercent. A price or count of 0 makes
                    // the division yield NaN or infinity in double arithmetic.
                    double amount = Double.parseDouble(dataBean.getDiscountAmount());
                    double result = Double.parseDouble(dataBean.getPrice()) * dataBean.getCount() - amount;
                    dataBean.setTotalTransactionPrice(StringHelper.formatTwoDecimals(result));
                    et_total_price.setText(StringHelper.formatTwoDecimals(result));
                    double rate = Double.parseDouble(dataBean.getTotalTransactionPrice()) / (Double.parseDouble(dataBean.getPrice()) * dataBean.getCount());
                    dataBean.setDiscountRate(StringHelper.formatPercent(rate));
                    et_zk_num.setText(StringHelper.formatPercent(rate));
                    if (listener != null) {
                        listener.onComponentChanged(position, dataBean);
                    }
                }
            });
        } else {
            et_yh_price.clearTextChangedListeners();
        }
    }

    /**
     * Same watcher handling as onAmountFocusChanged, but the edited value is the rate, read as a
     * percentage; empty text counts as rate 0, which makes the total 0.
     */
    private void onRateFocusChanged(ExtendedEditText et_zk_num, BaseViewHolder holder, ExtendedEditText et_total_price, ExtendedEditText et_yh_price, View v, boolean hasFocus) {
        if (et_zk_num.hasFocus()) {
            et_zk_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    int position = holder.getLayoutPosition();
                    AftermarketComponentBean.DataBean dataBean = getData().get(position);
                    if (!TextUtils.isEmpty(et_zk_num.getText()) && !StringHelper.isNumber(et_zk_num.getText().toString())) {
                        return;
                    }
                    if (!TextUtils.isEmpty(et_zk_num.getText().toString())) {
                        dataBean.setDiscountRate(et_zk_num.getText().toString());
                    } else {
                        dataBean.setDiscountRate("0");
                    }
                    // Total = price × count × entered rate / 100, e.g. 50 × 2 × 80 / 100 = 80.
                    double result = Double.parseDouble(dataBean.getPrice()) * dataBean.getCount() * Double.parseDouble(dataBean.getDiscountRate()) / 100;
                    dataBean.setTotalTransactionPrice(StringHelper.formatTwoDecimals(result));
                    et_total_price.setText(StringHelper.formatTwoDecimals(result));
                    // Discount is list total minus new total, e.g. 50 × 2 − 80 = 20.
                    double amount = Double.parseDouble(dataBean.getPrice()) * dataBean.getCount() - Double.parseDouble(dataBean.getTotalTransactionPrice());
                    // The discount is written with two-decimal formatting, like the total.
                    dataBean.setDiscountAmount(StringHelper.formatTwoDecimals(amount));
                    et_yh_price.setText(StringHelper.formatTwoDecimals(amount));
                    if (listener != null) {
                        listener.onComponentChanged(position, dataBean);
                    }
                }
            });
        } else {
            et_zk_num.clearTextChangedListeners();
        }
    }

    /**
     * Same watcher handling; the edited value is the transaction total, empty text counts as 0,
     * and discount and rate are derived from it.
     */
    private void onTotalFocusChanged(ExtendedEditText et_total_price, BaseViewHolder holder, AftermarketComponentBean.DataBean item, ExtendedEditText et_yh_price, ExtendedEditText et_zk_num, View v, boolean hasFocus) {
        if (et_total_price.hasFocus()) {
            et_total_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    int position = holder.getLayoutPosition();
                    AftermarketComponentBean.DataBean dataBean = getData().get(position);
                    if (!TextUtils.isEmpty(et_total_price.getText()) && !StringHelper.isNumber(et_total_price.getText().toString())) {
                        return;
                    }
                    if (!TextUtils.isEmpty(et_total_price.getText().toString())) {
                        dataBean.setTotalTransactionPrice(et_total_price.getText().toString());
                    } else {
                        dataBean.setTotalTransactionPrice("0");
                    }
                    // Example: price 50, count 2, total 90 → discount 10 and rate 0.9 before
                    // formatPercent; a total above price × count gives a negative discount.
                    double amount = Double.parseDouble(dataBean.getPrice()) * dataBean.getCount() - Double.parseDouble(dataBean.getTotalTransactionPrice());
                    dataBean.setDiscountAmount(StringHelper.formatTwoDecimals(amount));
                    et_yh_price.setText(StringHelper.formatTwoDecimals(amount));
                    double rate = Double.parseDouble(dataBean.getTotalTransactionPrice()) / (Double.parseDouble(dataBean.getPrice()) * dataBean.getCount());
                    dataBean.setDiscountRate(StringHelper.formatPercent(rate));
                    et_zk_num.setText(StringHelper.formatPercent(rate));
                    if (listener != null) {
                        listener.onComponentChanged(position, dataBean);
                    }
                }
            });
        } else {
            et_total_price.clearTextChangedListeners();
        }
    }

    /**
     * Handlers read the field when they fire, so setting it after binding still takes effect.
     */
    public void setListener(ComponentChangeListener listener) {
        this.listener = listener;
    }

    /**
     * onCountDecreased comes only from the minus button, including when the count reaches 0;
     * onComponentChanged comes from the plus button and from edits to any of the three price
     * fields.
     */
    public interface ComponentChangeListener {
        void onCountDecreased(int position, AftermarketComponentBean.DataBean component);

        void onComponentChanged(int position, AftermarketComponentBean.DataBean component);
    }
}
