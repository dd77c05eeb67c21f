/*
 * Connects CustomerOrderFragment's list and floating button to its layout and disconnects them
 * again. The constructor finds each view by id with a type check, and unbind nulls both fields
 * once. The fields must be bound before the fragment's initView uses them.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseFragment_ViewBinding;
import com.melnykov.fab.FloatingActionButton;

public class CustomerOrderFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CustomerOrderFragment target;

  public CustomerOrderFragment_ViewBinding(CustomerOrderFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing or wrongly typed view fails here, and the quoted field name appears in the error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CustomerOrderFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mFab = null;

    super.unbind();
  }
}
