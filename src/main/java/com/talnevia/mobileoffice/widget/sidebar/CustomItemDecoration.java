/*
 * Draws grouped index headers for a RecyclerView whose rows carry index tags, plus one pinned
 * header at the top. setDatas supplies the tagged items, which must line up with adapter
 * positions. getItemOffsets reserves a 60 px gap above each row that starts a new tag, and onDraw
 * paints that row's header inside the gap. onDrawOver then paints a header with the first visible
 * row's tag over the list, so a header always sits at the top while scrolling. One Paint object is
 * shared by both drawing passes, and each pass resets its color, size and typeface before use.
 */
package com.talnevia.mobileoffice.widget.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnevia.mobileoffice.bean.ContractListBean;
import com.talnevia.mobileoffice.utils.DensityUtils;

import java.util.List;

/**
 * 用于绘制悬挂索引的
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Scratch rectangle that getDecoratedBoundsWithMargins fills for each header, so drawing
     * allocates no new Rect per row.
     */
    private final Rect decorBounds = new Rect();
    private Context context;
    private Paint paint;
    /**
     * Index i here must describe adapter position i, because the drawing and offset code compare
     * neighbouring entries by position.
     */
    private List<ContractListBean.DataBean> dataList;

    private String indexStr;

    public CustomItemDecoration(Context context) {
        this.context = context;
        paint = new Paint();

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets the tagged items the headers are drawn for, in list order, and the index string that
     * the tags are looked up in.
     */
    public void setDatas(List<ContractListBean.DataBean> dataList, String indexStr) {
        this.dataList = dataList;
        this.indexStr = indexStr;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        // Both drawing passes share the one Paint, so each sets its own color, size and typeface
        // rather than relying on earlier state.
        c.save();
        //取得所有可见条目
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            //取得可见条目view
            final View child = parent.getChildAt(i);
            //对应列表中的位置（下标）
            final int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            // Skips children with no matching entry, including every child before setDatas has
            // been called.
            if (dataList == null || dataList.size() == 0 || dataList.size() <= position || position < 0) {
                continue;
            }
            // The first row always gets a header, matching the unconditional offset that
            // getItemOffsets gives position 0.
            if (position == 0) {
                drawIndexHeader(c, parent, child, dataList.get(position), indexStr.indexOf(dataList.get(position).getIndexTag()));
            } else if (position > 0) {
                // Same test as getItemOffsets: with tags A, A, B, only position 2 gets a header,
                // because position 1 repeats the tag above it.
                if (!TextUtils.isEmpty(dataList.get(position).getIndexTag()) &&
                        !dataList.get(position).getIndexTag().equals(dataList.get(position - 1).getIndexTag())) {
                    drawIndexHeader(c, parent, child, dataList.get(position), indexStr.indexOf(dataList.get(position).getIndexTag()));
                }
            }
        }
        c.restore();
    }

    private void drawIndexHeader(Canvas c, RecyclerView parent, View child, ContractListBean.DataBean dataBean, int index) {
        final int decorationHeight = 60;        //设置标题高度为60px
        int width = parent.getWidth();
        //获取条目顶部坐标
        parent.getDecoratedBoundsWithMargins(child, decorBounds);
        int top = decorBounds.top;
        // The decorated top already includes the 60 px offset above the child, so the band fills
        // that gap; with top 200 and no translation it spans 200 to 260.
        final int bottom = decorBounds.top + Math.round(ViewCompat.getTranslationY(child)) + decorationHeight;//index textview距离列表顶部的距离

        paint.setColor(Color.parseColor("#F4F4F4"));
        c.drawRect(0, top, width, bottom, paint);
        paint.setTextSize(30);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(Color.BLACK);
        // The baseline sits 15 px above the band's bottom, so 30 px text fits inside the 60 px
        // band; the x position is converted from 30 dp.
        c.drawText(dataBean.getIndexTag(), DensityUtils.dpToPx(context, 30), bottom - 15, paint);
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //获取线性管理器
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // Whichever row is first visible supplies the tag of the pinned header.
        int lastVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();

        if (dataList == null || dataList.size() == 0 || dataList.size() <= lastVisiblePos || lastVisiblePos < 0) {
            return;
        }
        final int decorationHeight = 60;        //设置标题高度为60px
        final int bottom = parent.getPaddingTop() + decorationHeight;

        paint.setColor(Color.parseColor("#F4F4F4"));
        // Drawn in onDrawOver, so this band covers the rows scrolled beneath it; it spans the top
        // padding to 60 px below, ending at the right padding.
        c.drawRect(0, parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(), parent.getPaddingTop() + decorationHeight, paint);
        paint.setTextSize(30);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(Color.BLACK);
        c.drawText(dataList.get(lastVisiblePos).getIndexTag(), DensityUtils.dpToPx(context, 30), bottom - 15, paint);


    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Unlike onDraw this uses the adapter position; NO_POSITION is -1 and falls through to the
        // default empty offsets.
        final int position = parent.getChildAdapterPosition(view);
        if (dataList == null || dataList.size() == 0 || dataList.size() <= position || position < 0) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        if (position == 0) {
            // Reserves the 60 px band that onDraw fills with the header.
            outRect.set(0, 60, 0, 0);
        } else if (position > 0) {
            // Rows after the first with an empty tag get no gap, and onDraw draws no header for
            // them.
            if (TextUtils.isEmpty(dataList.get(position).getIndexTag())) {
                return;
            }
            if (!dataList.get(position).getIndexTag().equals(dataList.get(position - 1).getIndexTag())) {
                outRect.set(0, 60, 0, 0);
            }
        }
    }


}
