/*
 * Binds HidePolicyActivity's toolbar title view after the base binding. On unbind it clears that
 * view before releasing the base binding. A second unbind throws because the target is already
 * null.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class HidePolicyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HidePolicyActivity target;

  public HidePolicyActivity_ViewBinding(HidePolicyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails if toolbar_text is missing from the layout or is not a TextView.
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
  }

  @Override
  public void unbind() {
    HidePolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;

    super.unbind();
  }
}
