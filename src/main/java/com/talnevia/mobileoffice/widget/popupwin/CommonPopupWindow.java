/*
 * Extends PopupWindow so that showAsDropDown(View) and showAtLocation first set the host
 * Activity's window alpha to the builder's level, and every dismissal sets it back to 1. The
 * Builder gathers the layout id, size, dim level, animation style and the focus and outside-touch
 * flags. create inflates the layout, applies these settings and then calls the PopupViewListener
 * with the inflated view. A caller's dismiss listener is kept in a field and runs after the alpha
 * is restored.
 */
package com.talnevia.mobileoffice.widget.popupwin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 概述：通用弹窗。Builder 设置布局、宽高、背景变暗程度、动画、焦点，create 时把布局交给
 * PopupViewListener.initPopupView 初始化；显示时按 backGroundLevel 调暗所在 Activity，关闭后恢复
 */
public class CommonPopupWindow extends PopupWindow {

    private final Context context;
    private final float backGroundLevel;
    private OnDismissListener dismissListener;

    private CommonPopupWindow(Context context, View contentView, int width, int height, float backGroundLevel) {
        super(contentView, width, height);
        this.context = context;
        this.backGroundLevel = backGroundLevel;
        // Registered on the superclass directly, because the override below only stores the
        // caller's listener; this way the alpha reset cannot be replaced.
        super.setOnDismissListener(() -> {
            setWindowAlpha(1.0f);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        setWindowAlpha(backGroundLevel);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(backGroundLevel);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void setWindowAlpha(float alpha) {
        // Dimming happens only when the context is an Activity. With any other context, the popup
        // is shown without dimming.
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public interface PopupViewListener {
        void initPopupView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        /**
         * Width and height stay 0 unless setWidthAndHeight is called, and the values go straight
         * to the PopupWindow constructor.
         */
        private int width;
        private int height;
        private float backGroundLevel = 1.0f;
        /**
         * -1 means no style was set, in which case create leaves PopupWindow's default animation
         * in place.
         */
        private int animationStyle = -1;
        private PopupViewListener listener;
        private boolean focusable;
        private boolean outsideTouchable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * 显示时 Activity 的透明度，1 为不变暗
         */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewListener(PopupViewListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CommonPopupWindow create() {
            View contentView = LayoutInflater.from(context).inflate(layoutResId, null);
            CommonPopupWindow popupWindow = new CommonPopupWindow(context, contentView, width, height, backGroundLevel);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(focusable);
            // A focusable window is also made outside-touchable, whatever setOutsideTouchable
            // said.
            popupWindow.setOutsideTouchable(outsideTouchable || focusable);
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            if (listener != null) {
                // Called last, after every window setting, and passed the layout id too, so one
                // listener can tell several layouts apart.
                listener.initPopupView(contentView, layoutResId);
            }
            return popupWindow;
        }
    }
}
