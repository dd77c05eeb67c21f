/*
 * Binds the single toolbar TextView of AttendancePersonalStaticsActivity from its layout, and
 * clears that field again on unbind.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class AttendancePersonalStaticsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AttendancePersonalStaticsActivity target;

  @UiThread
  public AttendancePersonalStaticsActivity_ViewBinding(AttendancePersonalStaticsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws when toolbar_text is missing from the layout or is not a TextView.
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
  }

  @Override
  public void unbind() {
    AttendancePersonalStaticsActivity target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;

    super.unbind();
  }
}
