/*
 * Draws a vertical timeline in a left gutter beside RecyclerView rows. getItemOffsets indents
 * every row and adds a one-pixel gap above every row but the first. onDraw then paints, for each
 * visible row, a line down to an arrow icon at the row's middle and a line below it. The two
 * methods share topOffset.
 */
package com.talnevia.mobileoffice.adapter.itemdoctarion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.app.MyApplicationLike;

public class ApprovalTNodeDocration extends RecyclerView.ItemDecoration {
    private Paint paint = new Paint();
    private float topOffset;
    private float indent;
    private float radius;
    /**
     * Decoded once and scaled to a square twice the radius. The int cast applies to radius before
     * doubling, so a radius of 22.5 gives 44 pixels.
     */
    private Bitmap arrowBitmap;

    public ApprovalTNodeDocration(Context context) {
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.textColorBlackCC));
        indent = context.getResources().getDimension(R.dimen.dp80);
        radius = context.getResources().getDimension(R.dimen.dp15);
        arrowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_approval_node_next);
        arrowBitmap = Bitmap.createScaledBitmap(arrowBitmap, (int) radius * 2, (int) radius * 2, false);
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        if (pos != 0) {
            outRect.top = 1;
            // topOffset starts at 0 and becomes 1 once any non-first row is measured. onDraw
            // subtracts it so the upper line also covers the gap.
            topOffset = 1;
        }
        outRect.left = (int) indent;
    }

    @Override
    public void onDraw(Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            float top = child.getTop() - topOffset;
            if (pos == 0) top = child.getTop();
            float x = parent.getPaddingLeft();
            float bottom = child.getBottom();
            float right = parent.getWidth() - parent.getPaddingRight();
            float centerX = x + indent / 2;
            // Midpoint of the row span. A top of 100 and a bottom of 300 give 200, and with a
            // radius of 30 the upper line stops at 170 while the icon covers 170 to 230.
            float centerY = (bottom - top) / 2 + top;
            canvas.drawLine(centerX, top, centerX, centerY - radius, paint);
            //画节点图标
            canvas.drawBitmap(arrowBitmap, centerX - radius, centerY - radius, paint);
            float centerBottom = centerY + radius;
            // The lower line reaches past the row bottom by the dp14 dimension, into the next row.
            // The last visible child gets no lower line, and it may not be the last adapter item.
            float children_bottom = bottom + MyApplicationLike.context.getResources().getDimension(R.dimen.dp14);
            if (i != count - 1)
                canvas.drawLine(centerX, centerBottom, centerX, children_bottom, paint);
        }
    }
}
