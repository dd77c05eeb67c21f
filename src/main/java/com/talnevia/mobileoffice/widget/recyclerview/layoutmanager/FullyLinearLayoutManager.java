/*
 * A LinearLayoutManager that refuses vertical scrolling, so the RecyclerView does not scroll
 * vertically by itself.
 */
package com.talnevia.mobileoffice.widget.recyclerview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 概述：嵌在滚动布局里的列表用，列表自己不滚动，按全部条目的高度展开
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
