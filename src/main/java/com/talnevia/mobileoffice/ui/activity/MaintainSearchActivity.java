/*
 * Lets the user edit the claim list filter: a start date, an end date and one of three
 * settlement-status tabs. The screen is prefilled from the intent extras. One shared date picker
 * writes yyyy-MM-dd into whichever date field opened it. After each pick the range is checked, and
 * an end earlier than the start is cleared. The clear action resets the form. The complete action
 * posts the filter as a MaintainSearchBean under index 38 on EventBus and closes the screen.
 * selectAccountTab is the only place the tab look and the settlementStatus field change together.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.MaintainSearchBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.TimePickerFactory;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class MaintainSearchActivity extends BaseActivity {

    @BindView(R.id.rl_account_one)
    RelativeLayout rl_account_one;
    @BindView(R.id.rl_account_two)
    RelativeLayout rl_account_two;
    @BindView(R.id.rl_account_three)
    RelativeLayout rl_account_three;
    @BindView(R.id.tv_account_one)
    TextView tv_account_one;
    @BindView(R.id.tv_account_two)
    TextView tv_account_two;
    @BindView(R.id.tv_account_three)
    TextView tv_account_three;
    @BindView(R.id.iv_account_one)
    ImageView iv_account_one;
    @BindView(R.id.iv_account_two)
    ImageView iv_account_two;
    @BindView(R.id.iv_account_three)
    ImageView iv_account_three;
    @BindView(R.id.et_start_time)
    EditText et_start_time;
    @BindView(R.id.et_end_time)
    EditText et_end_time;

    /**
     * One picker serves both date fields. The field passed to show() is expected back as the
     * callback's View, which onDateSelected casts to EditText.
     */
    private TimePickerView timePicker;
    //结算状态
    private int settlementStatus;
    /**
     * Extra keys for the begin time, end time and status, in that order. start writes them and
     * handleIntent reads them.
     */
    private static final String PARAM1 = "param1";
    private static final String PARAM2 = "param2";
    private static final String PARAM3 = "param3";
    private String beginTime;
    private String endTime;

    /**
     * Callers pass their current filter. Null or empty times leave the matching field blank.
     */
    public static void start(Context context, String beginTime, String endTime, int settlementStatus) {
        Intent intent = new Intent(context, MaintainSearchActivity.class);
        intent.putExtra(PARAM1, beginTime);
        intent.putExtra(PARAM2, endTime);
        intent.putExtra(PARAM3, settlementStatus);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_maintain;
    }

    @Override
    protected void handleIntent(Intent intent) {
        beginTime = intent.getStringExtra(PARAM1);
        endTime = intent.getStringExtra(PARAM2);
        // When the status extra is missing, the status defaults to 0, which selects tab one below.
        settlementStatus = intent.getIntExtra(PARAM3, 0);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The picker is created before the fields are filled. The switch below also stores
        // settlementStatus through selectAccountTab.
        initTimePicker();
        if (!TextUtils.isEmpty(beginTime)) {
            et_start_time.setText(beginTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            et_end_time.setText(endTime);
        }
        // Status values map to tabs out of order: 0 to tab one, 1 to tab three and 2 to tab two.
        // Any other value selects no tab but keeps the status as passed.
        switch (settlementStatus) {
            case 0:
                selectAccountTab(0, rl_account_one, tv_account_one, iv_account_one);
                break;
            case 1:
                selectAccountTab(1, rl_account_three, tv_account_three, iv_account_three);
                break;
            case 2:
                selectAccountTab(2, rl_account_two, tv_account_two, iv_account_two);
                break;
        }
    }

    private void initTimePicker() {
        timePicker = TimePickerFactory.createDefaultTimePicker(this, (date,v)-> onDateSelected(date, v));
    }

    private void onDateSelected(Date date, View v) {
        // Writes the picked date as yyyy-MM-dd into the field that opened the picker, then checks
        // the range again.
        EditText tv = (EditText) v;
        tv.setText(DateUtils.format3(date, "yyyy-MM-dd"));
        validateTimeRange();
    }

    private void validateTimeRange() {
        String startTime = et_start_time.getText().toString().trim();
        String endTime = et_end_time.getText().toString().trim();
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            // The check runs only when both fields are filled. An empty result from calcWorkHours
            // is treated as the end date being before the start, so the end field is cleared and a
            // toast says so.
            String value = DateUtils.calcWorkHours(startTime, endTime, "yyyy-MM-dd");
            if (TextUtils.isEmpty(value)) {
                UiUtils.showShortToast("结束时间不能小于开始时间");
                et_end_time.setText("");
            }
        }
    }

    @OnClick({R.id.v_back, R.id.tv_clear, R.id.tv_complete, R.id.rl_account_one, R.id.rl_account_three, R.id.rl_account_two, R.id.et_start_time, R.id.et_end_time})
    public void onClick(View v) {
        // Repeat clicks on the same id, as judged by ThrottleGuard, are ignored on top of the
        // binding's own debouncing.
        if (ThrottleGuard.isRepeatedCall(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.et_start_time:
                timePicker.show(v);
                break;
            case R.id.et_end_time:
                timePicker.show(v);
                break;
            case R.id.rl_account_one:
                selectAccountTab(0, rl_account_one, tv_account_one, iv_account_one);
                break;
            case R.id.rl_account_two:
                selectAccountTab(2, rl_account_two, tv_account_two, iv_account_two);
                break;
            case R.id.rl_account_three:
                selectAccountTab(1, rl_account_three, tv_account_three, iv_account_three);
                break;
            // Resets the form and the stored filter to their defaults: tab one, status 0 and empty
            // times.
            case R.id.tv_clear:
                selectAccountTab(0, rl_account_one, tv_account_one, iv_account_one);
                et_start_time.setText(null);
                et_end_time.setText(null);
                settlementStatus = 0;
                beginTime = "";
                endTime = "";
                break;
                case R.id.tv_complete:
                    // Only non-empty fields overwrite the stored times. A field left empty
                    // therefore posts whatever beginTime or endTime already holds: the value
                    // passed in, or "" after a clear.
                    if (!TextUtils.isEmpty(et_start_time.getText().toString())){
                        beginTime = et_start_time.getText().toString().trim();
                    }
                    if (!TextUtils.isEmpty(et_end_time.getText().toString())){
                        endTime = et_end_time.getText().toString().trim();
                    }
                    MaintainSearchBean searchBean = new MaintainSearchBean();
                    searchBean.setCallBeginTime(beginTime);
                    searchBean.setCallEndTime(endTime);
                    searchBean.setSettlementStatus(settlementStatus);
                    // Hands the filter to the list screen over EventBus under index 38. The list's
                    // handleEvent then refreshes, and finish returns to that screen.
                    EventBus.getDefault().post(new ValueHolder(38, searchBean));
                    finish();
                    break;
        }
    }

    //重置所有表单条目
    private void resetAccountTabs() {
        // Puts all three tabs in the unselected look: the bg_ffeeeeee background, ff000000 text
        // color and a hidden icon.
        rl_account_one.setBackgroundResource(R.drawable.bg_ffeeeeee);
        tv_account_one.setTextColor(getResources().getColor(R.color.ff000000));
        iv_account_one.setVisibility(View.GONE);

        rl_account_two.setBackgroundResource(R.drawable.bg_ffeeeeee);
        tv_account_two.setTextColor(getResources().getColor(R.color.ff000000));
        iv_account_two.setVisibility(View.GONE);

        rl_account_three.setBackgroundResource(R.drawable.bg_ffeeeeee);
        tv_account_three.setTextColor(getResources().getColor(R.color.ff000000));
        iv_account_three.setVisibility(View.GONE);
    }

    //选中某一个表单条目
    private void selectAccountTab(int settlementStatus, RelativeLayout rl, TextView tv, ImageView iv) {
        // Resets every tab first, so exactly one stays highlighted, and then records the status.
        // The status argument is what gets stored, not the tab's position, so tab three stores 1.
        resetAccountTabs();
        this.settlementStatus = settlementStatus;
        rl.setBackgroundResource(R.drawable.bg_white_r_2);
        tv.setTextColor(getResources().getColor(R.color.ff4c8de5));
        iv.setVisibility(View.VISIBLE);
    }
}
