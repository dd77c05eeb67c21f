/*
 * Lists the user's follow-up records page by page through the NewLoadingActivity base, with weekly
 * and monthly totals above the list. createObservable builds each page request from the current
 * filter fields and the page values the base class provides. parseItems updates both totals from
 * every successful response before handing back that page's records. The filter fields start null
 * and are set only by an EventBus event with index 20 carrying a FollowUpScreenEventBean, which
 * then calls onRefresh so the list reloads with the new filter.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import rx.Observable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.FollowAllListAdapter;
import com.talnevia.mobileoffice.bean.AllFollowListBean;
import com.talnevia.mobileoffice.bean.FollowUpScreenEventBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity;
import com.talnevia.mobileoffice.utils.SpanUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.List;

/**
 * 跟进记录
 */
public class FollowUpActivity extends NewLoadingActivity<AllFollowListBean> {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_week_count)
    TextView mTvWeekCount;
    @BindView(R.id.tv_month_count)
    TextView mTvMonthCount;
    @BindView(R.id.tv_filter)
    TextView mTvFilter;

    /**
     * These filter values stay null until the first filter event and are passed to getAllFollowUps
     * as they are.
     */
    private String startDate;
    private String endDate;
    private String status;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;

    @Override
    protected void initView(Bundle savedState) {
        // The base class's view setup runs before the toolbar title and counters are set here.
        super.initView(savedState);
        mToolbarText.setText("跟进记录");
        // Both counters start at "0" followed by the unit text until the first successful page
        // response replaces them.
        mTvWeekCount.setText(SpanUtils.newBuilder("").setText("0")
                .setForegroundColor(getResources().getColor(R.color.textColorBlack36)).setRelativeSize(1.5f)
                .setText("人次").build());
        mTvMonthCount.setText(SpanUtils.newBuilder("").setText("0")
                .setForegroundColor(getResources().getColor(R.color.textColorBlack36)).setRelativeSize(1.5f)
                .setText("人次").build());
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new FollowAllListAdapter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast expects the adapter to hold PageDataBean items, as returned from parseItems;
        // only the record id is passed to the detail screen.
        FollowUpDetailActivity.start(this, ((AllFollowListBean.DataBean.ClFollowRecordsBean.PageDataBean) adapter.getData().get(position)).getId());
    }

    @Override
    protected Observable<AllFollowListBean> createObservable() {
        // page and pageSize come from the base class, so refresh and load-more both go through
        // this one request.
        return ApiClient.getInstance().getAllFollowUps(status, startDate, endDate, page, pageSize);
    }

    @Override
    protected List parseItems(AllFollowListBean followListBean) {
        // Stays null when the response reports failure, so the base class receives null rather
        // than an empty list.
        List<AllFollowListBean.DataBean.ClFollowRecordsBean.PageDataBean> pageDataBeans = null;
        if (followListBean.isSuccess()) {
            // Totals are rewritten on every successful page, so loading more pages replaces them
            // with the latest response's counts.
            mTvWeekCount.setText(SpanUtils.newBuilder("").setText(followListBean.getData().getWeekCount())
                    .setForegroundColor(getResources().getColor(R.color.textColorBlack36)).setRelativeSize(1.5f)
                    .setText("人次").build());
            mTvMonthCount.setText(SpanUtils.newBuilder("").setText(followListBean.getData().getMounthCount())
                    .setForegroundColor(getResources().getColor(R.color.textColorBlack36)).setRelativeSize(1.5f)
                    .setText("人次").build());
            pageDataBeans = followListBean.getData().getClFollowRecords().getPageData();
        }
        return pageDataBeans;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_up;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FollowUpActivity.class));
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @OnClick({R.id.tv_filter})
    public void onClick(View view) {
        // A repeated tap on the same view id that ThrottleGuard flags is dropped before the filter
        // screen opens.
        if (ThrottleGuard.isRepeatedCall(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.tv_filter:
                FollowUpScreenActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(ValueHolder event) {
        // Only index 20 is handled, and its value must be a FollowUpScreenEventBean or the cast
        // throws.
        if (event.getIndex() == 20) {
            FollowUpScreenEventBean valueHolder = (FollowUpScreenEventBean) event.getValue();
            startDate = valueHolder.getStartDate();
            endDate = valueHolder.getEndDate();
            status = valueHolder.getStatus();
            // All three filter values are replaced before the refresh, so a null in the event
            // overwrites any earlier value.
            onRefresh();
        }
    }
}
