/*
 * Shows one meeting room's bookable time slots for a chosen day and lets the user pick slots
 * before moving on to the appointment screen. The room and day arrive through the start intent and
 * handleIntent stores them. initView fills the header and builds the three-column slot grid and
 * the date picker, and loadData asks the server for the room's partitions on the day shown in
 * mTvDate. Picking a new day in the picker rewrites mTvDate and calls loadData again. Slot status
 * is shared state: 0 cannot be chosen, 1 is free and 11 is chosen, and a full-day row at index 0
 * mirrors whether every free slot is chosen.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.MeetingTimeAdapter;
import com.talnevia.mobileoffice.bean.RoomDetailBean;
import com.talnevia.mobileoffice.bean.RoomDetailBean.DataBean.PartitionsBean;
import com.talnevia.mobileoffice.bean.RoomListBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ConferenceRoomDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_room_name)
    TextView mTvRoomName;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_ensure)
    TextView mTvEnsure;

    /**
     * Day sent to the server and passed on to the booking screen; loadData re-reads it from
     * mTvDate's text on every load, so the label is what decides the day.
     */
    private String selectedDate;
    private RoomListBean.DataBean room;
    private MeetingTimeAdapter partitionAdapter;
    private TimePickerView timePicker;
    /**
     * Tracks whether the full-day row is in status 11; it is cleared on every successful load and
     * forwarded to the appointment screen.
     */
    private boolean allSelected = false;

    /**
     * Puts the room under "param1" and the day string under "param2"; handleIntent reads the same
     * keys, so both sides must change together.
     */
    public static void start(Context context, Parcelable room, String selectedDate) {
        Intent intent = new Intent(context, ConferenceRoomDetailActivity.class);
        intent.putExtra("param1", room);
        intent.putExtra("param2", selectedDate);
        context.startActivity(intent);
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void handleIntent(Intent intent) {
        room = intent.getParcelableExtra("param1");
        selectedDate = intent.getStringExtra("param2");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conference_room_detail;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Takes the day from the label rather than the field, because the picker callback only
        // updates mTvDate before calling this method.
        selectedDate = mTvDate.getText().toString().trim();
        addSubscription(ApiClient.getInstance().getRoomDetail(new ProgressSubscriber<RoomDetailBean>(new ResultCallback<RoomDetailBean>() {
            @Override
            public void onSuccess(RoomDetailBean roomDetailBean) {
                if (roomDetailBean.isSuccess() && roomDetailBean.getData() != null) {
                    List<PartitionsBean> partitions = roomDetailBean.getData().getPartitions();
                    // Prepends a full-day row with id -1; it starts at 1 (selectable) when the
                    // server reports the room empty all day, otherwise at 0 so it can't be picked.
                    partitions.add(0, new RoomDetailBean.DataBean.PartitionsBean(-1, "全天", roomDetailBean.getData().isAllEmpty() ? 1 : 0));
                    // A fresh list has nothing chosen yet, so the flag is cleared along with it.
                    allSelected = false;
                    partitionAdapter.setNewData(partitions);
                } else {
                    UiUtils.showShortToast(roomDetailBean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed request empties the grid.
                partitionAdapter.setNewData(null);
            }
        }), UserSession.getInstance().getDealerId(), UserSession.getInstance().getUserId(), selectedDate, room.getId()));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("会议室详情");
        mTvDate.setText(selectedDate);
        mTvRoomName.setText(room.getRoomName());
        // Devices come comma separated and are shown with " | " between them, so capacity 8 with
        // devices "a,b" reads 容量8 | a | b.
        mTvDesc.setText("容量" + room.getCapacity() + " | " + room.getDevice().replace(",", " | "));
        // Three slots per row.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        partitionAdapter = new MeetingTimeAdapter();
        mRecycler.setAdapter(partitionAdapter);
        partitionAdapter.setOnItemClickListener(this);
        initToolbarBack();
    }

    private void initToolbarBack() {
        // Builds the year-month-day picker opened from tv_date; it starts on the current day and
        // is bounded by startDate and endDate.
        Calendar selectedData = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2199, 2, 28);
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            // v is the view given to show, and onClick only ever passes the tv_date view, so the
            // cast writes the new day into mTvDate; loadData then reads it back from there.
            @Override
            public void onTimeSelect(Date date, View v) {
                ((TextView) v).setText(formatDate(date));
                loadData(null);
            }
        })
                .setDate(selectedData)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(18)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false)
                .setDividerColor(0xff24ad9d)
                .isDialog(false)
                .build();
    }

    /**
     * Formats as yyyy-MM-dd with month and day zero-padded to two digits; a new formatter is made
     * on each call.
     */
    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }


    @OnClick({R.id.tv_ensure, R.id.tv_date})
    public void onClick(View view) {
        // Drops a click that ThrottleGuard treats as a repeat for this view id, on top of the
        // ButterKnife debounce.
        if (ThrottleGuard.isRepeatedCall(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_date:
                timePicker.show(view);
                break;
            case R.id.tv_ensure:
                // Collects every chosen row, including the full-day row with id -1 when it is
                // chosen, since it sits in the same list as the slots.
                ArrayList<RoomDetailBean.DataBean.PartitionsBean> items = new ArrayList<>();
                for (PartitionsBean data : partitionAdapter.getData()) {
                    if (data.getValidStatus()==11){
                        items.add(data);
                    }
                }
                if (items.size()==0){
                    UiUtils.showShortToast("未选中会议时间");
                    return;
                }
                // Hands the chosen rows, the day, the room and the full-day flag to the booking
                // screen.
                ConferenceRoomAppointmentActivity.start(this, items, selectedDate, room, allSelected);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // validStatus 1 可以选择 11 已选择
        RoomDetailBean.DataBean.PartitionsBean item = (RoomDetailBean.DataBean.PartitionsBean) adapter.getItem(position);
        // Locked slots in status 0 ignore taps.
        if (item.getValidStatus() == 0) {
            return;
        }
        // Toggles between free (1) and chosen (11); the branches below then bring the full-day row
        // at index 0 and allSelected into line.
        item.setValidStatus(item.getValidStatus() == 1 ? 11 : 1);
        List<RoomDetailBean.DataBean.PartitionsBean> data = partitionAdapter.getData();
        // 点击item是非全选
        if (position != 0 && item.getValidStatus() == 1 && data.get(0).getValidStatus() != 0) {
            // Unchoosing any one slot means the day is no longer fully chosen; a locked full-day
            // row at 0 is left alone by the condition.
            data.get(0).setValidStatus(1);
            allSelected = false;
        }
        // 点击item后已经全选
        if (position != 0 && item.getValidStatus() == 11 && data.get(0).getValidStatus() != 0) {
            // Example: with the full-day row and slots A and B all at 1, tapping A leaves B at 1,
            // so the row stays 1; tapping B next finds no 1 from index 1 on, so the row becomes 11
            // and allSelected true. Locked slots at 0 don't block this.
            boolean selectAll = true;
            for (int i = 1; i < data.size(); i++) {
                if (data.get(i).getValidStatus() == 1) {
                    selectAll = false;
                    break;
                }
            }
            data.get(0).setValidStatus(selectAll ? 11 : 1);
            allSelected = selectAll;
        }
        // 点击全选后全选当前item
        if (position == 0 && item.getValidStatus() == 11) {
            // Only free slots are switched on and locked ones stay 0; the full-day row is already
            // 11 from the toggle.
            for (PartitionsBean datum : data) {
                if (datum.getValidStatus() == 1) {
                    datum.setValidStatus(11);
                }
            }
            allSelected = true;
        }
        // 点击全选后全部非选
        if (position == 0 && item.getValidStatus() == 1) {
            // Turns every chosen slot back to free; the full-day row was already set to 1 by the
            // toggle.
            for (PartitionsBean datum : data) {
                if (datum.getValidStatus() == 11) {
                    datum.setValidStatus(1);
                }
            }
            allSelected = false;
        }
        // Rebinds the whole grid because the full-day row and possibly every slot changed, not
        // just the tapped one.
        partitionAdapter.notifyDataSetChanged();
    }
}
