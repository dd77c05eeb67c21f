/*
 * Shows an open order from the "param1" extra for confirmation: customer and vehicle details, a
 * list of components the user can remove, and totals that are recomputed after each removal. The
 * submit view creates the order when its id is 0 and updates it otherwise, in both cases through
 * ApiClient with a ProgressSubscriber. On a successful result it shows the server message, posts
 * ValueHolder(54) on the default EventBus and closes. An unsuccessful result only shows a
 * non-empty message.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.AddComponentAdapter;
import com.talnevia.mobileoffice.bean.AddOrderBean;
import com.talnevia.mobileoffice.bean.OpenOrderBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.StringHelper;
import com.talnevia.mobileoffice.utils.UiUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorkOrderSureActivity extends BaseActivity {

    private AddComponentAdapter adapter;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_car_frame_num)
    TextView mTvCarFrameNumber;
    @BindView(R.id.tv_car_num)
    TextView mTvCarNumber;
    @BindView(R.id.tv_favourable_msg)
    TextView mTvFavourableMsg;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_product_number)
    TextView mTvProductNumber;
    @BindView(R.id.tv_product_prices)
    TextView mTvProductPrices;
    @BindView(R.id.tv_favourable_price)
    TextView mTvFavourablePrice;
    /**
     * Read in handleIntent and used without a null check from loadData on, so the activity must be
     * started with a non-null OpenOrderBean. start accepts any Parcelable, but another type fails
     * at the assignment in handleIntent.
     */
    private OpenOrderBean order;
    private int totalCount;
    private double totalPrice;
    /**
     * List handed to the adapter and shortened by removeComponent; updateTotals and the submit
     * check both read it.
     */
    private List<OpenOrderBean.ComponentListBean> components;
    private double originalPrice, discountTotal;

    public static void start(Context context, Parcelable order) {
        Intent intent = new Intent(context, WorkOrderSureActivity.class);
        intent.putExtra("param1", order);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_order;
    }

    @Override
    protected void handleIntent(Intent intent) {
        order = intent.getParcelableExtra("param1");
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("确认工单");
        adapter = new AddComponentAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mTvName.setText(order.getName());
        mTvPhone.setText(order.getPhone());
        mTvCarFrameNumber.setText(order.getVinNo());
        mTvCarNumber.setText(order.getPlateNo());
        mTvFavourableMsg.setText(order.getCouponNo());
        components = order.getComponentList();
        adapter.setNewData(components);
        // Totals are computed here for the initial list. The removal listener is set afterwards
        // and recomputes them after each delete.
        updateTotals();
        adapter.setListener(position -> removeComponent(position));
    }

    /**
     * Removes the row at the position given by the adapter listener; that position must be a valid
     * index. The range-changed call rebinds the rows after it so their positions shift down:
     * removing row 1 of 3 makes the old row 2 report position 1.
     */
    private void removeComponent(int position) {
        if (components != null && components.size() > 0) {
            components.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, adapter.getItemCount());
            updateTotals();
        }
    }

    @OnClick({R.id.tv_sure})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            // A missing or empty component list stops the submit with a toast, and no request is
            // sent.
            if (components == null || components.size() <= 0) {
                UiUtils.showShortToast("您还没有选择产品/服务");
                return;
            }
            // An id of 0 means the order is not yet saved, so it is created; any other id updates
            // the existing order.
            if (order.getId() == 0) {
                submitAddOrder();
            } else {
                submitEditOrder();
            }
        }
    }

    private void submitAddOrder() {
        addSubscription(ApiClient.getInstance().submitOpenOrder(new ProgressSubscriber<>(new ResultCallback<AddOrderBean>() {
            @Override
            public void onSuccess(AddOrderBean bean) {
                if (bean.isSuccess()) {
                    UiUtils.showShortToast(bean.getMessage());
                    EventBus.getDefault().post(new ValueHolder<>(54));
                    onBackPressed();
                } else {
                    if (!TextUtils.isEmpty(bean.getMessage())) {
                        UiUtils.showShortToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }), order));
    }

    private void submitEditOrder() {
        addSubscription(ApiClient.getInstance().updateOpenOrder(new ProgressSubscriber<>(new ResultCallback<AddOrderBean>() {
            @Override
            public void onSuccess(AddOrderBean bean) {
                if (bean.isSuccess()) {
                    UiUtils.showShortToast(bean.getMessage());
                    EventBus.getDefault().post(new ValueHolder<>(54));
                    onBackPressed();
                } else {
                    if (!TextUtils.isEmpty(bean.getMessage())) {
                        UiUtils.showShortToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }), order));
    }

    /**
     * Recomputes the shown totals from each component's string fields. totalCount is reset in both
     * branches, but the sums are reset only in the non-empty branch. The empty branch writes fixed
     * zero text instead. Every count and amount is parsed, so a non-numeric string throws
     * NumberFormatException and stops the update partway.
     */
    private void updateTotals() {
        totalCount = 0;

        if(components != null && components.size() > 0){
            originalPrice = 0;
            totalPrice = 0;
            discountTotal = 0;

            for(OpenOrderBean.ComponentListBean order : components){
                int count = Integer.parseInt(order.getCount());
                double price = Double.parseDouble(order.getOldProductPrice());
                // Count times the old product price: count "2" at price "10.5" adds 21.0.
                originalPrice += Double.parseDouble(String.valueOf(count)) * price;

                totalCount += Integer.parseInt(order.getCount());

                discountTotal += Double.parseDouble(order.getDiscountAmount());

                double totalPriceTemp = Double.parseDouble(order.getTotalTransactionPrice());
                // The shown price sums each component's total transaction price, not count times
                // price. For example, totals "19.00" and "5.50", discounts "2" and "0.5" and
                // counts "2" and "1" give 24.5, 2.5 and 3 before formatting.
                totalPrice += totalPriceTemp;
            }


            mTvProductPrices.setText(getString(R.string.money) + StringHelper.formatTwoDecimals(totalPrice));
            mTvFavourablePrice.setText(getString(R.string.money) + StringHelper.formatTwoDecimals(discountTotal));
            mTvProductNumber.setText(totalCount + "");
        }else{
            mTvProductNumber.setText("0");
            mTvProductPrices.setText(getString(R.string.money) + "0.00");
            mTvFavourablePrice.setText(getString(R.string.money) + "0.00");
        }
    }
}
