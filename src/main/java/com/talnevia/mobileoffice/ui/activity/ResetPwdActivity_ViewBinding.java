/*
 * Binds ResetPwdActivity's seven views on top of the base activity binding built first and unbound
 * last. The get-code label and confirm button are both fields and click targets, each found once,
 * cast and given a debouncing listener that calls activity.onClick; the other five views are plain
 * typed lookups. unbind nulls all seven fields, detaches both listeners and throws if called
 * again.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class ResetPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPwdActivity activity;

  private View getCodeView;

  private View ensureView;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity activity, View view) {
    super(activity, view);

    this.activity = activity;

    activity.mEtAccount = Utils.findRequiredViewAsType(view, R.id.et_account, "field 'mEtAccount'", EditText.class);
    activity.mIvDeleteAccount = Utils.findRequiredViewAsType(view, R.id.iv_delete_account, "field 'mIvDeleteAccount'", ImageView.class);
    activity.mEtCode = Utils.findRequiredViewAsType(view, R.id.et_code, "field 'mEtCode'", EditText.class);
    View view1;
    view1 = Utils.findRequiredView(view, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    // castView reuses the view found just above, so one lookup serves both the field and the
    // listener; it throws if the view is not a TextView.
    activity.mTvGetCode = Utils.castView(view1, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    getCodeView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.mEtPwd = Utils.findRequiredViewAsType(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    activity.mIvDeletePwd = Utils.findRequiredViewAsType(view, R.id.iv_delete_pwd, "field 'mIvDeletePwd'", ImageView.class);
    View view2;
    view2 = Utils.findRequiredView(view, R.id.bt_ensure, "field 'mBtEnsure' and method 'onClick'");
    // bt_ensure is handled the same way, cast to Button.
    activity.mBtEnsure = Utils.castView(view2, R.id.bt_ensure, "field 'mBtEnsure'", Button.class);
    ensureView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mEtAccount = null;
    target.mIvDeleteAccount = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtPwd = null;
    target.mIvDeletePwd = null;
    target.mBtEnsure = null;

    // getCodeView and ensureView are the same views as mTvGetCode and mBtEnsure, kept here so
    // their listeners can be removed after the activity fields are cleared.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;

    super.unbind();
  }
}
