/*
 * Binds LoginActivity's fields and click handlers. The login button, the two inputs and the two
 * delete icons are bound as fields. The login button and the forgot-password, user-agreement and
 * privacy-policy text views each get a debounced listener that calls onClick. The three text views
 * are kept only in this binding so unbind can detach their listeners. unbind clears the fields,
 * then the listeners, then calls the base binding, and throws if called twice.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View loginView;

  private View userAgreeView;

  private View forgetPwdView;

  private View hidePolicyView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the method, so a missing bt_login error points at
    // both.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onClick'");
    target.mBtLogin = Utils.castView(view, R.id.bt_login, "field 'mBtLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mIvDeleteAccount = Utils.findRequiredViewAsType(source, R.id.iv_delete_account, "field 'mIvDeleteAccount'", ImageView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mIvDeletePwd = Utils.findRequiredViewAsType(source, R.id.iv_delete_pwd, "field 'mIvDeletePwd'", ImageView.class);
    // Click-only views are found without a cast because the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agree, "method 'onClick'");
    userAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hide_policy, "method 'onClick'");
    hidePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtLogin = null;
    target.mEtAccount = null;
    target.mIvDeleteAccount = null;
    target.mEtPwd = null;
    target.mIvDeletePwd = null;

    // All four views are non-null here, because the constructor either assigned each one or threw.
    loginView.setOnClickListener(null);
    loginView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    userAgreeView.setOnClickListener(null);
    userAgreeView = null;
    hidePolicyView.setOnClickListener(null);
    hidePolicyView = null;

    super.unbind();
  }
}
