/*
 * Finds the picker's count, price and confirm views, stores them on the activity, and routes
 * clicks on confirm, back and search to its onClick through debouncing listeners. A missing or
 * wrongly typed required view makes the constructor throw. unbind nulls the target first, so a
 * second call throws; it then clears the three fields and three listeners before the base binding
 * clears its own.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity_ViewBinding;

public class OrderSearchDefineActivity_ViewBinding extends NewLoadingActivity_ViewBinding {
  private OrderSearchDefineActivity target;

  /**
   * Kept only so unbind can detach the listener; the same holds for viewBack and viewSearch.
   */
  private View viewSure;

  private View viewBack;

  private View viewSearch;

  public OrderSearchDefineActivity_ViewBinding(final OrderSearchDefineActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and search are bound for clicks only, so no activity field holds them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSearchDefineActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNum = null;
    target.mTvPrice = null;
    target.mTvSure = null;

    viewSure.setOnClickListener(null);
    viewSure = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    super.unbind();
  }
}
