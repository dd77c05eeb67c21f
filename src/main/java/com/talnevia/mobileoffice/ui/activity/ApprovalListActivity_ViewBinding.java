/*
 * Binds ApprovalListActivity's four view fields to views found by id in the given root, and routes
 * clicks on the floating button to the activity's onClick. The constructor runs the parent binding
 * first and then looks up each view, failing if an id is missing or has the wrong type. unbind
 * reverses this by clearing the fields and the listener before calling the parent unbind. A second
 * unbind throws, because target is nulled on the first call.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class ApprovalListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApprovalListActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view after the activity's mFb field
   * has been cleared.
   */
  private View fabView;

  public ApprovalListActivity_ViewBinding(final ApprovalListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // One lookup serves both the mFb field and the click listener, and the description names both
    // uses in any failure message.
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFb' and method 'onClick'");
    target.mFb = Utils.castView(view, R.id.fab, "field 'mFb'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Clicks go on to the activity's onClick, which applies its own repeated-call check on top
        // of this listener.
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ApprovalListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mTab = null;
    target.mViewpager = null;
    target.mFb = null;

    fabView.setOnClickListener(null);
    fabView = null;

    super.unbind();
  }
}
