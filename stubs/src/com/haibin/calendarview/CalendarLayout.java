// Stand-in for CalendarView 3.x (not served by the registry): the container of a CalendarView
// and the content below it, laid out top to bottom (it does not fold the month into a week).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
