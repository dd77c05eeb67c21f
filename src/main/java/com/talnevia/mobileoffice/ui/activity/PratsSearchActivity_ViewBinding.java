/*
 * Binds PratsSearchActivity's search box, list and back icon, on top of the NewLoadingActivity
 * binding that is built first in the constructor and unbound last. Clicks on the back icon pass
 * through a debouncing listener to activity.onClick; unbind clears the two fields, detaches that
 * listener, and throws if it runs a second time.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity_ViewBinding;

public class PratsSearchActivity_ViewBinding extends NewLoadingActivity_ViewBinding {
  private PratsSearchActivity activity;

  private View backButton;

  public PratsSearchActivity_ViewBinding(PratsSearchActivity activity, View view) {
    super(activity, view);

    this.activity = activity;

    activity.mEtSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    activity.mRecycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    View view1;
    // The back icon gets only a listener, since the activity has no field for it; backButton keeps
    // it so unbind can detach that listener.
    view1 = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
    backButton = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PratsSearchActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mEtSearch = null;
    target.mRecycler = null;

    backButton.setOnClickListener(null);
    backButton = null;

    super.unbind();
  }
}
