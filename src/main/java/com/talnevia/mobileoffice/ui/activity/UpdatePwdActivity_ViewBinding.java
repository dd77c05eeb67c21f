/*
 * Wires UpdatePwdActivity's three EditText fields and routes clicks on the confirm button to its
 * onClick through a debouncing listener. unbind clears the fields, detaches that listener and then
 * lets the base binding unbind.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class UpdatePwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdatePwdActivity target;

  /**
   * Kept so unbind can remove the click listener; otherwise the listener's reference to the
   * activity would outlive the binding.
   */
  private View btEnsureView;

  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    // Required lookups throw if the layout lacks the id, with the quoted description naming the
    // missing field or method.
    view = Utils.findRequiredView(source, R.id.bt_ensure, "method 'onClick'");
    btEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtCode = null;
    target.mEtPwd = null;

    btEnsureView.setOnClickListener(null);
    btEnsureView = null;

    super.unbind();
  }
}
