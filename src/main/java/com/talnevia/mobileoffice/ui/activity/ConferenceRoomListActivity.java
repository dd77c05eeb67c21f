/*
 * Lists the meeting rooms for the day picked on a calendar and opens a room's detail screen for
 * that day. loadData reads the calendar's selected day, builds a date string and asks the server
 * for the dealer's rooms, filling the list adapter on success. Later calendar selections call
 * loadData again, and month swipes update the toolbar title. Tapping a room passes it with the
 * same date string to ConferenceRoomDetailActivity, and the history button opens
 * RoomAppointmentListActivity.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.Calendar;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.itemdoctarion.MyDivider;
import com.talnevia.mobileoffice.bean.RoomListBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.text.DecimalFormat;

public class ConferenceRoomListActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;

    /**
     * Each row shows the room name, a vacancy label and a capacity and device line.
     */
    private BaseQuickAdapter roomAdapter = new BaseQuickAdapter<RoomListBean.DataBean, BaseViewHolder>(R.layout.item_conference_room) {

        @Override
        protected void convert(BaseViewHolder helper, RoomListBean.DataBean item) {
            bindRoomItem(helper, item);
        }

        protected void bindRoomItem(BaseViewHolder helper, RoomListBean.DataBean item) {
            helper.getView(R.id.tv_state).setEnabled(item.getIsVacant() == 1);
            // An isVacant of 1 reads as free and any other value as not free; devices separated by
            // commas are shown split by " | ".
            helper.setText(R.id.tv_name, item.getRoomName())
                    .setText(R.id.tv_state, item.getIsVacant() == 1 ? "有空闲" : "无空闲")
                    .setText(R.id.tv_desc, "容量" + item.getCapacity() + " | " + item.getDevice().replace(",", " | "));
            // From hour 20 on, as returned by DateUtils.getCurrentHour, the vacancy label is
            // disabled even for a vacant room; earlier it is enabled only when isVacant is 1, and
            // its text always follows isVacant.
            if (DateUtils.getCurrentHour() >= 20) {
                helper.getView(R.id.tv_state).setEnabled(false);
            } else {
                helper.getView(R.id.tv_state).setEnabled(item.getIsVacant() == 1);
            }
        }
    };
    /**
     * Lets onCalendarSelect skip its first callback.
     */
    private boolean isFirstLoad = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, ConferenceRoomListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conference_room;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        Calendar selectedCalendar = mCalendarView.getSelectedCalendar();
        DecimalFormat decimalFormat = new DecimalFormat("00");
        // The month is not padded but the day is, so month 3 day 5 gives "-3-05" after the year;
        // onRoomClick builds the same string for the detail screen.
        final String date = selectedCalendar.getYear() + "-" + selectedCalendar.getMonth() + "-" + decimalFormat.format(selectedCalendar.getDay());
        addSubscription(ApiClient.getInstance().getRoomList(new LoadingSubscriber<RoomListBean>(new ResultCallback<RoomListBean>() {

            @Override
            public void onSuccess(RoomListBean roomListBean) {
                if (roomListBean.isSuccess() && roomListBean.getData() != null) {
                    // Only a successful response with data replaces the list; otherwise, and on
                    // failure, the previous rows stay.
                    roomAdapter.setNewData(roomListBean.getData());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        }, this), UserSession.getInstance().getDealerId(), date));
    }

    @Override
    protected boolean isBackEnabled() {
        // Sets the white back arrow and its handler before returning the base class's value.
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(this::onBackClick);
        return super.isBackEnabled();
    }

    private void onBackClick(View view) {
        // Hides the keyboard before closing the screen.
        hideKeyboard();
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setSelectSingleMode();
        mToolbarText.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new MyDivider(this, 16));
        mRecyclerView.setAdapter(roomAdapter);
        // Shown when the list has no rooms; setHeaderAndEmpty lets it show together with any
        // header.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        roomAdapter.setEmptyView(view);
        roomAdapter.setHeaderAndEmpty(true);
        roomAdapter.setOnItemClickListener(this::onRoomClick);
    }

    private void onRoomClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap treated as a repeat for this view id is dropped.
        if (ThrottleGuard.isRepeatedCall(view.getId())) return;
        RoomListBean.DataBean item = (RoomListBean.DataBean) roomAdapter.getItem(position);
        Calendar selectedCalendar = mCalendarView.getSelectedCalendar();
        DecimalFormat decimalFormat = new DecimalFormat("00");
        String selectedDate = selectedCalendar.getYear() + "-" + selectedCalendar.getMonth() + "-" + decimalFormat.format(selectedCalendar.getDay());
        // The room travels as a Parcelable extra, so RoomListBean.DataBean has to stay Parcelable.
        ConferenceRoomDetailActivity.start(this, item, selectedDate);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The first select callback loads nothing; each later one reloads the list for the newly
        // selected day.
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            loadData(null);
        }
    }

    @OnClick({R.id.tv_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_history:
                RoomAppointmentListActivity.start(this);
                break;
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Keeps the toolbar title on the month being shown, in the same year-month form that
        // initView uses.
        mToolbarText.setText(year + "年" + month + "月");
    }
}
