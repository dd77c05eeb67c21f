/*
 * Draws a horizontal divider under each RecyclerView row, inset on both sides by dividerPadding,
 * with white fill in the inset areas. getItemOffsets reserves dividerHeight below every row, and
 * onDraw fills that band through drawVertical. Each constructor first runs the single-argument
 * setup, then sets the padding, the last-row flag or a paint colour.
 */
package com.talnevia.mobileoffice.adapter.itemdoctarion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.utils.DensityUtils;

public class MyDivider extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    /**
     * Given in dp and converted to pixels on every draw, so 0 gives an edge-to-edge line.
     */
    private int dividerPadding = 0;
    /**
     * When false, the last visible child gets no divider, but getItemOffsets still reserves its
     * space.
     */
    private boolean drawLast = false;

    private int dividerHeight;
    private Paint paint;
    private Context context;

    public MyDivider(Context context) {
        this.context = context;
        dividerHeight = (int) DensityUtils.dpToPx(this.context, 1);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.textColorSplit));
        paint.setStyle(Paint.Style.FILL);
    }

    public MyDivider(Context context, int dividerPadding) {
        this(context);
        this.dividerPadding = dividerPadding;
        dividerHeight = (int) DensityUtils.dpToPx(this.context, 1);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.textColorSplit));
        paint.setStyle(Paint.Style.FILL);
    }

    public MyDivider(Context context, int dividerPadding, boolean drawLast) {
        this(context);
        this.dividerPadding = dividerPadding;
        dividerHeight = (int) DensityUtils.dpToPx(this.context, 1);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.textColorSplit));
        paint.setStyle(Paint.Style.FILL);
        this.drawLast = drawLast;
    }

    /**
     * color is a colour resource id, hence the ResourceType suppression.
     */
    @SuppressLint("ResourceType")
    public MyDivider(Context context, int dividerPadding, int color) {
        this(context);
        this.dividerPadding = dividerPadding;
        dividerHeight = (int) DensityUtils.dpToPx(this.context, 1);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(color));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces any offsets set by super, leaving only bottom space, which every row gets,
        // including the last.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawVertical(c, parent);
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int padding = (int) DensityUtils.dpToPx(context, dividerPadding);
        final int left = parent.getPaddingLeft() + padding;
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight() - padding;
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band starts below the child's bottom margin and is dividerHeight tall.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            // Each band is three rectangles: white from x 0 to the left inset, the split colour
            // between the insets, and white from the right inset to the inner padding edge. With a
            // 1080-pixel width, no parent padding and a 32-pixel inset, these span 0–32, 32–1048
            // and 1048–1080.
            if (paint != null && (drawLast || i != childCount - 1)) {
                paint.setColor(context.getResources().getColor(R.color.white));
                c.drawRect(0, top, left, bottom, paint);
                paint.setColor(context.getResources().getColor(R.color.textColorSplit));
                c.drawRect(left, top, right, bottom, paint);
                paint.setColor(context.getResources().getColor(R.color.white));
                c.drawRect(right, top, parent.getMeasuredWidth() - parent.getPaddingRight(), bottom, paint);
            }
        }
    }


}
