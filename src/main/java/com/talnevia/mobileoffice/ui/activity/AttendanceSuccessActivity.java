/*
 * Shows the clock-in success screen, which AttendanceActivity opens after a successful upload; a
 * tap anywhere on the root layout closes it.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

/**
 * @ClassName: AttendanceSuccessActivity
 * @Description: 考勤打卡结果成功界面
 */
public class AttendanceSuccessActivity extends BaseActivity {
    @BindView(R.id.cons_root)
    ConstraintLayout root;

    /**
     * Called from uploadAttendance in AttendanceActivity with that activity as context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AttendanceSuccessActivity.class);
        context.startActivity(starter);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {

    }
    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_success;
    }

    /**
     * Repeat taps are filtered by ThrottleGuard using the view itself rather than its id. finish()
     * returns to the attendance screen underneath.
     */
    @OnClick(R.id.cons_root)
    public void onClick(View view){
        if (ThrottleGuard.isRepeatedCall(view)) return;
        finish();
    }
}
