/*
 * ButterKnife binding for NewLoadingFragment. The swipe layout and the recycler are both looked up
 * optionally, so either field stays null when the layout lacks that id. unbind clears both.
 */
package com.talnevia.mobileoffice.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;

public class NewLoadingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewLoadingFragment target;

  public NewLoadingFragment_ViewBinding(NewLoadingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipe = Utils.findOptionalViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findOptionalViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewLoadingFragment target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipe = null;
    target.mRecycler = null;

    super.unbind();
  }
}
