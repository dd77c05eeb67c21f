/*
 * Turns an XMarqueeAdapter's items into ViewFlipper pages. Each refresh discards all pages and
 * rebuilds them, grouping itemCount consecutive items per page. setItemCount, setAdapter and the
 * adapter's updateData all trigger that rebuild, while the flip interval and slide animations are
 * fixed in the constructor.
 */
package com.talnevia.mobileoffice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

/**
 * 概述：竖向翻页的跑马灯，每页显示 itemCount 条，startFlipping 后每 3 秒翻一页
 */
public class XMarqueeView extends ViewFlipper {

    private XMarqueeAdapter adapter;
    private int itemCount = 1;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(verticalSlide(context, 1f, 0f));
        setOutAnimation(verticalSlide(context, 0f, -1f));
    }

    /**
     * Offsets are fractions of the parent's height. The incoming page slides from one height below
     * up to 0, and the outgoing page moves from 0 to one height above.
     */
    private static Animation verticalSlide(Context context, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        return animation;
    }

    public void setItemCount(int itemCount) {
        // Values below 1 become 1, so a page never holds zero items.
        this.itemCount = Math.max(1, itemCount);
        refresh();
    }

    public void setAdapter(XMarqueeAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        refresh();
    }

    void refresh() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        // For example, 5 items with itemCount 2 give three pages holding items 0–1, 2–3 and 4.
        for (int start = 0; start < count; start += itemCount) {
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            for (int position = start; position < Math.min(start + itemCount, count); position++) {
                View child = adapter.createView(this);
                page.addView(child);
                // Each child is added to its page before bindView runs, and bindView receives the
                // page as its parent.
                adapter.bindView(page, child, position);
            }
            addView(page);
        }
    }
}
