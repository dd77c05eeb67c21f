/*
 * Looks up the follow-up fragment's RecyclerView, floating action button and SwipeRefreshLayout by
 * id in the inflated layout and stores them in its fields. Unbind sets all three back to null and
 * then runs the base unbind.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseFragment_ViewBinding;
import com.melnykov.fab.FloatingActionButton;

public class FollowUpFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FollowUpFragment target;

  public FollowUpFragment_ViewBinding(FollowUpFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // Uses the FloatingActionButton type from the imported fab library, so the view with this id
    // must be that class.
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    target.mSwip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSwip'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FollowUpFragment target = this.target;
    // Because target is nulled first, a second unbind call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mFab = null;
    target.mSwip = null;

    super.unbind();
  }
}
