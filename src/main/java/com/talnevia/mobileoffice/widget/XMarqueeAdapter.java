/*
 * Holds the data list and a back-reference set by XMarqueeView.setAdapter. Through that reference,
 * updateData makes the view rebuild its pages.
 */
package com.talnevia.mobileoffice.widget;

import android.view.View;

import java.util.List;

/**
 * 概述：XMarqueeView 的适配器，子类创建并绑定每一条的视图
 */
public abstract class XMarqueeAdapter<T> {

    protected List<T> dataList;
    private XMarqueeView marqueeView;

    public XMarqueeAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    public abstract View createView(XMarqueeView parent);

    public abstract void bindView(View parent, View child, int position);

    public int getItemCount() {
        // A null list counts as empty, so the view builds no pages.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 换成新的数据，跑马灯重新排页
     */
    public void updateData(List<T> dataList) {
        this.dataList = dataList;
        // Before the adapter is attached, the new list is only stored; it is used at the next
        // refresh.
        if (marqueeView != null) {
            marqueeView.refresh();
        }
    }

    void attach(XMarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }
}
