/*
 * Binds the add-client screen's toolbar title, input fields and two radio buttons to an
 * AddAppointmentUserActivity, and wires the type field and the confirm button to its onClick. The
 * constructor finds each view by id and fails on a missing one. unbind clears the target's fields,
 * detaches both listeners and then defers to the base binding; it throws if called twice.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class AddAppointmentUserActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddAppointmentUserActivity target;

  private View viewEtType;

  private View viewTvSure;

  public AddAppointmentUserActivity_ViewBinding(final AddAppointmentUserActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mRbChoose = Utils.findRequiredViewAsType(source, R.id.rb_choose, "field 'mRbChoose'", RadioButton.class);
    target.mRbUnChoose = Utils.findRequiredViewAsType(source, R.id.rb_un_choose, "field 'mRbUnChoose'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_type, "field 'mEtType' and method 'onClick'");
    target.mEtType = Utils.castView(view, R.id.et_type, "field 'mEtType'", EditText.class);
    viewEtType = view;
    // A tap on the type field passes through this debouncing listener and then through the
    // activity's own ThrottleGuard check in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'mEtWx'", EditText.class);
    target.mEtOtherPhone = Utils.findRequiredViewAsType(source, R.id.et_other_phone, "field 'mEtOtherPhone'", EditText.class);
    // The confirm button is stored only here, not on the activity, because it is needed solely to
    // route clicks and later remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddAppointmentUserActivity target = this.target;
    // The nulled target marks the binding as released, so a repeat call fails here before touching
    // the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mRbChoose = null;
    target.mRbUnChoose = null;
    target.mEtType = null;
    target.mEtWx = null;
    target.mEtOtherPhone = null;

    viewEtType.setOnClickListener(null);
    viewEtType = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;

    super.unbind();
  }
}
