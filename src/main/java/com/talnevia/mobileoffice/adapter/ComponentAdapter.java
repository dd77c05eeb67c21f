/*
 * Binds each component row of a quote list. It shows the name, price and a specification line,
 * keeps a per-row count changed by minus and plus buttons, and keeps three editable fields
 * (discount amount, discount rate and total price) in step with one another. convert fills the
 * views from the ListBean and wires the click and focus listeners. Each handler finds the row's
 * bean by its current layout position, writes new values to both the bean and the fields, and then
 * passes the bean to the OnDataUploadListener. The bean is the shared state: blanks are filled
 * with defaults and written back, and any count change resets both discounts.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ComponentBean;
import com.talnevia.mobileoffice.utils.StringHelper;
import com.talnevia.mobileoffice.widget.ExtendedEditText;

public class ComponentAdapter extends BaseQuickAdapter<ComponentBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Receives the row position and updated bean after every count change and every accepted field
     * edit; while it is null, changes stay in the bean only.
     */
    private OnDataUploadListener listener;

    /**
     * Rows are inflated from item_component; the data list is supplied later through the base
     * adapter.
     */
    public ComponentAdapter() {
        super(R.layout.item_component);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComponentBean.DataBean.ListBean item) {
        // Views are looked up on every bind, and the listeners below capture them, so each
        // listener always acts on the fields of the holder it was bound with.
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_specification = helper.getView(R.id.tv_specification);
        TextView tv_amount = helper.getView(R.id.tvAmount);
        RelativeLayout rl_cut = helper.getView(R.id.rl_cut);
        RelativeLayout rl_add = helper.getView(R.id.rl_add);
        LinearLayout ll_bottom = helper.getView(R.id.ll_bottom);
        // The three editable fields hold, in order, the discount amount, the discount rate and the
        // total price, as the later handlers use them.
        ExtendedEditText et_yh_price_2 = helper.getView(R.id.et_yh_price);
        ExtendedEditText et_yh_zk_2 = helper.getView(R.id.et_zk_num);
        ExtendedEditText et_total_price_2 = helper.getView(R.id.et_total_price);
        // 名称
        tv_name.setText(TextUtils.isEmpty(item.getName()) ? "--" : item.getName());
        // 价格
        tv_price.setText(item.getPrice());
        /*规格*/
        String groupStr = (TextUtils.isEmpty(item.getSpecification()) ? "" : item.getSpecification() + mContext.getString(R.string.line))
                + (TextUtils.isEmpty(item.getModels()) ? "" : item.getModels() + mContext.getString(R.string.line))
                + (TextUtils.isEmpty(item.getTypeName()) ? "" : item.getTypeName());
        // Specification, models and type name are joined with the R.string.line separator, and
        // each empty part is dropped; for example, specification "A", models "B" and type "C" give
        // "A", line, "B", line, "C".
        tv_specification.setText(groupStr);
        /*数量*/
        if (item.getCount() == 0) {
            // A count of zero hides the minus button, the count text and the bottom price area, so
            // a zero row shows only the plus button.
            rl_cut.setVisibility(View.GONE);
            tv_amount.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        } else if (item.getCount() > 0) {
            tv_amount.setVisibility(View.VISIBLE);
            rl_cut.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            tv_amount.setText(String.valueOf(item.getCount()));
        }

        // 优惠金额
        if (!TextUtils.isEmpty(item.getDiscountAmount())) {
            // A stored amount is reformatted through formatTwoDecimals; Double.parseDouble throws
            // NumberFormatException if the stored string is not numeric.
            String discountAmount = StringHelper.formatTwoDecimals(Double.parseDouble(item.getDiscountAmount()));
            et_yh_price_2.setText(discountAmount);
        } else {
            // A blank amount defaults to "0" and is written back to the bean, so later handlers
            // can parse it without a blank check.
            et_yh_price_2.setText("0");
            item.setDiscountAmount("0");
        }
        // 优惠折扣
        if (!TextUtils.isEmpty(item.getDiscountRate())) {
            String discountRate = StringHelper.formatTwoDecimals(Double.parseDouble(item.getDiscountRate()));
            et_yh_zk_2.setText(discountRate);
        } else {
            // A blank rate defaults to "100", which on the percentage scale used by
            // onDiscountRateFocus means the full price.
            et_yh_zk_2.setText("100");
            item.setDiscountRate("100");
        }
        if (!TextUtils.isEmpty(item.getTotalTransactionPrice())) {
            // 总价
            String totalTransactionPrice = StringHelper.formatTwoDecimals(Double.parseDouble(item.getTotalTransactionPrice()));
            et_total_price_2.setText(totalTransactionPrice);
        } else {
            // With no stored total, the total is price × count; for example, price "12.5" and
            // count 3 give 37.5 before formatting, and the bean keeps the formatted value.
            String totalTransactionPrice = StringHelper.formatTwoDecimals(Double.parseDouble(item.getPrice()) * item.getCount());
            et_total_price_2.setText(totalTransactionPrice);
            totalTransactionPrice = StringHelper.formatTwoDecimals(Double.parseDouble(item.getPrice()) * item.getCount());
            item.setTotalTransactionPrice(totalTransactionPrice);
        }

        // 减去
        rl_cut.setOnClickListener(v -> reduceCount(helper, tv_amount, rl_cut, ll_bottom, et_yh_price_2, et_yh_zk_2, et_total_price_2, v));
        // 加上
        rl_add.setOnClickListener(v -> increaseCount(helper, tv_amount, rl_cut, ll_bottom, et_yh_price_2, et_yh_zk_2, et_total_price_2, v));
        // The id is copied into componentId and the current price into oldProductPrice on every
        // bind, so the bean carries both before any upload.
        item.setComponentId(item.getId());
        item.setOldProductPrice(String.valueOf(item.getPrice()));/*旧的价格*/
        // 优惠金额
        et_yh_price_2.setOnFocusChangeListener(
                (v, hasFocus) -> onDiscountAmountFocus(et_yh_price_2, helper, et_total_price_2, et_yh_zk_2, v, hasFocus)
        );
        // 优惠折扣
        et_yh_zk_2.setOnFocusChangeListener(
                (v, hasFocus) -> onDiscountRateFocus(et_yh_zk_2, helper, et_total_price_2, et_yh_price_2, v, hasFocus)
        );
        // 总价
        et_total_price_2.setOnFocusChangeListener(
                (v, hasFocus) -> onTotalPriceFocus(et_total_price_2, helper, item, et_yh_price_2, et_yh_zk_2, v, hasFocus)
        );
    }

    /**
     * Subtracts one from the count, resets the discount amount to "0" and the rate to "100", and
     * recomputes the total as price × count before notifying the listener. For example, price 10
     * and count 3 become count 2 and total 20. The minus button is hidden once the count reaches
     * zero, so clicks stop there.
     */
    private void reduceCount(BaseViewHolder helper, TextView tv_amount, RelativeLayout rl_cut, LinearLayout ll_bottom,
                             ExtendedEditText et_yh_price, ExtendedEditText et_yh_zk, ExtendedEditText et_total_price,
                             View v) {
        // The position is read at click time, not captured at bind, because the holder may have
        // moved since it was bound.
        int position = helper.getLayoutPosition();
        ComponentBean.DataBean.ListBean listBean = getData().get(position);
        /*减一*/
        int amount = listBean.getCount();
        amount = amount - 1;
        /*保存新的数量*/
        listBean.setCount(amount);
        /*设置界面的数量显示*/
        tv_amount.setText(String.valueOf(amount));
        // Reaching zero hides the same views that convert hides for a zero count, so a rebind
        // shows the same state.
        if (amount == 0) {
            rl_cut.setVisibility(View.GONE);
            tv_amount.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        }
        // 优惠金额
        listBean.setDiscountAmount("0");
        // Any count change discards earlier discounts, because a fixed amount or rate no longer
        // matches the new price × count.
        et_yh_price.setText(listBean.getDiscountAmount());
        // 优惠折扣
        listBean.setDiscountRate("100");
        et_yh_zk.setText(listBean.getDiscountRate());
        // 计算总价 = 价格 * 数量
        String totalPrice = StringHelper.formatTwoDecimals(Double.parseDouble(listBean.getPrice()) * amount);
        et_total_price.setText(totalPrice);
        totalPrice = StringHelper.formatTwoDecimals(Double.parseDouble(listBean.getPrice()) * amount);
        listBean.setTotalTransactionPrice(totalPrice);

        // 上传
        if (listener != null) {
            listener.activityButtomDataShowUpload(position, listBean);
        }
    }

    /**
     * Adds one to the count and resets the discounts the same way reduceCount does. Showing the
     * controls unconditionally is sound, because the count is at least 1 after adding from zero;
     * for example, price 10 and count 0 become count 1 and total 10.
     */
    private void increaseCount(BaseViewHolder helper, TextView tv_amount, RelativeLayout rl_cut, LinearLayout ll_bottom,
                               ExtendedEditText et_yh_price, ExtendedEditText et_yh_zk, ExtendedEditText et_total_price,
                               View v) {
        int position = helper.getLayoutPosition();
        ComponentBean.DataBean.ListBean listBean = getData().get(position);
        /*加一*/
        int amount = listBean.getCount();
        // The new count is shown before it is saved, but both happen before the totals are
        // computed from the bean.
        amount = amount + 1;
        tv_amount.setVisibility(View.VISIBLE);
        rl_cut.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.VISIBLE);
        tv_amount.setText(String.valueOf(amount));
        /*增加数量后 保存新的数量*/
        listBean.setCount(amount);
        // 重新初始化优惠金额
        listBean.setDiscountAmount("0");
        et_yh_price.setText(listBean.getDiscountAmount());
        // 重新初始化优惠折扣
        listBean.setDiscountRate("100");
        et_yh_zk.setText(listBean.getDiscountRate());
        // 计算总价 = 价格 * 数量
        String totalPrice = StringHelper.formatTwoDecimals(Double.parseDouble(listBean.getPrice()) * amount);
        et_total_price.setText(totalPrice);
        totalPrice = StringHelper.formatTwoDecimals(Double.parseDouble(listBean.getPrice()) * amount);
        listBean.setTotalTransactionPrice(totalPrice);

        // 上传
        if (listener != null) {
            listener.activityButtomDataShowUpload(position, listBean);
        }
    }

    /**
     * A TextWatcher is attached when the amount field gains focus, and clearTextChangedListeners
     * is called when it loses focus. Each accepted edit sets total = price × count − amount and
     * then rate = total / (price × count), passed through formatPercent. For example, price 10,
     * count 3 and amount 6 give total 24 and a ratio of 0.8.
     */
    private void onDiscountAmountFocus(ExtendedEditText et_yh_price, BaseViewHolder helper,
                                       ExtendedEditText et_total_price, ExtendedEditText et_yh_zk, View v, boolean hasFocus) {
        if (et_yh_price.hasFocus()) {
            et_yh_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The bean is looked up again on every keystroke, so the write goes to the row
                    // now at this holder's position.
                    int position = helper.getLayoutPosition();
                    ComponentBean.DataBean.ListBean listBean = getData().get(position);
                    // 总价 = (数量 * 价格) - 优惠金额
                    if (!TextUtils.isEmpty(et_yh_price.getText().toString())) {
                        if (!StringHelper.isNumber(et_yh_price.getText().toString())) {
                            return;
                        }
                        listBean.setDiscountAmount(et_yh_price.getText().toString());
                    } else {
                        // An empty field counts as no discount. Non-numeric text is ignored
                        // until it parses.
                        listBean.setDiscountAmount("0");
                    }
                    // The amount is read back from the bean, so the typed value and the
                    // empty-field default share one path.
                    double discount = Double.parseDouble(listBean.getDiscountAmount());
                    // 总价
                    double totalPrice = Double.parseDouble(listBean.getPrice()) * listBean.getCount() - discount;
                    listBean.setTotalTransactionPrice(StringHelper.formatTwoDecimals(totalPrice));
                    /*设置总价*/
                    et_total_price.setText(StringHelper.formatTwoDecimals(totalPrice));
                    // 计算优惠折扣
                    double rate = (Double.parseDouble(listBean.getTotalTransactionPrice()) / (Double.parseDouble(listBean.getPrice()) * listBean.getCount()));
                    listBean.setDiscountRate(StringHelper.formatPercent(rate));
                    et_yh_zk.setText(StringHelper.formatPercent(rate));
                    // 上传
                    if (listener != null) {
                        listener.activityButtomDataShowUpload(position, listBean);
                    }
                }
            });
        } else {
            et_yh_price.clearTextChangedListeners();
        }
    }

    /**
     * The typed rate is a percentage: total = price × count × rate / 100. For example, price 10,
     * count 3 and rate 80 give total 24 and discount 6.00.
     */
    private void onDiscountRateFocus(ExtendedEditText et_yh_zk, BaseViewHolder helper, ExtendedEditText et_total_price,
                                     ExtendedEditText et_yh_price, View v, boolean hasFocus) {
        // A watcher is attached when the rate field gains focus and cleared when it loses focus,
        // the same way as for the amount field.
        if (et_yh_zk.hasFocus()) {
            et_yh_zk.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int position = helper.getLayoutPosition();
                    ComponentBean.DataBean.ListBean listBean = getData().get(position);
                    // 总价 = (数量 * 价格) * 优惠折扣
                    // 优惠折扣
                    if (!TextUtils.isEmpty(et_yh_zk.getText().toString())) {
                        if (!StringHelper.isNumber(et_yh_zk.getText().toString())) {
                            return;
                        }
                        listBean.setDiscountRate(et_yh_zk.getText().toString());
                    } else {
                        // An empty rate is stored as "0", which makes the total 0 and the discount
                        // equal to the full price × count.
                        listBean.setDiscountRate("0");
                    }
                    // 总价
                    double totalPrice = (Double.parseDouble(listBean.getPrice()) * listBean.getCount()) * Double.parseDouble(listBean.getDiscountRate()) / 100;
                    listBean.setTotalTransactionPrice(StringHelper.formatTwoDecimals(totalPrice));
                    et_total_price.setText(StringHelper.formatTwoDecimals(totalPrice));
                    // 计算优惠金额
                    double discount = Double.parseDouble(listBean.getPrice()) * listBean.getCount() - Double.parseDouble(listBean.getTotalTransactionPrice());
                    listBean.setDiscountAmount(StringHelper.formatTwoDecimals(discount));
                    et_yh_price.setText(StringHelper.formatTwoDecimals(discount));
                    if (listener != null) {
                        listener.activityButtomDataShowUpload(position, listBean);
                    }
                }
            });
        } else {
            et_yh_zk.clearTextChangedListeners();
        }
    }

    // 总价
    private void onTotalPriceFocus(ExtendedEditText et_total_price, BaseViewHolder helper, ComponentBean.DataBean.ListBean rowBean,
                                   ExtendedEditText et_yh_price, ExtendedEditText et_yh_zk_2, View v, boolean hasFocus) {
        // A watcher is attached when the total field gains focus and cleared when it loses focus.
        // Each accepted edit sets discount = price × count − total and rate = total / (price ×
        // count) through formatPercent. For example, price 10, count 3 and total 27 give discount
        // 3.00 and a ratio of 0.9.
        if (et_total_price.hasFocus()) {
            et_total_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int position = helper.getLayoutPosition();
                    ComponentBean.DataBean.ListBean listBean = getData().get(position);
                    // 总价
                    if (!TextUtils.isEmpty(et_total_price.getText().toString())) {
                        if (!StringHelper.isNumber(et_total_price.getText().toString())) {
                            return;
                        }
                        // The typed text is stored as entered, not reformatted, so the bean keeps
                        // exactly what the user typed.
                        listBean.setTotalTransactionPrice(et_total_price.getText().toString());
                    } else {
                        // An empty total is stored as "0", which makes the discount equal to the
                        // full price × count.
                        listBean.setTotalTransactionPrice("0");
                    }

                    // 计算优惠金额 = (数量 * 价格) - 总价
                    double discountAmount = Double.parseDouble(listBean.getPrice()) * listBean.getCount() - Double.parseDouble(listBean.getTotalTransactionPrice());
                    listBean.setDiscountAmount(StringHelper.formatTwoDecimals(discountAmount));
                    et_yh_price.setText(StringHelper.formatTwoDecimals(discountAmount));

                    // 计算优惠折扣 = (总价 / (价格 * 数量))
                    double discountRate = (Double.parseDouble(listBean.getTotalTransactionPrice()) / (Double.parseDouble(listBean.getPrice()) * listBean.getCount()));
                    listBean.setDiscountRate(StringHelper.formatPercent(discountRate));
                    et_yh_zk_2.setText(StringHelper.formatPercent(discountRate));
                    if (listener != null) {
                        listener.activityButtomDataShowUpload(position, listBean);
                    }
                }
            });
        } else {
            et_total_price.clearTextChangedListeners();
        }
    }

    /**
     * Called after every count change and every accepted field edit, with the row position and the
     * bean, which has already been updated.
     */
    public interface OnDataUploadListener {
        void activityButtomDataShowUpload(int position, ComponentBean.DataBean.ListBean listBean);
    }

    /**
     * The handlers read the field when they fire, so a listener set after binding still receives
     * later changes.
     */
    public void setListener(OnDataUploadListener listener) {
        this.listener = listener;
    }
}
