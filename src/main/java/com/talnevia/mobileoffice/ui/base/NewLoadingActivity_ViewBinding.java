/*
 * Extends the toolbar binding with the optional swipe layout and recycler view: the superclass
 * constructor binds the toolbar first, and unbind clears these two fields before the superclass
 * clears the toolbar.
 */
package com.talnevia.mobileoffice.ui.base;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;

public class NewLoadingActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept apart from the superclass's own target, so each level detects its own second unbind.
     */
    private NewLoadingActivity target;

    @UiThread
    public NewLoadingActivity_ViewBinding(NewLoadingActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mSwipe = Utils.findOptionalViewAsType(source,
                R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
        target.mRecycler = Utils.findOptionalViewAsType(source,
                R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewLoadingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipe = null;
        target.mRecycler = null;

        super.unbind();
    }
}
