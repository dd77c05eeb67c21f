/*
 * Binds the toolbar title, category list and swipe-refresh container of ApprovalStateActivity to
 * views in the given root by id. Each lookup fails if the id is missing or the view has another
 * type. unbind clears the three fields and then calls the parent unbind. Because target is nulled
 * first, a second unbind throws instead of touching the activity again.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class ApprovalStateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApprovalStateActivity target;

  public ApprovalStateActivity_ViewBinding(ApprovalStateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ApprovalStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mRecycler = null;
    target.mSwipe = null;

    super.unbind();
  }
}
