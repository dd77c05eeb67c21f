/*
 * Adds a hidden, square tag view to itself at construction. showTag sets its text, moves it so its
 * center sits at the given y and shows it; setTagStatus(false) hides it again.
 */
package com.talnevia.mobileoffice.widget.sidebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 字母索引栏的容器：SideBar 放在里面，触摸时在手指高度显示当前字母的提示
 */
public class IndexBar extends FrameLayout {

    private final TextView tagView;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        tagView = new TextView(context);
        tagView.setTextColor(Color.WHITE);
        tagView.setTextSize(20);
        tagView.setGravity(Gravity.CENTER);
        tagView.setBackgroundColor(Color.parseColor("#99000000"));
        // 48 dp in pixels, e.g. 96 at density 2, used for both width and height.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(tagView, new LayoutParams(size, size, Gravity.START));
        tagView.setVisibility(View.GONE);
    }

    public void showTag(float y, String tag, int index) {
        tagView.setText(tag);
        // Subtracting half the height centers the tag on y, e.g. y 200 with a 96 px tag gives a
        // translation of 152.
        tagView.setTranslationY(y - tagView.getHeight() / 2f);
        setTagStatus(true);
    }

    public void setTagStatus(boolean show) {
        tagView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
