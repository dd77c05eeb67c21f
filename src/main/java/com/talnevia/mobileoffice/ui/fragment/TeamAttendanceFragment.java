/*
 * Shows a team's attendance counts for one day and lets the user pick another day. The text in
 * mTvDate is the shared state. initView fills it with today, the picker overwrites it and calls
 * loadData, and loadData reads it back as the request date. The results fill the punch-in,
 * punch-out, late, early-leave and absence views. Taps on those views open detail screens for the
 * same date string. initDatePicker must run before any tap on tv_date, because it creates the
 * picker that tap shows.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.TeamAttendanceStaBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.activity.TeamAbsenceListActivity;
import com.talnevia.mobileoffice.ui.activity.TeamAttErrListActivity;
import com.talnevia.mobileoffice.ui.activity.TeamAttStartOffActivity;
import com.talnevia.mobileoffice.ui.base.BaseFragment;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.SpanUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 团队考勤
 */
public class TeamAttendanceFragment extends BaseFragment {


    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_week)
    TextView mTvWeek;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.tv_late_count)
    TextView mTvLateCount;
    @BindView(R.id.tv_early_count)
    TextView mTvEarlyCount;
    @BindView(R.id.tv_absence_count)
    TextView mTvAbsenceCount;
    /**
     * Built once in initDatePicker and reused for every tap on the date.
     */
    private TimePickerView datePicker;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // This yyyy-MM-dd text is what the user sees, what loadData sends and what the detail
        // screens receive.
        mTvDate.setText(DateUtils.formatNow("yyyy-MM-dd"));
        mTvWeek.setText(DateUtils.getWeekdayNow());
        initDatePicker();

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The date is read from the view at call time, so a reload after a new pick asks for the
        // newly shown day.
        String date = mTvDate.getText().toString().trim();
        addSubscription(ApiClient.getInstance().getTeamAttendanceStatistics(new LoadingSubscriber(new ResultCallback<TeamAttendanceStaBean>() {
            @Override
            public void onSuccess(TeamAttendanceStaBean teamAttendanceStaBean) {
                TeamAttendanceStaBean.DataBean data = teamAttendanceStaBean.getData();
                // The views change only when the call succeeded and returned data. Otherwise the
                // values already shown stay in place.
                if (teamAttendanceStaBean.isSuccess() && null != data) {
                    // Puts the punch-in count and total punch-in count around a slash, with the
                    // 1.86 relative size and blue color set right after the count.
                    mTvStart.setText(SpanUtils.newBuilder("")
                            .setText(data.getPunchInCount()).setRelativeSize(1.86f)
                            .setForegroundColor(getResources().getColor(R.color.colorBlue))
                            .setText("/")
                            .setText(data.getTotalPunchInCount())
                            .build());
                    // Same layout for punch-out: count, slash, total.
                    mTvEnd.setText(SpanUtils.newBuilder("")
                            .setText(data.getPunchOutCount()).setRelativeSize(1.86f)
                            .setForegroundColor(getResources().getColor(R.color.colorBlue))
                            .setText("/")
                            .setText(data.getTotalPunchOutCount())
                            .build());
                    mTvEarlyCount.setText(data.getLeaveEarlyCount());
                    mTvLateCount.setText(data.getBeLateCount());
                    mTvAbsenceCount.setText(data.getNonPunchCount());
                }
            }

            // A failed request leaves the shown counts as they were.
            @Override
            public void onFailure(Throwable e) {

            }
        }, getContext()), UserSession.getInstance().getUserId(), date
                , UserSession.getInstance().getDealerId()));
    }

    /**
     * Builds a date-only picker whose selection rewrites the date and weekday views and reloads
     * the counts.
     */
    private void initDatePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so the 1 here and the 2 below are the second and third
        // months of their years.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2199, 2, 28);
        datePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                ((TextView) v).setText(DateUtils.format3(date, "yyyy-MM-dd"));
                mTvWeek.setText(DateUtils.getWeekday(date));
                loadData(null);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(18)
                .setLabel(" ", " ", " ", "时", "分", "秒")
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(getResources().getColor(R.color.colorBlue))
                .setTextColorOut(getResources().getColor(R.color.textColorBlack66))
                .setCancelColor(getResources().getColor(R.color.textColorBlack66))
                .setSubmitColor(getResources().getColor(R.color.textColorBlack66))
                .isDialog(false)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_attendance;
    }


    @OnClick({R.id.tv_date, R.id.tv_start, R.id.tv_end, R.id.cons_late, R.id.cons_early, R.id.cons_absence})
    public void onClick(View view) {
        // ThrottleGuard, keyed by view id, drops quick repeat taps before any screen opens.
        if (ThrottleGuard.isRepeatedCall(Integer.valueOf(view.getId()))) return;
        switch (view.getId()) {
            case R.id.tv_date:
                datePicker.show(view);
                break;
            case R.id.tv_start://团队上班打卡
                // Start and end punch lists use the same screen, told apart by type 1 or 2 and the
                // title.
                TeamAttStartOffActivity.start(getContext(), mTvDate.getText().toString().trim(), 1, "上班打卡");
                break;
            case R.id.tv_end://团队下班打卡
                TeamAttStartOffActivity.start(getContext(), mTvDate.getText().toString().trim(), 2, "下班打卡");
                break;
            case R.id.cons_late:
                // Late and early-leave lists share TeamAttErrListActivity, with type 0 or 1 and a
                // title. Absence goes to its own screen with 2.
                TeamAttErrListActivity.start(getContext(), 0, "迟到", mTvDate.getText().toString().trim());
                break;
            case R.id.cons_early:
                TeamAttErrListActivity.start(getContext(), 1, "早退", mTvDate.getText().toString().trim());
                break;
            case R.id.cons_absence:
                TeamAbsenceListActivity.start(getContext(), 2, mTvDate.getText().toString().trim());
                break;
            default:
                break;

        }
    }
}
