/*
 * Connects CustomerInfoFragment's view fields to the views of its inflated layout and later
 * disconnects them. The constructor looks up each view by id and checks its type, and unbind
 * clears the fields. The constructor must run before the fragment touches any bound field, and
 * unbind may run only once per binding.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseFragment_ViewBinding;
import com.melnykov.fab.FloatingActionButton;

public class CustomerInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment whose fields are filled; set to null by unbind, which marks the binding as cleared.
   */
  private CustomerInfoFragment target;

  public CustomerInfoFragment_ViewBinding(CustomerInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup checks the view's type; the quoted field name is used in the error raised when
    // the id is missing or the type does not match.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'mTvWx'", TextView.class);
    target.mTvPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone2, "field 'mTvPhone2'", TextView.class);
    target.mTvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'mTvCreateDate'", TextView.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomerInfoFragment target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from keeping references to views of a layout that is
    // gone.
    target.mTvName = null;
    target.mTvGender = null;
    target.mTvPhone = null;
    target.mTvType = null;
    target.mTvRemark = null;
    target.mSwipe = null;
    target.mTvWx = null;
    target.mTvPhone2 = null;
    target.mTvCreateDate = null;
    target.mFab = null;
    target.mRecyclerView = null;

    // The parent binding is released after this class's own fields.
    super.unbind();
  }
}
