/*
 * Looks up the approval fragment's RecyclerView and SwipeRefreshLayout by id in the inflated
 * layout and stores them in its fields, and unbind sets those fields back to null.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseFragment_ViewBinding;

public class FinishedApprovalFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FinishedApprovalFragment target;

  public FinishedApprovalFragment_ViewBinding(FinishedApprovalFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSwip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSwip'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FinishedApprovalFragment target = this.target;
    // Nulling target before clearing the fields makes a second unbind call throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSwip = null;

    super.unbind();
  }
}
