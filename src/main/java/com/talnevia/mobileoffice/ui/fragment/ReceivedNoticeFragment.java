/*
 * Shows a paged list of notices from ApiClient, with pull-to-refresh and scroll-to-load-more.
 * onRefresh resets pageNum to 1 and clears isLoadingMore. onLoadMoreRequested advances pageNum and
 * sets isLoadingMore. Both then call loadData, whose callback reads isLoadingMore to decide
 * whether to replace or append the adapter's data. The notices field is kept pointing at the
 * adapter's list, so an item click can turn the tapped position into a bulletin id. An event-bus
 * event whose index is 7 forces a refresh.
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
import com.talnevia.mobileoffice.adapter.NoticeHomeAdapter;
import com.talnevia.mobileoffice.adapter.itemdoctarion.MyDivider;
import com.talnevia.mobileoffice.bean.NoticeListBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.activity.NoticeDetailActivity;
import com.talnevia.mobileoffice.ui.base.BaseFragment;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收到的
 */
public class ReceivedNoticeFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.swip)
    SwipeRefreshLayout mSwip;


    private NoticeHomeAdapter adapter;

    //是否是加载更多
    private boolean isLoadingMore = false;
    /**
     * Page sent with each request. It starts at 1, goes up before each load-more and goes back
     * down when that request fails, so a retry asks for the same page.
     */
    private int pageNum = 1;
    /**
     * A response with fewer items than this is treated as the last page: with 7 of 10 items,
     * loadMoreEnd stops further load-more.
     */
    private int pageSize = 10;

    /**
     * Reassigned to adapter.getData() after every successful load, so click positions index the
     * same items the list shows.
     */
    private List<NoticeListBean.DataBean.PageDataBean> notices = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NoticeHomeAdapter();
        mRecycler.addItemDecoration(new MyDivider(getContext(), 14));
        mRecycler.setAdapter(adapter);
        // setHeaderAndEmpty(true) lets this empty view show together with any header instead of
        // replacing it.
        View emptyView = layoutInflater.inflate(R.layout.layout_empty, null, false);
        adapter.setEmptyView(emptyView);
        adapter.setHeaderAndEmpty(true);
        adapter.setOnItemClickListener(this::onItemClick);
        mSwip.setOnRefreshListener(this);
        // Tying load-more to mRecycler makes the adapter call onLoadMoreRequested when the end of
        // the list comes into view.
        adapter.setOnLoadMoreListener(this, mRecycler);

    }

    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        NoticeDetailActivity.start(getContext(), notices.get(position).getBulletinId());
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The request sends dealer id, department id, the current pageNum and pageSize, user id
        // and a fixed 1 from UserSession. mSwip goes to ProgressSubscriber together with the
        // callback.
        addSubscription(ApiClient.getInstance().getNoticeList(new ProgressSubscriber(new ResultCallback<NoticeListBean>() {
            @Override
            public void onSuccess(NoticeListBean resultBean) {
                // On a successful first-page load, the old list is emptied before setNewData swaps
                // in the new page.
                if (!isLoadingMore && resultBean.isSuccess()) {
                    notices.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.isSuccess()) {
                    if (!isLoadingMore) {
                        adapter.setNewData(resultBean.getData().getPageData());
                        // Load-more is switched back on here because onRefresh turned it off for
                        // the reload.
                        adapter.setEnableLoadMore(true);
                        if (resultBean.getData().getPageData().size() < pageSize) {
                            adapter.loadMoreEnd(false);
                        }
                    } else {
                        adapter.addData(resultBean.getData().getPageData());
                        if (resultBean.getData().getPageData().size() < pageSize) {
                            adapter.loadMoreEnd(false);
                        } else {
                            adapter.loadMoreComplete();
                            // Turns pull-to-refresh back on, since onLoadMoreRequested turned it
                            // off while the page was being appended.
                            mSwip.setEnabled(true);
                        }
                    }
                    // Keeps notices in step with what the adapter now holds, after replacing or
                    // appending.
                    notices = adapter.getData();
                } else {
                    // A response that reports failure ends load-more for this list.
                    adapter.loadMoreEnd(false);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed first-page load leaves the list as it was. A failed load-more takes
                // pageNum back, for example from 3 to 2, so the next attempt asks for page 3
                // again.
                if (isLoadingMore) {
                    pageNum--;
                    adapter.loadMoreFail();
                }
            }
        }, mSwip), UserSession.getInstance().getDealerId()
                , UserSession.getInstance().getDepartmentId()
                , pageNum, pageSize
                , UserSession.getInstance().getUserId()
                , 1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler;
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off while a page is appended, so a refresh can't reset pageNum in the
        // middle of the request.
        mSwip.setEnabled(false);
        pageNum++;
        isLoadingMore = true;
        loadData(null);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        // Load-more is off during a refresh, so scrolling can't ask for page 2 before page 1 has
        // replaced the list.
        adapter.setEnableLoadMore(false);
        isLoadingMore = false;
        loadData(null);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(ValueHolder holder) {
        // Only events with index 7 reload the list from page 1. All others are ignored here.
        if (holder.getIndex() == 7) {
            onRefresh();
        }
    }
}
