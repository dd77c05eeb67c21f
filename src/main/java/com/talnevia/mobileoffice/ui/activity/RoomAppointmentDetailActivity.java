/*
 * Shows one room reservation and lets the user cancel it. start puts the appointment id and room
 * id into the intent under "param1" and "param2", and handleIntent reads them back. loadData sends
 * both ids to getReservationDetail, fills the text views from the response and styles the state
 * badge through updateStateView. Tapping cancel opens a confirmation dialog. Confirming calls
 * cancelReservation with the appointment id; on success it posts a ValueHolder with index 9 and
 * closes the screen, and RoomAppointmentListActivity reloads when it sees that index.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.CommonResp;
import com.talnevia.mobileoffice.bean.ReservationDetailBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import org.greenrobot.eventbus.EventBus;

public class RoomAppointmentDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;

    /**
     * Both ids come from the intent extras and default to 0 if an extra is missing. The detail
     * request uses both, but cancellation sends only appointmentId.
     */
    private int appointmentId;
    private int roomId;
    @BindView(R.id.tv_room_name)
    TextView mTvRoomName;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.et_topic)
    TextView mEtTopic;
    @BindView(R.id.et_meeting_time)
    TextView mEtMeetingTime;
    @BindView(R.id.et_start_time)
    TextView mEtStartTime;
    @BindView(R.id.et_end_time)
    TextView mEtEndTime;
    @BindView(R.id.et_count)
    TextView mEtCount;
    @BindView(R.id.et_name)
    TextView mEtName;
    @BindView(R.id.et_phone)
    TextView mEtPhone;
    @BindView(R.id.et_appointment_time)
    TextView mEtAppointmentTime;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    /**
     * The extra keys must match the ones read in handleIntent, or the ids fall back to 0.
     */
    public static void start(Context context, int appointmentId, int roomId) {
        Intent starter = new Intent(context, RoomAppointmentDetailActivity.class);
        starter.putExtra("param1", appointmentId);
        starter.putExtra("param2", roomId);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent extras) {
        appointmentId = extras.getIntExtra("param1", 0);
        roomId = extras.getIntExtra("param2", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_appointment_detail;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The views change only when the response reports success and carries non-null data. Any
        // other response, and the empty onFailure, leave the fields as the layout inflated them.
        addSubscription(ApiClient.getInstance()
                .getReservationDetail(new LoadingSubscriber(new ResultCallback<ReservationDetailBean>() {
                    @Override
                    public void onSuccess(ReservationDetailBean resp) {
                        if (resp.isSuccess() && resp.getData() != null) {
                            ReservationDetailBean.DataBean data = resp.getData();
                            mTvRoomName.setText(data.getRoomName());
                            // The device string is comma-separated and each comma becomes a bar.
                            // For example, capacity 12 with devices "projector,whiteboard" gives
                            // the prefix, then "12 | projector | whiteboard".
                            mTvDesc.setText("容量" + data.getCapacity() + " | " + data.getDevice().replace(",", " | "));
                            mEtTopic.setText(data.getMeetItem());
                            mEtMeetingTime.setText(data.getOrderDate());
                            mEtStartTime.setText(data.getStartTime());
                            mEtEndTime.setText(data.getEndTime());
                            mEtCount.setText(data.getParticipantsCount());
                            mEtName.setText(data.getReservingPerson());
                            mEtPhone.setText(data.getReservingPhone());
                            mEtAppointmentTime.setText(data.getReservationTime());
                            // The badge text comes from reservationStatus, while its colours and
                            // background are chosen separately from the numeric activeStatus.
                            mTvState.setText(data.getReservationStatus());
                            updateStateView(data.getActiveStatus());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }, this), appointmentId, roomId));
    }

    /**
     * Only status 0 makes the cancel button visible. Statuses 2 and 3 get the same
     * white-on-unavailable look. Any other value leaves the badge's colour and background
     * unchanged.
     */
    private void updateStateView(int activeStatus) {
        switch (activeStatus) {
            case 0: //未开始
                mTvCancel.setVisibility(View.VISIBLE);
                mTvState.setTextColor(Color.parseColor("#809BFF"));
                mTvState.setBackgroundResource(R.drawable.shape_bg_meeting_time_unstart);
                break;
            case 1:
                mTvState.setTextColor(Color.parseColor("#FF4553"));
                mTvState.setBackgroundResource(R.drawable.shape_bg_meeting_time_selected);
                break;
            case 2:
                mTvState.setTextColor(getResources().getColor(R.color.white));
                mTvState.setBackgroundResource(R.drawable.shape_bg_meeting_time_unavailable);
                break;
            case 3:
                mTvState.setTextColor(getResources().getColor(R.color.white));
                mTvState.setBackgroundResource(R.drawable.shape_bg_meeting_time_unavailable);
                break;

        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("预约详情");
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    /**
     * Bound to tv_cancel through the view binding. If ThrottleGuard reports this tap as a repeat
     * for the same view id, nothing happens and no dialog opens.
     */
    @OnClick(R.id.tv_cancel)
    public void onClick(View view) {
        if (ThrottleGuard.isRepeatedCall(view.getId())) return;
        if (view.getId() == R.id.tv_cancel) {
            showCancelDialog();
        }

    }

    /**
     * The dialog is shown first, so getCustomView returns the inflated layout_warn_dialog before
     * the two buttons are looked up and given listeners.
     */
    private void showCancelDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.layout_warn_dialog, false)
                .show();
        View view = dialog.getCustomView();
        View tvPositive = view.findViewById(R.id.tv_positive);
        tvPositive.setOnClickListener(v -> onCancelConfirmed(view, dialog, v));
        View tvNegative = view.findViewById(R.id.tv_negative);
        tvNegative.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    /**
     * The throttle check here is keyed on the id of the dialog's custom view, not on the tapped
     * button. The dialog is dismissed before the cancel request starts.
     */
    private void onCancelConfirmed(View view, MaterialDialog dialog, View v) {
        if (ThrottleGuard.isRepeatedCall(view.getId())) return;
        dialog.dismiss();
        cancelAppointment();
    }

    /**
     * Closes the dialog without sending any request.
     */
    private static void dismissDialog(MaterialDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Sends only appointmentId. The result is handled in the callback, and failures reach the
     * empty onFailure.
     */
    private void cancelAppointment() {
        addSubscription(ApiClient.getInstance()
                .cancelReservation(new LoadingSubscriber(new ResultCallback<CommonResp>() {
                    @Override
                    public void onSuccess(CommonResp resp) {
                        if (resp.isSuccess()) {
                            // Index 9 is the value RoomAppointmentListActivity.handleEvent checks
                            // before reloading its list. finish then closes this screen.
                            EventBus.getDefault().post(new ValueHolder<>(9));
                            finish();
                        }
                        // Runs whether or not the response reports success, so the server's
                        // message is toasted in both cases.
                        UiUtils.showShortToast(resp.getMessage());
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }, this), appointmentId));
    }

    /**
     * Returning true lets the base activity enable its back navigation for this screen.
     */
    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
