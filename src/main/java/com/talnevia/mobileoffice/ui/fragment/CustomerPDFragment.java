/*
 * Shows the products tied to one customer and splits them by status for the search screen. Each
 * load clears the earlier split, fetches the list by the customer id from the intent row, shows
 * every row, gathers the ids of status-0 rows into a comma-separated string and gathers status-1
 * rows into a list. The floating button passes that customer id, the list and the string to
 * CustomerDefineSearchActivity. An event-bus event with index 23 reloads.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ProductAdapter;
import com.talnevia.mobileoffice.bean.CustomerListBean;
import com.talnevia.mobileoffice.bean.CustomerPDBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.activity.CustomerDefineSearchActivity;
import com.talnevia.mobileoffice.ui.base.BaseFragment;
import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class CustomerPDFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    private CustomerListBean.DataBean.PageDataBean customerPage;
    private ProductAdapter pdAdapter;
    private List<CustomerPDBean.DataBean> pdList;
    /**
     * Comma-separated ids of the status-0 rows from the last load, or null when there are none.
     */
    private String selectedIds;
    /**
     * Status-1 rows from the last load; rows with any other status go into neither this list nor
     * selectedIds.
     */
    private List<CustomerPDBean.DataBean> selectedItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_pd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mFab.attachToRecyclerView(mRecycler);
        customerPage = getActivity().getIntent().getParcelableExtra("param1");
        mFab.setOnClickListener(this);
        pdAdapter = new ProductAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(pdAdapter);
        View inflate = layoutInflater.inflate(R.layout.layout_empty, null, false);
        pdAdapter.setEmptyView(inflate);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Both selections are reset before the request, so a failed or empty reply leaves them
        // empty rather than stale.
        selectedIds = null;
        selectedItems.clear();
        ResultCallback<CustomerPDBean> callback = new ResultCallback<CustomerPDBean>() {
            @Override
            public void onSuccess(CustomerPDBean customerPDBean) {
                if (customerPDBean.isSuccess()) {
                    pdList = customerPDBean.getData();
                    pdAdapter.setNewData(pdList);
                    if (pdList != null && pdList.size() > 0) {
                        // Example: rows with ids 5, 9 and 12 and statuses 0, 0, 1 give the buffer
                        // "5,9," and selectedIds "5,9", while row 12 goes into selectedItems.
                        StringBuffer stringBuffer = new StringBuffer();
                        for (CustomerPDBean.DataBean dataBean : pdList) {
                            if (dataBean.getStatus() == 0) {
                                stringBuffer.append(dataBean.getId() + ",");
                                String ssss = stringBuffer.toString();
                                // The trailing comma is cut after each append, so selectedIds
                                // always holds the ids appended so far without one.
                                selectedIds = ssss.substring(0, ssss.length() - 1);
                            } else if (dataBean.getStatus() == 1) {
                                selectedItems.add(dataBean);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber(callback);
        addSubscription(ApiClient.getInstance().getCustomerPD(subscriber, customerPage.getId()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                // Until a load has finished, the search screen gets the cleared selections, with
                // selectedIds still null.
                CustomerDefineSearchActivity.start(getContext(), customerPage.getId(), selectedItems, selectedIds);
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
        // Only index 23 triggers a reload; every other event is ignored.
        if (valueHolder.getIndex() == 23) {
            loadData(null);
        }
    }
}
