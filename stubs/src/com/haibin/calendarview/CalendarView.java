// Stand-in for CalendarView 3.x (not served by the registry): a month grid (weeks from Sunday)
// that pages to the next or previous month on a horizontal fling. Selection modes: default (a
// day is always selected, paging selects the new month's first day or today), single (only a tap
// selects) and range (a tap starts a range, the next ends it). The library takes range mode from
// a layout attribute; here registering an OnCalendarRangeSelectListener turns it on.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {
    private static final int SELECT_MODE_DEFAULT = 0;
    private static final int SELECT_MODE_SINGLE = 1;
    private static final int SELECT_MODE_RANGE = 2;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xFF357EF5;
    private static final int RANGE_COLOR = 0x33357EF5;

    private final TextView[] mDayViews = new TextView[42];
    private final Calendar[] mDays = new Calendar[42];
    private final GestureDetector mGestureDetector;
    private int mSelectMode = SELECT_MODE_DEFAULT;
    private int mShownYear;
    private int mShownMonth;
    private Calendar mSelectedCalendar;
    private Calendar mRangeStart;
    private Calendar mRangeEnd;
    private OnCalendarSelectListener mCalendarSelectListener;
    private OnCalendarRangeSelectListener mCalendarRangeSelectListener;
    private OnYearChangeListener mYearChangeListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            weekBar.addView(newCell(context, name, 0xFF999999), new LayoutParams(0, cellHeight * 2 / 3, 1));
        }
        addView(weekBar);
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                final int index = row * 7 + col;
                TextView cell = newCell(context, "", Color.BLACK);
                cell.setOnClickListener(v -> onDayClick(mDays[index]));
                mDayViews[index] = cell;
                week.addView(cell, new LayoutParams(0, cellHeight, 1));
            }
            addView(week);
        }
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                showMonth(mShownYear, mShownMonth + (velocityX < 0 ? 1 : -1), true);
                return true;
            }
        });
        mSelectedCalendar = today();
        showMonth(mSelectedCalendar.getYear(), mSelectedCalendar.getMonth(), false);
    }

    private static TextView newCell(Context context, String text, int color) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        cell.setTextColor(color);
        return cell;
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** Shows the month (1-12, rolled into the next or previous year), telling the listeners when paged. */
    private void showMonth(int year, int month, boolean paged) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int oldYear = mShownYear;
        mShownYear = first.get(java.util.Calendar.YEAR);
        mShownMonth = first.get(java.util.Calendar.MONTH) + 1;
        first.add(java.util.Calendar.DAY_OF_MONTH, 1 - first.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < mDays.length; i++) {
            mDays[i] = new Calendar(first.get(java.util.Calendar.YEAR), first.get(java.util.Calendar.MONTH) + 1,
                    first.get(java.util.Calendar.DAY_OF_MONTH));
            first.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        if (!paged) {
            refreshDays();
            return;
        }
        // Default mode keeps a day of the shown month selected: today there, else the first day.
        boolean select = mSelectMode == SELECT_MODE_DEFAULT
                && (mSelectedCalendar.getYear() != mShownYear || mSelectedCalendar.getMonth() != mShownMonth);
        if (select) {
            Calendar today = today();
            boolean currentMonth = today.getYear() == mShownYear && today.getMonth() == mShownMonth;
            mSelectedCalendar = currentMonth ? today : new Calendar(mShownYear, mShownMonth, 1);
        }
        refreshDays();
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(mShownYear, mShownMonth);
        }
        if (mYearChangeListener != null && oldYear != mShownYear) {
            mYearChangeListener.onYearChange(mShownYear);
        }
        if (select && mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(mSelectedCalendar, false);
        }
    }

    private void refreshDays() {
        int todayKey = today().toKey();
        float radius = getResources().getDisplayMetrics().density * 18;
        for (int i = 0; i < mDays.length; i++) {
            Calendar day = mDays[i];
            TextView cell = mDayViews[i];
            cell.setText(String.valueOf(day.getDay()));
            boolean inMonth = day.getMonth() == mShownMonth;
            boolean selected;
            boolean inRange = false;
            if (mSelectMode == SELECT_MODE_RANGE) {
                selected = isSame(day, mRangeStart) || isSame(day, mRangeEnd);
                inRange = mRangeStart != null && mRangeEnd != null
                        && day.toKey() > mRangeStart.toKey() && day.toKey() < mRangeEnd.toKey();
            } else {
                selected = isSame(day, mSelectedCalendar);
            }
            int textColor = !inMonth ? 0xFFCCCCCC : day.toKey() == todayKey ? SELECTED_COLOR : 0xFF333333;
            if (selected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setColor(SELECTED_COLOR);
                circle.setCornerRadius(radius);
                cell.setBackground(circle);
                textColor = Color.WHITE;
            } else if (inRange) {
                cell.setBackgroundColor(RANGE_COLOR);
            } else {
                cell.setBackground(null);
            }
            cell.setTextColor(textColor);
        }
    }

    private static boolean isSame(Calendar a, Calendar b) {
        return a != null && b != null && a.toKey() == b.toKey();
    }

    /**
     * This stub keeps no date range and no minimum or maximum range length, so every tap is
     * accepted and the out-of-range callbacks of both listener interfaces are never called, unlike
     * CalendarView, which reports taps outside its configured range through them.
     */
    private void onDayClick(Calendar day) {
        if (mSelectMode != SELECT_MODE_RANGE) {
            mSelectedCalendar = day;
        }
        if (day.getMonth() != mShownMonth) {
            showMonth(day.getYear(), day.getMonth(), true);
        }
        if (mSelectMode == SELECT_MODE_RANGE) {
            if (mRangeStart == null || mRangeEnd != null || day.toKey() < mRangeStart.toKey()) {
                mRangeStart = day;
                mRangeEnd = null;
                refreshDays();
                if (mCalendarRangeSelectListener != null) {
                    mCalendarRangeSelectListener.onCalendarRangeSelect(day, false);
                }
            } else {
                mRangeEnd = day;
                refreshDays();
                if (mCalendarRangeSelectListener != null) {
                    mCalendarRangeSelectListener.onCalendarRangeSelect(day, true);
                }
            }
            return;
        }
        refreshDays();
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(day, true);
        }
    }

    /** In default mode the listener hears of the selected day at once. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
        if (listener != null && mSelectMode == SELECT_MODE_DEFAULT) {
            listener.onCalendarSelect(mSelectedCalendar, false);
        }
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mCalendarRangeSelectListener = listener;
        mSelectMode = SELECT_MODE_RANGE;
        refreshDays();
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /** Only a tap selects a day; paging to another month keeps the selection. */
    public void setSelectSingleMode() {
        mSelectMode = SELECT_MODE_SINGLE;
        refreshDays();
    }

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public Calendar getSelectedCalendar() {
        return mSelectedCalendar;
    }

    /** Shows the current month; outside range mode today becomes the selected day. */
    public void scrollToCurrent() {
        Calendar today = today();
        boolean changed = mSelectMode != SELECT_MODE_RANGE && !isSame(today, mSelectedCalendar);
        if (mSelectMode != SELECT_MODE_RANGE) {
            mSelectedCalendar = today;
        }
        showMonth(today.getYear(), today.getMonth(), today.getYear() != mShownYear || today.getMonth() != mShownMonth);
        if (changed && mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(today, false);
        }
    }

    public void clearSelectRange() {
        mRangeStart = null;
        mRangeEnd = null;
        refreshDays();
    }

    public interface OnCalendarSelectListener {
        /** A tapped day lies outside the calendar's date range. */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        /** A tapped day lies outside the calendar's date range. */
        void onCalendarSelectOutOfRange(Calendar calendar);

        /** The range would be shorter than the minimum or longer than the maximum range. */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
