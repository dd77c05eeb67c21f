/*
 * ButterKnife binding for CreatedNoticeFragment. The recycler and the swipe layout (id swip) are
 * both required, so binding fails if the layout lacks either. unbind nulls both and throws if run
 * twice.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseFragment_ViewBinding;

public class CreatedNoticeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CreatedNoticeFragment target;

  public CreatedNoticeFragment_ViewBinding(CreatedNoticeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSwip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSwip'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CreatedNoticeFragment target = this.target;
    // The first unbind clears target, so a repeat call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSwip = null;

    super.unbind();
  }
}
