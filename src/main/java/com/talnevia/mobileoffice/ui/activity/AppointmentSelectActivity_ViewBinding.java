/*
 * Looks up the appointment-select layout's two recycler views and two time fields by id and stores
 * them in the activity's fields. Clicks on five views (start time, end time, back, reset, ok) go
 * to the activity's one onClick through debouncing listeners. Each clickable view is also kept in
 * a private field so unbind can detach its listener later. unbind must run at most once: it nulls
 * target first, so a second call throws, and it clears the activity's fields and listeners before
 * the base class cleanup.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class AppointmentSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled at the start of unbind; a null value marks the bindings as
   * already cleared.
   */
  private AppointmentSelectActivity target;

  private View startTimeView;

  private View endTimeView;

  private View resetView;

  private View backView;

  private View okView;

  public AppointmentSelectActivity_ViewBinding(final AppointmentSelectActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerStatus = Utils.findRequiredViewAsType(source, R.id.recycler_status, "field 'mRecyclerStatus'", RecyclerView.class);
    target.mRecyclerFrom = Utils.findRequiredViewAsType(source, R.id.recycler_from, "field 'mRecyclerFrom'", RecyclerView.class);
    View view;
    // The same View becomes both the typed field and startTimeView, so unbind can null the field
    // and remove the listener separately.
    view = Utils.findRequiredView(source, R.id.et_start_time, "field 'et_start_time' and method 'onClick'");
    target.et_start_time = Utils.castView(view, R.id.et_start_time, "field 'et_start_time'", EditText.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end_time, "field 'et_end_time' and method 'onClick'");
    target.et_end_time = Utils.castView(view, R.id.et_end_time, "field 'et_end_time'", EditText.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back, reset and ok are bound only for clicks, so they get no field on the activity; all
    // three still land in the same onClick, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.v_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerStatus = null;
    target.mRecyclerFrom = null;
    target.et_start_time = null;
    target.et_end_time = null;

    // Listeners are removed before the references are dropped, so later clicks on these views no
    // longer call into the released activity.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    backView.setOnClickListener(null);
    backView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    okView.setOnClickListener(null);
    okView = null;

    super.unbind();
  }
}
