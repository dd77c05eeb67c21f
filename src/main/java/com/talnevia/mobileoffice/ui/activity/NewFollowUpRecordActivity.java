/*
 * Creates a follow-up record for one client, whose id arrives in the launching intent. A
 * server-defined form of labelled rows is loaded into entities and shown through customerAdapter.
 * Tapping a row records its index in selectedPosition and opens AddNewCustomerSelectActivity; the
 * chosen text returns as an EventBus event and is written into that row. The remark can be typed
 * or filled by voice input. The follow-up state comes from a server list shown in a dialog, and
 * the two date-times come from one shared picker. On release, submitFollowUp checks the inputs in
 * a fixed order, turns the form rows into JSON and posts the record; on success it posts an event
 * and closes.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.common.keyboard.SimpleTextWatcher;
import com.talnevia.mobileoffice.adapter.AddNewCustomerAdapter;
import com.talnevia.mobileoffice.adapter.ClientStatusDialogAdapter;
import com.talnevia.mobileoffice.bean.AddNewCustomerBean;
import com.talnevia.mobileoffice.bean.AddNewCustomerEntity;
import com.talnevia.mobileoffice.bean.AddNewCustomerSelectBean;
import com.talnevia.mobileoffice.bean.ClientAttrBean;
import com.talnevia.mobileoffice.bean.CommonResp;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.JsonUtils;
import com.talnevia.mobileoffice.utils.StringHelper;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建跟进记录
 */
public class NewFollowUpRecordActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_release)
    TextView mTvRelease;
    @BindView(R.id.tv_follow_date)
    TextView mTvFollowDate;
    @BindView(R.id.tv_next_date)
    TextView mTvNextDate;
    @BindView(R.id.follow_state)
    TextView mFollowState;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_remark_count)
    TextView mTvRemarkCount;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    private TimePickerView timePicker;
    /**
     * Armed when the remark reaches 99 characters and cleared after the limit toast, so that toast
     * fires once per approach to 100.
     */
    private boolean nearLimit; // 是否接近输入上限
    /**
     * Read from the intent extra in handleIntent; it is 0 when the extra is missing.
     */
    private int clientId;
    /**
     * followStateName and followStateId are set only by a pick in the state dialog and are sent as
     * they are on submit.
     */
    private String followStateName;
    private int followStateId;
    private AddNewCustomerAdapter customerAdapter;
    /**
     * The same list object is given to customerAdapter, so changing it and then calling a notify
     * method updates the screen.
     */
    private List<AddNewCustomerEntity> entities = new ArrayList<>();
    /**
     * Index of the form row whose selection is pending; the select activity's result event is
     * written to this row.
     */
    private int selectedPosition;
    private List<AddNewCustomerSelectBean> selectedBeans = new ArrayList<>();
    /**
     * JSON of the form rows sent with the record; it is built in submitFollowUp.
     */
    private String selectedJson;

    /**
     * @param id      clientId
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, NewFollowUpRecordActivity.class);
        // The "param1" key must match the one read in handleIntent.
        intent.putExtra("param1", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_follow_up_record;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(ValueHolder event) {
        // Events 60 and 61 are handled the same way: the String value becomes the selected text of
        // the row at selectedPosition. This relies on a row tap having set selectedPosition before
        // the select activity was opened.
        if (event.getIndex() == 60) {
            String str = (String) event.getValue();
            entities.get(selectedPosition).getData().setSelectedStr(str);
            customerAdapter.notifyItemChanged(selectedPosition);
        } else if (event.getIndex() == 61) {
            String x = (String) event.getValue();
            entities.get(selectedPosition).getData().setSelectedStr(x);
            customerAdapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        clientId = intent.getIntExtra("param1", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("添加跟进");
        initTimePicker();
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        customerAdapter = new AddNewCustomerAdapter(entities);
        mRecycleView.setAdapter(customerAdapter);
        mRecycleView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mEtRemark.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length, for example 42 characters gives "42/100".
                // Typing from 99 to 100 shows the toast once; deleting back to 99 and typing again
                // shows it again. A paste that jumps from 50 straight to 100 never passes 99, so
                // no toast appears.
                int len = s.length();
                mTvRemarkCount.setText(len + "/100");
                if (len == 99) {
                    nearLimit = true;
                }
                if (len == 100 && nearLimit) {
                    UiUtils.showShortToast("已达输入上限");
                    nearLimit = false;
                }
            }
        });
        // Both row kinds record the position and open the select activity with the row's options
        // and current text. ll_selects passes false as the fourth argument and ll_select passes
        // true.
        customerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_selects:
                    selectedPosition = position;
                    AddNewCustomerEntity entity = entities.get(position);
                    AddNewCustomerSelectActivity.start(NewFollowUpRecordActivity.this, entity.getData().getLabelSelect(), entity.getData().getSelectedStr(), false, "NewFollowUpRecordActivity");
                    break;

                case R.id.ll_select:
                    selectedPosition = position;
                    AddNewCustomerEntity orderEntity1 = entities.get(position);
                    AddNewCustomerSelectActivity.start(NewFollowUpRecordActivity.this, orderEntity1.getData().getLabelSelect(), orderEntity1.getData().getSelectedStr(), true, "NewFollowUpRecordActivity");
                    break;
            }
        });
        // The form is requested only after the listeners are attached, so rows that arrive are
        // already clickable.
        loadCustomerForm();
    }

    private void loadCustomerForm() {
        addSubscription(ApiClient.getInstance().getNewCustomerForm(new LoadingSubscriber(new ResultCallback<AddNewCustomerBean>() {
            @Override
            public void onSuccess(AddNewCustomerBean data) {
                // The request counts as successful only when both the success flag is set and the
                // code is 200; otherwise the server's message is shown as a toast.
                if (data.isSuccess() && data.getCode() == 200) {
                    List<AddNewCustomerBean.DataBean> dataBeans = data.getData();
                    // An empty list leaves the current entries and the adapter as they were.
                    if (dataBeans.size() > 0) { // 不为空
                        entities.clear();
                        for (int i = 0; i < dataBeans.size(); i++) { // 0 开始遍历
                            AddNewCustomerBean.DataBean bean = dataBeans.get(i);
                            // 添加 不同类型 list
                            if (dataBeans.get(i).getType() == 1) {
                                addEntity(1, bean);
                            } else if (dataBeans.get(i).getType() == 2) {
                                addEntity(2, bean);
                            } else if (dataBeans.get(i).getType() == 3) {
                                addEntity(3, bean);
                            } else if (dataBeans.get(i).getType() == 4) {
                                addEntity(4, bean);
                            } else if (dataBeans.get(i).getType() == 5) {
                                addEntity(5, bean);
                            }
                        }
                        customerAdapter.notifyDataSetChanged();
                    }
                } else {
                    UiUtils.showShortToast(data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        }, this), 7));
    }

    private void addEntity(int type, AddNewCustomerBean.DataBean dataBean) {
        AddNewCustomerEntity entity = new AddNewCustomerEntity(type, dataBean);
        entities.add(entity);
    }

    @OnClick({R.id.tv_release, R.id.iv_voice, R.id.rl_follow_state, R.id.tv_follow_date, R.id.rl_follow_date, R.id.rl_next_date, R.id.tv_save})
    public void onClick(View view) {
        // The keyboard is hidden before the throttle check, so even a tap that is then ignored as
        // a repeat still closes it.
        hideKeyboard();
        // Repeat taps are throttled per view id, so rapid taps on different views are still
        // handled.
        if (ThrottleGuard.isRepeatedCall(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_release:
                submitFollowUp();
                break;
            case R.id.iv_voice:
                // RxPermissions emits true only if all four permissions are granted; otherwise the
                // toast asks the user to allow them.
                new com.tbruyelle.rxpermissions.RxPermissions(this).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET).subscribe(granted -> {
                    if (granted) {
                        startVoiceInput();
                    } else {
                        UiUtils.showShortToast("请同意权限后进行操作");
                    }
                });
                break;
            case R.id.rl_follow_state: // 跟进状态
                loadClientStatus();
                break;
            case R.id.tv_follow_date:
            case R.id.rl_follow_date:
                // One picker serves both date fields: the TextView passed to show is handed back
                // in onTimeSelect and receives the formatted time.
                timePicker.show(mTvFollowDate);
                break;
            case R.id.rl_next_date:
                timePicker.show(mTvNextDate);
                break;
        }
    }

    private void startVoiceInput() {
        RecognizerDialog iatDialog = new RecognizerDialog(NewFollowUpRecordActivity.this, null);
        iatDialog.setParameter("language", "zh_cn");
        iatDialog.setParameter("accent", "mandarin");
        iatDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                // Each result's words are parsed and appended to the end of the remark, so several
                // results add up; isLast is not checked.
                String text = StringHelper.parseWordsFromJson(results.getResultString());
                mEtRemark.append(text);
            }

            @Override
            public void onError(SpeechError speechError) {

            }
        });
        iatDialog.show();
        // The view tagged "textlink" is looked up in the dialog's window after show, and its text
        // is set to empty.
        TextView mTextView = iatDialog.getWindow().getDecorView().findViewWithTag("textlink");
        mTextView.setText("");
    }

    private void loadClientStatus() {
        addSubscription(ApiClient.getInstance().getClientAttributes(new LoadingSubscriber(new ResultCallback<ClientAttrBean>() {
            @Override
            public void onSuccess(ClientAttrBean data) {
                // Only the success flag is checked; when it is false, nothing is shown.
                if (data.isSuccess()) {
                    showClientStatusDialog(data.getData().getClientStatus());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        }, this), UserSession.getInstance().getDealerId()));
    }

    private void submitFollowUp() {
        // Values are trimmed, so a field holding only whitespace counts as empty in the checks
        // below.
        String remark = mEtRemark.getText().toString().trim();
        String followDate = mTvFollowDate.getText().toString().trim();
        String nextDate = mTvNextDate.getText().toString().trim();
        String followState = mFollowState.getText().toString().trim();
        // The checks run in a fixed order (remark, state, follow date, next date, then required
        // rows), and only the first failure is shown.
        if (StringHelper.isAnyEmpty(remark)) {
            UiUtils.showShortToast("请输入备注说明");
            return;
        }
        if (StringHelper.isAnyEmpty(followState)) {
            UiUtils.showShortToast("请选择跟进状态");
            return;
        }
        if (StringHelper.isAnyEmpty(followDate)) {
            UiUtils.showShortToast("请选择跟进时间");
            return;
        }
        if (StringHelper.isAnyEmpty(nextDate)) {
            UiUtils.showShortToast("请选择下次跟进时间");
            return;
        }
        //有必填项提示必填项问题
        if (entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                // A row blocks submission when its required flag is 1 and its selected text is
                // empty; the first such row in list order is named in the toast.
                if (entities.get(i).getData().getRequired() == 1 && TextUtils.isEmpty(entities.get(i).getData().getSelectedStr())) {
                    UiUtils.showShortToast(entities.get(i).getData().getLabelName() + "不可为空");
                    return;
                }
            }
            // The list is rebuilt on every attempt, so repeated submits do not add the same rows
            // twice.
            selectedBeans.clear();
            for (int i = 0; i < entities.size(); i++) {
                AddNewCustomerSelectBean selectBean = new AddNewCustomerSelectBean();
                selectBean.setLabelName(entities.get(i).getData().getLabelName());
                selectBean.setSelectedStr(entities.get(i).getData().getSelectedStr());
                selectBean.setType(entities.get(i).getData().getType());
                selectBean.setLabelSelect(entities.get(i).getData().getLabelSelect());
                selectBean.setRequired(entities.get(i).getData().getRequired());
                selectedBeans.add(selectBean);
            }
        }
        // selectedJson is updated only when rows exist; otherwise it keeps its earlier value,
        // which is null if it was never set.
        if (selectedBeans != null && selectedBeans.size() > 0) {
            selectedJson = JsonUtils.toJson(selectedBeans);
        }


        // Both dates are sent exactly as displayed, in the "yyyy-MM-dd HH:mm" form written by the
        // picker.
        addSubscription(ApiClient.getInstance().addFollowUpRecord(new LoadingSubscriber(new ResultCallback<CommonResp>() {
            @Override
            public void onSuccess(CommonResp data) {
                // On success the ValueHolder with index 11 is posted before finish; the server's
                // message is shown as a toast in either case.
                if (data.isSuccess()) {
                    EventBus.getDefault().post(new ValueHolder<>(11));
                    finish();
                }
                UiUtils.showShortToast(data.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {

            }
        }, this), clientId, followStateName, followStateId, followDate, nextDate, remark, selectedJson));

    }

    private void showClientStatusDialog(List<ClientAttrBean.DataBean.ClientStatusBean> clientStatus) {
        // The dialog is shown first, and its custom view is then filled with the title and the
        // status list.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.layout_dialog_customer, false)
                .show();
        View customView = dialog.getCustomView();
        TextView title = customView.findViewById(R.id.tv_title);
        title.setText("跟进状态");
        RecyclerView recyclerView = customView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ClientStatusDialogAdapter adapter = new ClientStatusDialogAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(clientStatus);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The click position indexes clientStatus directly, since the same list was given to
            // the adapter. The label set here is the text submitFollowUp checks, so a passing
            // check means the name and id were set from a pick.
            ClientAttrBean.DataBean.ClientStatusBean bean = clientStatus.get(position);
            followStateName = bean.getAttrName();
            followStateId = bean.getId();
            mFollowState.setText(bean.getAttrName());
            dialog.dismiss();
        });
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so each month argument is one less than the calendar
        // month; startDate and endDate bound the range the picker allows.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2199, 2, 28);
        //时间选择器
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {//选中事件回调
                // The cast depends on the view given to timePicker.show being a TextView, which
                // holds for both calls in onClick.
                TextView view1 = (TextView) view;
                view1.setText(DateUtils.format3(date, "yyyy-MM-dd HH:mm"));
                // The order is checked after every pick, so changing either date checks the pair
                // again.
                checkNextDateOrder();
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setContentTextSize(18)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(-14373475)
                .isDialog(false)//是否显示为对话框样式
                .build();

    }

    /**
     * The check is skipped until both dates are set. An empty result from DateUtils.calcWorkHours
     * is taken to mean the next date is earlier than the follow date, so the toast is shown and
     * the next date is cleared. A next date picked before any follow date is accepted at first and
     * checked again once the follow date is picked.
     */
    private void checkNextDateOrder() {
        String followDate = mTvFollowDate.getText().toString().trim();
        String nextDate = mTvNextDate.getText().toString().trim();
        if (!TextUtils.isEmpty(followDate) && !TextUtils.isEmpty(nextDate)) {
            String time = DateUtils.calcWorkHours(followDate, nextDate, "yyyy-MM-dd HH:mm");
            if (TextUtils.isEmpty(time)) {
                UiUtils.showShortToast("下次跟进时间不能小于跟进时间");
                mTvNextDate.setText("");
            }
        }
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
