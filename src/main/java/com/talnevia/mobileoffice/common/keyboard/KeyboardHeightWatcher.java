/*
 * Detects the soft keyboard showing or hiding by measuring the decor view's visible height on each
 * global layout pass. The first pass only records a baseline. Later passes treat a change of more
 * than 200 pixels as shown (height shrank) or hidden (height grew), and the new height becomes the
 * baseline. watch() builds the watcher and sets its listener; callbacks are skipped while the
 * listener is null.
 */
package com.talnevia.mobileoffice.common.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {

    private View decorView;
    /**
     * Zero means no baseline has been recorded yet.
     */
    int lastVisibleHeight;
    private KeyboardListener listener;

    public KeyboardHeightWatcher(Activity act) {
        decorView = act.getWindow().getDecorView();

        // 监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();

                        // 获取当前界面可视部分，就是说获取当前窗口的显示范围
                        decorView.getWindowVisibleDisplayFrame(rect);
                        // 获取可视区域的高度
                        int screenHeight = rect.height();
                        System.out.println("" + screenHeight);
                        // 若前面记录为0，表示没有初始化有效全局布局高度
                        if (lastVisibleHeight == 0) {
                            lastVisibleHeight = screenHeight;
                            return;
                        }
                        // 若当前软键盘状态没有改变，跳过下面操作
                        if (lastVisibleHeight == screenHeight) {
                            return;
                        }
                        // 若前面的可视高度大于当前可视区域高度，说明当前应该是显示了软键盘
                        if (lastVisibleHeight - screenHeight > 200) {
                            if (listener != null) {
                                listener.onKeyboardShown(lastVisibleHeight - screenHeight);
                            }
                            lastVisibleHeight = screenHeight;
                            return;
                        }
                        // 若前面的可视高度小于当前可视区域高度，就认为是软键盘关闭了
                        if (screenHeight - lastVisibleHeight > 200) {
                            if (listener != null) {
                                listener.onKeyboardHidden(screenHeight - lastVisibleHeight);
                            }
                            lastVisibleHeight = screenHeight;
                        }
                    }
                });
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public static void watch(Activity act, KeyboardListener listener) {
        new KeyboardHeightWatcher(act).setListener(listener);
    }

    public interface KeyboardListener {

        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);

    }
}
