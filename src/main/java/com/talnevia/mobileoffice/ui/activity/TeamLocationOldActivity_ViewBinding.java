/*
 * Binds the activity's eight annotated views from the inflated layout after the base class binds
 * its own, and clears them again on unbind. Each lookup is required: a missing view, or one of
 * another type, fails at bind time with the field named in the message.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;
import com.talnevia.mobileoffice.widget.WrappingSlidingDrawer;

public class TeamLocationOldActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeamLocationOldActivity target;

  public TeamLocationOldActivity_ViewBinding(TeamLocationOldActivity target, View source) {
    super(target, source);

    // The target is kept so that unbind can clear its fields; a null target means the binding was
    // already released.
    this.target = target;

    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mTl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'mTl'", TabLayout.class);
    target.mIvMarkerMenu = Utils.findRequiredViewAsType(source, R.id.iv_marker_icons, "field 'mIvMarkerMenu'", ImageView.class);
    target.mFlMap = Utils.findRequiredViewAsType(source, R.id.fl_map, "field 'mFlMap'", FrameLayout.class);
    target.mHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", ImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_area, "field 'mRecycler'", RecyclerView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawer'", WrappingSlidingDrawer.class);
  }

  @Override
  public void unbind() {
    TeamLocationOldActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mTl = null;
    target.mIvMarkerMenu = null;
    target.mFlMap = null;
    target.mHandle = null;
    target.mRecycler = null;
    target.mContent = null;
    target.mDrawer = null;

    // This class's fields are cleared first, and then the base class releases its own bindings.
    super.unbind();
  }
}
