/*
 * Monthly CRM dashboard. initView writes the current month as yyyy-MM into mTvDate and builds the
 * month picker. loadData then reads that text and requests the home counts for that month, so
 * initView must run before loadData. Picking a month rewrites mTvDate and calls loadData again.
 * Taps on the six bound views open related screens or the picker.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.CrmHomeBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.activity.CustomerListActivity;
import com.talnevia.mobileoffice.ui.activity.FollowUpActivity;
import com.talnevia.mobileoffice.ui.activity.SaleClueActivity;
import com.talnevia.mobileoffice.ui.base.BaseFragment;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.SpanUtils;
import com.talnevia.mobileoffice.utils.TimePickerFactory;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.Date;

public class CRMFragment extends BaseFragment {


    /**
     * Month sent to getCrmHome, copied from mTvDate at the start of each loadData.
     */
    private String selectedDate;
    private TimePickerView timePicker;
    @BindView(R.id.tv_sale_clue)
    TextView mTvSaleClue;
    @BindView(R.id.tv_customer_management)
    TextView mTvCustomerManagement;
    @BindView(R.id.tv_follow_record)
    TextView mTvFollowRecord;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_sale_clue_count)
    TextView mTvSaleClueCount;
    @BindView(R.id.tv_new_cus_count)
    TextView mTvNewCusCount;
    @BindView(R.id.tv_sale_count)
    TextView mTvSaleCount;
    @BindView(R.id.tv_clue_follow_count)
    TextView mTvClueFollowCount;
    @BindView(R.id.ll_clue_follow)
    LinearLayout mLlClueFollow;
    @BindView(R.id.tv_customer_follow_count)
    TextView mTvCustomerFollowCount;
    @BindView(R.id.ll_customer_follow)
    LinearLayout mLlCustomerFollow;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crm;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The date view is the only source of the request month; trim drops surrounding
        // whitespace.
        selectedDate = mTvDate.getText().toString().trim();
        ApiClient.getInstance().getCrmHome(new ProgressSubscriber(new ResultCallback<CrmHomeBean>() {
            @Override
            public void onSuccess(CrmHomeBean response) {
                // Counts change only on a successful response with data. Otherwise, and on
                // failure, the previous counts stay on screen.
                if (response.isSuccess() && response.getData() != null) {
                    mTvSaleClueCount.setText(response.getData().getClueCount());
                    mTvNewCusCount.setText(response.getData().getClientCount());
                    mTvSaleCount.setText(response.getData().getDealCount());

                    // Both follow-up lines are built with SpanUtils from the count plus a fixed
                    // text suffix, colored with R.color.FF6.
                    mTvClueFollowCount.setText(SpanUtils.newBuilder("").
                            setText(response.getData().getClueFollowCount())
                            .setForegroundColor(getResources().getColor(R.color.FF6))
                            .setText(" 项待办工作")
                            .build());
                    mTvCustomerFollowCount.setText(SpanUtils.newBuilder("").
                            setText(response.getData().getClientFollowCount())
                            .setForegroundColor(getResources().getColor(R.color.FF6))
                            .setText(" 项待办工作")
                            .build());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }), selectedDate);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setTitle("CRM");
        mTvDate.setText(DateUtils.formatNow("yyyy-MM"));
        initTimePicker();
    }

    @OnClick({R.id.tv_sale_clue, R.id.tv_customer_management, R.id.tv_follow_record, R.id.tv_date, R.id.ll_clue_follow, R.id.ll_customer_follow})
    public void onClick(View view) {
        // Repeated taps on the same view id are dropped by ThrottleGuard before any screen opens.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_sale_clue:
                // The sale clue entry passes 1; the clue follow-up row passes 2 to the same
                // activity.
                SaleClueActivity.start(getContext(), 1);
                break;
            case R.id.tv_customer_management:
                // Customer management opens the list with no date, while the customer follow-up
                // row passes today's date as yyyy-MM-dd.
                CustomerListActivity.start(getContext(), null, "CRMFragment");
                break;
            case R.id.tv_follow_record:
                FollowUpActivity.start(getContext());
                break;
            case R.id.tv_date:
                // The tapped view is handed to the picker, which passes it back to onTimeSelect as
                // v.
                timePicker.show(view);
                break;
            case R.id.ll_clue_follow:
                SaleClueActivity.start(getContext(), 2);
                break;
            case R.id.ll_customer_follow:
                CustomerListActivity.start(getContext(), DateUtils.formatNow("yyyy-MM-dd"), "CRMFragment");
                break;


        }
    }

    private void initTimePicker() {
        timePicker = TimePickerFactory.createTimePicker(getContext(), "yyyy-MM", new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // v is the mTvDate passed to show, so the cast holds. The new month is written
                // there before loadData reads it back.
                TextView textview = (TextView) v;
                textview.setText(DateUtils.format3(date, "yyyy-MM"));
                loadData(null);
            }
        });
    }
}
