/*
 * Draws a timeline marker beside each RecyclerView row: a filled dot inside a ring near the row's
 * top, and a vertical line from under the ring to the row bottom. getItemOffsets adds a one-pixel
 * gap above every row but the first and records it in topOffset. onDraw subtracts that value so
 * each marker reaches up into the gap.
 */
package com.talnevia.mobileoffice.adapter.itemdoctarion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.utils.DensityUtils;

public class FollowUpDocration extends RecyclerView.ItemDecoration {
    private Paint paint = new Paint();
    private Context context;
    private float radius;
    private float topOffset;

    public FollowUpDocration(Context context) {
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        this.context = context;
        radius = DensityUtils.dpToPx(context, 8);
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        if (pos != 0) {
            outRect.top = 1;
            topOffset = 1;
        }
    }

    @Override
    public void onDraw(Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            float top = child.getTop() - topOffset;
            // The first adapter row has no gap above it, so its marker starts at the row's own
            // top.
            if (pos == 0) top = child.getTop();
            float bottom = child.getBottom();
            float right = DensityUtils.dpToPx(context, 22);
            float centerBottom = top + radius;
            // Colour and style are reset on every pass because the ring drawn below leaves the
            // paint in the line colour and stroke style. Only the first visible child gets the
            // red_pressed fill.
            paint.setColor(context.getResources().getColor(R.color.followSplitBlue));
            if (i == 0) {
                paint.setColor(context.getResources().getColor(R.color.red_pressed));
            }
            //画圆
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // The fill is shrunk by dpToPx of 3, so it sits inside the ring drawn next.
            canvas.drawCircle(right, centerBottom, radius - DensityUtils.dpToPx(context, 3), paint);
            paint.setColor(context.getResources().getColor(R.color.followSplitLine));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(right, centerBottom, radius, paint);
            // For example, a top of 100 and a radius of 16 put the centre at 116, so the line
            // starts at 132, just below the ring.
            float children_bottom = centerBottom + radius;
            // The last visible child draws no connecting line.
            if (i == count - 1) continue;
            //画竖线
            canvas.drawLine(right, children_bottom, right, bottom, paint);
        }
    }
}
