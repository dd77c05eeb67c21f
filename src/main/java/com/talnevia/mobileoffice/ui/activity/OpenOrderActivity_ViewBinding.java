/*
 * Looks up the order-opening screen's views inside the given source view, stores them in the
 * activity's fields, and sends clicks on five of them to the activity's single onClick method. The
 * constructor does every lookup at once and throws if a required id is absent or its view has
 * another type, so the layout must contain all thirteen ids bound here. The five clickable views
 * are also kept in this object, only so unbind can detach their listeners. unbind clears the
 * target first, which makes a second call throw, then clears fields and listeners, and finally
 * lets the base binding clear its own.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity_ViewBinding;

public class OpenOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which reads null here as the sign that the bindings
   * were already cleared.
   */
  private OpenOrderActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the other four view
   * fields.
   */
  private View viewScanOrder;

  private View viewName;

  private View viewFavourable;

  private View viewAddProduct;

  private View viewSure;

  public OpenOrderActivity_ViewBinding(final OpenOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted text names the field and method and is used in the error message if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_scan_order, "field 'mTvScanOrder' and method 'onClick'");
    target.mTvScanOrder = Utils.castView(view, R.id.tv_scan_order, "field 'mTvScanOrder'", TextView.class);
    viewScanOrder = view;
    // Every click handler forwards to target.onClick, so the activity tells the five views apart
    // by the view it receives. The debouncing listener drops a click that comes too soon after
    // another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that take no clicks are found and cast in one step and are not kept in this object.
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_name, "field 'mEtName' and method 'onClick'");
    target.mEtName = Utils.castView(view, R.id.et_name, "field 'mEtName'", EditText.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCarFrameNumber = Utils.findRequiredViewAsType(source, R.id.et_car_frame_num, "field 'mEtCarFrameNumber'", EditText.class);
    target.mEtCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_favourable, "field 'mEtFavourable' and method 'onClick'");
    target.mEtFavourable = Utils.castView(view, R.id.et_favourable, "field 'mEtFavourable'", EditText.class);
    viewFavourable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvProductNumber = Utils.findRequiredViewAsType(source, R.id.tv_product_number, "field 'mTvProductNumber'", TextView.class);
    target.mTvProductPrices = Utils.findRequiredViewAsType(source, R.id.tv_product_prices, "field 'mTvProductPrices'", TextView.class);
    target.mTvFavourablePrice = Utils.findRequiredViewAsType(source, R.id.tv_favourable_price, "field 'mTvFavourablePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_product, "field 'mTvAddProduct' and method 'onClick'");
    target.mTvAddProduct = Utils.castView(view, R.id.tv_add_product, "field 'mTvAddProduct'", TextView.class);
    viewAddProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenOrderActivity target = this.target;
    // Reading into a local and nulling the field before anything else makes a repeated call fail
    // at once instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScanOrder = null;
    target.mToolbarText = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtCarFrameNumber = null;
    target.mEtCarNumber = null;
    target.mEtFavourable = null;
    target.mRecyclerView = null;
    target.mTvProductNumber = null;
    target.mTvProductPrices = null;
    target.mTvFavourablePrice = null;
    target.mTvAddProduct = null;
    target.mTvSure = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // handlers.
    viewScanOrder.setOnClickListener(null);
    viewScanOrder = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewFavourable.setOnClickListener(null);
    viewFavourable = null;
    viewAddProduct.setOnClickListener(null);
    viewAddProduct = null;
    viewSure.setOnClickListener(null);
    viewSure = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
