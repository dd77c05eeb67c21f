/*
 * Binds views of the product choose screen to CustomerDefineSearchActivity. The constructor looks
 * up each view by id, stores it in the target's field, and attaches a debouncing listener that
 * forwards clicks to target.onClick. It keeps each clickable view so unbind can detach its
 * listener. unbind works once: a second call throws IllegalStateException because target is
 * already null.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity_ViewBinding;

public class CustomerDefineSearchActivity_ViewBinding extends NewLoadingActivity_ViewBinding {
  private CustomerDefineSearchActivity target;

  private View tvSearchView;

  private View ivBackView;

  private View llSelectView;

  private View tvSureView;

  public CustomerDefineSearchActivity_ViewBinding(final CustomerDefineSearchActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text names the field
    // or method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_num gets no click listener, so no view is kept for cleanup.
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_search and ll_select only need clicks, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onClick'");
    llSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerDefineSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvNum = null;
    target.mTvSure = null;

    // Listeners are cleared before the references are dropped, so the views stop pointing at the
    // activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    llSelectView.setOnClickListener(null);
    llSelectView = null;

    // The base binding is released last, after this class has cleared its own.
    super.unbind();
  }
}
