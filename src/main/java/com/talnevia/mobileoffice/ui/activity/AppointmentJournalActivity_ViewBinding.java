/*
 * Butter Knife binding for the appointment journal. It looks up eight views by id into the
 * activity's fields and wires clicks on the return-today view, and only that view, to onClick.
 * unbind nulls those fields, detaches the click listener and then calls the parent binding's
 * unbind.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class AppointmentJournalActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppointmentJournalActivity target;

  private View returnTodayView;

  public AppointmentJournalActivity_ViewBinding(AppointmentJournalActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws with the given description if the id is missing or the view
    // has another type, so the layout and field types must agree.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mTvMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'mTvMonthDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_return_today, "field 'mTvReturnToday' and method 'onClick'");
    target.mTvReturnToday = Utils.castView(view, R.id.tv_return_today, "field 'mTvReturnToday'", TextView.class);
    // Kept so that unbind can remove this view's click listener.
    returnTodayView = view;
    // Butter Knife's debouncing listener passes each accepted click on to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvCarMaintain = Utils.findRequiredViewAsType(source, R.id.tv_car_maintain, "field 'mTvCarMaintain'", TextView.class);
    target.mTvCarService = Utils.findRequiredViewAsType(source, R.id.tv_car_service, "field 'mTvCarService'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    AppointmentJournalActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.mTvMonthDay = null;
    target.mTvReturnToday = null;
    target.mTvTotal = null;
    target.mTvCarMaintain = null;
    target.mTvCarService = null;
    target.mRecyclerView = null;
    target.mScrollView = null;

    // Detaching the listener drops the reference it holds to the activity.
    returnTodayView.setOnClickListener(null);
    returnTodayView = null;

    super.unbind();
  }
}
