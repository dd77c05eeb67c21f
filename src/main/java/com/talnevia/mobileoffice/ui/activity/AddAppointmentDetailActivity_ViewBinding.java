/*
 * Binds the views of the appointment-detail layout to fields of an AddAppointmentDetailActivity,
 * and releases them again. The constructor looks up each view by resource id under the given root
 * and stores it on the target. For eight of those views it also attaches a click listener that
 * forwards to the target's single onClick method, and keeps the view in a field of this class.
 * unbind reverses this: it drops the target's fields, detaches those listeners and then lets the
 * base binding clean up. Construction must come first, and unbind may run only once.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class AddAppointmentDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only between construction and unbind; unbind sets it to null and uses that null to detect
   * a second call.
   */
  private AddAppointmentDetailActivity target;

  /**
   * Each view field of this class keeps a clickable view so that unbind can still remove its
   * listener after the target's own field for it has been cleared.
   */
  private View viewTvSure;

  private View viewTvChooseDate;

  private View viewEtClientChoose;

  private View viewEtAppointmentFrom;

  private View viewEtBrand;

  private View viewTvAddress;

  private View viewLlMaintain;

  private View viewLlGoodCare;

  public AddAppointmentDetailActivity_ViewBinding(final AddAppointmentDetailActivity target,
      View source) {
    // Lets the base binding bind its part of the same target and root before the fields below are
    // filled.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an exception that names the description string when the id is
    // not found under source. A layout missing any of these views therefore stops binding here
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
    // castView checks that the found view is a TextView and reports a mismatch using the same
    // description.
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    viewTvSure = view;
    // The debouncing listener filters rapid repeat taps. Every click view in this constructor
    // forwards to the same target.onClick, which has to tell the views apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are looked up and cast in one call and are not remembered
    // here, since unbind has no listener to remove from them.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_date, "field 'mTvChooseDate' and method 'onClick'");
    target.mTvChooseDate = Utils.castView(view, R.id.tv_choose_date, "field 'mTvChooseDate'", TextView.class);
    viewTvChooseDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recycler_time, "field 'mRecyclerViewTime'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_client_choose, "field 'mEtClientChoose' and method 'onClick'");
    // The client chooser is an EditText that also reacts to clicks, unlike the car-number EditText
    // bound further down, which gets no listener.
    target.mEtClientChoose = Utils.castView(view, R.id.et_client_choose, "field 'mEtClientChoose'", EditText.class);
    viewEtClientChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_appointment_from, "field 'mEtAppointmentFrom' and method 'onClick'");
    target.mEtAppointmentFrom = Utils.castView(view, R.id.et_appointment_from, "field 'mEtAppointmentFrom'", EditText.class);
    viewEtAppointmentFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_brand, "field 'mEtBrand' and method 'onClick'");
    target.mEtBrand = Utils.castView(view, R.id.et_brand, "field 'mEtBrand'", EditText.class);
    viewEtBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onClick'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'mEtCarNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_maintain, "field 'mLlMaintain' and method 'onClick'");
    target.mLlMaintain = Utils.castView(view, R.id.ll_maintain, "field 'mLlMaintain'", LinearLayout.class);
    viewLlMaintain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_good_care, "field 'mLlGoodCare' and method 'onClick'");
    target.mLlGoodCare = Utils.castView(view, R.id.ll_good_care, "field 'mLlGoodCare'", LinearLayout.class);
    viewLlGoodCare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvMaintain = Utils.findRequiredViewAsType(source, R.id.iv_maintain, "field 'mIvMaintain'", ImageView.class);
    target.mIvGoodCare = Utils.findRequiredViewAsType(source, R.id.iv_good_care, "field 'mIvGoodCare'", ImageView.class);
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mLlClientMsg = Utils.findRequiredViewAsType(source, R.id.ll_client_msg, "field 'mLlClientMsg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddAppointmentDetailActivity target = this.target;
    // A second unbind finds the target already null and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields stops the activity from referencing the view tree after
    // unbinding.
    target.mTvSure = null;
    target.mTvName = null;
    target.mTvChooseDate = null;
    target.mRecyclerViewTime = null;
    target.mEtClientChoose = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mEtAppointmentFrom = null;
    target.mEtBrand = null;
    target.mTvAddress = null;
    target.mEtCarNumber = null;
    target.mLlMaintain = null;
    target.mLlGoodCare = null;
    target.mIvMaintain = null;
    target.mIvGoodCare = null;
    target.mToolbarText = null;
    target.mLlClientMsg = null;

    // Listeners are removed through this class's own copies of the views, because the target's
    // fields were nulled above.
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewTvChooseDate.setOnClickListener(null);
    viewTvChooseDate = null;
    viewEtClientChoose.setOnClickListener(null);
    viewEtClientChoose = null;
    viewEtAppointmentFrom.setOnClickListener(null);
    viewEtAppointmentFrom = null;
    viewEtBrand.setOnClickListener(null);
    viewEtBrand = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewLlMaintain.setOnClickListener(null);
    viewLlMaintain = null;
    viewLlGoodCare.setOnClickListener(null);
    viewLlGoodCare = null;

    // The base binding is released last, after this screen's own references are gone.
    super.unbind();
  }
}
