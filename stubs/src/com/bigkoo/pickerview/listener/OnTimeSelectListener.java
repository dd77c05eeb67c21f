// Stand-in for Android-PickerView 4.x (not served by the registry): called with the picked date
// and the view that TimePickerView.show was given.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
