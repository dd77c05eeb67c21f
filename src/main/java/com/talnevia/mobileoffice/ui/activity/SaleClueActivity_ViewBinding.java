/*
 * Connects SaleClueActivity's fields and click handler to the views of its layout. The constructor
 * looks up each required view by id, assigns it to the matching activity field, and for clickable
 * views attaches a debouncing listener that forwards to the activity's onClick. The clickable
 * views are also kept here so unbind can detach their listeners after clearing the activity's
 * fields and before handing over to the parent binding.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity_ViewBinding;
import com.melnykov.fab.FloatingActionButton;

public class SaleClueActivity_ViewBinding extends NewLoadingActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private SaleClueActivity target;

  private View viewToolbarText;

  private View viewDate;

  private View viewTitleArrow;

  private View viewScreen;

  private View viewSearch;

  private View viewFab;

  public SaleClueActivity_ViewBinding(final SaleClueActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is what the Butter Knife lookup puts in its error when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.toolbar_text, "field 'mToolbarText' and method 'onClick'");
    target.mToolbarText = Utils.castView(view, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    viewToolbarText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_title_arrow, "field 'mTitleArrow' and method 'onClick'");
    target.mTitleArrow = Utils.castView(view, R.id.ic_title_arrow, "field 'mTitleArrow'", ImageView.class);
    viewTitleArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen, "field 'mTvScreen' and method 'onClick'");
    target.mTvScreen = Utils.castView(view, R.id.tv_screen, "field 'mTvScreen'", TextView.class);
    viewScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onClick'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list is bound as a field only and gets no click listener here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The search icon has no field, only a click listener, so it is looked up just to attach one.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SaleClueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails instead of running twice.
    this.target = null;

    target.mToolbarText = null;
    target.mTvDate = null;
    target.mTitleArrow = null;
    target.mTvScreen = null;
    target.mFab = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity.
    viewToolbarText.setOnClickListener(null);
    viewToolbarText = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewTitleArrow.setOnClickListener(null);
    viewTitleArrow = null;
    viewScreen.setOnClickListener(null);
    viewScreen = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    // The parent binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
