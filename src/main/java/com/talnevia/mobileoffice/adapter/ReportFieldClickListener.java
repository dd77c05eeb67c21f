/*
 * Click listener that captures a row's holder, count view and three edit fields. On click it
 * passes them, plus the clicked view, to the static
 * AftermarketComponentAdapter.onReportFieldClick, and does nothing else.
 */
package com.talnevia.mobileoffice.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.widget.ExtendedEditText;

public final class ReportFieldClickListener implements View.OnClickListener{

    private final AftermarketComponentAdapter component;
    private final BaseViewHolder holder;
    private final TextView countView;
    private final ExtendedEditText totalField;
    private final ExtendedEditText rateField;
    private final ExtendedEditText amountField;

    public ReportFieldClickListener(AftermarketComponentAdapter component, BaseViewHolder holder, TextView countView, ExtendedEditText totalField, ExtendedEditText rateField, ExtendedEditText amountField) {
        this.component = component;
        this.holder = holder;
        this.countView = countView;
        this.totalField = totalField;
        this.rateField = rateField;
        this.amountField = amountField;
    }

    @Override
    public final void onClick(View it) {
        // Arguments follow the parameter order of onReportFieldClick, with the clicked view last.
        AftermarketComponentAdapter.onReportFieldClick(this.component, this.holder, this.countView, this.totalField, this.rateField, this.amountField, it);
    }
}
