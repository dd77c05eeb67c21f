/*
 * Binds and clears BaseFragment's optional toolbar from the fragment's root view; unbind nulls the
 * field and throws if called a second time.
 */
package com.talnevia.mobileoffice.ui.base;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;

public class BaseFragment_ViewBinding implements Unbinder {
    private BaseFragment target;

    @UiThread
    public BaseFragment_ViewBinding(BaseFragment target, View source) {
        this.target = target;

        // A layout without a toolbar leaves mToolbar null rather than failing, which
        // initImmersionBar checks for.
        target.mToolbar = Utils.findOptionalViewAsType(source,
                R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
