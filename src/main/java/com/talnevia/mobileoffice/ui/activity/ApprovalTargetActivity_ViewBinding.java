/*
 * Binds the toolbar title and user list of ApprovalTargetActivity to views in the given root,
 * failing if either id is missing or has the wrong type. unbind clears both fields and then calls
 * the parent unbind. Because target is nulled on the first call, unbinding twice throws.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class ApprovalTargetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApprovalTargetActivity target;

  public ApprovalTargetActivity_ViewBinding(ApprovalTargetActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApprovalTargetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mRecycler = null;

    super.unbind();
  }
}
