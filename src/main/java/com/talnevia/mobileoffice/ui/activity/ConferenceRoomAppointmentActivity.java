/*
 * Shows a booking form for one meeting room on one date, using time slots chosen on an earlier
 * screen, and submits the booking. start packs the slots, the date string, the room and a private
 * flag into extras, and handleIntent reads them back. initView fills name and phone from
 * UserSession, formats the header, and lists the slots in a three-column grid. The confirm button
 * runs submitAppointment, which requires topic, count, name and phone, serialises the slots to
 * JSON and sends them with the form fields. The response opens RoomAppointmentResultActivity with
 * the success flag.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.CommonResp;
import com.talnevia.mobileoffice.bean.RoomDetailBean;
import com.talnevia.mobileoffice.bean.RoomListBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.JsonUtils;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * description 会议室预约
 */
public class ConferenceRoomAppointmentActivity extends BaseActivity {


    @BindView(R.id.et_count)
    EditText mEtCount;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_room_name)
    TextView mTvRoomName;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.et_topic)
    EditText mEtTopic;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    /**
     * Replaced in handleIntent by the list from the intent. It is null if that extra is missing.
     */
    private List<RoomDetailBean.DataBean.PartitionsBean> timePartitions = new ArrayList<>();
    /**
     * Shows each slot's timePartition text in tv_name. The grid lists every entry, including a
     * head entry with id -1.
     */
    private BaseQuickAdapter timeAdapter = new BaseQuickAdapter<RoomDetailBean.DataBean.PartitionsBean,
            BaseViewHolder>(R.layout.item_meeting_time) {

        @Override
        protected void convert(BaseViewHolder helper, RoomDetailBean.DataBean.PartitionsBean item) {
            bindTimeItem(helper, item);
        }

        protected void bindTimeItem(BaseViewHolder helper, RoomDetailBean.DataBean.PartitionsBean item) {
            helper.setText(R.id.tv_name, item.getTimePartition());
        }
    };
    /**
     * Date string in yyyy-MM-dd form. initView parses it for the header, and the booking sends it
     * unchanged.
     */
    private String date;
    private RoomListBean.DataBean room;
    /**
     * Passed through unchanged as the last argument to bookRoom.
     */
    private boolean isPrivate;

    /**
     * The room is read back with getParcelableExtra, so it travels as a Parcelable. The four
     * extras must use the keys that handleIntent reads.
     */
    public static void start(Context context, ArrayList<RoomDetailBean.DataBean.PartitionsBean> timePartitions,
                             String date, RoomListBean.DataBean room, boolean isPrivate) {
        Intent intent = new Intent(context, ConferenceRoomAppointmentActivity.class);
        intent.putParcelableArrayListExtra("param1", timePartitions);
        intent.putExtra("param2", date);
        intent.putExtra("param3", room);
        intent.putExtra("param4", isPrivate);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        timePartitions = intent.getParcelableArrayListExtra("param1");
        date = intent.getStringExtra("param2");
        room = intent.getParcelableExtra("param3");
        isPrivate = intent.getBooleanExtra("param4", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("会议室预约");
        mEtName.setText(UserSession.getInstance().getName());
        mEtPhone.setText(UserSession.getInstance().getPhoneNumber());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        // Re-renders the yyyy-MM-dd extra in the yyyy年MM月dd日 pattern for the header line.
        Date appo = DateUtils.parseDate(date, "yyyy-MM-dd");
        String dateStr = simpleDateFormat.format(appo);
        mTvRoomName.setText(room.getRoomName() + "  " + dateStr);
        // Commas in the device string become separators. For example, capacity 12 with device
        // "TV,Mic" shows "容量12 | TV | Mic".
        mTvDesc.setText("容量" + room.getCapacity() + " | " + room.getDevice().replace(",", " | "));
        // Lays out three slots per row.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycler.setAdapter(timeAdapter);
        timeAdapter.setNewData(timePartitions);

    }

    @OnClick({R.id.tv_ensure})
    public void onClick(View v) {
        // Returns early when ThrottleGuard reports a repeat for this view id, on top of the debounced
        // listener.
        if (ThrottleGuard.isRepeatedCall(v.getId())) {
            return;
        }

        // After the throttle check, only tv_ensure is bound to this method, so it triggers the
        // submit.
        if (v.getId() == R.id.tv_ensure) {
            submitAppointment();
        }
    }

    /**
     * Gathers the slots and form values, checks that the required fields are filled, and sends one
     * bookRoom request tied to this activity through addSubscription.
     */
    private void submitAppointment() {
        // Assumes at least one partition. A head entry with id -1 is left out of a copy before
        // serialising, so the list shown in the grid keeps it.
        List<RoomDetailBean.DataBean.PartitionsBean> slots = new ArrayList<>(timePartitions);
        if (slots.get(0).getId() == -1) {
            slots.remove(0);
        }
        // The copy serialises to a JSON array of the remaining slots. This runs before validation,
        // so it happens even when the form is incomplete.
        String timeSlot = JsonUtils.toJson(slots);
        String topic = mEtTopic.getText().toString().trim();
        String count = mEtCount.getText().toString().trim();
        // The user id comes from the session, not from the form, so editing the name field does
        // not change who makes the booking.
        String userId = UserSession.getInstance().getUserId();
        String name = mEtName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        // If any field is empty after trimming, the method shows a toast and sends no request.
        // count is only checked for being non-empty and is sent as text.
        if (TextUtils.isEmpty(topic)
                || TextUtils.isEmpty(count)
                || TextUtils.isEmpty(name)
                || TextUtils.isEmpty(phone)) {
            UiUtils.showShortToast("请完善预约内容");
            return;
        }
        addSubscription(ApiClient
                .getInstance()
                .bookRoom(new LoadingSubscriber<>(new ResultCallback<CommonResp>() {
                    @Override
                    public void onSuccess(CommonResp commonResp) {
                        // The result screen opens for both success and failure, carrying the flag,
                        // and the server message is shown as a toast as well. This form stays open
                        // underneath.
                        RoomAppointmentResultActivity.start(ConferenceRoomAppointmentActivity.this, commonResp.isSuccess());
                        UiUtils.showShortToast(commonResp.getMessage());
                    }

                    // The network failure handler is empty, so nothing beyond LoadingSubscriber's
                    // handling is shown.
                    @Override
                    public void onFailure(Throwable t) {

                    }
                }, ConferenceRoomAppointmentActivity.this),
                        timeSlot, date, topic, count, userId, name, phone, room.getId(),isPrivate));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conference_room_appointment;
    }

    /**
     * Nothing to load here: everything the screen shows arrives through the intent.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    /**
     * Returns true to the base class's back-navigation switch.
     */
    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
