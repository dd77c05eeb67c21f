/*
 * Lists insurance records for one customer and opens a detail screen either for an existing record
 * or, from the floating button, for a new one. The customer page and a caller tag come from the
 * host activity's intent in initView, and loadData then requests the list by that customer's id.
 * An event with index 21 reloads the list.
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
import com.talnevia.mobileoffice.adapter.InsuranceAdapter;
import com.talnevia.mobileoffice.bean.CustomerListBean;
import com.talnevia.mobileoffice.bean.InsuranceBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.activity.InsuranceDetailActivity;
import com.talnevia.mobileoffice.ui.base.BaseFragment;
import com.melnykov.fab.FloatingActionButton;

import java.util.List;

public class InsuranceFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.fab)
    FloatingActionButton mFab;

    /**
     * Read from the intent extra param1; loadData, item clicks and the button all dereference it,
     * so the activity must supply it.
     */
    private CustomerListBean.DataBean.PageDataBean mCustomerPage;
    /**
     * Kept alongside the adapter so item clicks can read the record id at the tapped position.
     */
    private List<InsuranceBean.DataBean> mInsuranceList;
    private InsuranceAdapter mInsuranceAdapter;
    private String mSourceTag;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insurance;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mFab.setOnClickListener(this);
        mFab.attachToRecyclerView(mRecycler);

        mCustomerPage = getActivity().getIntent().getParcelableExtra("param1");
        mSourceTag = getActivity().getIntent().getStringExtra("param2");
        // When opened with the tag NewServiceFragment the add button is hidden, so records can
        // only be viewed from that caller.
        if (TextUtils.equals(mSourceTag, "NewServiceFragment"))
            mFab.setVisibility(View.GONE);
        else mFab.setVisibility(View.VISIBLE);

        mInsuranceAdapter = new InsuranceAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mInsuranceAdapter);

        View view = layoutInflater.inflate(R.layout.layout_empty, null, false);
        mInsuranceAdapter.setEmptyView(view);

        mInsuranceAdapter.setOnItemClickListener(
                (adapter, view1, position) -> onInsuranceItemClick(adapter, view1,
                        position));
    }

    /**
     * Guarded against a list that has not loaded or came back empty; the position is used directly
     * as an index into mInsuranceList.
     */
    private void onInsuranceItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mInsuranceList != null && mInsuranceList.size() > 0)
            InsuranceDetailActivity.start(getContext(), mInsuranceList.get(position).getId(),
                    mCustomerPage.getId());
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        addSubscription(ApiClient.getInstance().getInsuranceList(new ProgressSubscriber(new
                        ResultCallback<InsuranceBean>() {
                    @Override
                    public void onSuccess(InsuranceBean insuranceBean) {
                        // Unsuccessful responses leave the previous list in place.
                        if (insuranceBean.isSuccess()) {
                            mInsuranceList = insuranceBean.getData();
                            mInsuranceAdapter.setNewData(mInsuranceList);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                }),
                mCustomerPage.getId()));
    }

    @Override
    protected void handleEvent(ValueHolder holder) {
        if (holder.getIndex() == 21) loadData(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab) {
            // Passes 0 as the insurance id rather than one from the list, alongside the customer
            // id.
            InsuranceDetailActivity.start(getContext(), 0, mCustomerPage.getId());
        }
    }
}
