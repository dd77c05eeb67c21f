/*
 * Adds no behavior to AppCompatTextView. Both constructors pass straight through, and the
 * AttributeSet one is what layout inflation calls.
 */
package com.talnevia.mobileoffice.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 概述：带左右图标的筛选文字，图标由代码用 setCompoundDrawables 切换
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
