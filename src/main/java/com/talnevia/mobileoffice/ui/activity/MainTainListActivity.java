/*
 * Shows a paged, load-more list of claims fetched with the current filter: begin time, end time
 * and settlement status. The base loading activity supplies page and pageSize and calls
 * createObservable and parseItems. The filter button opens MaintainSearchActivity with the current
 * values. The new filter comes back as an EventBus event, which handleEvent stores before it
 * triggers a refresh.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import rx.Observable;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.MaintainListAdapter;
import com.talnevia.mobileoffice.bean.MainTainListResponseBean;
import com.talnevia.mobileoffice.bean.MaintainSearchBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity;

import java.util.List;

public class MainTainListActivity extends NewLoadingActivity<MainTainListResponseBean>{

    /**
     * Sent with every page request. They are null, null and 0 until the first filter event
     * arrives.
     */
    private String beginTime;
    private String endTime;
    private int settlementStatus;

    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, MainTainListActivity.class));
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new MaintainListAdapter();
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_list;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected Observable<MainTainListResponseBean> createObservable() {
        // page and pageSize are inherited from the base class. The filter fields are passed as
        // they currently stand.
        return ApiClient.getInstance()
                .getMaintainList(beginTime,
                        endTime,
                        settlementStatus,
                        page,
                        pageSize);
    }

    @Override
    protected List parseItems(MainTainListResponseBean responseData) {
        // A successful response yields its claims list. Any other response yields null instead of
        // a list.
        return responseData.isSuccess() ? responseData.getData().getClaims() : null;
    }

    @OnClick(R.id.tv_filter)
    public void onClick(View v) {
        if (v.getId() == R.id.tv_filter){
            // Passes the current filter so the search screen can prefill it. The result does not
            // come back as an activity result; it arrives later through handleEvent.
            MaintainSearchActivity.start(this, beginTime, endTime, settlementStatus);
        }
    }

    @Override
    protected void handleEvent(ValueHolder valueHolder) {
        // 38 is the index MaintainSearchActivity posts with a MaintainSearchBean when the user
        // completes the form, which is why the cast below holds.
        if (valueHolder.getIndex() == 38){
            MaintainSearchBean searchBean = (MaintainSearchBean) valueHolder.getValue();
            settlementStatus = searchBean.getSettlementStatus();
            // Null or empty times are normalised to "". For example, a cleared start date is sent
            // as "" rather than null.
            beginTime = TextUtils.isEmpty(searchBean.getCallBeginTime()) ? "" : searchBean.getCallBeginTime();
            endTime = TextUtils.isEmpty(searchBean.getCallEndTime()) ? "" : searchBean.getCallEndTime();
            // Reloads from the first page using the filter just stored.
            onRefresh();
        }
    }
}
