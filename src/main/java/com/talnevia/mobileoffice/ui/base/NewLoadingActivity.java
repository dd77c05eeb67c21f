/*
 * Paged list screen: a subclass supplies the Observable, the adapter and how to pull the item list
 * out of each result. This class drives pull-to-refresh, optional load-more and the loading,
 * empty, failed and network-error placeholders. BaseActivity.onCreate calls initView before
 * loadData, so the adapter and placeholder views exist before the first RefreshSubscriber starts.
 * Refresh resets page to 1 and replaces the rows; load-more increments page and appends, undoing
 * the increment on error.
 */
package com.talnevia.mobileoffice.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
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

import retrofit2.adapter.rxjava.HttpException;

/**
 * 概述：新的带有loading的列表加载，下拉刷新界面，里面包含上拉加载，上拉加载可不需要
 */
public abstract class NewLoadingActivity<T> extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Nullable
    @BindView(R.id.swipe)
    protected SwipeRefreshLayout mSwipe;
    @Nullable
    @BindView(R.id.recycler)
    protected RecyclerView mRecycler;

    protected BaseQuickAdapter adapter;

    private View loadingView;
    private View emptyView;
    private View  failedView;
    private View netErrorView;

    /**
     * Built during field initialization, before any subclass constructor or field initializer
     * runs, so an override of createRetryListener must not rely on subclass fields.
     */
    protected View.OnClickListener retryListener = createRetryListener();
    /**
     * One-based; pageSize is the count below which a result is treated as the last page.
     */
    protected int page = 1;
    protected int pageSize = 10;

    protected View.OnClickListener createRetryListener() {
        return this::onRetryClick;
    }
    /**
     * Reloads without touching page; only the empty and failed placeholders have this listener.
     */
    private void onRetryClick(View view) {
        adapter.setEmptyView(loadingView);
        loadData(null);
    }
    @Override
    protected void loadData(Bundle savedInstanceState) {
        addSubscription(createObservable().subscribe(new RefreshSubscriber()));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadingView = LayoutInflater.from(this).inflate(R.layout.base_loading_page, null, false);
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        failedView = LayoutInflater.from(this).inflate(R.layout.base_failed_page, null, false);
        netErrorView = LayoutInflater.from(this).inflate(R.layout.base_neterror_page, null, false);
        emptyView.setOnClickListener(retryListener);
        failedView.setOnClickListener(retryListener);

        adapter = createAdapter();
        adapter.setOnItemClickListener(this);
        // mRecycler and mSwipe are bound as optional but used here without checks, so the layout
        // must contain both.
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(adapter);
        mSwipe.setOnRefreshListener(this);
        // Read only here; when it is false, no load-more listener is set on the adapter.
        if(isLoadMoreEnabled()) {
            adapter.setOnLoadMoreListener(this, mRecycler);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request is made: after the first page, page goes from 1 to 2, and
        // LoadMoreSubscriber.onError moves it back to 1.
        page++;
        addSubscription(createObservable().subscribe(new LoadMoreSubscriber()));
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(null);
    }

    protected class LoadMoreSubscriber extends Subscriber<T> {

        @Override
        public void onStart() {
            super.onStart();
            // Pull-to-refresh is off while a page is being appended, and is turned back on in
            // onCompleted or onError.
            mSwipe.setEnabled(false);
        }
        @Override
        public void onNext(T t) {
            adapter.loadMoreComplete();
            if(parseItems(t) != null) {
                adapter.addData(parseItems(t));
            }
            // A null or short page ends paging: with pageSize 10, a page of 7 items marks the end,
            // while exactly 10 leaves load-more open.
            if(parseItems(t) == null || parseItems(t).size() < pageSize) {
                adapter.loadMoreEnd();
            }
        }

        @Override
        public void onCompleted() {
            hideLoadMore();
            mSwipe.setEnabled(true);

        }
        @Override
        public void onError(Throwable e) {
            mSwipe.setEnabled(true);
            page--;

            handleLoadMoreError(e);
        }
    }

    protected class RefreshSubscriber extends Subscriber<T> {
        @Override
        public void onStart() {
            super.onStart();
            // The loading placeholder appears only on an empty list, so existing rows stay visible
            // during a pull-to-refresh; load-more is disabled so it cannot fire mid-refresh.
            if(adapter.getData() == null || adapter.getData().isEmpty()) {
                adapter.setEmptyView(loadingView);
            }
            adapter.setEnableLoadMore(false);
        }

        @Override
        public void onNext(T t) {
            adapter.setNewData(parseItems(t));
            if(adapter.getData().size() < pageSize) {
                adapter.loadMoreEnd();
            }
            if(parseItems(t) == null || parseItems(t).size() == 0) {
                adapter.setEmptyView(emptyView);
            }
        }

        @Override
        public void onCompleted() {
            hideRefresh();
            adapter.loadMoreComplete();
            // Load-more is re-enabled here, so the short-page check is repeated afterwards to keep
            // the end state.
            adapter.setEnableLoadMore(true);
            if(adapter.getData().size() < pageSize) {
                adapter.loadMoreEnd();
            }
        }

        @Override
        public void onError(Throwable e) {
            hideRefresh();
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(true);

            handleLoadError(e);
        }
    }

    protected void handleLoadMoreError(Throwable e) {
        // These checks are separate ifs, so more than one can act on the same error; the last one
        // marks a failure whenever the adapter is still loading.
        if(e instanceof ConnectException || e instanceof HttpException||e instanceof SocketTimeoutException ) {
            adapter.loadMoreFail();
        }
        if (e instanceof ApiException){
            adapter.loadMoreEnd();
        }
        if(e instanceof TokenInvalidException) {
            adapter.loadMoreFail();
            handleTokenLost();
        }
        if(adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    protected void handleLoadError(Throwable e) {
       // Picks the placeholder in order: ApiException shows the retryable empty view; a
       // ConnectException whose message contains Failed to connect to, or an HTTP 404, shows the
       // network-error view; an invalid token shows the failed view and starts login; the
       // remaining branches, including other HTTP codes and timeouts, show the failed view.
       if (e instanceof ApiException){
            adapter.setEmptyView(emptyView);
        }else if (e instanceof ConnectException && e.getMessage().contains("Failed to connect to")) {
            // 没有连接上网络，只显示 adapter 的网络问题布局
            adapter.setEmptyView(netErrorView);
        }else  if(e instanceof TokenInvalidException) {
           adapter.setEmptyView(failedView);
           handleTokenLost();
       }else if (e instanceof HttpException){
           if (e.getMessage().contains("HTTP 404 Not Found")){
               adapter.setEmptyView(netErrorView);

           }
           else if (e.getMessage().contains("HTTP 503 Error")){
               adapter.setEmptyView(failedView);

           }  else {
               adapter.setEmptyView(failedView);

           }

        }else if (e instanceof SocketTimeoutException){
            adapter.setEmptyView(failedView);

        }else{
            adapter.setEmptyView(failedView);
        }
    }

    private void hideRefresh() {
        if(mSwipe != null && mSwipe.isRefreshing()) {
            mSwipe.setRefreshing(false);
        }
    }

    private void hideLoadMore() {
        if(adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
    }

    /**
     * 从获取到的数据中提取列表的 List
     */
    protected abstract List parseItems(T t);

    /**
     * 创建 adapter
     */
    protected abstract BaseQuickAdapter createAdapter();

    /**
     * 数据获取得到网络请求
     */
    protected abstract Observable<T> createObservable();

    /**
     * Read only in initView, so a result that changes later has no effect.
     */
    protected abstract boolean isLoadMoreEnabled();
}
