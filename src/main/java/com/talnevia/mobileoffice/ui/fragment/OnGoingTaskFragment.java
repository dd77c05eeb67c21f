/*
 * Shows a pull-to-refresh, paged list of tasks and opens the task detail for a tapped row, passing
 * the task id and the task type. onRefresh and onLoadMoreRequested only set pageNum and
 * isLoadingMore and call loadData, and the response callback reads isLoadingMore to replace or
 * append rows. Swipe refresh is disabled during load-more and load-more during refresh, and each
 * is re-enabled on success. taskList starts as the list handed to the adapter and is re-pointed at
 * the adapter's data after each success.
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

public class OnGoingTaskFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.swip)
    SwipeRefreshLayout mSwip;

    /**
     * Shared with the adapter at construction and resynced after each load, so click positions map
     * to the displayed tasks.
     */
    private List<QueryTaskListBean.DataBean.PageDataBean> taskList;

    private int taskType;
    private int pageSize = 10;
    private int pageNum = 1;
    private boolean isLoadingMore = false;
    private NoticeAdapter taskAdapter;

    public OnGoingTaskFragment() {
        taskList = new ArrayList<>();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Task type from the intent extra "param1" (default 1); used both in the query and when
        // opening the detail screen.
        taskType = getActivity().getIntent().getIntExtra("param1", 1);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        taskAdapter = new NoticeAdapter(taskList);
        mRecycler.setAdapter(taskAdapter);
        View view = layoutInflater.inflate(R.layout.layout_empty, null, false);
        taskAdapter.setEmptyView(view);
        taskAdapter.setHeaderAndEmpty(true);
        taskAdapter.setOnItemClickListener((adapter, view1, position) -> {
            openTaskDetail(adapter, view1, position);
        });
        mSwip.setOnRefreshListener(this);
        taskAdapter.setOnLoadMoreListener(this, mRecycler);
    }

    private void openTaskDetail(BaseQuickAdapter adapter, View view, int position) {
        // Indexes taskList, not the adapter argument, so taskList must hold the rows on screen.
        QueryTaskListBean.DataBean.PageDataBean item = taskList.get(position);
        TaskDetailActivity.start(getContext(), item.getTask_id(), taskType);
    }

    @Override
    protected void loadData(Bundle data) {


        // This request takes page size before page number, then the type, then a fixed 0, an order
        // unlike the approval list request.
        addSubscription(ApiClient.getInstance().getTaskList(
                new ProgressSubscriber(new ResultCallback<QueryTaskListBean>() {
            @Override
            public void onSuccess(QueryTaskListBean data) {


                // On a refresh, old rows are cleared once the response is successful.
                if(!isLoadingMore && data.isSuccess()){
                    taskList.clear();
                    taskAdapter.notifyDataSetChanged();
                }


                // Also requires a data object; a success with null data falls to the else branch
                // and ends load-more.
                if (data.isSuccess() && data.getData() != null) {

                    if (!isLoadingMore) {
                        taskAdapter.setNewData(data.getData().getPageData());
                        taskAdapter.setEnableLoadMore(true);
                    } else {
                        taskAdapter.addData(data.getData().getPageData());
                        // Fewer rows than pageSize means the last page: 4 of 10 ends paging, while
                        // a full 10 keeps it open and restores swipe.
                        if (data.getData().getPageData().size() < pageSize) {
                            taskAdapter.loadMoreEnd(false);
                        } else {
                            taskAdapter.loadMoreComplete();
                            mSwip.setEnabled(true);

                        }
                    }

                    taskList = taskAdapter.getData();

                } else {
                    taskAdapter.loadMoreEnd(false);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed refresh leaves the page number alone; a failed next page rolls it back
                // so a retry fetches the same page.
                if (isLoadingMore) {
                    pageNum--;
                    taskAdapter.loadMoreFail();
                }
            }
        }, mSwip),
                UserSession.getInstance().getDealerId(),
                UserSession.getInstance().getUserId(),
                pageSize,
                pageNum, taskType, 0));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_on_going_task;
    }

    @Override
    public void onLoadMoreRequested() {
        mSwip.setEnabled(false);
        pageNum++;
        isLoadingMore = true;
        loadData(null);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        taskAdapter.setEnableLoadMore(false);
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
