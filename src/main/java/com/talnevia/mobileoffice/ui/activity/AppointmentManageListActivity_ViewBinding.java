/*
 * Connects AppointmentManageListActivity to its inflated layout. The constructor looks up each
 * required view by id, stores it in the activity's field, and routes clicks to the activity's
 * single onClick through a debouncing listener. It also keeps each clicked view so that unbind can
 * remove the listeners. unbind clears the activity's fields and listeners, then lets the base
 * binding release its own bindings, and may run only once.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity_ViewBinding;
import com.talnevia.mobileoffice.widget.DrawableTextView;
import com.melnykov.fab.FloatingActionButton;

public class AppointmentManageListActivity_ViewBinding extends NewLoadingActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AppointmentManageListActivity target;

  /**
   * Views that have click listeners, kept only so that unbind can detach them.
   */
  private View dtAppointmentTypeView;

  private View dtAppointmentSelectView;

  private View fabView;

  private View tvRecordView;

  public AppointmentManageListActivity_ViewBinding(final AppointmentManageListActivity target,
      View source) {
    // The base binding binds the fields declared in NewLoadingActivity before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // A missing id makes findRequiredView throw; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.dt_appointment_type, "field 'mDtAppointmentType' and method 'onClick'");
    target.mDtAppointmentType = Utils.castView(view, R.id.dt_appointment_type, "field 'mDtAppointmentType'", DrawableTextView.class);
    dtAppointmentTypeView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dt_appointment_select, "field 'mDtAppointmentSelect' and method 'onClick'");
    target.mDtAppointmentSelect = Utils.castView(view, R.id.dt_appointment_select, "field 'mDtAppointmentSelect'", DrawableTextView.class);
    dtAppointmentSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list view gets a field but no click handler, so it is not kept for unbind.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFloatingActionButton' and method 'onClick'");
    target.mFloatingActionButton = Utils.castView(view, R.id.fab, "field 'mFloatingActionButton'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The record button has no field in the activity; it is only looked up so that its click
    // reaches onClick.
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onClick'");
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentManageListActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDtAppointmentType = null;
    target.mDtAppointmentSelect = null;
    target.mRecyclerView = null;
    target.mFloatingActionButton = null;

    dtAppointmentTypeView.setOnClickListener(null);
    dtAppointmentTypeView = null;
    dtAppointmentSelectView.setOnClickListener(null);
    dtAppointmentSelectView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;

    // The base binding is released after this class's own fields and listeners.
    super.unbind();
  }
}
