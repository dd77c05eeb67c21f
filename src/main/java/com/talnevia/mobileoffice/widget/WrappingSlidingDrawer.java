/*
 * Measures the handle, then measures the content within the height left over, and reports their
 * summed height capped by the parent's limit.
 */
package com.talnevia.mobileoffice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * 概述：高度随内容的抽屉（SlidingDrawer 默认占满父布局），布局里需指定 handle 和 content
 */
public class WrappingSlidingDrawer extends SlidingDrawer {

    public WrappingSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        View handle = getHandle();
        View content = getContent();
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);
        int contentHeightSpec = MeasureSpec.makeMeasureSpec(heightSize - handle.getMeasuredHeight(), MeasureSpec.AT_MOST);
        content.measure(widthMeasureSpec, contentHeightSpec);
        // For example, a 1000 px limit, an 80 px handle and content wanting 300 px give the
        // content a 920 px limit and the drawer a height of 380 px. Width always takes the full
        // spec size.
        setMeasuredDimension(widthSize, Math.min(heightSize, handle.getMeasuredHeight() + content.getMeasuredHeight()));
    }
}
