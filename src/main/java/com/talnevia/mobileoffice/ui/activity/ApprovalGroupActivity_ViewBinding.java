/*
 * Binds the toolbar text and recycler from the approval group layout into ApprovalGroupActivity's
 * fields and clears them again in unbind; no click listeners are attached. unbind nulls target
 * before anything else, so calling it twice throws.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class ApprovalGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApprovalGroupActivity target;

  public ApprovalGroupActivity_ViewBinding(ApprovalGroupActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApprovalGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mRecycler = null;

    super.unbind();
  }
}
