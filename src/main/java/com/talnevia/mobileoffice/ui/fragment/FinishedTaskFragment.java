/*
 * Shows a paged list of tasks for the session's dealer and user, filtered by a type read from the
 * hosting activity's intent, in pages of 20. Pull-to-refresh reloads page 1 and replaces the rows,
 * while reaching the list end appends the next page. Both paths set the shared loadingMore flag
 * and page counter before loadData, and the callback reads them to pick replace or append. Tapping
 * a row opens the task detail with its task id and the same type, and an event with index 7 forces
 * a refresh.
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
import com.talnevia.mobileoffice.adapter.NoticeAdapter;
import com.talnevia.mobileoffice.bean.QueryTaskListBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.activity.TaskDetailActivity;
import com.talnevia.mobileoffice.ui.base.BaseFragment;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public class FinishedTaskFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private NoticeAdapter adapter;

    @BindView(R.id.recycler)RecyclerView mRecycler;
    @BindView(R.id.swip)SwipeRefreshLayout mSwip;
    private int type;

    private boolean loadingMore = false;
    /**
     * Page numbers start at 1, and a returned page shorter than 20 rows ends load-more, so 12 rows
     * on page 3 means no page 4 is requested.
     */
    private int page = 1,pageSize = 20;

    private List<QueryTaskListBean.DataBean.PageDataBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_finished_task;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getActivity().getIntent().getIntExtra("param1",1);

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts with dataList as its data, and later dataList is pointed at
        // adapter.getData() after each successful response.
        adapter = new NoticeAdapter(dataList);
        mRecycler.setAdapter(adapter);
        View layout = layoutInflater.inflate(R.layout.layout_empty,null,false);
        adapter.setEmptyView(layout);
        adapter.setHeaderAndEmpty(true);

        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter,view,position));

        mSwip.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this,mRecycler);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position){
        // The position indexes dataList, which mirrors the adapter's rows after each successful
        // load.
        TaskDetailActivity.start(getContext(),dataList.get(position).getTask_id(),type);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // This call takes pageSize before page and then type and a fixed 1, an order unlike
        // getApprovalList.
        addSubscription(ApiClient.getInstance().getTaskList(new ProgressSubscriber(new ResultCallback<QueryTaskListBean>() {
            @Override
            public void onSuccess(QueryTaskListBean response) {
                // A successful refresh clears the shared list first.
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
                    // Keeps dataList pointing at the list the adapter displays, so click positions
                    // stay in step.
                    dataList = adapter.getData();
                } else {
                    adapter.loadMoreEnd(false);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (loadingMore) {
                    // The page is rolled back so the load-more retry asks for the same page.
                    page--;
                    adapter.loadMoreFail();
                }
            }
        },mSwip),UserSession.getInstance().getDealerId(),UserSession.getInstance().getUserId(),pageSize,page,type,1));

    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is off while appending and is turned back on only when a full page
        // arrives.
        mSwip.setEnabled(false);
        page++;
        loadingMore = true;
        loadData(null);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Load-more is off during a refresh and is turned back on once the first page is set.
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
