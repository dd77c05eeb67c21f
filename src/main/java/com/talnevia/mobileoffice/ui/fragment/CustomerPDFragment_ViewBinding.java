/*
 * Connects CustomerPDFragment's list and floating button to its layout and disconnects them again.
 * The constructor looks up both views by id with a type check, and unbind clears them once.
 * Binding must happen before initView uses either field.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseFragment_ViewBinding;
import com.melnykov.fab.FloatingActionButton;

public class CustomerPDFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CustomerPDFragment target;

  public CustomerPDFragment_ViewBinding(CustomerPDFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or wrong view type throws here, naming the field in the message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CustomerPDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.mRecycler = null;
    target.mFab = null;

    super.unbind();
  }
}
