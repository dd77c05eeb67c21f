/*
 * Builds bottom-sheet date pickers from the pickerview library with one shared look and a fixed
 * selectable range, opening on the current moment. One method always shows year, month and day;
 * the other chooses which columns appear from a date pattern string. The caller's listener
 * receives the chosen value, and the returned view still has to be shown by the caller.
 */
package com.talnevia.mobileoffice.utils;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talnevia.mobileoffice.R;

import java.util.Calendar;

public class TimePickerFactory {
    /**
     * Shows only the year, month and day columns; the selected-date Calendar carries the current
     * time, but the hour, minute and second columns stay hidden.
     */
    public static TimePickerView createDefaultTimePicker(Context context,OnTimeSelectListener listener) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so the month argument is one less than the month shown.
        // Only the date fields change; the time of day stays at the current time.
        startDate.set(2014,1,23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2199,2,28);

        // The six setType flags line up with the six labels; the last three columns are labelled
        // hour, minute and second, while the date columns get a blank label.
        TimePickerView timePickerView = new TimePickerBuilder(context, listener)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(18)
                .setLabel(" ", " ", " ", "时", "分", "秒")
                .setLineSpacingMultiplier(2.5f)

                .isCenterLabel(false)
                .setDividerColor(context.getResources().getColor(R.color.white))
                .setTextColorCenter(context.getResources().getColor(R.color.colorBlue))
                .setTextColorOut(context.getResources().getColor(R.color.textColorBlack66))
                .setCancelColor(context.getResources().getColor(R.color.textColorBlack66))
                .setSubmitColor(context.getResources().getColor(R.color.textColorBlack66))
                .isDialog(false)
                .build();
        return timePickerView;
    }

    /**
     * Maps a pattern to the columns shown: "yyyy-MM-dd HH:mm" shows year through minute, "yyyy-MM"
     * shows only year and month, and any unknown pattern falls back to the date-only layout. A
     * null pattern makes the string switch throw a NullPointerException.
     */
    public static TimePickerView createTimePicker(Context context,String timeformat,OnTimeSelectListener listener) {
        boolean oneDay=false;
        boolean hour =false;
        boolean minute=false;
        boolean second =false;
        switch (timeformat){
            case "yyyy-MM-dd":
                oneDay = true;
                break;
            case "yyyy-MM-dd HH:mm":
                oneDay = true;
                hour =true;
                minute=true;
                break;
            case "yyyy-MM-dd HH:mm:ss":
                oneDay = true;
                hour =true;
                minute=true;
                second=true;
                break;
            // The month-only case sets every optional flag to false, which keeps the day column
            // hidden.
            case "yyyy-MM":
                oneDay = false;
                hour =false;
                minute=false;
                second=false;
                break;
            // Unknown patterns behave like "yyyy-MM-dd".
            default:
                oneDay = true;
                hour =false;
                minute=false;
                second=false;
                break;
        }

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014,1,23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2199,2,28);

        TimePickerView timePickerView = new TimePickerBuilder(context, listener)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setType(new boolean[]{true, true, oneDay, hour, minute, second})
                .setContentTextSize(18)
                .setLabel(" ", " ", " ", "时", "分", "秒")
                .setLineSpacingMultiplier(2.5f)

                .isCenterLabel(false)
                .setDividerColor(context.getResources().getColor(R.color.white))
                .setTextColorCenter(context.getResources().getColor(R.color.colorBlue))
                .setTextColorOut(context.getResources().getColor(R.color.textColorBlack66))
                .setCancelColor(context.getResources().getColor(R.color.textColorBlack66))
                .setSubmitColor(context.getResources().getColor(R.color.textColorBlack66))
                .isDialog(false)
                .build();
        return timePickerView;
    }
}
