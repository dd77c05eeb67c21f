/*
 * Connects AttendanceActivity's bound fields and its onClick method to the views of its layout.
 * The constructor looks up each required view in source, assigns seven fields and attaches one
 * click listener to each of four views, all forwarding to target.onClick. unbind clears the
 * fields, detaches those listeners and then calls the base unbind.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class AttendanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect a second call.
   */
  private AttendanceActivity target;

  /**
   * These four view references are kept so unbind can remove their click listeners after the
   * activity's fields are cleared.
   */
  private View viewTvStart;

  private View viewTvEnd;

  private View viewLlAttendance;

  private View viewIvReLocation;

  @UiThread
  public AttendanceActivity_ViewBinding(final AttendanceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the quoted field in the message.
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mFlMap = Utils.findRequiredViewAsType(source, R.id.fl_map, "field 'mFlMap'", FrameLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvDealerStartTime = Utils.findRequiredViewAsType(source, R.id.tv_dealer_start_time, "field 'mTvDealerStartTime'", TextView.class);
    target.mTvPersonStartTime = Utils.findRequiredViewAsType(source, R.id.tv_person_start_time, "field 'mTvPersonStartTime'", TextView.class);
    target.mTvDealerEndTime = Utils.findRequiredViewAsType(source, R.id.tv_dealer_end_time, "field 'mTvDealerEndTime'", TextView.class);
    target.mTvPersonEndTime = Utils.findRequiredViewAsType(source, R.id.tv_person_end_time, "field 'mTvPersonEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onClick'");
    viewTvStart = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // double tap in one frame reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "method 'onClick'");
    viewTvEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_attendance, "method 'onClick'");
    viewLlAttendance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_re_location, "method 'onClick'");
    viewIvReLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mFlMap = null;
    target.mTvDate = null;
    target.mTvDealerStartTime = null;
    target.mTvPersonStartTime = null;
    target.mTvDealerEndTime = null;
    target.mTvPersonEndTime = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous click
    // handlers.
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;
    viewTvEnd.setOnClickListener(null);
    viewTvEnd = null;
    viewLlAttendance.setOnClickListener(null);
    viewLlAttendance = null;
    viewIvReLocation.setOnClickListener(null);
    viewIvReLocation = null;

    super.unbind();
  }
}
