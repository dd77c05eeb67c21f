/*
 * Mirrors every watcher registered through the overridden add and remove methods into a list.
 * clearTextChangedListeners can then detach all of them without the caller holding references.
 */
package com.talnevia.mobileoffice.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 概述：记住添加过的 TextWatcher，失去焦点时可一次全部移除，避免复用的列表行重复监听
 */
public class ExtendedEditText extends AppCompatEditText {

    /**
     * Created lazily and given no initializer, so a list filled by a call during the superclass
     * constructor is not reset afterwards.
     */
    private List<TextWatcher> watchers;

    public ExtendedEditText(Context context) {
        super(context);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (watchers == null) {
            watchers = new ArrayList<>();
        }
        watchers.add(watcher);
        super.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (watchers != null) {
            watchers.remove(watcher);
        }
        super.removeTextChangedListener(watcher);
    }

    public void clearTextChangedListeners() {
        if (watchers != null) {
            for (TextWatcher watcher : watchers) {
                // Calls super directly rather than the override, because the override would remove
                // from the list being iterated and throw ConcurrentModificationException.
                super.removeTextChangedListener(watcher);
            }
            watchers.clear();
        }
    }
}
