// Stand-in for Android-PickerView 4.x (not served by the registry): called whenever a wheel of
// the time picker moves.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
