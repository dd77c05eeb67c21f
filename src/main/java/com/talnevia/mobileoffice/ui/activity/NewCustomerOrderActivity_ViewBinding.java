/*
 * Binds the views of the new customer order layout into the activity's fields and wires four of
 * them to forward clicks to the activity's onClick. Plain views are looked up and cast in one
 * step. The four clickable views are also kept in this binding's own fields so their listeners can
 * be removed later. unbind undoes the work in reverse: it clears the activity's fields, detaches
 * the listeners and then lets the base binding clear its part. It may be called only once per
 * binding.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

/**
* 新建客户订单页面的视图绑定
*/
public class NewCustomerOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity's fields; unbind sets it to null, which marks the
   * bindings as cleared.
   */
  private NewCustomerOrderActivity target;

  /**
   * Each of the four view fields keeps one clickable view so unbind can remove the listener set on
   * it; only these four views get listeners.
   */
  private View viewRlAddProduct;

  private View viewTvChooseComponent;

  private View viewTvSure;

  private View viewLlMoreMsg;

  public NewCustomerOrderActivity_ViewBinding(final NewCustomerOrderActivity target,
      View source) {
    // The base binding runs first, so base-class views are bound before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType looks the id up under source and casts it, throwing if the view is
    // missing or of the wrong type; the quoted text names the field in that error.
    target.mRecyclerProduct = Utils.findRequiredViewAsType(source, R.id.recycler_product, "field 'mRecyclerProduct'", RecyclerView.class);
    // For clickable views the lookup and the cast are separate steps, so the raw View can also be
    // stored for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_add_product, "field 'mRlAddProduct' and method 'onClick'");
    target.mRlAddProduct = Utils.castView(view, R.id.rl_add_product, "field 'mRlAddProduct'", RelativeLayout.class);
    viewRlAddProduct = view;
    // A DebouncingOnClickListener drops further clicks until its reset runs, so a quick double tap
    // reaches target.onClick once. The clicked view is passed on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_component, "field 'mTvChooseComponent' and method 'onClick'");
    target.mTvChooseComponent = Utils.castView(view, R.id.tv_choose_component, "field 'mTvChooseComponent'", TextView.class);
    viewTvChooseComponent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerComponent = Utils.findRequiredViewAsType(source, R.id.recycler_component, "field 'mRecyclerComponent'", RecyclerView.class);
    target.mRbLoanYes = Utils.findRequiredViewAsType(source, R.id.rb_loan_yes, "field 'mRbLoanYes'", RadioButton.class);
    target.mRbLoanNo = Utils.findRequiredViewAsType(source, R.id.rb_loan_no, "field 'mRbLoanNo'", RadioButton.class);
    target.mRbSafeYes = Utils.findRequiredViewAsType(source, R.id.rb_safe_yes, "field 'mRbSafeYes'", RadioButton.class);
    target.mRbSafeNo = Utils.findRequiredViewAsType(source, R.id.rb_safe_no, "field 'mRbSafeNo'", RadioButton.class);
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvProductTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_total_price, "field 'mTvProductTotalPrice'", TextView.class);
    target.mTvFavourableTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_favourable_total_price, "field 'mTvFavourableTotalPrice'", TextView.class);
    target.mTvTradeTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_trade_total_price, "field 'mTvTradeTotalPrice'", TextView.class);
    target.mTvInputLength = Utils.findRequiredViewAsType(source, R.id.tv_input_length, "field 'mTvInputLength'", TextView.class);
    target.mRlProductPrice = Utils.findRequiredViewAsType(source, R.id.rl_product_price, "field 'mRlProductPrice'", RelativeLayout.class);
    target.mRlFavourablePrice = Utils.findRequiredViewAsType(source, R.id.rl_favourable_price, "field 'mRlFavourablePrice'", RelativeLayout.class);
    target.mLlTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_total_price, "field 'mLlTotalPrice'", LinearLayout.class);
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
    target.mTvPartsNum = Utils.findRequiredViewAsType(source, R.id.tv_parts_num, "field 'mTvPartsNum'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more_msg, "field 'mLlMoreMsg' and method 'onClick'");
    target.mLlMoreMsg = Utils.castView(view, R.id.ll_more_msg, "field 'mLlMoreMsg'", LinearLayout.class);
    viewLlMoreMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlRecycleViewMsg = Utils.findRequiredViewAsType(source, R.id.ll_recycle_view_msg, "field 'mLlRecycleViewMsg'", LinearLayout.class);
    target.mRecycleViewMsg = Utils.findRequiredViewAsType(source, R.id.recycler_view_msg, "field 'mRecycleViewMsg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewCustomerOrderActivity target = this.target;
    // A second call throws instead of clearing again, because target was set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbinding.
    target.mRecyclerProduct = null;
    target.mRlAddProduct = null;
    target.mTvChooseComponent = null;
    target.mRecyclerComponent = null;
    target.mRbLoanYes = null;
    target.mRbLoanNo = null;
    target.mRbSafeYes = null;
    target.mRbSafeNo = null;
    target.mEtMessage = null;
    target.mTvSure = null;
    target.mTvProductTotalPrice = null;
    target.mTvFavourableTotalPrice = null;
    target.mTvTradeTotalPrice = null;
    target.mTvInputLength = null;
    target.mRlProductPrice = null;
    target.mRlFavourablePrice = null;
    target.mLlTotalPrice = null;
    target.mTvCarNum = null;
    target.mTvPartsNum = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mLlMoreMsg = null;
    target.mLlRecycleViewMsg = null;
    target.mRecycleViewMsg = null;

    // Removing the listeners stops each view from keeping the anonymous listener, and through it
    // the activity, alive.
    viewRlAddProduct.setOnClickListener(null);
    viewRlAddProduct = null;
    viewTvChooseComponent.setOnClickListener(null);
    viewTvChooseComponent = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewLlMoreMsg.setOnClickListener(null);
    viewLlMoreMsg = null;

    // The base binding is cleared last, after this class has released everything it set up.
    super.unbind();
  }
}
