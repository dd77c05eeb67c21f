/*
 * Shows a paged list of approval records for the session's dealer and user, filtered by a type
 * read from the hosting activity's intent. Pull-to-refresh resets to page 1 and replaces the rows,
 * while reaching the list end makes the adapter call onLoadMoreRequested, which advances the page
 * and appends. Both paths set the shared loadingMore flag and page counter before calling
 * loadData, and the response callback reads them to choose between replace and append. Each
 * request carries an id, and only the response to the newest request is applied. An event whose
 * index is 7 triggers a refresh.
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

public class FinishedApprovalFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.RequestLoadMoreListener{

    private ApprovalListAdapter adapter;
    @BindView(R.id.recycler)RecyclerView mRecycler;
    @BindView(R.id.swip)SwipeRefreshLayout mSwip;
    /**
     * Read from the intent extra "param1" with a default of 1, and sent as the last argument of
     * getApprovalList.
     */
    private int type;//类型

    private List<ApprovalListBean.DataBean.PageDataBean> dataList = new ArrayList<>();
    /**
     * Chooses replace (false) or append (true) for the next response, so it must be set before
     * loadData runs.
     */
    private boolean loadingMore = false;
    /**
     * One-based page number, raised before a load-more request and lowered again if that request
     * fails.
     */
    private int page = 1;
    /**
     * A page with fewer rows than this marks the end of the list, so 7 rows on a load-more calls
     * loadMoreEnd, while 10 keeps load-more active.
     */
    private int pageSize = 10;
    /**
     * Raised by every loadData call; a callback whose captured id no longer matches belongs to an
     * older request and returns without touching the list.
     */
    private int latestRequest = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_finished_approval;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getActivity().getIntent().getIntExtra("param1",1);

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new ApprovalListAdapter();
        mRecycler.setAdapter(adapter);
        View layout = layoutInflater.inflate(R.layout.layout_empty,null,false);
        adapter.setEmptyView(layout);
        adapter.setHeaderAndEmpty(true);
        adapter.setOnItemClickListener(this);

        mSwip.setOnRefreshListener(this);
        // Ties the load-more trigger to this RecyclerView, so scrolling to the last row calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,mRecycler);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        final int requestId = ++latestRequest;
        // Arguments after the subscriber are dealer id, user id, a fixed 1, page, pageSize and
        // type, in that order.
        addSubscription(ApiClient.getInstance().getApprovalList(new ProgressSubscriber(new ResultCallback<ApprovalListBean>() {
            @Override
            public void onSuccess(ApprovalListBean response) {
                if (requestId != latestRequest) {
                    return;
                }
                // On a refresh, the old rows are dropped once the response is successful.
                if (!loadingMore && response.isSuccess()) {
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                }

                if (response.isSuccess() && response.getData() != null) {
                    if (!loadingMore) {
                        adapter.setNewData(response.getData().getPageData());
                        adapter.setEnableLoadMore(true);
                    } else {
                        adapter.addData(response.getData().getPageData());
                        if (response.getData().getPageData().size() < pageSize) {
                            adapter.loadMoreEnd(false);
                        } else {
                            adapter.loadMoreComplete();
                            mSwip.setEnabled(true);
                        }
                    }
                    // Points dataList at the adapter's own list, so the positions used in
                    // onItemClick match the rows on screen.
                    dataList = adapter.getData();
                } else {
                    // An unsuccessful response or missing data stops further load-more requests.
                    adapter.loadMoreEnd(false);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (requestId != latestRequest) {
                    return;
                }
                if (loadingMore) {
                    // Rolling the page back lets the retry from loadMoreFail ask for the same page
                    // again.
                    page--;
                    adapter.loadMoreFail();
                }
            }
        },mSwip),UserSession.getInstance().getDealerId(),UserSession.getInstance().getUserId(),1,page,pageSize,type));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ApprovalListBean.DataBean.PageDataBean data = dataList.get(position);
        ApprovalDetailActivity.start(getContext(),data.getId(),data.getTypeName(),data.getInstanceNodeId());
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh stays off while a page is appended and is turned back on when a full page
        // arrives.
        mSwip.setEnabled(false);
        page++;
        loadingMore = true;
        loadData(null);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Load-more is off during a refresh and is turned back on after setNewData installs the
        // first page.
        adapter.setEnableLoadMore(false);
        loadingMore = false;
        loadData(null);
    }

    @Override
    protected void handleEvent(ValueHolder valueHolder) {
        if (valueHolder.getIndex() == 7){
            onRefresh();
        }
    }
}
