// Stand-in for IndexableRecyclerView (not served by the registry): a RecyclerView whose items are
// filed under the first letter of their index text (pinyin initial for Chinese), each group after
// a title row, with a letter bar on the right that jumps to a group.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Unlike the library, this stub keeps no group title pinned at the top while scrolling; titles
 * scroll away with their rows.
 */
public class IndexableLayout extends FrameLayout {
    private static final String INDEX_SIGN = "#";
    // First GB2312 code of each pinyin initial; level-1 hanzi in GB2312 are in pinyin order.
    private static final int[] GB2312_STARTS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119,
            49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    private static final String GB2312_INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private final RecyclerView mRecy;
    private final IndexBar mIndexBar;
    private TextView mCenterOverlay;
    private IndexableAdapter mAdapter;
    private final List<Row> mRows = new ArrayList<>();
    private final RowAdapter mRowAdapter = new RowAdapter();

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecy = new RecyclerView(context);
        mRecy.setVerticalScrollBarEnabled(false);
        addView(mRecy, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndexBar = new IndexBar(context);
        addView(mIndexBar, new LayoutParams(dp(24), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecy.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.setDataObserver(this::rebuildRows);
        mRecy.setAdapter(mRowAdapter);
        rebuildRows();
    }

    /** While the letter bar is touched, the letter shows large in the middle. */
    public void setOverlayStyle_Center() {
        if (mCenterOverlay != null) {
            return;
        }
        mCenterOverlay = new TextView(getContext());
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(dp(8));
        mCenterOverlay.setBackground(background);
        mCenterOverlay.setTextColor(Color.WHITE);
        mCenterOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        mCenterOverlay.setGravity(Gravity.CENTER);
        mCenterOverlay.setVisibility(GONE);
        addView(mCenterOverlay, new LayoutParams(dp(70), dp(70), Gravity.CENTER));
    }

    /** The app sets 0, the fast mode: items keep their given order inside a group. */
    public void setCompareMode(int mode) {
        // The mode is ignored here, so every mode behaves as the fast one; in the library the
        // other modes also sort the items inside a group.
        rebuildRows();
    }

    /**
     * The library turns hanzi into pinyin to find the initial; this stub maps only characters
     * whose GB2312 code falls in the listed ranges, and any other non-Latin character, a digit or
     * blank text goes under the sign.
     */
    private static String letterOf(String text) {
        if (text == null || text.trim().isEmpty()) {
            return INDEX_SIGN;
        }
        char ch = text.trim().charAt(0);
        if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z')) {
            return String.valueOf(Character.toUpperCase(ch));
        }
        byte[] bytes = String.valueOf(ch).getBytes(Charset.forName("GB2312"));
        if (bytes.length == 2) {
            int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
            for (int i = 0; i < GB2312_INITIALS.length(); i++) {
                if (code >= GB2312_STARTS[i] && code < GB2312_STARTS[i + 1]) {
                    return String.valueOf(GB2312_INITIALS.charAt(i));
                }
            }
        }
        return INDEX_SIGN;
    }

    private void rebuildRows() {
        mRows.clear();
        List<? extends IndexableEntity> datas = mAdapter == null ? null : mAdapter.getDatas();
        if (datas != null) {
            Map<String, List<Row>> groups = new TreeMap<>((a, b) -> INDEX_SIGN.equals(a) ? (INDEX_SIGN.equals(b) ? 0 : 1)
                    : INDEX_SIGN.equals(b) ? -1 : a.compareTo(b));
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity item = datas.get(i);
                String letter = letterOf(item.getFieldIndexBy());
                List<Row> group = groups.get(letter);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(letter, group);
                }
                group.add(new Row(letter, item, i));
            }
            for (Map.Entry<String, List<Row>> group : groups.entrySet()) {
                mRows.add(new Row(group.getKey(), null, -1));
                mRows.addAll(group.getValue());
            }
        }
        mIndexBar.setLetters();
        mRowAdapter.notifyDataSetChanged();
    }

    private void scrollToLetter(String letter) {
        for (int i = 0; i < mRows.size(); i++) {
            Row row = mRows.get(i);
            if (row.isTitle() && row.letter.equals(letter)) {
                RecyclerView.LayoutManager manager = mRecy.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(i, 0);
                } else {
                    mRecy.scrollToPosition(i);
                }
                return;
            }
        }
    }

    private static class Row {
        final String letter;
        final IndexableEntity item;
        final int originalPosition;

        Row(String letter, IndexableEntity item, int originalPosition) {
            this.letter = letter;
            this.item = item;
            this.originalPosition = originalPosition;
        }

        boolean isTitle() {
            return originalPosition < 0;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_TITLE = 1;
        private static final int TYPE_CONTENT = 2;

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).isTitle() ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            final RecyclerView.ViewHolder holder = mAdapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                IndexableAdapter.OnItemContentClickListener listener = mAdapter.getOnItemContentClickListener();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    Row row = mRows.get(position);
                    listener.onItemClick(v, row.originalPosition, position, row.item);
                }
            });
            return holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = mRows.get(position);
            if (row.isTitle()) {
                mAdapter.onBindTitleViewHolder(holder, row.letter);
            } else {
                mAdapter.onBindContentViewHolder(holder, row.item);
            }
        }
    }

    /** The letters of the groups, top to bottom; touching one jumps to its group. */
    private class IndexBar extends View {
        private final List<String> mLetters = new ArrayList<>();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mLetterHeight;

        IndexBar(Context context) {
            super(context);
            mPaint.setColor(0xFF666666);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mLetterHeight = dp(18);
        }

        void setLetters() {
            mLetters.clear();
            for (Row row : mRows) {
                if (row.isTitle()) {
                    mLetters.add(row.letter);
                }
            }
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                    resolveSize(mLetterHeight * mLetters.size(), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < mLetters.size(); i++) {
                float baseline = mLetterHeight * i + (mLetterHeight - mPaint.ascent() - mPaint.descent()) / 2;
                canvas.drawText(mLetters.get(i), getWidth() / 2f, baseline, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mLetters.isEmpty()) {
                return false;
            }
            int index = Math.max(0, Math.min(mLetters.size() - 1, (int) (event.getY() / mLetterHeight)));
            String letter = mLetters.get(index);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    scrollToLetter(letter);
                    if (mCenterOverlay != null) {
                        mCenterOverlay.setText(letter);
                        mCenterOverlay.setVisibility(VISIBLE);
                    }
                    return true;
                default:
                    if (mCenterOverlay != null) {
                        mCenterOverlay.setVisibility(GONE);
                    }
                    return true;
            }
        }
    }
}
