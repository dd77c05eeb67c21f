/*
 * Connects the attendance fragment to its layout. It assigns the five TextView fields and routes
 * taps on the date text and the three record rows to the fragment's onClick. The clickable views
 * are kept in fields so unbind can detach their listeners as well as clear the fragment's fields.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseFragment_ViewBinding;

public class PersonalAttendanceFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PersonalAttendanceFragment target;

  private View dateView;

  private View lateView;

  private View earlyView;

  private View absenceView;

  public PersonalAttendanceFragment_ViewBinding(final PersonalAttendanceFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // tv_date is both a bound field and a click target, so it is found once as a plain View and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    // DebouncingOnClickListener drops clicks posted in quick succession before onClick, which also
    // applies its own ThrottleGuard check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'mTvAllCount'", TextView.class);
    target.mTvLateCount = Utils.findRequiredViewAsType(source, R.id.tv_late_count, "field 'mTvLateCount'", TextView.class);
    target.mTvEarlyCount = Utils.findRequiredViewAsType(source, R.id.tv_early_count, "field 'mTvEarlyCount'", TextView.class);
    target.mTvAbsenceCount = Utils.findRequiredViewAsType(source, R.id.tv_absence_count, "field 'mTvAbsenceCount'", TextView.class);
    // Rows that only have click handlers are looked up without a field cast.
    view = Utils.findRequiredView(source, R.id.cons_late, "method 'onClick'");
    lateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_early, "method 'onClick'");
    earlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_absence, "method 'onClick'");
    absenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalAttendanceFragment target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvAllCount = null;
    target.mTvLateCount = null;
    target.mTvEarlyCount = null;
    target.mTvAbsenceCount = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the released fragment.
    dateView.setOnClickListener(null);
    dateView = null;
    lateView.setOnClickListener(null);
    lateView = null;
    earlyView.setOnClickListener(null);
    earlyView = null;
    absenceView.setOnClickListener(null);
    absenceView = null;

    super.unbind();
  }
}
