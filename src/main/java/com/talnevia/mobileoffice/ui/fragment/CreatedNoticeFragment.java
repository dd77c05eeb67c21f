/*
 * Paged notice list loaded with getNoticeList. The isLoadingMore flag decides what a response
 * does: false replaces the list on the first load or a pull-down, and true appends the next page.
 * notices mirrors the adapter's data so that an item tap can look up the bulletin id. onRefresh
 * and onLoadMoreRequested set page and the flag before calling loadData, and an event-bus value
 * with index 7 triggers a refresh.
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

public class CreatedNoticeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.swip)
    SwipeRefreshLayout mSwip;
    private NoticeHomeAdapter adapter;
    /**
     * Set by onLoadMoreRequested and cleared only by onRefresh, so it stays true after a load-more
     * until the next refresh.
     */
    private boolean isLoadingMore =false;
    private int page = 1;
    private int pageSize = 10;
    /**
     * Starts empty and becomes the adapter's own list after each successful response.
     */
    private List<NoticeListBean.DataBean.PageDataBean> notices =new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NoticeHomeAdapter();
        mRecycler.addItemDecoration(new MyDivider(getContext(),14));
        mRecycler.setAdapter(adapter);
        View inflate = layoutInflater.inflate(R.layout.layout_empty, null, false);
        adapter.setEmptyView(inflate);
        adapter.setHeaderAndEmpty(true);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter,view,position);
        });
        mSwip.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, mRecycler);
    }
    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // The adapter position is used as an index into notices, which matches because notices is
        // the adapter's list after a success.
        NoticeDetailActivity.start(getContext(), notices.get(i).getBulletinId());
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        addSubscription( ApiClient.getInstance().getNoticeList(new ProgressSubscriber(new ResultCallback<NoticeListBean>() {
                    @Override
                    public void onSuccess(NoticeListBean bean) {
                        // From the first success on, notices is the adapter's list, so clearing it
                        // on refresh also empties the adapter. This only happens once success is
                        // confirmed.
                        if (!isLoadingMore && bean.isSuccess()){
                            notices.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // A non-success bean takes the else branch, which stops paging and leaves
                        // the list as it was.
                        if (bean.isSuccess()) {
                                if (!isLoadingMore) {
                                    adapter.setNewData(bean.getData().getPageData());
                                    adapter.setEnableLoadMore(true);
                                    // A page shorter than pageSize ends paging: with 10, a first
                                    // page of 4 notices allows no further load-more.
                                    if (bean.getData().getPageData().size() < pageSize) {
                                        adapter.loadMoreEnd(false);
                                    }
                                } else {
                                    // Load-more path: the page is appended. A full page of
                                    // pageSize rows leaves paging open and enables pull-to-refresh
                                    // again.
                                    adapter.addData(bean.getData().getPageData());
                                    if (bean.getData().getPageData().size() < pageSize) {
                                        adapter.loadMoreEnd(false);
                                    } else {
                                        adapter.loadMoreComplete();
                                        mSwip.setEnabled(true);
                                    }

                            }
                            notices = adapter.getData();
                        } else {
                            adapter.setEnableLoadMore(true);
                            adapter.loadMoreEnd(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Only a failed load-more rolls back the page and marks the footer failed;
                        // a failed refresh leaves the current list in place.
                        if (isLoadingMore) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                }, mSwip), UserSession.getInstance().getDealerId(), UserSession.getInstance().getDepartmentId(),
                page, pageSize,UserSession.getInstance().getUserId(),2));
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while the next page loads.
        mSwip.setEnabled(false);
        page++;
        isLoadingMore =true;
        loadData(null);
    }

    @Override
    public void onRefresh() {
        page =1;
        // Load-more is turned off before the reload, and stays off until a successful first page
        // enables it again.
        adapter.setEnableLoadMore(false);
        isLoadingMore= false;
        loadData(null);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(ValueHolder valueHolder) {
        // Index 7 on the event bus triggers the same reload as a pull-down.
        if (valueHolder.getIndex() ==7){
            onRefresh();
        }
    }
}
