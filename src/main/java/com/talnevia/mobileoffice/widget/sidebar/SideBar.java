/*
 * Draws a vertical strip of index characters and maps touches on it to one character.
 * onSizeChanged splits the view height, less a dp margin, into equal slots, one per character, and
 * onDraw centres each character in its slot. On down and move events the touch y picks a slot; the
 * parent, which must be an IndexBar, is told to show that character and the listener gets it. Up
 * or cancel hides the parent's tag and returns the text to gray.
 */
package com.talnevia.mobileoffice.widget.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talnevia.mobileoffice.utils.DensityUtils;

public class SideBar extends View {
    /**
     * Despite the name, this many dp are subtracted from the view height when sizing the letter
     * strip.
     */
    private final int horizontalMargin = 40;
    /**
     * Offset in dp that shifts the letters down in onDraw and is subtracted again from touch y, so
     * drawing and hit testing agree.
     */
    private final int verticalOffset = 20;
    private Context context;

    private Paint paint;
    private int viewWidth;
    private int barHeight;
    private int itemHeight;
    /**
     * Each character is one slot; setIndexStr replaces the set.
     */
    private String indexChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private OnIndexChangeListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(Color.GRAY);
        paint.setTextSize(30);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: at h = 1000 with the 40 dp margin converting to 120 px, barHeight is 880, and
        // with 27 characters itemHeight is 880 / 27 = 32 after integer division.
        barHeight = (int) (h - DensityUtils.dpToPx(context, horizontalMargin));
        viewWidth = w;
        itemHeight = barHeight / indexChars.length();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < indexChars.length(); i++) {
            String str = indexChars.substring(i, i + 1);
            float strWidth = paint.measureText(str);
            float x = (viewWidth - strWidth) / 2f;
            // Each character's baseline is the bottom of its slot plus the offset; with itemHeight
            // 32 and a 60 px offset, index 0 sits at y = 92.
            float y = itemHeight * (i + 1) + DensityUtils.dpToPx(context, verticalOffset);
            canvas.drawText(str, x, y, paint);
        }
    }


    /**
     * indexStr must be non-empty, since its length is the divisor for the slot height; before the
     * first size change barHeight is 0, and onSizeChanged recomputes it later.
     */
    public void setIndexStr(String indexStr) {
        this.indexChars = indexStr;
        itemHeight = barHeight / indexChars.length();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // No break here, so a down event also runs the move logic and selects a character at
            // once.
            case MotionEvent.ACTION_DOWN:
                paint.setColor(Color.BLACK);
                invalidate();
            case MotionEvent.ACTION_MOVE:
                // Maps y to a slot: with getTop 0, a 60 px offset, barHeight 880 and 27
                // characters, y = 500 gives 440 / 880 × 27 = 13.5, truncated to index 13.
                int index = (int) ((event.getY() - getTop() - DensityUtils.dpToPx(context, verticalOffset)) / barHeight * indexChars.toCharArray().length);
                // Touches above or below the strip give an out-of-range index and are ignored.
                if (index >= 0 && index < indexChars.length()) {
                    ((IndexBar) getParent()).showTag(event.getY(), String.valueOf(indexChars.toCharArray()[index]), index);
                    if (listener != null)
                        listener.onIndexChanged(indexChars.substring(index, index + 1));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ((IndexBar) getParent()).setTagStatus(false);
                paint.setColor(Color.GRAY);
                invalidate();
                break;
        }
        // Returning true for every event keeps the following move and up events coming to this
        // view.
        return true;
    }

    public interface OnIndexChangeListener {
        void onIndexChanged(String index);
    }

    public void setIndexChangeListener(OnIndexChangeListener listener) {
        this.listener = listener;
    }
}
