/*
 * Offers three order types and three work-order lists, and shows a price fetched when data loads.
 * Tapping one of the three type labels first resets all three to the plain colour through
 * initToolbarBack, then highlights the tapped one and opens OpenOrderActivity with type 1, 2 or 3;
 * the other three labels open WorkOrderListActivity with 0, 1 or 2. Taps that ThrottleGuard
 * reports as repeated are dropped before any of this.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ProtectOrderBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.StringHelper;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

public class ProtectOrderActivity extends BaseActivity {
  @BindView(R.id.tv_repair)
  TextView mTvRepair;
  @BindView(R.id.tv_wash)
  TextView mTvWash;
  @BindView(R.id.tv_protect)
  TextView mTvProtect;
  @BindView(R.id.tv_price)
  TextView mTvPrice;
  public static void start(Context context) {
    Intent intent = new Intent(context, ProtectOrderActivity.class);
    context.startActivity(intent);
  }
  @Override
  protected boolean isEventBusEnabled() {
    return true;
  }
  @Override
  protected void handleIntent(Intent intent) {

  }

  @Override
  protected void loadData(Bundle savedInstanceState) {

    loadPrice();
  }

  @Override
  protected void initView(Bundle savedInstanceState) {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_protect_order;
  }

  @Override
  protected boolean isBackEnabled() {
    return false;
  }
  @OnClick({R.id.rl_back,R.id.tv_repair,R.id.tv_wash,R.id.tv_protect,R.id.tv_wx,R.id.tv_xc,R.id.tv_by})
  public void onClick(View view) {
    if (ThrottleGuard.isRepeatedCall(view)) {
      return;
    }
    switch (view.getId()) {
      case R.id.rl_back:
        onBackPressed();
        break;
      case R.id.tv_repair:
        initToolbarBack();
        mTvRepair.setTextColor(getResources().getColor(R.color.c82aaff));
        // OpenOrderActivity gets null for its last two arguments; only the type number differs
        // between the three branches.
        OpenOrderActivity.start(this,1,null,null);
        break;
      case R.id.tv_wash:
        initToolbarBack();
        mTvWash.setTextColor(getResources().getColor(R.color.c82aaff));
        OpenOrderActivity.start(this,2,null,null);
        break;
      case R.id.tv_protect:
        initToolbarBack();
        mTvProtect.setTextColor(getResources().getColor(R.color.c82aaff));
        OpenOrderActivity.start(this,3,null,null);
        break;
      case R.id.tv_wx:
        WorkOrderListActivity.start(this,0);
        break;
      case R.id.tv_xc:
        WorkOrderListActivity.start(this,1);
        break;
      case R.id.tv_by:
        WorkOrderListActivity.start(this,2);
        break;
      default:
        break;
    }
  }

  /**
   * 重置三个选项的文字颜色
   */
  private void initToolbarBack() {
    // Sets all three type labels back to one colour, so exactly one is highlighted after each
    // choice; calling it after the highlight would undo the highlight.
    mTvRepair.setTextColor(getResources().getColor(R.color.ffa647));
    mTvWash.setTextColor(getResources().getColor(R.color.ffa647));
    mTvProtect.setTextColor(getResources().getColor(R.color.ffa647));
  }

  private void loadPrice() {
    // The request is registered with addSubscription and runs through a ProgressSubscriber; the
    // price is shown with two decimals only when the response reports success, and a failure
    // leaves the label unchanged.
    addSubscription(ApiClient.getInstance().getProtectOrders(
        new ProgressSubscriber(new ResultCallback<ProtectOrderBean>() {
          @Override
          public void onSuccess(ProtectOrderBean bean) {
            if(bean.isSuccess()){
              mTvPrice.setText(StringHelper.formatTwoDecimals(bean.getData()));
            }
          }

          @Override
          public void onFailure(Throwable e) {

          }
        })));
  }
}
