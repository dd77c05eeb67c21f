/*
 * Binds ChooseBrandActivity's toolbar title and indexable list to the views in its layout, without
 * listeners. unbind nulls both fields and throws if called a second time.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

import me.yokeyword.indexablerv.IndexableLayout;

public class ChooseBrandActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseBrandActivity target;

  public ChooseBrandActivity_ViewBinding(ChooseBrandActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails when the views are bound if the layout lacks the id or the view has
    // another type.
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'mIndexableLayout'", IndexableLayout.class);
  }

  @Override
  public void unbind() {
    ChooseBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mIndexableLayout = null;

    super.unbind();
  }
}
