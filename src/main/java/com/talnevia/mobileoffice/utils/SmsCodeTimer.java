/*
 * Drives a resend-code countdown on a TextView. While it ticks, the view is unclickable, grey and
 * shows the remaining seconds. When the timer ends, the view shows the resend text in blue and
 * becomes clickable again; start() inherited from CountDownTimer begins the countdown.
 */
package com.talnevia.mobileoffice.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class SmsCodeTimer extends CountDownTimer{

    private TextView textView;

    /**
     * 距离发送改变时长
     * @param tv  显示倒计时的控件
     * @param millisInFuture  总时长
     * @param countDownInterval  改变时长间隔
     */
    public SmsCodeTimer(TextView tv, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        textView = tv;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division truncates, so 59,800 ms left shows "59s".
        textView.setText(millisUntilFinished/1000 + "s");
        textView.setTextColor(Color.parseColor("#999999"));
    }

    @Override
    public void onFinish() {
        textView.setText("重新发送");
        textView.setClickable(true);
        textView.setTextColor(Color.parseColor("#ff2095ff"));
    }
}
