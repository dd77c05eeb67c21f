/*
 * Connects TeamAttendanceFragment's seven text fields to their views and sends clicks from six
 * views to its onClick through debouncing listeners. Each clickable view is also kept in its own
 * field, so unbind can remove its listener. unbind empties target first, so a second call throws
 * IllegalStateException. It then clears the fields, removes the six listeners and calls the base
 * unbind.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseFragment_ViewBinding;

public class TeamAttendanceFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TeamAttendanceFragment target;

  /**
   * The six view fields are the only handles unbind has for removing listeners. For the three
   * cons_ views the fragment holds no field at all.
   */
  private View viewTvDate;

  private View viewTvStart;

  private View viewTvEnd;

  private View viewConsLate;

  private View viewConsEarly;

  private View viewConsAbsence;

  public TeamAttendanceFragment_ViewBinding(final TeamAttendanceFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The local view is reused for each lookup. For tv_date, one lookup sets both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_week is a field only and gets no listener.
    target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mTvWeek'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onClick'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    viewTvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'mTvEnd' and method 'onClick'");
    target.mTvEnd = Utils.castView(view, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    viewTvEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three count views are fields only. Their taps come through the cons_ containers bound
    // below.
    target.mTvLateCount = Utils.findRequiredViewAsType(source, R.id.tv_late_count, "field 'mTvLateCount'", TextView.class);
    target.mTvEarlyCount = Utils.findRequiredViewAsType(source, R.id.tv_early_count, "field 'mTvEarlyCount'", TextView.class);
    target.mTvAbsenceCount = Utils.findRequiredViewAsType(source, R.id.tv_absence_count, "field 'mTvAbsenceCount'", TextView.class);
    // cons_late, cons_early and cons_absence exist only as click targets, so their required-view
    // message names just the method.
    viewConsLate = view = Utils.findRequiredView(source, R.id.cons_late, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewConsEarly = view = Utils.findRequiredView(source, R.id.cons_early, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewConsAbsence = view = Utils.findRequiredView(source, R.id.cons_absence, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeamAttendanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvWeek = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mTvLateCount = null;
    target.mTvEarlyCount = null;
    target.mTvAbsenceCount = null;

    // Removing each listener stops these views from keeping a reference to the unbound fragment.
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;
    viewTvEnd.setOnClickListener(null);
    viewTvEnd = null;
    viewConsLate.setOnClickListener(null);
    viewConsLate = null;
    viewConsEarly.setOnClickListener(null);
    viewConsEarly = null;
    viewConsAbsence.setOnClickListener(null);
    viewConsAbsence = null;

    // The base unbind runs last, after this binding has cleared its own fields and listeners.
    super.unbind();
  }
}
