/*
 * Connects the views in TeamLocationActivity's layout to its annotated fields, and releases them
 * again on unbind. The constructor looks up each required view by ID and casts it to the field's
 * type. unbind clears them later in the same order.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;
import com.talnevia.mobileoffice.widget.WrappingSlidingDrawer;

public class TeamLocationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TeamLocationActivity target;

    /**
     * The parent binding is set up first. A view that is missing or of the wrong type makes
     * findRequiredViewAsType fail, and the description string names the field involved.
     */
    public TeamLocationActivity_ViewBinding(TeamLocationActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
        target.mFlMap = Utils.findRequiredViewAsType(source, R.id.fl_map, "field 'mFlMap'", FrameLayout.class);
        target.mHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", ImageView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_area, "field 'mRecycler'", RecyclerView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
        target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawer'", WrappingSlidingDrawer.class);
    }

    @Override
    public void unbind() {
        TeamLocationActivity target = this.target;
        // Binding can be cleared only once, so a second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarText = null;
        target.mFlMap = null;
        target.mHandle = null;
        target.mRecycler = null;
        target.mContent = null;
        target.mDrawer = null;

        // The parent's bindings are released last, after this class has cleared its own fields.
        super.unbind();
    }
}
