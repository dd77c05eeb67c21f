/*
 * Screen for creating a task. The user types a name and content, picks start and end times from
 * one shared time picker, and chooses target and copy recipients in SendTargetListActivity. Those
 * recipient choices come back through EventBus to handleEvent, which fills targetIds and ccIds.
 * submitTask reads both fields and sends addTask only when they and all the text fields are
 * non-empty. onClick sends each tap to a picker, the recipient screen or submission, based on the
 * view id. After a successful reply the activity posts a ValueHolder with index 7 and finishes.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.bean.AddTaskBean;
import com.talnevia.mobileoffice.bean.ContractListBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewTaskActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_start_date)
    TextView mTvStart;
    @BindView(R.id.tv_end_date)
    TextView mTvEnd;
    @BindView(R.id.tv_release)
    TextView mTvRelease;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_target)
    TextView mTvTarget;
    @BindView(R.id.tv_cc)
    TextView mTvCc;
    @BindView(R.id.et_content)
    EditText mEtContent;

    /**
     * One picker serves both time fields. The view passed to show() is the one that receives the
     * chosen time.
     */
    private TimePickerView timePicker;

    /**
     * Comma-joined ids of the chosen targets, filled by handleEvent. It stays null until the first
     * event arrives, and submitTask treats null as empty.
     */
    private String targetIds;
    /**
     * Comma-joined ids of the chosen copy recipients. handleEvent fills it from events with index
     * 2.
     */
    private String ccIds;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewTaskActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbarBack();
        mTvRelease.setOnClickListener(this);
        mTvStart.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);
        mTvTarget.setOnClickListener(this);
        mTvCc.setOnClickListener(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    /**
     * Builds the time picker; it does not touch the toolbar. Calendar months start at zero, so the
     * month arguments 1 and 2 mean February and March. The picker opens at the current time and
     * allows only dates inside that range.
     */
    private void initToolbarBack() {
        Calendar date = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2199, 2, 28);
        //时间选择器
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // v is the view that was passed to show(), so the formatted time goes into
                // whichever of the start or end field was tapped. validateDates then checks the
                // pair.
                TextView tv = (TextView)v;
                tv.setText(formatDate(date));
                validateDates();
            }
        }).setDate(date)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setContentTextSize(18)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false)
                .setDividerColor(0xff24ad9d)
                .isDialog(false)
                .build();
    }

    private String formatDate(Date date) {
        // Minute precision with no seconds matches the picker columns. validateDates and the
        // server both get strings in this same pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before the throttle check, so even a tap that is then ignored
        // dismisses it.
        hideKeyboard();
        // Repeated taps are detected per view id, so a quick tap on a different view still goes
        // through.
        if (ThrottleGuard.isRepeatedCall(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_release:
                submitTask();
                break;
            case R.id.tv_start_date:
                timePicker.show(mTvStart);
                break;
            case R.id.tv_end_date:
                timePicker.show(mTvEnd);
                break;
            case R.id.tv_target:
                // Argument 1 opens the screen for targets and 2 for copies. These match the event
                // indices 1 and 2 that handleEvent stores into targetIds and ccIds.
                SendTargetListActivity.start(this, 1);
                break;
            case R.id.tv_cc:
                SendTargetListActivity.start(this, 2);
                break;
        }
    }

    /**
     * An empty result from DateUtils.calcWorkHours means the end time is before the start time. In
     * that case the method shows a warning and clears the end field, so submitTask's empty check
     * blocks submission until a new end time is picked.
     */
    private void validateDates() {
        String startDate = mTvStart.getText().toString().trim();
        String endDate = mTvEnd.getText().toString().trim();

        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate) && TextUtils.isEmpty(DateUtils.calcWorkHours(startDate, endDate, "yyyy-MM-dd HH:mm"))) {
            UiUtils.showShortToast("结束时间不能小于开始时间");
            mTvEnd.setText("");
        }
    }

    private void submitTask() {
        String name = mEtName.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();
        String startDate = mTvStart.getText().toString().trim();
        String endDate = mTvEnd.getText().toString().trim();

        // Every field is required. targetIds and ccIds can only be set by selection events, so
        // typing cannot satisfy those two checks.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(content)
            || TextUtils.isEmpty(targetIds) || TextUtils.isEmpty(ccIds)
            || TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            UiUtils.showShortToast("请完善任务内容");
            return;
        }

        // addTask takes, in order: the session user id, copy ids, dealer id, target ids, name,
        // content, start and end. The callback is wrapped in a LoadingSubscriber built with this
        // activity.
        addSubscription(ApiClient.getInstance().addTask(new LoadingSubscriber(new ResultCallback<AddTaskBean>() {
            @Override
            public void onSuccess(AddTaskBean addTaskBean) {
                // The server's message is shown as a toast whether or not the task succeeded. Only
                // on success does the activity post the index-7 event and close.
                if (addTaskBean.isSuccess()) {
                    EventBus.getDefault().post(new ValueHolder<>(7));
                    finish();
                }
                UiUtils.showShortToast(addTaskBean.getMessage());
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, this), UserSession.getInstance().getUserId(), ccIds, UserSession.getInstance().getDealerId(), targetIds, name, content, startDate, endDate));
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(ValueHolder holder) {
        // Only indices 1 and 2 carry a recipient list, and all other events are ignored. For ids 3
        // and 5 named A and B, sbIds becomes "3,5," and sbNames becomes "A B ".
        if (holder.getIndex() == 1 || holder.getIndex() == 2) {
            List<ContractListBean.DataBean> targetList = (ArrayList<ContractListBean.DataBean>)holder.getValue();
            StringBuffer sbIds  = new StringBuffer();
            StringBuffer sbNames  = new StringBuffer();
            for (ContractListBean.DataBean data  : targetList) {
                sbIds.append(data.getId());
                sbIds.append(",");

                sbNames.append(data.getName());
                sbNames.append(" ");
            }

            if (holder.getIndex() == 1) {
                // Dropping the last character removes the trailing comma, so "3,5," becomes "3,5".
                targetIds = sbIds.substring(0, sbIds.length() - 1);
                mTvTarget.setText(sbNames.toString());
            } else {
                ccIds = sbIds.substring(0, sbIds.length() - 1);
                mTvCc.setText(sbNames.toString());
            }


        }
    }
}
