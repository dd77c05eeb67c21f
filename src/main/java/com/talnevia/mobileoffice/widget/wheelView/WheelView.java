/*
 * A ListView that keeps its own selected index. The index changes when scrolling comes to rest, on
 * item clicks when enabled, through setSelection and when data is replaced. selectPosition always
 * clamps the index into the adapter's range. onMeasure sizes the view to wheelSize rows, and
 * dispatchDraw draws the Holo lines after the children are drawn.
 */
package com.talnevia.mobileoffice.widget.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.List;

/**
 * 滚轮选择控件：显示 wheelSize 行，选中行上下画 Holo 风格的边线；滚动停止时以可见区域中间一行为选中项，
 * 可点击时点中的行即为选中项
 */
public class WheelView extends ListView {

    public enum SkinStyle {
        Holo
    }

    public static class WheelStyle {
        public int backgroundColor;
        public int holoBorderColor;
        public boolean selectedTextBold;
        public int selectedTextColor;
        public float selectedTextZoom;
        public int textColor;
    }

    private BaseWheelAdapter wheelAdapter;
    private int wheelSize = 3;
    private int selection;
    private SkinStyle skin;
    /**
     * Starts as a default WheelStyle, with every field zero or false, until setStyle replaces it.
     */
    private WheelStyle style = new WheelStyle();
    private final Paint borderPaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    // The middle visible child becomes the selection, e.g. with positions 5 to 7
                    // visible, 5 + 3 / 2 selects 6.
                    selectPosition(getFirstVisiblePosition() + getChildCount() / 2);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter adapter) {
        wheelAdapter = adapter;
        setAdapter(adapter);
    }

    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
        requestLayout();
    }

    public void setSkin(SkinStyle skin) {
        this.skin = skin;
    }

    public void setStyle(WheelStyle style) {
        this.style = style;
        setBackgroundColor(style.backgroundColor);
        invalidate();
    }

    @SuppressWarnings("unchecked")
    public void setWheelData(List data) {
        // setData is called on wheelAdapter without a null check, so setWheelAdapter has to be
        // called first.
        wheelAdapter.setData(data);
        // Re-clamps the old index against the new data, e.g. a selection of 8 becomes 2 when the
        // new list has 3 items.
        selectPosition(selection);
    }

    public void setWheelClickable(boolean clickable) {
        setOnItemClickListener(clickable ? (parent, view, position, id) -> selectPosition(position) : null);
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        selectPosition(position);
    }

    public Object getSelectionItem() {
        return wheelAdapter == null || wheelAdapter.getCount() == 0 ? null : wheelAdapter.getItem(selection);
    }

    private void selectPosition(int position) {
        if (wheelAdapter != null && wheelAdapter.getCount() > 0) {
            // Clamps to the range 0 to count - 1, e.g. 12 becomes 9 with 10 items. With no adapter
            // or no items, the selection is left as it was.
            selection = Math.max(0, Math.min(position, wheelAdapter.getCount() - 1));
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (wheelAdapter != null && wheelAdapter.getCount() > 0) {
            View row = wheelAdapter.getView(0, null, this);
            row.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Height is the first row's measured height times wheelSize, e.g. 40 px rows and a
            // size of 3 give 120 px. Other rows' heights are not considered.
            setMeasuredDimension(getMeasuredWidth(), row.getMeasuredHeight() * wheelSize);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Converts the adapter position to a child index. When the selected row is off screen,
        // getChildAt returns null and no lines are drawn.
        View selected = getChildAt(selection - getFirstVisiblePosition());
        // skin is null until setSkin is called, so no lines are drawn by default.
        if (skin == SkinStyle.Holo && selected != null) {
            borderPaint.setColor(style.holoBorderColor);
            borderPaint.setStrokeWidth(2);
            canvas.drawLine(0, selected.getTop(), getWidth(), selected.getTop(), borderPaint);
            canvas.drawLine(0, selected.getBottom(), getWidth(), selected.getBottom(), borderPaint);
        }
    }
}
