/*
 * Connects RoomAppointmentResultActivity's views and its two clickable views to the inflated
 * layout. Each required view is found by id and cast, and ButterKnife's Utils throws if one is
 * absent or of the wrong type. tv_reappointment and tv_my_appointment are each found once, stored
 * in the activity field and in a private reference, and given a DebouncingOnClickListener that
 * forwards to the shared onClick. unbind reverses all of this and may run only once.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class RoomAppointmentResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RoomAppointmentResultActivity target;

  /**
   * Both references exist only so unbind can detach their click listeners.
   */
  private View reappointmentView;

  private View myAppointmentView;

  public RoomAppointmentResultActivity_ViewBinding(final RoomAppointmentResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mIvResult'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    // Reusing the same local view for the field and the listener avoids a second lookup.
    // DebouncingOnClickListener drops further clicks until the current one has been handled.
    view = Utils.findRequiredView(source, R.id.tv_reappointment, "field 'mTvReappointment' and method 'onClick'");
    target.mTvReappointment = Utils.castView(view, R.id.tv_reappointment, "field 'mTvReappointment'", TextView.class);
    reappointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Forwards to the same onClick as tv_reappointment, which separates the two by id.
    view = Utils.findRequiredView(source, R.id.tv_my_appointment, "field 'mTvMyAppointment' and method 'onClick'");
    target.mTvMyAppointment = Utils.castView(view, R.id.tv_my_appointment, "field 'mTvMyAppointment'", TextView.class);
    myAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoomAppointmentResultActivity target = this.target;
    // A null target means the bindings were already cleared. Clearing it first makes a repeated
    // call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mIvResult = null;
    target.mTvResult = null;
    target.mTvReappointment = null;
    target.mTvMyAppointment = null;

    // Detaching both listeners drops their references to the activity before the view references
    // are nulled.
    reappointmentView.setOnClickListener(null);
    reappointmentView = null;
    myAppointmentView.setOnClickListener(null);
    myAppointmentView = null;

    super.unbind();
  }
}
