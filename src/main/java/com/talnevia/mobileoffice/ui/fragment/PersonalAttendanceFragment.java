/*
 * Shows one user's attendance totals for a month and links to detail lists for late, early-leave
 * and absence records. The month lives only as the text of mTvDate. initView fills it with the
 * current month, the date picker overwrites it, and both loadData and the click handlers read it
 * back. Picking a month writes the text and reloads the statistics.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.PersonalAttendanceSta;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.activity.PersonalAbsenceActivity;
import com.talnevia.mobileoffice.ui.activity.PersonalAttErrListActivity;
import com.talnevia.mobileoffice.ui.base.BaseFragment;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.SpanUtils;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.util.Calendar;
import java.util.Date;

public class PersonalAttendanceFragment extends BaseFragment {

    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_all_count)
    TextView mTvAllCount;
    @BindView(R.id.tv_late_count)
    TextView mTvLateCount;
    @BindView(R.id.tv_early_count)
    TextView mTvEarlyCount;
    @BindView(R.id.tv_absence_count)
    TextView mTvAbsenceCount;


    /**
     * Year-and-month picker; its callback writes into the view it was shown from.
     */
    private TimePickerView datePicker;


    public PersonalAttendanceFragment() {
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // mTvDate must hold a month here, because loadData reads its text as the query month.
        mTvDate.setText(DateUtils.formatNow("yyyy-MM"));
        initDatePicker();
    }

    @Override
    protected void loadData(Bundle data) {

        // The query month is whatever mTvDate shows, in the yyyy-MM form set by initView or the
        // picker.
        String month = mTvDate.getText().toString().trim();
        addSubscription(ApiClient.getInstance().getPersonalAttendanceStatistics(
                new LoadingSubscriber(new ResultCallback<PersonalAttendanceSta>() {


                    @Override
                    public void onSuccess(PersonalAttendanceSta data) {
                        PersonalAttendanceSta.DataBean sta = data.getData();
                        // Views change only when the response succeeds with data; a failure or
                        // empty payload leaves the previous month's numbers in place.
                        if (data.isSuccess() && sta != null) {
                            // The total is built as a span so only the count takes the blue color
                            // between its two labels.
                            mTvAllCount.setText(SpanUtils.newBuilder("").setText("累计 ").setText(sta.getTotalAbsence())
                                    .setForegroundColor(getResources().getColor(R.color.colorBlue)).setText(" 次异常").build());
                            mTvAbsenceCount.setText(sta.getNonPunchCount());
                            mTvEarlyCount.setText(sta.getLeaveEarlyCount());
                            mTvLateCount.setText(sta.getBeLateCount());
                        }

                    }

                    // Failures are ignored, so the screen keeps its last values.
                    @Override
                    public void onFailure(Throwable e) {

                    }
                }, getContext()), UserSession.getInstance().getUserId(), month,
                UserSession.getInstance().getDealerId()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_attendance;
    }

    private void initDatePicker() {

        // The picker opens on the current date, limited to a fixed range, and shows only the year
        // and month columns.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2199, 2, 28);


        //时间选择器
        datePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The cast relies on show being called with the tv_date TextView, as onClick does.
                TextView textView = (TextView) v;
                textView.setText(DateUtils.format3(date, "yyyy-MM"));
                //重新请求数据
                loadData(null);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, false, false, false, false})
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

    @OnClick({R.id.tv_date, R.id.cons_late, R.id.cons_early, R.id.cons_absence})
    public void onClick(View view) {

        // Taps that the guard reports as repeats for this view id are dropped.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_date:
                // Passing the tapped view makes it the v received by onTimeSelect.
                datePicker.show(view);
                break;
            case R.id.cons_late:

                // Late and early-leave share one list screen, told apart by the label and a type
                // code of 0 or 1; absences use their own screen with code 2.
                PersonalAttErrListActivity.start(getContext(), mTvDate.getText().toString().trim(),
                        "迟到", 0);
                break;
            case R.id.cons_early:
                PersonalAttErrListActivity.start(getContext(), mTvDate.getText().toString().trim(),
                        "早退", 1);
                break;
            case R.id.cons_absence:
                PersonalAbsenceActivity.start(getContext(), mTvDate.getText().toString().trim(), 2);
                break;
        }
    }
}
