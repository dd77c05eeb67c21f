/*
 * Connects StatisticsFragment's three image fields to their views and sends clicks on iv_yanbao to
 * onClick through a debouncing listener. unbind clears the target and the fields, removes that
 * listener and then calls the base unbind. Because target is emptied first, a second unbind throws
 * IllegalStateException.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseFragment_ViewBinding;

public class StatisticsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StatisticsFragment target;

  /**
   * Held only so that unbind can take the click listener off this view.
   */
  private View viewIvYanbao;

  public StatisticsFragment_ViewBinding(final StatisticsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.iv_yanbao, "field 'mIvYanbao' and method 'onClick'");
    target.mIvYanbao = Utils.castView(view, R.id.iv_yanbao, "field 'mIvYanbao'", ImageView.class);
    viewIvYanbao = view;
    // The debouncing listener filters rapid repeat clicks before it hands the view on to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The other two tiles are bound as fields only and get no click listener.
    target.mIvCrm = Utils.findRequiredViewAsType(source, R.id.iv_crm, "field 'mIvCrm'", ImageView.class);
    target.mIvCustomer = Utils.findRequiredViewAsType(source, R.id.iv_customer, "field 'mIvCustomer'", ImageView.class);
  }

  @Override
  public void unbind() {
    StatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvYanbao = null;
    target.mIvCrm = null;
    target.mIvCustomer = null;

    // Removing the listener stops the view from keeping a reference to the fragment it was bound
    // to.
    viewIvYanbao.setOnClickListener(null);
    viewIvYanbao = null;

    super.unbind();
  }
}
