/*
 * Binds ChooseAudiActivity's title text and list fields and forwards clicks on the back view to
 * its onClick. unbind clears the fields and the listener, and throws if it runs twice.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class ChooseAudiActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseAudiActivity target;

  private View viewBack;

  public ChooseAudiActivity_ViewBinding(final ChooseAudiActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvCarAudiName = Utils.findRequiredViewAsType(source, R.id.tv_car_audi_name, "field 'mTvCarAudiName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The back view is bound only for its click method, not to a field on the activity. This class
    // keeps its own reference so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.v_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseAudiActivity target = this.target;
    // Throws on a second unbind, after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCarAudiName = null;
    target.mRecyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
