/*
 * Finds the toolbar title and the web container for StatisticsWebActivity and clears both in
 * unbind. There are no click listeners, so unbind only nulls fields; a second unbind throws
 * IllegalStateException.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class StatisticsWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StatisticsWebActivity target;

  public StatisticsWebActivity_ViewBinding(StatisticsWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    StatisticsWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mFlContainer = null;

    super.unbind();
  }
}
