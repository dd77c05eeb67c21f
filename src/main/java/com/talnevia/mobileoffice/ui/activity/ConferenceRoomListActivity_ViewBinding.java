/*
 * Binds the room list screen's toolbar text, calendar, calendar layout and list fields, and routes
 * taps on the history button to onClick through a debouncing listener. Lookups fail on a missing
 * or mistyped view. unbind clears the fields and the listener, and it throws if called twice.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class ConferenceRoomListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConferenceRoomListActivity target;

  /**
   * Only the history button is kept, as the one view with a listener to detach; it has no field on
   * the target.
   */
  private View viewTvHistory;

  public ConferenceRoomListActivity_ViewBinding(final ConferenceRoomListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onClick'");
    viewTvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConferenceRoomListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mCalendarView = null;
    target.mRecyclerView = null;
    target.mCalendarLayout = null;

    // Removing the listener releases the listener's hold on target.
    viewTvHistory.setOnClickListener(null);
    viewTvHistory = null;

    super.unbind();
  }
}
