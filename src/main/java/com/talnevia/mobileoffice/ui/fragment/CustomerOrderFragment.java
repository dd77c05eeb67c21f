/*
 * Lists the orders of one customer and opens either an order's detail screen or the screen for
 * creating an order. The customer row and a source tag come from the host activity's intent; the
 * row's id selects which orders the server returns. A successful load stores the list in orders
 * and passes it to the adapter. An event-bus event with index 26 reloads the list.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.OrderListAdapter;
import com.talnevia.mobileoffice.bean.CustomerListBean;
import com.talnevia.mobileoffice.bean.OrderListBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.activity.CustomerOrderDetailActivity;
import com.talnevia.mobileoffice.ui.activity.NewCustomerOrderActivity;
import com.talnevia.mobileoffice.ui.base.BaseFragment;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.melnykov.fab.FloatingActionButton;

import java.util.List;

public class CustomerOrderFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    /**
     * Adapter for the order rows; it shows the empty layout when it has no rows.
     */
    private OrderListAdapter orderAdapter;
    private CustomerListBean.DataBean.PageDataBean customerPage;
    private String fromFragment;
    /**
     * Orders from the last successful load, or null before one arrives; item clicks read from it.
     */
    private List<OrderListBean.DataBean> orders;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The floating button follows the list's scrolling.
        mFab.attachToRecyclerView(mRecycler);
        customerPage = getActivity().getIntent().getParcelableExtra("param1");
        fromFragment = getActivity().getIntent().getStringExtra("param2");
        // When the screen was opened from "NewServiceFragment", the create-order button is hidden.
        if (TextUtils.equals(fromFragment, "NewServiceFragment")) {
            mFab.setVisibility(View.GONE);
        } else {
            mFab.setVisibility(View.VISIBLE);
        }
        mFab.setOnClickListener(this);
        orderAdapter = new OrderListAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(orderAdapter);
        // The empty-state layout is inflated without a parent and passed to the adapter as its
        // empty view.
        View inflate = layoutInflater.inflate(R.layout.layout_empty, null, false);
        orderAdapter.setEmptyView(inflate);
        orderAdapter.setOnItemClickListener((adapter, view, position) -> onOrderItemClick(adapter, view, position));
    }

    private void onOrderItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A click is ignored until at least one order has loaded.
        if (orders != null && orders.size() > 0) {
            // The detail screen receives the order id together with the customer's name and phone
            // from the intent row.
            CustomerOrderDetailActivity.start(getContext(), orders.get(position).getId(), customerPage.getClientName(), customerPage.getPhone());
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        ResultCallback<OrderListBean> callback = new ResultCallback<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean orderListBean) {
                if (orderListBean.isSuccess()) {
                    // The stored list is kept in step with the adapter's rows so that a click
                    // position maps to the same order.
                    orders = orderListBean.getData();
                    orderAdapter.setNewData(orders);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        // The request is keyed by the customer id, so customerPage must already be set by
        // initView.
        addSubscription(ApiClient.getInstance().getOrderList(subscriber, customerPage.getId()));
    }

    @Override
    public void onClick(View v) {
        // A repeated call on the same view id, as ThrottleGuard reports it, is dropped. This keeps
        // the create screen from opening twice.
        if (ThrottleGuard.isRepeatedCall(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.fab:
                // The create screen is given the customer's id, name and phone from the intent
                // row.
                NewCustomerOrderActivity.start(getContext(), customerPage.getId(), customerPage.getClientName(), customerPage.getPhone());
                break;
            default:
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(ValueHolder valueHolder) {
        // Only index 26 triggers a reload; every other event is ignored.
        if (valueHolder.getIndex() == 26) {
            loadData(null);
        }
    }
}
