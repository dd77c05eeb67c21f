/*
 * Base list screen: loads a response of type T from the subclass's createApi Observable and shows
 * the items that extractItems pulls from it in a BaseQuickAdapter inside a swipe-to-refresh
 * RecyclerView. initView must run first, because it inflates the status pages and builds the
 * adapter that every subscriber touches. A pull-down or retry goes through loadData with a
 * RefreshSubscriber, which replaces the list. Scrolling to the end advances page and uses a
 * LoadMoreSubscriber, which appends. The two share page, pageSize, the adapter and the swipe
 * layout, and each blocks the other kind of request while it runs.
 */
package com.talnevia.mobileoffice.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import rx.Observable;
import rx.Subscriber;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.http.exception.ApiException;
import com.talnevia.mobileoffice.http.exception.TokenInvalidException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

public abstract class NewLoadingFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Page counter starts at 1. onRefresh resets it to 1, load-more advances it before the
     * request, and a failed load-more moves it back, so a failure on page 2 leaves it at 1.
     */
    protected int page = 1;
    /**
     * A page with fewer rows than this counts as the last one: with 10, a response of 7 rows calls
     * loadMoreEnd and paging stops.
     */
    protected int pageSize = 10;

    protected BaseQuickAdapter adapter;
    @BindView(R.id.swipe)
    protected SwipeRefreshLayout mSwipe;
    @BindView(R.id.recycler)
    protected RecyclerView mRecycler;
    /**
     * 全屏加载状态页
     */
    private View loadingView;
    private View emptyView;
    private View errorView;
    //网络错误页
    private View netErrorView;


    /**
     * Built in a field initializer, so an override of createRetryListener runs during
     * construction, before any subclass field is initialized.
     */
    protected View.OnClickListener retryListener = createRetryListener();

    protected
    View.OnClickListener createRetryListener() {
        return v -> onRetryClick(v);
    }

    /**
     * Puts the loading page back as the empty view, then reloads with page left as it is.
     */
    private void onRetryClick(View view) {
        adapter.setEmptyView(loadingView);
        loadData(null);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        addSubscription(createApi().subscribe(new RefreshSubscriber()));
    }

    protected abstract Observable<T> createApi();

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.base_loading_page, null, false);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null, false);
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.base_failed_page, null, false);
        netErrorView = LayoutInflater.from(getContext()).inflate(R.layout.base_neterror_page, null, false);
        // Only the empty and error pages get the retry listener; the loading and network-error
        // pages do nothing when tapped.
        emptyView.setOnClickListener(retryListener);
        errorView.setOnClickListener(retryListener);


        adapter = createAdapter();
        adapter.setOnItemClickListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        mRecycler.setAdapter(adapter);
        mSwipe.setOnRefreshListener(this);
        if (isLoadMoreEnabled()) {
            adapter.setOnLoadMoreListener(this, mRecycler);
        }
    }

    protected abstract boolean isLoadMoreEnabled();

    protected abstract BaseQuickAdapter createAdapter();

    @Override
    public void onLoadMoreRequested() {
        // Incremented before createApi is called so that the request uses the next page;
        // LoadMoreSubscriber.onError undoes it.
        page++;
        addSubscription(createApi().subscribe(new LoadMoreSubscriber()));
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(null);
    }

    protected class RefreshSubscriber extends Subscriber<T> {
        @Override
        public void onStart() {
            super.onStart();
            // The full-screen loading page appears only when no rows are on screen, so a pull-down
            // over an existing list keeps the rows visible.
            if (adapter.getData() == null || adapter.getData().isEmpty()) {
                adapter.setEmptyView(loadingView);
            }
            // Load-more stays off during the refresh so the two requests cannot overlap;
            // onCompleted and onError turn it back on.
            adapter.setEnableLoadMore(false);
        }

        @Override
        public void onNext(T t) {
            // The new page replaces the whole list; a null or empty result then switches the empty
            // view to emptyView.
            adapter.setNewData(extractItems(t));
            if (adapter.getData().size() < pageSize) {
                adapter.loadMoreEnd();
            }
            if (extractItems(t) == null || extractItems(t).size() == 0) {
                adapter.setEmptyView(emptyView);
            }
        }


        @Override
        public void onCompleted() {
            hideRefreshing();

            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(true);
            // Checked again after load-more is re-enabled, so a first page shorter than pageSize
            // still ends paging.
            if (adapter.getData().size() < pageSize) {
                adapter.loadMoreEnd();
            }
        }

        @Override
        public void onError(Throwable e) {
            hideRefreshing();
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(true);
            handleRefreshError(e);
        }
    }

    protected class LoadMoreSubscriber extends Subscriber<T> {
        @Override
        public void onStart() {
            super.onStart();
            // Pull-to-refresh is blocked while a page is appended; onCompleted and onError both
            // enable it again.
            mSwipe.setEnabled(false);
        }

        @Override
        public void onNext(T t) {
            // Ends the current load-more before adding rows. A null list adds nothing and, like a
            // short page, ends paging.
            adapter.loadMoreComplete();
            if (extractItems(t) != null) {
                adapter.addData(extractItems(t));
            }
            if (extractItems(t) == null || extractItems(t).size() < pageSize) {
                adapter.loadMoreEnd();
            }
        }

        @Override
        public void onCompleted() {
            completeLoadMore();
            mSwipe.setEnabled(true);
        }

        @Override
        public void onError(Throwable e) {
            mSwipe.setEnabled(true);
            // Restores the page number advanced in onLoadMoreRequested, so the next load-more asks
            // for the same page again.
            page--;
            handleLoadMoreError(e);
        }
    }

    protected abstract List extractItems(T t);

    /**
     * Network and HTTP errors mark load-more failed so it can be retried. ApiException ends
     * paging, and a lost token also calls handleTokenLost. Any other error also marks load-more
     * failed.
     */
    protected void handleLoadMoreError(Throwable e) {
        if (e instanceof ConnectException ||
                e instanceof retrofit2.adapter.rxjava.HttpException ||
                e instanceof SocketTimeoutException) {
            adapter.loadMoreFail();
        }
        if (e instanceof ApiException) {
            adapter.loadMoreEnd();
        }
        if (e instanceof TokenInvalidException) {
            adapter.loadMoreFail();
            handleTokenLost();
        }
        // Any error that left the adapter still loading, including types not matched above, is
        // marked failed.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    /**
     * ApiException shows emptyView. A ConnectException whose message contains "Failed to connect
     * to", and an HTTP 404, show netErrorView. Every other case shows errorView.
     */
    protected void handleRefreshError(Throwable e) {
        if (e instanceof ApiException) {
            adapter.setEmptyView(emptyView);
        } else if (e instanceof ConnectException && e.getMessage().contains("Failed to connect to")) {
            adapter.setEmptyView(netErrorView);
        } else if (e instanceof TokenInvalidException) {
            adapter.setEmptyView(errorView);
            handleTokenLost();
        } else if (e instanceof retrofit2.adapter.rxjava.HttpException) {
            if (e.getMessage().contains("HTTP 404 Not Found")) {
                adapter.setEmptyView(netErrorView);
            } else if (e.getMessage().contains("HTTP 503 Error")) {
                adapter.setEmptyView(errorView);
            } else {
                adapter.setEmptyView(errorView);
            }
        }

        //网络请求超时
        else if (e instanceof SocketTimeoutException) {
            adapter.setEmptyView(errorView);
        } else {
            adapter.setEmptyView(errorView);
        }
    }

    private void hideRefreshing() {
        // mSwipe is bound optionally and is null when the layout has no swipe view.
        if (mSwipe != null && mSwipe.isRefreshing()) {
            mSwipe.setRefreshing(false);
        }
    }

    private void completeLoadMore() {
        // Completes only while the adapter is still loading, so an end or failure set in onNext is
        // not overwritten.
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
    }
}
