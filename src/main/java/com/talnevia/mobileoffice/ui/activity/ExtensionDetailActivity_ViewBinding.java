/*
 * Binds the ten TextView fields of ExtensionDetailActivity to views in its layout by id and clears
 * them again on unbind. No listeners are attached, so unbinding only nulls the fields and then
 * defers to the parent binding.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class ExtensionDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by the first unbind, so a later call sees null and throws.
   */
  private ExtensionDetailActivity target;

  public ExtensionDetailActivity_ViewBinding(ExtensionDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails here, with the quoted field
    // name in the message, instead of leaving a null field.
    target.mTvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'mTvContract'", TextView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvProductStartTime = Utils.findRequiredViewAsType(source, R.id.tv_product_start_time, "field 'mTvProductStartTime'", TextView.class);
    target.mTvProductEndTime = Utils.findRequiredViewAsType(source, R.id.tv_product_end_time, "field 'mTvProductEndTime'", TextView.class);
    target.mTvProductStatus = Utils.findRequiredViewAsType(source, R.id.tv_product_status, "field 'mTvProductStatus'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", TextView.class);
    target.mTvCarVin = Utils.findRequiredViewAsType(source, R.id.tv_car_vin, "field 'mTvCarVin'", TextView.class);
  }

  @Override
  public void unbind() {
    ExtensionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above rejects any later call.
    this.target = null;

    target.mTvContract = null;
    target.mTvProductName = null;
    target.mTvProductStartTime = null;
    target.mTvProductEndTime = null;
    target.mTvProductStatus = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mTvCarName = null;
    target.mTvCarNumber = null;
    target.mTvCarVin = null;

    super.unbind();
  }
}
