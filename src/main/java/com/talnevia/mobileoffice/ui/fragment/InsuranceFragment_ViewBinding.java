/*
 * Binds InsuranceFragment's list and floating button from the inflated layout and clears both in
 * unbind.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseFragment_ViewBinding;
import com.melnykov.fab.FloatingActionButton;

public class InsuranceFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InsuranceFragment target;

  public InsuranceFragment_ViewBinding(InsuranceFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups with type checks fail immediately if the layout lacks either view or holds
    // a different widget type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    InsuranceFragment target = this.target;
    // A second unbind finds target null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mFab = null;

    super.unbind();
  }
}
