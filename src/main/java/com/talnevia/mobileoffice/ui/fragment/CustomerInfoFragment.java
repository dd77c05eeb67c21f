/*
 * Shows one customer's details. It reads the customer row and a source tag from the host
 * activity's intent, requests the full record by the row's id, and fills the text views and a list
 * of custom fields from the reply. A swipe-to-refresh gesture and an event-bus event with index 12
 * both rerun the same request. After each successful load the record is kept in customerInfo,
 * which the floating button hands to the edit screen, and it is posted on the default EventBus
 * with index 14. initView must run before loadData, because loadData reads customerPage and fills
 * diyAdapter.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.CustomerInfoAdapter;
import com.talnevia.mobileoffice.bean.AddNewCustomerSelectBean;
import com.talnevia.mobileoffice.bean.CustomerInfoBean;
import com.talnevia.mobileoffice.bean.CustomerListBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.activity.AddNewCustomerActivity;
import com.talnevia.mobileoffice.ui.base.BaseFragment;
import com.melnykov.fab.FloatingActionButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomerInfoFragment extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.swip)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.tv_wx)
    TextView mTvWx;
    @BindView(R.id.tv_phone2)
    TextView mTvPhone2;
    @BindView(R.id.tv_create_date)
    TextView mTvCreateDate;
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    /**
     * Customer row taken from the intent extra "param1"; its id is the key for every detail
     * request.
     */
    private CustomerListBean.DataBean.PageDataBean customerPage;
    /**
     * Source tag from the intent extra "param2"; the value "NewServiceFragment" hides the add/edit
     * button.
     */
    private String fromFragment;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private CustomerInfoAdapter diyAdapter;
    /**
     * Last record returned by a successful load, or null until one arrives; the button click does
     * nothing while it is null.
     */
    private CustomerInfoBean.DataBean customerInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        customerPage = getActivity().getIntent().getParcelableExtra("param1");
        fromFragment = getActivity().getIntent().getStringExtra("param2");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created only once per fragment instance, so a rebuilt view reattaches the
        // same adapter and its rows.
        if (diyAdapter == null) {
            diyAdapter = new CustomerInfoAdapter();
        }
        mRecyclerView.setAdapter(diyAdapter);
        if (TextUtils.equals(fromFragment, "NewServiceFragment")) {
            mFab.setVisibility(View.GONE);
        } else {
            mFab.setVisibility(View.VISIBLE);
        }
        // A pull gesture reruns the same detail request as the first load.
        mSwipe.setOnRefreshListener(this::refresh);
        mFab.setOnClickListener(this::onAddClick);
    }

    private void refresh() {
        loadData(null);
    }

    private void onAddClick(View view) {
        if (customerInfo != null) {
            AddNewCustomerActivity.start(getContext(), customerInfo, "CustomerInfoFragment");
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        ResultCallback<CustomerInfoBean> callback = new ResultCallback<CustomerInfoBean>() {
            @Override
            public void onSuccess(CustomerInfoBean infoBean) {
                if (infoBean.isSuccess()) {
                    customerInfo = infoBean.getData();
                    // Each text field is set only when the reply has a non-empty value, so an
                    // empty value leaves the previous text or the layout default in place.
                    if (customerInfo != null && !TextUtils.isEmpty(customerInfo.getClientName())) {
                        mTvName.setText(customerInfo.getClientName());
                    }
                    if (customerInfo != null) {
                        // Gender 0 selects the first label; any other value, including unknown
                        // codes, selects the second.
                        mTvGender.setText(customerInfo.getGender() == 0 ? "女" : "男");
                    }
                    if (customerInfo != null && !TextUtils.isEmpty(customerInfo.getPhone())) {
                        mTvPhone.setText(customerInfo.getPhone());
                    }
                    if (customerInfo != null && !TextUtils.isEmpty(customerInfo.getClientType())) {
                        mTvType.setText(customerInfo.getClientType());
                    }
                    if (customerInfo != null) {
                        // Unlike the other fields, an empty remark is replaced with "--" rather
                        // than left unchanged.
                        mTvRemark.setText(TextUtils.isEmpty(customerInfo.getRemark()) ? "--" : customerInfo.getRemark());
                    }
                    if (customerInfo != null && !TextUtils.isEmpty(customerInfo.getWxId())) {
                        mTvWx.setText(customerInfo.getWxId());
                    }
                    if (customerInfo != null && !TextUtils.isEmpty(customerInfo.getOtherPhone())) {
                        mTvPhone2.setText(customerInfo.getOtherPhone());
                    }
                    if (customerInfo != null && !TextUtils.isEmpty(customerInfo.formatCreateDate())) {
                        mTvCreateDate.setText(customerInfo.formatCreateDate());
                    }
                    // The custom fields arrive as a JSON array string and are parsed into
                    // AddNewCustomerSelectBean rows for the list. When the string is empty the
                    // list keeps the rows from the previous load.
                    if (customerInfo != null && !TextUtils.isEmpty(customerInfo.getDiyJson())) {
                        String json = customerInfo.getDiyJson();
                        Type type = new TypeToken<ArrayList<AddNewCustomerSelectBean>>() {
                        }.getType();
                        List<AddNewCustomerSelectBean> mList = new Gson().fromJson(json, type);
                        diyAdapter.setNewData(mList);
                    }
                    if (customerInfo != null) {
                        // Other screens listening for index 14 receive the freshly loaded record.
                        EventBus.getDefault().post(new ValueHolder<CustomerInfoBean.DataBean>(14, customerInfo));
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        // The swipe layout is handed to the subscriber together with the callback.
        ProgressSubscriber subscriber = new ProgressSubscriber(callback, mSwipe);
        // The subscription is registered with the base class so it can be managed with the
        // fragment.
        addSubscription(ApiClient.getInstance().getCustomerInfo(subscriber, customerPage.getId()));
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(ValueHolder valueHolder) {
        // Only index 12 triggers a reload; every other event is ignored.
        if (valueHolder.getIndex() == 12) {
            loadData(null);
        }
    }
}
