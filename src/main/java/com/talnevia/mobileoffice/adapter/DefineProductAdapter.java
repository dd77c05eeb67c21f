/*
 * Lists selectable products for an order and lets the user edit the quantity, discount amount,
 * discount rate and total of each chosen row, keeping the three money fields consistent.
 * bindDefineItem fills the row and writes defaults back into the bean, so the bean and the screen
 * start out equal. The quantity buttons and the three focus-driven watchers then update the bean
 * at the holder's current position and report every change through OnBeanChangeListener. The money
 * values are linked: total is price times count minus amount, and rate is total over price times
 * count, with 100 meaning no discount.
 */
package com.talnevia.mobileoffice.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ProductBean;
import com.talnevia.mobileoffice.utils.ImageLoader2;
import com.talnevia.mobileoffice.utils.StringHelper;
import com.talnevia.mobileoffice.widget.ExtendedEditText;

public class DefineProductAdapter extends BaseQuickAdapter<ProductBean.DataBean.ListBean, BaseViewHolder> {
    public DefineProductAdapter() {
        super(R.layout.item_order_define);
    }

    /**
     * Optional receiver of every bean edit. While it is null, changes stay in the bean only.
     */
    private OnBeanChangeListener listener;

    @Override
    protected void convert(BaseViewHolder helper, ProductBean.DataBean.ListBean item) {
        bindDefineItem(helper, item);
    }

    protected void bindDefineItem(BaseViewHolder helper, ProductBean.DataBean.ListBean item) {
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        ImageView iv_is_choose = helper.getView(R.id.iv_is_choose);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_msg = helper.getView(R.id.tv_msg);
        TextView tv_state_price = helper.getView(R.id.tv_state_price);
        TextView tv_fix_price = helper.getView(R.id.tv_fix_price);


        LinearLayout ll_user_input = helper.getView(R.id.ll_user_input);
        RelativeLayout rl_cut = helper.getView(R.id.rl_cut);
        RelativeLayout rl_add = helper.getView(R.id.rl_add);
        TextView tv_amount = helper.getView(R.id.tvAmount);

        ExtendedEditText et_yh_price = helper.getView(R.id.et_yh_price);
        ExtendedEditText et_zk_num = helper.getView(R.id.et_zk_num);
        ExtendedEditText et_total_price = helper.getView(R.id.et_total_price);

        ImageLoader2.loadRoundedImage(mContext, item.getImgPath(), R.drawable.ic_product_default, 10, iv_photo);
        //商品名称
        tv_title.setText(TextUtils.isEmpty(item.getName()) ? "--" : item.getName());

        //车型
        StringBuilder stringBuilder = new StringBuilder();
        // Joins brand, vehicle, a standard label and colour, each followed by the line separator
        // except colour. The first label is used only when standards equals "1"; an empty or other
        // value gets the second. For example, brand A, vehicle B, standards "1" and no colour give
        // A, B and the first label, each ending with the separator.
        stringBuilder.append(TextUtils.isEmpty(item.getBrandName()) ? "" : item.getBrandName() + mContext.getString(R.string.line))
                .append(TextUtils.isEmpty(item.getVehicleName()) ? "" : item.getVehicleName() + mContext.getString(R.string.line))
                .append(TextUtils.equals("1", item.getStandards())
                        ? "中规" + mContext.getString(R.string.line)
                        : "非中规" + mContext.getString(R.string.line))
                .append(TextUtils.isEmpty(item.getColor()) ? "" : item.getColor());

        tv_msg.setText(stringBuilder.toString());

        // Both prices go through formatTenThousandAmount and get the ten-thousand unit string
        // appended.
        tv_state_price.setText(StringHelper.formatTenThousandAmount(String.valueOf(item.getGuidancePrice())) + mContext.getString(R.string.ten_thousand));
        tv_fix_price.setText(StringHelper.formatTenThousandAmount(String.valueOf(item.getPrice())) + mContext.getString(R.string.ten_thousand));

        //数量
        if (item.getCount() != 0) {
            tv_amount.setText(String.valueOf(item.getCount()));
        } else {
            // A count of 0 is treated as unset: the row shows 1 and the bean is set to 1, so later
            // price times count never multiplies by zero.
            tv_amount.setText("1");
            item.setCount(1);
        }

        //优惠金额
        if (!TextUtils.isEmpty(item.getDiscountAmount())) {
            // Stored amounts, rates and totals are strings that Double.parseDouble must accept, so
            // a non-numeric value throws during binding.
            et_yh_price.setText(StringHelper.formatTwoDecimals(Double.parseDouble(item.getDiscountAmount())));
        } else {
            et_yh_price.setText("0");
            // Writing the defaults back means the listener and later arithmetic see the same
            // values the fields display.
            item.setDiscountAmount("0");
        }
        //折扣率
        if (!TextUtils.isEmpty(item.getDiscountRate())) {
            et_zk_num.setText(StringHelper.formatTwoDecimals(Double.parseDouble(item.getDiscountRate())));
        } else {
            // An empty rate shows 100 in the field and stores "100" in the bean.
            et_zk_num.setText("100");
            item.setDiscountRate("100");
        }
        //交易总价
        if (!TextUtils.isEmpty(item.getTotalTransactionPrice())) {
            et_total_price.setText(StringHelper.formatTwoDecimals(Double.parseDouble(item.getTotalTransactionPrice())));
        } else {
            // With no stored total, the full price is used, e.g. price 100 and count 2 give 200
            // with two decimals, and the same string is saved in the bean.
            et_total_price.setText(StringHelper.formatTwoDecimals(item.getPrice() * item.getCount()));
            item.setTotalTransactionPrice(StringHelper.formatTwoDecimals(item.getPrice() * item.getCount()));
        }

        // Each bind copies id into productId and price into oldProductPrice, so both mirror the
        // current bean values.
        item.setProductId(item.getId());
        item.setOldProductPrice(Double.valueOf(String.valueOf(item.getPrice())));

        // Only chosen rows show the quantity and money inputs. The else branch is needed to hide
        // them again in a reused holder.
        if (item.isChoose()) {
            iv_is_choose.setBackgroundResource(R.drawable.ic_choose_yes);
            ll_user_input.setVisibility(View.VISIBLE);
        } else {
            iv_is_choose.setBackgroundResource(R.drawable.ic_choose_no);
            ll_user_input.setVisibility(View.GONE);
        }

        rl_cut.setOnClickListener(v -> {
            // The bean is looked up by the holder's layout position at click time, because the
            // holder may have been rebound to another row after this lambda was created.
            int adapterPosition = helper.getLayoutPosition();
            ProductBean.DataBean.ListBean bean = getData().get(adapterPosition);
            // The current count is read back from the displayed text, which must hold an integer.
            int amount = Integer.parseInt(tv_amount.getText().toString());
            // At 1 the count stays 1, so the smallest quantity is one.
            if (amount == 1) {
                item.setCount(1);
            } else {
                amount--;
                tv_amount.setText(String.valueOf(amount));
                bean.setCount(amount);

            }
            //数量-1后默认优惠金额和折扣率为0和100
            bean.setDiscountAmount("0");
            // The total is rebuilt from the new count, e.g. price 50 going from 3 to 2 gives 50 ×
            // 2 = 100, and the same two-decimal string is stored in the bean.
            bean.setDiscountRate("100");
            et_yh_price.setText(bean.getDiscountAmount());
            et_zk_num.setText(bean.getDiscountRate());

            double costPrice = bean.getPrice() * bean.getCount();

            et_total_price.setText(StringHelper.formatTwoDecimals(costPrice));
            String anInt = StringHelper.formatTwoDecimals(bean.getPrice() * bean.getCount());
            bean.setTotalTransactionPrice(anInt);

            // The listener fires only after amount, rate and total are all updated, so it sees
            // them consistent.
            if (listener != null) {
                listener.onBeanChanged(bean);
            }

        });


        rl_add.setOnClickListener(v -> {
            int adapterPosition = helper.getLayoutPosition();
            ProductBean.DataBean.ListBean bean = getData().get(adapterPosition);
            int amount = Integer.parseInt(tv_amount.getText().toString());
            // The increment has no upper bound. The same reset of amount, rate and total as the
            // minus button follows.
            amount++;
            tv_amount.setText(String.valueOf(amount));
            bean.setCount(amount);

            //数量+1后默认优惠金额和折扣率为0和100
            bean.setDiscountAmount("0");
            bean.setDiscountRate("100");
            et_yh_price.setText(bean.getDiscountAmount());
            et_zk_num.setText(bean.getDiscountRate());

            double costPrice = bean.getPrice() * bean.getCount();
            et_total_price.setText(StringHelper.formatTwoDecimals(costPrice));
            String anInt = StringHelper.formatTwoDecimals(bean.getPrice() * bean.getCount());
            bean.setTotalTransactionPrice(anInt);

            if (listener != null) {
                listener.onBeanChanged(bean);
            }
        });

        // Each money field reacts only while focused: gaining focus attaches a watcher and losing
        // it clears them. As a result, the setText calls a watcher makes on the other two fields
        // do not start another round of recalculation.
        et_yh_price.setOnFocusChangeListener((view, hasFocus) -> watchDiscountAmount(
                ((ExtendedEditText) et_yh_price), helper, et_total_price, et_zk_num, view, hasFocus));

        et_zk_num.setOnFocusChangeListener((view, hasFocus) -> watchDiscountRate(
                ((ExtendedEditText) et_zk_num), helper, et_total_price, et_yh_price, view, hasFocus));

        et_total_price.setOnFocusChangeListener((view, hasFocus) -> watchTotalPrice(
                (ExtendedEditText) et_total_price, helper, et_yh_price, et_zk_num, view, hasFocus));
    }

    /**
     * 输入优惠金额时改变折扣率和交易价格
     **/
    private void watchDiscountAmount(ExtendedEditText editText, BaseViewHolder helper, ExtendedEditText et_total_price, ExtendedEditText et_zk_num, View view, boolean hasFocus) {
        // A new watcher is added on every focus gain; the else branch clears them on focus loss,
        // so they do not pile up across focus changes.
        if (editText.hasFocus()) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    int adapterPosition1 = helper.getLayoutPosition();
                    ProductBean.DataBean.ListBean bean = getData().get(adapterPosition1);
                    // Empty or unparsable input counts as an amount of 0.
                    if (StringHelper.isNumber(editText.getText().toString()))
                        bean.setDiscountAmount(editText.getText().toString());
                    else
                        bean.setDiscountAmount("0");
                    double yh = Double.parseDouble(bean.getDiscountAmount());
                    // The total is full price minus amount, e.g. price 100, count 2 and amount 20
                    // give 180.
                    double v = bean.getPrice() * bean.getCount() - yh;
                    bean.setTotalTransactionPrice(StringHelper.formatTwoDecimals(v));
                    et_total_price.setText(StringHelper.formatTwoDecimals(v));

                    // The rate is the total's share of the full price, 180 / 200 = 0.9 in that
                    // example, turned into text by formatPercent. The total is parsed back from
                    // its formatted string, so it carries the two-decimal rounding.
                    double divide = Double.parseDouble(bean.getTotalTransactionPrice()) / (bean.getPrice() * bean.getCount());
                    bean.setDiscountRate(StringHelper.formatPercent(divide));
                    et_zk_num.setText(StringHelper.formatPercent(divide));

                    if (listener != null) {
                        listener.onBeanChanged(bean);
                    }
                }
            });
        } else {
            // focus lost: drop the watchers added while editing
            editText.clearTextChangedListeners();
        }
    }

    /**
     * 输入折扣率时改变优惠金额和交易价格
     **/
    private void watchDiscountRate(ExtendedEditText editText, BaseViewHolder helper, ExtendedEditText et_total_price, ExtendedEditText et_yh_price, View view, boolean hasFocus) {
        if (editText.hasFocus()) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    int adapterPosition1 = helper.getLayoutPosition();
                    ProductBean.DataBean.ListBean bean = getData().get(adapterPosition1);
                    // Empty or unparsable input counts as a rate of 0.
                    if (StringHelper.isNumber(editText.getText().toString()))
                        bean.setDiscountRate(editText.getText().toString());
                    else
                        bean.setDiscountRate("0");

                    // total = price × count × rate ÷ 100, e.g. 100 × 2 × 90 / 100 = 180.
                    double v = bean.getPrice() * bean.getCount() * Double.parseDouble(bean.getDiscountRate()) / 100;
                    // Rate input drives the total first; the amount is then derived from that
                    // rounded total.
                    bean.setTotalTransactionPrice(StringHelper.formatTwoDecimals(v));
                    et_total_price.setText(StringHelper.formatTwoDecimals(v));

                    // The amount is full price minus the new total, stored with two decimals, e.g.
                    // 200 − 180 gives "20.00".
                    double divide = bean.getPrice() * bean.getCount() - Double.parseDouble(bean.getTotalTransactionPrice());
                    bean.setDiscountAmount(StringHelper.formatTwoDecimals(divide));
                    et_yh_price.setText(StringHelper.formatTwoDecimals(divide));

                    if (listener != null) {
                        listener.onBeanChanged(bean);
                    }
                }
            });
        } else {
            // Losing focus removes the watchers, so later setText calls on this field from the
            // other watchers are not treated as typing.
            editText.clearTextChangedListeners();
        }
    }

    /**
     * 输入交易价格时改变优惠金额和折扣率
     **/
    private void watchTotalPrice(ExtendedEditText editText, BaseViewHolder helper, ExtendedEditText et_yh_price, ExtendedEditText et_zk_num, View view, boolean hasFocus) {
        if (editText.hasFocus()) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    int adapterPosition1 = helper.getLayoutPosition();
                    ProductBean.DataBean.ListBean bean = getData().get(adapterPosition1);
                    // Empty or unparsable input counts as a total of 0.
                    if (StringHelper.isNumber(editText.getText().toString()))
                        bean.setTotalTransactionPrice((editText.getText().toString()));
                    else
                        bean.setTotalTransactionPrice("0");
                    // A typed total gives the amount as full price minus total, e.g. price 100,
                    // count 2 and total 150 give 50.00.
                    double divide = bean.getPrice() * bean.getCount() - Double.parseDouble(bean.getTotalTransactionPrice());
                    bean.setDiscountAmount(StringHelper.formatTwoDecimals(divide));
                    et_yh_price.setText(StringHelper.formatTwoDecimals(divide));

                    // The rate is total over full price, 150 / 200 = 0.75 in that example,
                    // formatted by formatPercent.
                    double divide2 = Double.parseDouble(bean.getTotalTransactionPrice()) / (bean.getPrice() * bean.getCount());
                    bean.setDiscountRate(StringHelper.formatPercent(divide2));
                    et_zk_num.setText(StringHelper.formatPercent(divide2));


                    if (listener != null) {
                        listener.onBeanChanged(bean);
                    }
                }
            });
        } else {
            // Focus leaving clears the watchers, as in the other two fields.
            editText.clearTextChangedListeners();
        }

    }

    /**
     * Replaces any previous listener. Passing null stops notifications, since every call site
     * checks for null.
     */
    public void setListener(OnBeanChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Called after each quantity button press and after each recalculation from a typed amount,
     * rate or total, with the bean already updated.
     */
    public interface OnBeanChangeListener {
        void onBeanChanged(ProductBean.DataBean.ListBean bean);
    }
}
