/*
 * Binds the approval list fragment's recycler and swipe views from the inflated layout and clears
 * them again on unbind.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseFragment_ViewBinding;

public class OnGoingApprovalFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OnGoingApprovalFragment target;

  public OnGoingApprovalFragment_ViewBinding(OnGoingApprovalFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or has another type, so the layout ids must match these
    // fields.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSwip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSwip'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OnGoingApprovalFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSwip = null;

    super.unbind();
  }
}
