/*
 * Binds the toolbar text, recycler and swipe layout of a TeamAbsenceListActivity by id from the
 * root view, and clears them again on unbind. Utils.findRequiredViewAsType throws when an id is
 * absent or has the wrong type, and the quoted field name appears in that error.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class TeamAbsenceListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeamAbsenceListActivity target;

  public TeamAbsenceListActivity_ViewBinding(TeamAbsenceListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Throwing on a null target stops a double unbind; the fields are cleared before the base
    // class releases its own.
    TeamAbsenceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mRecycler = null;
    target.mSwipe = null;

    super.unbind();
  }
}
