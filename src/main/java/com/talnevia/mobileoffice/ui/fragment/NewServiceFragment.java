/*
 * Shows the service dashboard: a marquee of appointment records, a block shown instead when there
 * are none, and this week's and this month's counts, each read from its own API request. loadData
 * starts both requests and registers them through addSubscription; each callback updates only its
 * own views. Pull-to-refresh and an EventBus event with index 44 both call loadData again. Taps on
 * the five action views open other activities, and the companion binding class supplies both the
 * view fields and those taps.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ReservationMarqueeAdapter;
import com.talnevia.mobileoffice.bean.AppointmentManageResponseBean;
import com.talnevia.mobileoffice.bean.NewServiceResponseBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.activity.AddAppointmentDetailActivity;
import com.talnevia.mobileoffice.ui.activity.AppointmentManageListActivity;
import com.talnevia.mobileoffice.ui.activity.CustomerListActivity;
import com.talnevia.mobileoffice.ui.activity.MainTainListActivity;
import com.talnevia.mobileoffice.ui.activity.ProtectOrderActivity;
import com.talnevia.mobileoffice.ui.base.BaseFragment;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.widget.XMarqueeView;

import java.util.List;

/**
 * Registers itself as the refresh listener of the swipe layout, so a pull gesture runs onRefresh
 * and reloads both data sets.
 */
public class NewServiceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_month_num)
    TextView mTvMonthNum;
    @BindView(R.id.marquee)
    XMarqueeView mMarquee;
    @BindView(R.id.tv_week_num)
    TextView mTvWeekNum;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Stays null until the first non-empty appointment response and is then reused, so later loads
     * swap its data and leave the marquee with the same adapter.
     */
    private ReservationMarqueeAdapter appointmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_service;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setTitle(getString(R.string.title_service));
        // This only needs the swipe field to be bound, so it must run after the view binding has
        // filled the fields.
        swipe.setOnRefreshListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Both requests start at once and their results can arrive in either order. The appointment
     * request gets today's date from DateUtils.formatNow("yyyy-MM-dd") in both date arguments,
     * plus fixed filter and number arguments, and it is the only request whose ProgressSubscriber
     * is given the swipe layout.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        //预约信息
        addSubscription(ApiClient.getInstance().submitAppointmentManage(new ProgressSubscriber(new ResultCallback<AppointmentManageResponseBean>() {
            @Override
            public void onSuccess(AppointmentManageResponseBean bean) {
                // A response that is not successful or has no data changes nothing, so the
                // previous marquee or empty state stays on screen.
                if (bean.isSuccess() && bean.getData() != null) {
                    List<AppointmentManageResponseBean.DataBean.PageDataBean> pageData = bean.getData().getPageData();
                    if (pageData != null && pageData.size() > 0) {
                        mLlEmpty.setVisibility(View.GONE);
                        mMarquee.setVisibility(View.VISIBLE);
                        // At most three rows are shown, and the marquee flips only when more
                        // records exist than fit. For example, 5 records give setItemCount(3) and
                        // startFlipping, while 2 records give setItemCount(2) and stopFlipping.
                        if (pageData.size() > 3) {
                            mMarquee.setItemCount(3);
                            mMarquee.startFlipping();
                        } else {
                            mMarquee.setItemCount(pageData.size());
                            mMarquee.stopFlipping();
                        }
                        // The first non-empty load creates the adapter and attaches it. Later
                        // loads call updateData on the same adapter instead of setting a new one.
                        if (appointmentAdapter == null) {
                            appointmentAdapter = new ReservationMarqueeAdapter(pageData, getContext());
                            mMarquee.setAdapter(appointmentAdapter);
                        } else {
                            appointmentAdapter.updateData(pageData);
                        }
                    } else {
                        // A null or empty page list hides the marquee and shows the empty block in
                        // its place.
                        mLlEmpty.setVisibility(View.VISIBLE);
                        mMarquee.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }, swipe), "", DateUtils.formatNow("yyyy-MM-dd").trim(), DateUtils.formatNow("yyyy-MM-dd").trim(), "1,2", "", 0, 1, 10));
        //新服务
        addSubscription(ApiClient.getInstance().getNewServices(new ProgressSubscriber(new ResultCallback<NewServiceResponseBean>() {
            @Override
            public void onSuccess(NewServiceResponseBean bean) {
                // The week and month counts are written as plain numbers with String.valueOf, so a
                // count of 0 shows as "0".
                if (bean.isSuccess() && bean.getData() != null) {
                    NewServiceResponseBean.DataBean data = bean.getData();
                    mTvWeekNum.setText(String.valueOf(data.getWeekCount()));
                    mTvMonthNum.setText(String.valueOf(data.getMonthCount()));
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        })));
    }

    /**
     * Each listed id gets a click listener from the binding class. The "NewServiceFragment" string
     * passed to two of the start calls names the screen the user came from.
     */
    @OnClick({R.id.tv_add_sub, R.id.tv_see_more,R.id.tv_user_search,R.id.tv_pay,R.id.tv_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_sub :
                //添加预约
                AddAppointmentDetailActivity.start(getContext(), null, "NewServiceFragment");
                break;
            case R.id.tv_see_more :
                //预约列表(跳转到预约列表)
                AppointmentManageListActivity.start(getContext());
                break;
            case R.id.tv_user_search :
                //查询客户
                CustomerListActivity.start(getContext(), null, "NewServiceFragment");
                break;
            case R.id.tv_pay :
                MainTainListActivity.start(getContext());
                break;
            case R.id.tv_order :
                ProtectOrderActivity.start(getContext());
                break;
            default :
                break;
        }
    }

    /**
     * The refresh gesture reloads both requests with a null Bundle.
     */
    @Override
    public void onRefresh() {
        loadData(null);
    }

    @Override
    protected void handleEvent(ValueHolder event) {
        // Events with any index other than 44 are ignored here.
        if (event.getIndex() == 44) {
            loadData(null);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
