/*
 * Collects the settings for an AmPmPickerView and then hands itself to build. Only the initial
 * date, the allowed range and the constructor's context and listener are stored. Every other
 * setter returns the builder without keeping its argument.
 */
package com.talnevia.mobileoffice.widget.AmPmPicker;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 概述：日期加上午/下午的选择器。setType 的 7 项依次为年、月、日、时、分、秒、上下午，
 * 这里只显示日期和上下午；标签、字号、行距、分割线等外观设置按系统控件的样式显示
 */
public class AmPmPickerBuilder {

    final Context context;
    final OnTimeSelectListener listener;
    /**
     * The picker opens on this date. It defaults to the moment the builder was made, and a
     * Calendar given to setDate is kept by reference, not copied.
     */
    Calendar date = Calendar.getInstance();
    Calendar startDate;
    Calendar endDate;

    public AmPmPickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public AmPmPickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * The range takes effect only when both calendars are non-null. A null for either one leaves
     * the picker unbounded.
     */
    public AmPmPickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public AmPmPickerBuilder setType(boolean[] type) {
        return this;
    }

    public AmPmPickerBuilder setContentTextSize(int textSize) {
        return this;
    }

    public AmPmPickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public AmPmPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        return this;
    }

    public AmPmPickerBuilder isCenterLabel(boolean isCenterLabel) {
        return this;
    }

    public AmPmPickerBuilder setDividerColor(int dividerColor) {
        return this;
    }

    public AmPmPickerBuilder isDialog(boolean isDialog) {
        return this;
    }

    /**
     * The view keeps this builder and reads its fields each time show runs, so setters called
     * after build still apply to the next show.
     */
    public AmPmPickerView build() {
        return new AmPmPickerView(this);
    }
}
