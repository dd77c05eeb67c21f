/*
 * Shows the details of one sales clue and lets the user call it, mark it invalid, schedule a later
 * contact date, or turn it into a new customer. The clue id arrives through the intent extra that
 * start() writes and handleIntent() reads, and loadData() sends it to fetch the detail, which
 * fills the views and caches clueData. Every status change goes through updateClueStatus() with an
 * action code, a contact flag and a date, each nullable. The call path is: permission request,
 * then confirm dialog, then direct dial, then 2.5 s later a result dialog that reuses the invalid,
 * call-later and new-customer actions.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.CommonResp;
import com.talnevia.mobileoffice.bean.DetailCluesBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.SpanUtils;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.widget.DrawableTextView;

import java.util.Calendar;
import java.util.Date;

/**
 * <b>描述: </b>线索详情
 */
public class SaleClueDetailActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_surname)
    TextView mTvSurname;
    @BindView(R.id.tv_wx)
    TextView mTvWx;
    @BindView(R.id.tv_phone2)
    TextView mTvPhone2;
    @BindView(R.id.tv_from)
    TextView mTvFrom;
    @BindView(R.id.tv_create_date)
    TextView mTvCreateDate;
    @BindView(R.id.tv_next_date)
    TextView mTvNextDate;
    @BindView(R.id.tv_call)
    DrawableTextView mTvCall;
    @BindView(R.id.tv_invalid_clue)
    TextView mTvInvalidClue;
    @BindView(R.id.tv_not_response)
    TextView mTvNotResponse;
    @BindView(R.id.tv_new_customer)
    TextView mTvNewCustomer;

    /**
     * Built once in showTimePicker() from initView(), then reused by the "not responding" button
     * and by the result dialog's "call later" option.
     */
    private TimePickerView timePickerView;
    /**
     * Assigned only when the picker inflates its custom layout, so it can still be null when the
     * change listener first runs.
     */
    private TextView dayTextView;
    private String clueId;
    /**
     * Stays null until the detail request succeeds, so a "new customer" tap before that passes
     * null to AddNewCustomerActivity.
     */
    private DetailCluesBean.DataBean clueData;

    /**
     * Stores the id under "param1", the same key handleIntent() reads back.
     */
    public static void start(Context context, String clueId) {
        Intent intent = new Intent(context, SaleClueDetailActivity.class);
        intent.putExtra("param1", clueId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_clue_detail;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // loadData() sends this value as the request id, so it must be read before the request is
        // built.
        clueId = intent.getStringExtra("param1");
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // On success the views are filled from the response; on failure nothing happens and the
        // layout's default texts stay.
        addSubscription(ApiClient.getInstance().getClueDetail(new ProgressSubscriber<>(new ResultCallback<DetailCluesBean>() {
            @Override
            public void onSuccess(DetailCluesBean response) {
                clueData = response.getData();
                if (clueData != null) {
                    mTvName.setText(clueData.getCustomerName());
                    mTvPhone.setText(clueData.getPhone());
                    mTvTag.setText(clueData.getContractType());
                    // The avatar shows the first character of the name, e.g. "张三" becomes "张"; the
                    // empty check keeps substring(0, 1) from throwing on an empty or null name.
                    mTvSurname.setText(TextUtils.isEmpty(clueData.getCustomerName()) ? "" : clueData.getCustomerName().substring(0, 1));
                    // TextUtils.isEmpty treats null as empty, so missing optional fields show "--"
                    // instead of a blank.
                    mTvWx.setText(TextUtils.isEmpty(clueData.getWechatNumber()) ? "--" : clueData.getWechatNumber());
                    mTvPhone2.setText(TextUtils.isEmpty(clueData.getOtherPhone()) ? "--" : clueData.getOtherPhone());
                    mTvFrom.setText(TextUtils.isEmpty(clueData.getClueSourceType()) ? "--" : clueData.getClueSourceType());
                    mTvCreateDate.setText(TextUtils.isEmpty(clueData.getCreateDate()) ? "--" : clueData.getCreateDate());
                    mTvNextDate.setText(TextUtils.isEmpty(clueData.getNextContractTime()) ? "--" : clueData.getNextContractTime());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }), clueId));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("线索详情");

        showTimePicker();
    }


    @OnClick({R.id.tv_call, R.id.tv_invalid_clue, R.id.tv_not_response, R.id.tv_new_customer})
    public void onClick(View view) {
        // Repeated taps are filtered per view id before any dialog, picker or screen is opened.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_call:
                callPhone();
                break;
            case R.id.tv_invalid_clue:
                //无效线索
                showInvalidDialog();
                break;
            case R.id.tv_not_response:
                // Only opens the picker; the update is sent when the user confirms a date in
                // onTimeSelect.
                timePickerView.show(view);
                break;
            case R.id.tv_new_customer:
                // Passes the current clueData and this screen's name as the caller tag.
                AddNewCustomerActivity.start(this, clueData, "SaleClueDetailActivity");
                break;
        }
    }

    /**
     * Null arguments are passed through as they are: the invalid dialog sends action 2, event
     * index 20 sends action 3, and the picker sends contact flag 1 with a yyyy-MM-dd date. On
     * success only the server's message is toasted; a failure is silent.
     */
    private void updateClueStatus(Integer action, Integer contactFlag, String nextContactDate) {
        addSubscription(ApiClient.getInstance().updateClue(new ProgressSubscriber<>(new ResultCallback<CommonResp>() {
            @Override
            public void onSuccess(CommonResp response) {
                UiUtils.showShortToast(response.getMessage());
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }), clueId, action, contactFlag, nextContactDate));
    }

    /**
     * Calendar months are zero-based, so the month arguments 1 and 2 below mean February and
     * March. setType shows only the year, month and day wheels.
     */
    private void showTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2199, 2, 28);
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Counts days from now to the picked date with DateUtils.daysBetween, for the
                // toast below.
                int days = DateUtils.daysBetween(Calendar.getInstance().getTime(), date);
                updateClueStatus(null, 1, DateUtils.format3(date, "yyyy-MM-dd"));
                // The label is updated right after the request is sent, without waiting for the
                // server reply.
                mTvNextDate.setText(DateUtils.format3(date, "yyyy-MM-dd"));
                UiUtils.showShortToast(days + "天后联系");
            }
        }).setLayoutRes(R.layout.pickerview_custom_with_day_later, new CustomListener() {

            @Override
            public void customLayout(View v) {
                // This custom layout replaces the picker's own buttons, so the confirm and cancel
                // actions must be wired here by hand.
                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                dayTextView = v.findViewById(R.id.tv_day);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData() fires onTimeSelect above, so it must run before dismiss();
                        // cancel only dismisses and sends nothing.
                        timePickerView.returnData();
                        timePickerView.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePickerView.dismiss();
                    }
                });


            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                if (dayTextView != null) {
                    int days = DateUtils.daysBetween(Calendar.getInstance().getTime(), date);
                    // Builds "N 天后联系" with N in blue, e.g. a date three days ahead shows a blue
                    // "3" followed by the label.
                    dayTextView.setText(SpanUtils.newBuilder("")
                            .setText(String.valueOf(days))
                            .setForegroundColor(getResources().getColor(R.color.colorBlue))
                            .setText(" 天后联系")
                            .build());
                }
            }
        })
                .setDate(selectedDate).setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(18)
                .setLabel(" ", " ", " ", "时", "分", "秒")
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(getResources().getColor(R.color.colorBlue))
                .setTextColorOut(getResources().getColor(R.color.textColorBlack66))
                .setCancelColor(getResources().getColor(R.color.textColorBlack66))
                .setSubmitColor(getResources().getColor(R.color.textColorBlack66))
                .isDialog(false)
                .build();
    }

    //显示无效线索确认弹窗
    private void showInvalidDialog() {
        // Uses the shared warning layout; only the positive button sends action 2, after the
        // dialog is closed.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.layout_warn_dialog, false).show();
        View view = dialog.getCustomView();
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText("确定将线索设为无效？");
        view.findViewById(R.id.tv_positive).setOnClickListener(v -> {
            // The throttle key here is the dialog content view's id, not the tapped button's id.
            if (ThrottleGuard.isRepeatedCall(view.getId())) {
                return;
            }
            dialog.dismiss();
            updateClueStatus(2, null, null);
        });
        view.findViewById(R.id.tv_negative).setOnClickListener(v -> dialog.dismiss());
    }

    //拨打电话
    private void callPhone() {
        // The confirm dialog is shown only when CALL_PHONE is granted; otherwise a toast asks for
        // the permission.
        com.tbruyelle.rxpermissions.RxPermissions rxPermissionMan = new com.tbruyelle.rxpermissions.RxPermissions(this);
        rxPermissionMan.request(new String[]{Manifest.permission.CALL_PHONE})
                .subscribe((Boolean granted) -> {
                    if (granted) {
                        //申请权限成功
                        showCallDialog();
                    } else {
                        UiUtils.showShortToast("请同意权限后进行操作");
                    }
                });
    }

    //显示拨打电话确认弹窗
    @SuppressLint("MissingPermission")
    private void showCallDialog() {
        // Suppressing MissingPermission relies on callPhone() having obtained CALL_PHONE before
        // this dialog is shown.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.layout_warn_dialog, false).show();
        View view = dialog.getCustomView();
        TextView tvContent = view.findViewById(R.id.tv_content);
        // The number is read from the displayed, trimmed phone text, so it is whatever loadData()
        // last showed.
        tvContent.setText("立即呼叫" + mTvPhone.getText().toString().trim() + "？");
        view.findViewById(R.id.tv_positive).setOnClickListener(v -> {
            if (ThrottleGuard.isRepeatedCall(view.getId())) {
                return;
            }
            dialog.dismiss();
            // ACTION_CALL starts the call directly instead of opening the dialer.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mTvPhone.getText().toString().trim())));
            // Posts the result dialog 2500 ms after the call activity is started.
            handler.postDelayed(() -> showResultDialog(), 2500);
        });
        view.findViewById(R.id.tv_negative).setOnClickListener(v -> dialog.dismiss());
    }

    //弹出结果选择弹窗
    private void showResultDialog() {
        // Not cancelable, so the dialog closes only through one of its three options. "Invalid"
        // opens the confirmation dialog, "call later" opens the picker, and "new customer" opens
        // the customer form.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.layout_sale_clue_result, false)
                .cancelable(false)
                .show();
        View view = dialog.getCustomView();
        view.findViewById(R.id.cons_invalid_clue).setOnClickListener(v -> {
            if (ThrottleGuard.isRepeatedCall(view.getId())) {
                return;
            }
            dialog.dismiss();
            showInvalidDialog();
        });
        view.findViewById(R.id.cons_call_later).setOnClickListener(v -> {
            dialog.dismiss();
            // Opens the same picker as the "not responding" button and passes that button's view.
            timePickerView.show(findViewById(R.id.tv_not_response));
        });
        view.findViewById(R.id.cons_new_customer).setOnClickListener(v -> {
            dialog.dismiss();
            AddNewCustomerActivity.start(this, clueData, "SaleClueDetailActivity");
        });
    }

    @Override
    protected void handleEvent(ValueHolder event) {
        // Only index 20 is handled; it sends action 3. Any other index is ignored.
        switch (event.getIndex()) {
            case 20:
                updateClueStatus(3, null, null);
                break;
        }
    }
}
