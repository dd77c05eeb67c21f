/*
 * A TextView whose text and visibility are both driven by setBadgeCount.
 */
package com.talnevia.mobileoffice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 概述：未读数角标，数量为 0 时隐藏，超过 99 显示 99+
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBadgeCount(int count) {
        // For example, 150 shows "99+" and 5 shows "5". The text is still updated when a count of
        // 0 or less hides the view.
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
