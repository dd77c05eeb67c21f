/*
 * Shows a pull-to-refresh, paged list of approvals and opens a detail screen when a row is tapped.
 * Refresh (swipe or event index 7) and load-more only set pageNum and isLoadingMore, then call
 * loadData. Its callback reads isLoadingMore to choose between replacing and appending rows. Swipe
 * and load-more are kept from running together: load-more disables the swipe, refresh disables
 * load-more, and the success path turns each back on. approvalList is pointed at the adapter's
 * data after each success so taps index the rows on screen.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ApprovalListAdapter;
import com.talnevia.mobileoffice.bean.ApprovalListBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.activity.ApprovalDetailActivity;
import com.talnevia.mobileoffice.ui.base.BaseFragment;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public class OnGoingApprovalFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.swip)
    SwipeRefreshLayout mSwip;

    /**
     * Rows used by item clicks; after each successful load this becomes the adapter's own list, so
     * positions match what is shown.
     */
    private List<ApprovalListBean.DataBean.PageDataBean> approvalList;

    private int pageNum = 1;
    private int pageSize = 10;
    private ApprovalListAdapter approvalAdapter;
    private int approvalType;
    /**
     * True while a next-page request is in flight; false makes the next response replace the list.
     * It defaults to false, so the first load counts as a refresh.
     */
    private boolean isLoadingMore = false;

    public OnGoingApprovalFragment() {
        approvalList = new ArrayList<>();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The approval type comes from the host activity's intent extra "param1", defaulting to 1,
        // and is sent as the last request argument.
        approvalType = getActivity().getIntent().getIntExtra("param1", 1);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        approvalAdapter = new ApprovalListAdapter();
        mRecycler.setAdapter(approvalAdapter);
        View view = layoutInflater.inflate(R.layout.layout_empty, null, false);
        approvalAdapter.setEmptyView(view);
        approvalAdapter.setHeaderAndEmpty(true);
        approvalAdapter.setOnItemClickListener(this);
        mSwip.setOnRefreshListener(this);
        approvalAdapter.setOnLoadMoreListener(this, mRecycler);
    }

    @Override
    protected void loadData(Bundle data) {

        addSubscription(ApiClient.getInstance().getApprovalList(
                new ProgressSubscriber(new ResultCallback<ApprovalListBean>() {

                    @Override
                    public void onSuccess(ApprovalListBean data) {

                        // On a refresh, old rows are cleared once the response passes the success
                        // check.
                        if(!isLoadingMore && data.isSuccess()){
                            approvalList.clear();
                            approvalAdapter.notifyDataSetChanged();
                        }


                        if(data.isSuccess()){
                            if (!isLoadingMore) {
                                approvalAdapter.setNewData(data.getData().getPageData());
                                // Re-enables load-more, which onRefresh turned off before the
                                // request.
                                approvalAdapter.setEnableLoadMore(true);
                            } else {
                                approvalAdapter.addData(data.getData().getPageData());
                                // A short page marks the end. With pageSize 10, a page of 7 rows
                                // calls loadMoreEnd, while 10 rows leaves more to fetch and
                                // re-enables swipe.
                                if (data.getData().getPageData().size() < pageSize) {
                                    approvalAdapter.loadMoreEnd(false);
                                } else {
                                    approvalAdapter.loadMoreComplete();
                                    mSwip.setEnabled(true);

                                }
                            }

                            approvalList = approvalAdapter.getData();

                        } else {
                            approvalAdapter.loadMoreEnd(false);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Only a failed next page is undone: pageNum drops back, e.g. from 3 to 2,
                        // so the next load-more asks for page 3 again.
                        if (isLoadingMore) {
                            pageNum--;
                            approvalAdapter.loadMoreFail();
                        }
                    }
                }, mSwip), UserSession.getInstance().getDealerId(),
                UserSession.getInstance().getUserId(), 0,
                pageNum, pageSize, approvalType));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ongoing_approval;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        ApprovalListBean.DataBean.PageDataBean item = approvalList.get(position);
        ApprovalDetailActivity.start(getContext(), item.getId(), item.getTypeName(),
                item.getInstanceNodeId());
    }

    @Override
    public void onLoadMoreRequested() {
        mSwip.setEnabled(false);
        // Incremented before the request so loadData sends the new page number; onFailure rolls it
        // back.
        pageNum++;
        isLoadingMore = true;
        loadData(null);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        approvalAdapter.setEnableLoadMore(false);
        isLoadingMore = false;
        loadData(null);
    }

    @Override
    protected void handleEvent(ValueHolder event) {
        if (event.getIndex() == 7) {
           onRefresh();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
