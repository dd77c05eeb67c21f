/*
 * Binds the insurance detail screen's views to the fields of an InsuranceDetailActivity and
 * releases them again. The constructor finds each view by id inside the source view, casts it to
 * the field's type and assigns it to the activity. Three text views (history, company, end time)
 * also get a debounced click listener that forwards to the activity's onClick. Those three views
 * are kept in fields here so that unbind can detach their listeners. unbind may run once after
 * construction: it clears the activity's fields, then the listeners, then calls the base binding.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class InsuranceDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity, or null once unbind has run; unbind uses the null to detect a second call.
   */
  private InsuranceDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; companyView and endTimeView are kept for
   * the same reason.
   */
  private View historyView;

  private View companyView;

  private View endTimeView;

  public InsuranceDetailActivity_ViewBinding(final InsuranceDetailActivity target, View source) {
    // The base binding runs first, so any views it binds are in place before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this field and method, when the layout
    // has no such id. A missing view therefore fails at bind time rather than as a later null
    // field.
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'mTvHistory' and method 'onClick'");
    // castView throws if the view found for tv_history is not a TextView.
    target.mTvHistory = Utils.castView(view, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    historyView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks. The listener captures the
    // final target, so it keeps a reference to the activity until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that are only fields use findRequiredViewAsType, which does the lookup and the cast in
    // one step.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'mTvCompany' and method 'onClick'");
    target.mTvCompany = Utils.castView(view, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onClick'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtCompulsory = Utils.findRequiredViewAsType(source, R.id.et_compulsory, "field 'mEtCompulsory'", EditText.class);
    target.mEtCarShip = Utils.findRequiredViewAsType(source, R.id.et_car_ship, "field 'mEtCarShip'", EditText.class);
    target.mEtDutyPrice = Utils.findRequiredViewAsType(source, R.id.et_duty_price, "field 'mEtDutyPrice'", EditText.class);
    target.mEtDutyPriceAvoid = Utils.findRequiredViewAsType(source, R.id.et_duty_price_avoid, "field 'mEtDutyPriceAvoid'", EditText.class);
    target.mEtCarPrice = Utils.findRequiredViewAsType(source, R.id.et_car_price, "field 'mEtCarPrice'", EditText.class);
    target.mEtCarPriceAvoid = Utils.findRequiredViewAsType(source, R.id.et_car_price_avoid, "field 'mEtCarPriceAvoid'", EditText.class);
    target.mEtRobPrice = Utils.findRequiredViewAsType(source, R.id.et_rob_price, "field 'mEtRobPrice'", EditText.class);
    target.mEtRobPriceAvoid = Utils.findRequiredViewAsType(source, R.id.et_rob_price_avoid, "field 'mEtRobPriceAvoid'", EditText.class);
    target.mEtCarPeoplePrice = Utils.findRequiredViewAsType(source, R.id.et_car_people_price, "field 'mEtCarPeoplePrice'", EditText.class);
    target.mEtCarPeoplePriceAvoid = Utils.findRequiredViewAsType(source, R.id.et_car_people_price_avoid, "field 'mEtCarPeoplePriceAvoid'", EditText.class);
    target.mEtScorePrice = Utils.findRequiredViewAsType(source, R.id.et_score_price, "field 'mEtScorePrice'", EditText.class);
    target.mEtGlassPrice = Utils.findRequiredViewAsType(source, R.id.et_glass_price, "field 'mEtGlassPrice'", EditText.class);
    target.mEtBlowingPrice = Utils.findRequiredViewAsType(source, R.id.et_blowing_price, "field 'mEtBlowingPrice'", EditText.class);
    target.mEtWaterPrice = Utils.findRequiredViewAsType(source, R.id.et_water_price, "field 'mEtWaterPrice'", EditText.class);
    // The four deductible text views are bound only as fields and get no click listener.
    target.mTvDeductibleOne = Utils.findRequiredViewAsType(source, R.id.tv_deductible_one, "field 'mTvDeductibleOne'", TextView.class);
    target.mTvDeductibleTwo = Utils.findRequiredViewAsType(source, R.id.tv_deductible_two, "field 'mTvDeductibleTwo'", TextView.class);
    target.mTvDeductibleThree = Utils.findRequiredViewAsType(source, R.id.tv_deductible_three, "field 'mTvDeductibleThree'", TextView.class);
    target.mTvDeductibleFour = Utils.findRequiredViewAsType(source, R.id.tv_deductible_four, "field 'mTvDeductibleFour'", TextView.class);
  }

  @Override
  public void unbind() {
    InsuranceDetailActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views of its layout after unbinding.
    target.mTvHistory = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtNumber = null;
    target.mTvCompany = null;
    target.mTvEndTime = null;
    target.mEtCompulsory = null;
    target.mEtCarShip = null;
    target.mEtDutyPrice = null;
    target.mEtDutyPriceAvoid = null;
    target.mEtCarPrice = null;
    target.mEtCarPriceAvoid = null;
    target.mEtRobPrice = null;
    target.mEtRobPriceAvoid = null;
    target.mEtCarPeoplePrice = null;
    target.mEtCarPeoplePriceAvoid = null;
    target.mEtScorePrice = null;
    target.mEtGlassPrice = null;
    target.mEtBlowingPrice = null;
    target.mEtWaterPrice = null;
    target.mTvDeductibleOne = null;
    target.mTvDeductibleTwo = null;
    target.mTvDeductibleThree = null;
    target.mTvDeductibleFour = null;

    // Each listener is removed so the view no longer references the anonymous class that holds the
    // activity.
    historyView.setOnClickListener(null);
    historyView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;

    // The base binding is released last, the reverse of the constructor's order.
    super.unbind();
  }
}
