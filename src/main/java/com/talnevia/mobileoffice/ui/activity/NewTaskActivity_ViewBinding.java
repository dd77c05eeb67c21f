/*
 * Gives NewTaskActivity its seven view fields by looking each one up in the inflated layout by
 * resource id. unbind clears those fields and then calls the base binding. No listeners are
 * attached here, because NewTaskActivity registers its own in initView, which needs these fields
 * already set.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class NewTaskActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewTaskActivity target;

  public NewTaskActivity_ViewBinding(NewTaskActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when source has no view with that id or the view is the wrong type, so a
    // missing view fails at bind time.
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'mTvEnd'", TextView.class);
    target.mTvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'mTvRelease'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'mTvTarget'", TextView.class);
    target.mTvCc = Utils.findRequiredViewAsType(source, R.id.tv_cc, "field 'mTvCc'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  @Override
  public void unbind() {
    NewTaskActivity target = this.target;
    // Clearing target first makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStart = null;
    target.mTvEnd = null;
    target.mTvRelease = null;
    target.mEtName = null;
    target.mTvTarget = null;
    target.mTvCc = null;
    target.mEtContent = null;

    super.unbind();
  }
}
