/*
 * Connects RoomAppointmentDetailActivity's annotated view fields and its cancel click to the
 * inflated layout, and undoes this in unbind. The constructor finds each view by id in source and
 * casts it to TextView. ButterKnife's Utils throws if a required view is missing or has the wrong
 * type. The cancel view is kept in cancelView so unbind can detach its listener. unbind clears
 * target first, so a second call fails.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class RoomAppointmentDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RoomAppointmentDetailActivity target;

  /**
   * Holds the tv_cancel view only so unbind can remove its click listener.
   */
  private View cancelView;

  public RoomAppointmentDetailActivity_ViewBinding(final RoomAppointmentDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mEtTopic = Utils.findRequiredViewAsType(source, R.id.et_topic, "field 'mEtTopic'", TextView.class);
    target.mEtMeetingTime = Utils.findRequiredViewAsType(source, R.id.et_meeting_time, "field 'mEtMeetingTime'", TextView.class);
    target.mEtStartTime = Utils.findRequiredViewAsType(source, R.id.et_start_time, "field 'mEtStartTime'", TextView.class);
    target.mEtEndTime = Utils.findRequiredViewAsType(source, R.id.et_end_time, "field 'mEtEndTime'", TextView.class);
    target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", TextView.class);
    target.mEtAppointmentTime = Utils.findRequiredViewAsType(source, R.id.et_appointment_time, "field 'mEtAppointmentTime'", TextView.class);
    // tv_cancel is both a field and a click source, so it is fetched once and used for both.
    // Clicks pass through ButterKnife's DebouncingOnClickListener, which ignores further clicks
    // until the current one has been handled, before reaching target.onClick.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoomAppointmentDetailActivity target = this.target;
    // A null target means unbind already ran. Nulling it before the fields makes any later call
    // throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mTvRoomName = null;
    target.mTvDesc = null;
    target.mTvState = null;
    target.mEtTopic = null;
    target.mEtMeetingTime = null;
    target.mEtStartTime = null;
    target.mEtEndTime = null;
    target.mEtCount = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtAppointmentTime = null;
    target.mTvCancel = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;

    // The base class releases its own bindings after this class clears its fields.
    super.unbind();
  }
}
