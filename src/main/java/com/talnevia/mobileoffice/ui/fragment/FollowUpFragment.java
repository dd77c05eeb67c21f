/*
 * Lists the follow-up records of one customer, whose data arrives as a Parcelable in the activity
 * intent under "param1". The whole list loads in one request with no paging, and swipe refresh is
 * turned off. The floating button opens the screen for a new record for this customer, and an
 * event with index 11 reloads the list.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.FollowUpAdapter;
import com.talnevia.mobileoffice.adapter.itemdoctarion.FollowUpDocration;
import com.talnevia.mobileoffice.bean.CustomerListBean;
import com.talnevia.mobileoffice.bean.FollowUpListBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.activity.NewFollowUpRecordActivity;
import com.talnevia.mobileoffice.ui.base.BaseFragment;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.melnykov.fab.FloatingActionButton;

public class FollowUpFragment extends BaseFragment {

    @BindView(R.id.recycler)RecyclerView mRecycler;
    @BindView(R.id.fab)FloatingActionButton mFab;
    @BindView(R.id.swip)SwipeRefreshLayout mSwip;
    private FollowUpAdapter adapter;

    /**
     * Set in initView and used for its id both in the list request and when opening the new-record
     * screen.
     */
    private CustomerListBean.DataBean.PageDataBean customer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_up;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Lets the button react to the RecyclerView's scrolling.
        mFab.attachToRecyclerView(mRecycler);

        customer = getActivity().getIntent().getParcelableExtra("param1");
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.addItemDecoration(new FollowUpDocration(getContext()));
        adapter = new FollowUpAdapter();
        View layout = layoutInflater.inflate(R.layout.layout_empty,null,false);
        adapter.setEmptyView(layout);
        adapter.setHeaderAndEmpty(true);
        mRecycler.setAdapter(adapter);

        // The swipe gesture is off here, so reloads come only from loadData and the index-11
        // event.
        mSwip.setEnabled(false);

        mFab.setOnClickListener(view -> onAddClick(view));
    }

    private void onAddClick(View view){
        NewFollowUpRecordActivity.start(getContext(),customer.getId());
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Requests by customer id and then dealer id, and the ProgressSubscriber here gets no
        // SwipeRefreshLayout.
        addSubscription(ApiClient.getInstance().getFollowUps(new ProgressSubscriber(new ResultCallback<FollowUpListBean>() {
            @Override
            public void onSuccess(FollowUpListBean response) {
                // A response that isn't successful leaves the rows already shown in place.
                if (response.isSuccess()) {
                    adapter.setNewData(response.getData());
                }

            }
            // A failed request leaves the current list unchanged.
            @Override
            public void onFailure(Throwable e) {

            }
        }),customer.getId(),UserSession.getInstance().getDealerId()));
    }

    @Override
    protected void handleEvent(ValueHolder valueHolder) {
        if (valueHolder.getIndex() == 11){
            loadData(null);
        }
    }
}
