/*
 * Shows an appointment calendar and, for the chosen day or range, the appointment entries in a
 * three-column grid along with a total and two further counts. Today's data is requested in
 * loadData once the adapter exists. Picking a range start queries that single day, and picking the
 * end queries the whole range. The return-today button scrolls up, resets the calendar and reloads
 * today.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.Calendar;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.AppointmentJournalAdapter;
import com.talnevia.mobileoffice.bean.AppointmentJournalResponseBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.UiUtils;

import java.util.List;

public class AppointmentJournalActivity extends BaseActivity implements CalendarView.OnCalendarRangeSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnCalendarSelectListener {
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_month_day)
    TextView mTvMonthDay;
    @BindView(R.id.tv_return_today)
    TextView mTvReturnToday;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_car_maintain)
    TextView mTvCarMaintain;
    @BindView(R.id.tv_car_service)
    TextView mTvCarService;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    private AppointmentJournalAdapter journalAdapter;
    /**
     * Set on the first tap of a range and reused on the second. Month and day are not zero-padded,
     * unlike the yyyy-MM-dd strings used for today.
     */
    private String startDate;
    private String endDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_journal;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AppointmentJournalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle state) {
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnCalendarRangeSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        // The header shows the year, 年, the month and 月; onCalendarSelect updates it later.
        mTvMonthDay.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The adapter is created here, so loadJournal must not run before loadData.
        journalAdapter = new AppointmentJournalAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(journalAdapter);

        loadToday();
    }

    //默认日期查看预约
    private void loadToday() {
        // Both bounds are today, so the query covers a single day.
        loadJournal(DateUtils.formatNow("yyyy-MM-dd"), DateUtils.formatNow("yyyy-MM-dd"));
    }

    private void loadJournal(String start, String end) {
        addSubscription(ApiClient.getInstance().getAppointmentJournal(new LoadingSubscriber<>(new ResultCallback<AppointmentJournalResponseBean>() {
            @Override
            public void onSuccess(AppointmentJournalResponseBean bean) {
                // A successful response with data replaces the grid contents and the three
                // counters. A successful response with null data changes nothing, and an
                // unsuccessful one only shows the server's message.
                if (bean.isSuccess()) {
                    if (bean.getData() != null) {
                        AppointmentJournalResponseBean.DataBean data = bean.getData();
                        List<AppointmentJournalResponseBean.DataBean.FromDataBean> fromData = data.getFromData();
                        journalAdapter.setNewData(fromData);
                        mTvTotal.setText(String.valueOf(data.getTotal()));
                        mTvCarMaintain.setText(String.valueOf(data.getByCount()));
                        mTvCarService.setText(String.valueOf(data.getWxCount()));
                    }
                } else {
                    UiUtils.showShortToast(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }, this), start, end));
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @OnClick({R.id.tv_return_today})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_return_today:
                // Returns to the top, moves the calendar to the current date and clears any range,
                // so the next tap starts a new range before today is reloaded.
                mScrollView.fullScroll(View.FOCUS_UP);
                mCalendarView.scrollToCurrent();
                mCalendarView.clearSelectRange();
                loadToday();
                break;
        }
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        mTvMonthDay.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isEnd) {
        // isEnd chooses which of the two range-limit messages is appended to the date text.
        UiUtils.showShortToast(calendar.toString() + (isEnd ? "小于最小选择范围" : "超过最大选择范围"));
    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        // The first tap (isEnd false) stores the start and immediately queries that single day.
        // The second tap stores the end and queries from the stored start to the end.
        if (!isEnd) {
            startDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
            Log.e("start", calendar.getMonth() + "月" + calendar.getDay() + "日");
            loadJournal(startDate, startDate);
        } else {
            endDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
            Log.e("end", calendar.getMonth() + "月" + calendar.getDay() + "日");
        }
        if (isEnd) {
            loadJournal(startDate, endDate);
        }
    }

    @Override
    public void onYearChange(int year) {
        Log.e("year", year + "");
    }


}
