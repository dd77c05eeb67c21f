/*
 * Binds and clears BaseActivity's optional toolbar: the constructor looks it up in the source
 * view, and unbind nulls it and throws if called a second time.
 */
package com.talnevia.mobileoffice.ui.base;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        // Optional lookup, so a layout without a toolbar leaves mToolbar null instead of failing.
        target.mToolbar = Utils.findOptionalViewAsType(source,
                R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
