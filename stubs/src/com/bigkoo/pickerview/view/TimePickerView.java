// Stand-in for Android-PickerView 4.x (not served by the registry): a date and time picker built
// from NumberPicker wheels in a dialog at the bottom of the screen. Submit hands the date to the
// OnTimeSelectListener together with the view given to show(View).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener timeSelectListener;
    private final OnTimeSelectChangeListener timeSelectChangeListener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final String[] labels;
    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Dialog dialog;
    private View clickView;

    /** Made by TimePickerBuilder.build with the options it collected. */
    public TimePickerView(Context context, OnTimeSelectListener timeSelectListener,
            OnTimeSelectChangeListener timeSelectChangeListener, int layoutRes, CustomListener customListener,
            Calendar date, Calendar startDate, Calendar endDate, boolean[] type, String[] labels, int textSizeContent,
            int textColorCenter, int cancelColor, int submitColor) {
        this.timeSelectListener = timeSelectListener;
        this.timeSelectChangeListener = timeSelectChangeListener;
        this.startDate = startDate;
        this.endDate = endDate;
        this.labels = labels;
        if (date != null) {
            selected.setTimeInMillis(date.getTimeInMillis());
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, root, false);
            root.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        } else {
            root.addView(createButtonBar(context, cancelColor, submitColor));
        }
        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            // Below Android 10, NumberPicker offers no way to set text size or colour, so both
            // options are dropped there, whereas the library's own wheels apply them on every
            // version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextSize(textSizeContent * context.getResources().getDisplayMetrics().scaledDensity);
                wheel.setTextColor(textColorCenter);
            }
            final int field = FIELDS[i];
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(field, newVal));
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelRow);
        clampToRange();
        refreshWheels();

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View createButtonBar(Context context, int cancelColor, int submitColor) {
        LinearLayout bar = new LinearLayout(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(cancelColor);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setTextColor(submitColor);
        submit.setPadding(padding, padding, padding, padding);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        return bar;
    }

    private void onWheelChanged(int field, int value) {
        if (field == Calendar.MONTH) {
            value -= 1;
        }
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // Keeps the day inside the new month, e.g. 31 March becomes 30 April.
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(field, value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(field, value);
        }
        clampToRange();
        refreshWheels();
        if (timeSelectChangeListener != null) {
            timeSelectChangeListener.onTimeSelectChanged(selected.getTime());
        }
    }

    private void clampToRange() {
        if (startDate != null && selected.before(startDate)) {
            selected.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && selected.after(endDate)) {
            selected.setTimeInMillis(endDate.getTimeInMillis());
        }
    }

    /** Sets each wheel's bounds from the range and the fields above it, then its value. */
    private void refreshWheels() {
        boolean atStart = startDate != null;
        boolean atEnd = endDate != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = selected.getActualMinimum(field);
            int max = selected.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                // With no range, the year wheel spans 100 years either side of the selected year,
                // while the library's wheel defaults to 1900 through 2100.
                min = atStart ? startDate.get(field) : selected.get(field) - 100;
                max = atEnd ? endDate.get(field) : selected.get(field) + 100;
            } else {
                if (atStart) {
                    min = startDate.get(field);
                }
                if (atEnd) {
                    max = Math.min(max, endDate.get(field));
                }
            }
            int value = selected.get(field);
            atStart = atStart && value == startDate.get(field);
            atEnd = atEnd && value == endDate.get(field);
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int offset = field == Calendar.MONTH ? 1 : 0;
            String label = i < labels.length && labels[i] != null ? labels[i].trim() : "";
            String[] names = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                names[v - min] = (v + offset) + label;
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(min + offset);
            wheel.setMaxValue(max + offset);
            wheel.setDisplayedValues(names);
            wheel.setValue(value + offset);
        }
    }

    public void show(View v) {
        this.clickView = v;
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the date now on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        if (timeSelectListener != null) {
            Date date = selected.getTime();
            timeSelectListener.onTimeSelect(date, clickView);
        }
    }
}
