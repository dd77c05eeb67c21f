/*
 * Finds the toolbar title and the RecyclerView in the inflated layout and assigns them to
 * RoomAppointmentListActivity's fields; unbind nulls them again. A second unbind throws
 * IllegalStateException because target is cleared first. No click listeners are bound here, since
 * row taps go through the adapter's item listener.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class RoomAppointmentListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RoomAppointmentListActivity target;

  public RoomAppointmentListActivity_ViewBinding(RoomAppointmentListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomAppointmentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mRecycler = null;

    super.unbind();
  }
}
