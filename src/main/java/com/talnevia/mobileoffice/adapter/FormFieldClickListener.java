/*
 * Click listener that captures a row's holder, count view, count layout, item layout and three
 * edit fields when it is built. On click it passes all of them, plus the clicked view, to the
 * static ComponentAdapter.onFormFieldClick. It has no logic of its own. Its final fields tie each
 * listener to the row views it was made with.
 */
package com.talnevia.mobileoffice.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.widget.ExtendedEditText;

public final class FormFieldClickListener implements View.OnClickListener {

    private final ComponentAdapter component;
    private final BaseViewHolder holder;
    private final TextView countView;
    private final RelativeLayout countLayout;
    private final LinearLayout itemLayout;
    private final ExtendedEditText priceField;
    private final ExtendedEditText discountRateField;
    private final ExtendedEditText discountAmountField;

    public FormFieldClickListener(ComponentAdapter component, BaseViewHolder holder, TextView countView, RelativeLayout countLayout, LinearLayout itemLayout, ExtendedEditText priceField, ExtendedEditText discountRateField, ExtendedEditText discountAmountField) {
        this.component = component;
        this.holder = holder;
        this.countView = countView;
        this.countLayout = countLayout;
        this.itemLayout = itemLayout;
        this.priceField = priceField;
        this.discountRateField = discountRateField;
        this.discountAmountField = discountAmountField;
    }

    @Override
    public final void onClick(View it) {
        // The argument order must match the parameters of onFormFieldClick, with the clicked view
        // last.
        ComponentAdapter.onFormFieldClick(this.component, this.holder, this.countView, this.countLayout, this.itemLayout, this.priceField, this.discountRateField, this.discountAmountField, it);
    }
}
