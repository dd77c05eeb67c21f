/*
 * Connects ExtensionFragment's list field to its layout and clears it on unbind. The constructor
 * checks the view's id and type, and unbind may run once.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseFragment_ViewBinding;

public class ExtensionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ExtensionFragment target;

  public ExtensionFragment_ViewBinding(ExtensionFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws when the id is missing or is not a RecyclerView.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExtensionFragment target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;

    super.unbind();
  }
}
