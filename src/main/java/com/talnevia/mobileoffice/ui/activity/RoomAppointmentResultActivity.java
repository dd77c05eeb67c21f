/*
 * Shows the outcome of a room booking, passed in by the caller, and offers two follow-up actions.
 * The boolean arrives in the intent under "param1". initView uses it to pick the result text, the
 * icon and the first button's label. loadData does nothing, so the screen depends only on the
 * intent. Both buttons share onClick, which tells them apart by view id.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

public class RoomAppointmentResultActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.iv_result)
    ImageView mIvResult;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_reappointment)
    TextView mTvReappointment;
    @BindView(R.id.tv_my_appointment)
    TextView mTvMyAppointment;

    /**
     * false when the extra is missing, which shows the failure layout.
     */
    private boolean success;

    public static void start(Context context, boolean success) {
        Intent starter = new Intent(context, RoomAppointmentResultActivity.class);
        starter.putExtra("param1", success);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_appointment_result;
    }

    @Override
    protected void handleIntent(Intent extras) {
        success = extras.getBooleanExtra("param1", false);

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("会议室预约");
        if (success) {
            mTvResult.setText("预约成功");
            mIvResult.setImageDrawable(getResources().getDrawable(R.drawable.ic_meet_success));
            mTvReappointment.setText("返回首页");
        } else {
            mTvResult.setText("预约失败");
            mIvResult.setImageDrawable(getResources().getDrawable(R.drawable.ic_meet_fail));
            mTvReappointment.setText("重新预约");
        }
    }

    @OnClick({R.id.tv_reappointment, R.id.tv_my_appointment})
    public void onClick(View view) {
        // Taps that ThrottleGuard reports as repeats for the same view id are ignored.
        if (ThrottleGuard.isRepeatedCall(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_reappointment:
                // The first button goes to the main screen after success and back to the room list
                // after failure, matching the label set in initView. This activity is not finished
                // and stays in the back stack.
                if (success) {
                    MainActivity.start(this);
                } else {
                    ConferenceRoomListActivity.start(this);
                }
                break;
            case R.id.tv_my_appointment:
                // Opens the reservation list whatever the outcome was.
                RoomAppointmentListActivity.start(this);
                break;
        }
    }
}
