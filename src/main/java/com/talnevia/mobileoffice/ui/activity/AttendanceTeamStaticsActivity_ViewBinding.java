/*
 * Binds the toolbar title, TabLayout and ViewPager fields of AttendanceTeamStaticsActivity from
 * its layout, and clears them on unbind.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class AttendanceTeamStaticsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AttendanceTeamStaticsActivity target;

  @UiThread
  public AttendanceTeamStaticsActivity_ViewBinding(AttendanceTeamStaticsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, so a
    // layout change fails here rather than later.
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AttendanceTeamStaticsActivity target = this.target;
    // Guards against a second unbind; target is nulled before the fields so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mTab = null;
    target.mVpContainer = null;

    super.unbind();
  }
}
