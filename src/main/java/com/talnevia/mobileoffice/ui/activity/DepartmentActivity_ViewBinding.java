/*
 * Binds DepartmentActivity's list and confirm text views from source into its fields, and unbind
 * clears them. No click listeners are set here, because the activity attaches its own in initView.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class DepartmentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DepartmentActivity target;

  public DepartmentActivity_ViewBinding(DepartmentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTvEnsure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'mTvEnsure'", TextView.class);
  }

  @Override
  public void unbind() {
    DepartmentActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTvEnsure = null;

    super.unbind();
  }
}
