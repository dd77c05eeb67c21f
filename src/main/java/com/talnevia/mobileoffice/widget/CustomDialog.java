/*
 * Builds its loading layout in code inside the constructor, so no layout resource is needed; the
 * caller supplies the theme.
 */
package com.talnevia.mobileoffice.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 概述：加载中对话框，一个转圈进度条和“加载中...”
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // 20 dp in pixels, e.g. 40 at density 2, used on all four sides.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText("加载中...");
        content.addView(message);
        setContentView(content);
        // Only outside touches are blocked. The back key can still cancel, because cancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
    }
}
