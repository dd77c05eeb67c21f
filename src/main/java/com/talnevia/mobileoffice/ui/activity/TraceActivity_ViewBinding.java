/*
 * Binds TraceActivity's toolbar title TextView and map FrameLayout from the source view after the
 * base binding runs. In unbind it clears both before the base class unbinds.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class TraceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TraceActivity target;

  public TraceActivity_ViewBinding(TraceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mFlMap = Utils.findRequiredViewAsType(source, R.id.fl_map, "field 'mFlMap'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TraceActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mFlMap = null;

    super.unbind();
  }
}
