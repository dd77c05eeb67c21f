/*
 * Each call to show builds a fresh DatePicker and a two-value NumberPicker inside an AlertDialog,
 * seeded from the builder's fields. When the user confirms, the two values are combined into one
 * Date and passed to the builder's listener.
 */
package com.talnevia.mobileoffice.widget.AmPmPicker;

import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 概述：弹出日期和上午/下午两列，确定后把选中的日期（上午 0 点、下午 12 点）和触发的 View 交给监听
 */
public class AmPmPickerView {

    private final AmPmPickerBuilder builder;

    AmPmPickerView(AmPmPickerBuilder builder) {
        this.builder = builder;
    }

    public void show(View v) {
        DatePicker datePicker = new DatePicker(builder.context);
        datePicker.init(builder.date.get(Calendar.YEAR), builder.date.get(Calendar.MONTH),
                builder.date.get(Calendar.DAY_OF_MONTH), null);
        if (builder.startDate != null && builder.endDate != null) {
            datePicker.setMinDate(builder.startDate.getTimeInMillis());
            datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        NumberPicker amPmPicker = new NumberPicker(builder.context);
        amPmPicker.setMinValue(0);
        amPmPicker.setMaxValue(1);
        amPmPicker.setDisplayedValues(new String[]{"上午", "下午"});
        // Calendar.AM_PM is 0 for AM and 1 for PM, which lines up with the picker's indices 0 and
        // 1.
        amPmPicker.setValue(builder.date.get(Calendar.AM_PM));
        LinearLayout content = new LinearLayout(builder.context);
        content.addView(datePicker);
        content.addView(amPmPicker);
        new AlertDialog.Builder(builder.context)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar selected = Calendar.getInstance();
                    // Clearing first zeroes the seconds and milliseconds that set leaves
                    // untouched. Choosing PM therefore gives exactly 12:00:00.000 on the chosen
                    // day.
                    selected.clear();
                    selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            amPmPicker.getValue() == 0 ? 0 : 12, 0);
                    // The view passed to show is handed back unchanged, so one listener can tell
                    // which view opened the dialog.
                    builder.listener.onTimeSelect(selected.getTime(), v);
                })
                .show();
    }
}
