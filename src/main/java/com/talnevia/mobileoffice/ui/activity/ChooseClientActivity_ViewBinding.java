/*
 * Binds ChooseClientActivity's list field and routes clicks on the add-user and search views to
 * its onClick through ButterKnife's debouncing listener. Neither clickable view is stored on the
 * activity. This class keeps both so unbind can detach their listeners, and unbind throws if
 * called again after the bindings are cleared.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class ChooseClientActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseClientActivity target;

  private View viewAddUser;

  private View viewSearchUser;

  public ChooseClientActivity_ViewBinding(final ChooseClientActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_user, "method 'onClick'");
    viewAddUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on the search view go to the same onClick, which tells the two views apart by id.
    view = Utils.findRequiredView(source, R.id.et_search_user, "method 'onClick'");
    viewSearchUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseClientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Both listeners are removed so the views no longer point back to the activity.
    viewAddUser.setOnClickListener(null);
    viewAddUser = null;
    viewSearchUser.setOnClickListener(null);
    viewSearchUser = null;

    super.unbind();
  }
}
