/*
 * ButterKnife binding for CRMFragment. Every view is looked up as required, so a layout missing
 * any of the eleven ids fails during binding. Six of them are also click targets: each gets a
 * DebouncingOnClickListener that forwards to CRMFragment.onClick, and each is kept in its own
 * field so unbind can remove the listener. unbind nulls the fragment's view fields, detaches the
 * six listeners and then runs the base unbind; a second call throws because target is already
 * null.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseFragment_ViewBinding;

public class CRMFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CRMFragment target;

  /**
   * Clickable views kept only so unbind can detach their listeners; the fragment's own fields are
   * nulled separately.
   */
  private View saleClueView;
  private View customerManagementView;
  private View followRecordView;
  private View dateView;
  private View clueFollowLayoutView;
  private View customerFollowLayoutView;

  /**
   * source is the inflated root view; super binds the base fragment's fields before this class
   * binds its own.
   */
  public CRMFragment_ViewBinding(CRMFragment target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view. The view is found once, cast into the fragment field, stored
    // here and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sale_clue, "field 'mTvSaleClue' and method 'onClick'");
    target.mTvSaleClue = Utils.castView(view, R.id.tv_sale_clue, "field 'mTvSaleClue'", TextView.class);
    saleClueView = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, and
    // CRMFragment.onClick adds its ThrottleGuard check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_management, "field 'mTvCustomerManagement' and method 'onClick'");
    target.mTvCustomerManagement = Utils.castView(view, R.id.tv_customer_management, "field 'mTvCustomerManagement'", TextView.class);
    customerManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_record, "field 'mTvFollowRecord' and method 'onClick'");
    target.mTvFollowRecord = Utils.castView(view, R.id.tv_follow_record, "field 'mTvFollowRecord'", TextView.class);
    followRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Filling mTvDate here is what lets CRMFragment read and write the selected month in it.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The count views only display values, so they are bound without listeners.
    target.mTvSaleClueCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_clue_count, "field 'mTvSaleClueCount'", TextView.class);
    target.mTvNewCusCount = Utils.findRequiredViewAsType(source, R.id.tv_new_cus_count, "field 'mTvNewCusCount'", TextView.class);
    target.mTvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'mTvSaleCount'", TextView.class);
    target.mTvClueFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_clue_follow_count, "field 'mTvClueFollowCount'", TextView.class);
    // The two follow-up rows are LinearLayouts rather than TextViews, and their listeners forward
    // to the same onClick.
    view = Utils.findRequiredView(source, R.id.ll_clue_follow, "field 'mLlClueFollow' and method 'onClick'");
    target.mLlClueFollow = Utils.castView(view, R.id.ll_clue_follow, "field 'mLlClueFollow'", LinearLayout.class);
    clueFollowLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCustomerFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_customer_follow_count, "field 'mTvCustomerFollowCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_customer_follow, "field 'mLlCustomerFollow' and method 'onClick'");
    target.mLlCustomerFollow = Utils.castView(view, R.id.ll_customer_follow, "field 'mLlCustomerFollow'", LinearLayout.class);
    customerFollowLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CRMFragment target = this.target;
    // target is cleared on the next line, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSaleClue = null;
    target.mTvCustomerManagement = null;
    target.mTvFollowRecord = null;
    target.mTvDate = null;
    target.mTvSaleClueCount = null;
    target.mTvNewCusCount = null;
    target.mTvSaleCount = null;
    target.mTvClueFollowCount = null;
    target.mLlClueFollow = null;
    target.mTvCustomerFollowCount = null;
    target.mLlCustomerFollow = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
    saleClueView.setOnClickListener(null);
    saleClueView = null;
    customerManagementView.setOnClickListener(null);
    customerManagementView = null;
    followRecordView.setOnClickListener(null);
    followRecordView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    clueFollowLayoutView.setOnClickListener(null);
    clueFollowLayoutView = null;
    customerFollowLayoutView.setOnClickListener(null);
    customerFollowLayoutView = null;

    // The base fields are unbound last, after this class's own.
    super.unbind();
  }
}
