/*
 * Binds SaleClueDetailActivity's annotated fields to views found under a source view, and routes
 * clicks on four of them to the activity's onClick through debouncing listeners. unbind() reverses
 * this by nulling every field, detaching the listeners and then calling the parent's unbind; a
 * second call throws.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;
import com.talnevia.mobileoffice.widget.DrawableTextView;

public class SaleClueDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set back to null by unbind(), which is how a repeated unbind is detected.
   */
  private SaleClueDetailActivity target;

  /**
   * The clickable views are kept separately so unbind() can detach their listeners after the
   * activity fields are nulled.
   */
  private View viewTvCall;

  private View viewTvNotResponse;

  private View viewTvInvalidClue;

  private View viewTvNewCustomer;

  public SaleClueDetailActivity_ViewBinding(final SaleClueDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception that uses the given description when the id is missing
    // or the view has the wrong type.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvSurname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'mTvSurname'", TextView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'mTvWx'", TextView.class);
    target.mTvPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone2, "field 'mTvPhone2'", TextView.class);
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
    target.mTvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'mTvCreateDate'", TextView.class);
    target.mTvNextDate = Utils.findRequiredViewAsType(source, R.id.tv_next_date, "field 'mTvNextDate'", TextView.class);
    View view;
    // Each clickable view is looked up once, then used both for the typed field and for the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'mTvCall' and method 'onClick'");
    target.mTvCall = Utils.castView(view, R.id.tv_call, "field 'mTvCall'", DrawableTextView.class);
    viewTvCall = view;
    // The debouncing listener drops extra clicks that arrive before the main thread's next
    // message; the activity's ThrottleGuard check adds to this filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invalid_clue, "field 'mTvInvalidClue' and method 'onClick'");
    target.mTvInvalidClue = Utils.castView(view, R.id.tv_invalid_clue, "field 'mTvInvalidClue'", TextView.class);
    viewTvInvalidClue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_response, "field 'mTvNotResponse' and method 'onClick'");
    target.mTvNotResponse = Utils.castView(view, R.id.tv_not_response, "field 'mTvNotResponse'", TextView.class);
    viewTvNotResponse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_customer, "field 'mTvNewCustomer' and method 'onClick'");
    target.mTvNewCustomer = Utils.castView(view, R.id.tv_new_customer, "field 'mTvNewCustomer'", TextView.class);
    viewTvNewCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SaleClueDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mToolbarText = null;
    target.mTvName = null;
    target.mTvTag = null;
    target.mTvSurname = null;
    target.mTvWx = null;
    target.mTvPhone2 = null;
    target.mTvFrom = null;
    target.mTvCreateDate = null;
    target.mTvNextDate = null;
    target.mTvCall = null;
    target.mTvInvalidClue = null;
    target.mTvNotResponse = null;
    target.mTvNewCustomer = null;

    // Removing the listeners drops the anonymous classes that point back to the activity.
    viewTvCall.setOnClickListener(null);
    viewTvCall = null;
    viewTvInvalidClue.setOnClickListener(null);
    viewTvInvalidClue = null;
    viewTvNotResponse.setOnClickListener(null);
    viewTvNotResponse = null;
    viewTvNewCustomer.setOnClickListener(null);
    viewTvNewCustomer = null;

    // The parent's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
