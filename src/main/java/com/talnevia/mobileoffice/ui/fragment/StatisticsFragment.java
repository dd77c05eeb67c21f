/*
 * Shows three statistics image tiles, of which only iv_yanbao responds to clicks. A click opens
 * StatisticsWebActivity on a page whose URL carries the session token, and then starts a request
 * through ApiClient. loadData is empty, so nothing is fetched when the screen is shown.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.StatisticsBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.activity.StatisticsWebActivity;
import com.talnevia.mobileoffice.ui.base.BaseFragment;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

public class StatisticsFragment extends BaseFragment {


    @BindView(R.id.iv_yanbao)
    ImageView mIvYanbao;
    @BindView(R.id.iv_crm)
    ImageView mIvCrm;
    @BindView(R.id.iv_customer)
    ImageView mIvCustomer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mToolbar comes from BaseFragment. Only the title is set here.
        mToolbar.setTitle("业务统计");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    @OnClick({R.id.iv_yanbao})
    public void onClick(View view) {
        // ThrottleGuard, keyed by view id, drops quick repeat taps on the same tile. This comes on
        // top of the debouncing listener set by the binding.
        if (ThrottleGuard.isRepeatedCall(Integer.valueOf(view.getId()))) return;
        if (view.getId() == R.id.iv_yanbao) {
            // The token is read from UserSession at click time, so the page gets the current
            // session's token.
            StatisticsWebActivity.start(getContext(), "延保统计", "http://cloud.service.example:9022/#/numericalStatement?token=" + UserSession.getInstance().getToken());

            requestStatistics();
        }

    }

    /**
     * Subscribes getAppointmentFilters through a ProgressSubscriber and registers the subscription
     * with addSubscription. Both callbacks leave the screen unchanged.
     */
    private void requestStatistics() {
        addSubscription(ApiClient.getInstance().getAppointmentFilters()
                .subscribe(new ProgressSubscriber(new ResultCallback<StatisticsBean>() {
                    @Override
                    public void onSuccess(StatisticsBean statisticsBean) {

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                })));
    }
}
