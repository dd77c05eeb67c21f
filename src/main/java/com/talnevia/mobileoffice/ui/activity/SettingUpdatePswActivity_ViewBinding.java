/*
 * Binds the password-change screen's views into SettingUpdatePswActivity's fields and sends taps
 * on the confirm view to the activity's onClick; unbind undoes both. The constructor looks up each
 * view by id, and the confirm view is also kept in sureView so its listener can be detached later.
 * The binding can be cleared once; a second unbind throws.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class SettingUpdatePswActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingUpdatePswActivity target;

  /**
   * Kept only so unbind can remove the click listener after the target's fields are cleared.
   */
  private View sureView;

  public SettingUpdatePswActivity_ViewBinding(final SettingUpdatePswActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mEtOldPsw = Utils.findRequiredViewAsType(source, R.id.et_old_psw, "field 'mEtOldPsw'", EditText.class);
    target.mEtNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'mEtNewPsw'", EditText.class);
    target.mEtNewPswAgain = Utils.findRequiredViewAsType(source, R.id.et_new_psw_again, "field 'mEtNewPswAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    sureView = view;
    // ButterKnife's DebouncingOnClickListener drops a tap that follows another too closely, then
    // forwards the rest through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingUpdatePswActivity target = this.target;
    // Nulling target marks the binding as cleared, so a repeat call reaches this check and throws
    // instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mEtOldPsw = null;
    target.mEtNewPsw = null;
    target.mEtNewPswAgain = null;
    target.mTvSure = null;

    sureView.setOnClickListener(null);
    sureView = null;

    // The base binding clears its own fields last, after this subclass has released everything it
    // added.
    super.unbind();
  }
}
