/*
 * Builds and submits a new approval request form. On load it fetches a process definition for the
 * given business type, turns its controls into list rows, and turns its approver and
 * copy-recipient nodes into two horizontal footer lists. Pickers, choice dialogs and events coming
 * back from other screens write the user's input into the shared control and node beans, using
 * clickedPosition, approverIndex or copyIndex to find the tapped row. Submitting checks required
 * fields, compresses and uploads local images on a background thread, counts outstanding work in
 * pendingUploads, and sends the collected controls and nodes as JSON only when that count reaches
 * zero.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ApprovalFooterAdapter;
import com.talnevia.mobileoffice.adapter.ApprovalPluginAdapter2;
import com.talnevia.mobileoffice.adapter.FooterApprovalAdapter;
import com.talnevia.mobileoffice.adapter.approval.ApprovalProcessControlItem;
import com.talnevia.mobileoffice.adapter.approval.ApprovalProcessCopyItem;
import com.talnevia.mobileoffice.adapter.approval.ApprovalProcessNodeItem;
import com.talnevia.mobileoffice.bean.ApprovalProcessBean;
import com.talnevia.mobileoffice.bean.ContractListBean;
import com.talnevia.mobileoffice.bean.SaveProcessInstanceBean;
import com.talnevia.mobileoffice.bean.UploadImageBean;
import com.talnevia.mobileoffice.bean.groupUsersBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.JsonUtils;
import com.talnevia.mobileoffice.utils.SpanUtils;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.talnevia.mobileoffice.widget.AmPmPicker.AmPmPickerBuilder;
import com.talnevia.mobileoffice.widget.AmPmPicker.AmPmPickerView;
import com.talnevia.mobileoffice.widget.CustomDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * Listens to the control list itself: item clicks are ignored, while child clicks open the pickers
 * and dialogs.
 */
public class NewApprovalActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Request code that onActivityResult must see before it forwards picked photos to the control
     * adapter.
     */
    private static final int REQUEST_CODE_CHOOSE = 100;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    //提交时的加载弹框
    private CustomDialog loadingDialog;
    @BindView(R.id.tv_release)
    TextView mTvRelease;
    /**
     * Submission buffers refilled by prepareSubmit on each attempt; they hold the same bean
     * objects the lists show, so values set after collection, such as an uploaded image URL, still
     * reach the JSON.
     */
    ArrayList<ApprovalProcessBean.DataBeanX.ProcessControlJsonBean> controlJsons = new ArrayList<>();
    ArrayList<ApprovalProcessBean.DataBeanX.ProcessNodeJsonBean> nodeJsons = new ArrayList<>();
    ArrayList<ApprovalProcessBean.DataBeanX.ProcessCopyNodeJsonBean> copyNodeJsons = new ArrayList<>();
    private ApprovalPluginAdapter2 contentAdapter;//用来显示流程控件的列表
    /**
     * Backing list of contentAdapter; its indexes are the positions passed to onItemChildClick and
     * stored in clickedPosition.
     */
    private List<ApprovalProcessControlItem> controlItems = new ArrayList<>();
    private FooterApprovalAdapter approverAdapter;//用来显示流程审批人的列表
    /**
     * Backing list of approverAdapter, filled by addApproverNodes before the approver footer is
     * built.
     */
    ArrayList<ApprovalProcessNodeItem> approverNodes = new ArrayList<>();
    private ApprovalFooterAdapter copyAdapter;//用来显示流程抄送人的列表
    /**
     * Backing list of copyAdapter; when the process has no copy nodes it stays empty and
     * copyAdapter stays null.
     */
    ArrayList<ApprovalProcessCopyItem> copyNodes = new ArrayList<>();
    private String title;
    private int processType;
    /**
     * Adapter and position recorded by setPendingAdapter and handed back to contentAdapter when a
     * photo pick returns.
     */
    public BaseQuickAdapter currentAdapter;
    /**
     * Row of the control last tapped; picker callbacks, refreshDuration and contract events all
     * write into this row, so it must be set before any of them runs.
     */
    private int clickedPosition = 0;
    private int pendingPosition = 0;
    private TimePickerView timePicker;
    /**
     * 上下午日期选择器
     */
    private AmPmPickerView datePicker;
    /**
     * Cleared by validation or by an image failure; once false, later images are not uploaded and
     * saving is skipped.
     */
    private boolean formValid = true;
    /**
     * Outstanding work before saving: one unit for prepareSubmit itself plus one per image upload
     * it starts.
     */
    private final AtomicInteger pendingUploads = new AtomicInteger();
    /**
     * Approver row last tapped; handleEvent reads it when a chosen user comes back as event 8.
     */
    private int approverIndex;
    /**
     * Copy row last tapped; handleEvent reads it when a chosen user comes back as event 15.
     */
    private int copyIndex;

    /**
     * 启动方法
     * @param context           上下文
     * @param title 标题
     * @param type 业务类型
     */
    public static void start(Context context, String title, int type) {
        // Title and type travel as param1 and param2, which handleIntent reads back.
        Intent intent = new Intent(context, NewApprovalActivity.class);
        intent.putExtra("param1", title);
        intent.putExtra("param2", type);
        context.startActivity(intent);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Requests the process for processType and the current dealer and user, so processType and
        // contentAdapter must already be set when this runs.
        addSubscription(ApiClient.getInstance().getApprovalProcess(new ProgressSubscriber<>(new ResultCallback<ApprovalProcessBean>() {
            @Override
            public void onSuccess(ApprovalProcessBean object) {
                if (object.isSuccess()) {
                    // Release is enabled only after a process loads; an unsuccessful reply shows
                    // its message and disables it.
                    mTvRelease.setEnabled(true);
                    // Clearing first keeps a repeated load from duplicating rows.
                    controlItems.clear();
                    addControlItems(object.getData().getProcessControlJson());
                    //刷新
                    contentAdapter.notifyDataSetChanged();
                    //添加审批人
                    addApproverNodes(object.getData().getProcessNodeJson());
                    // Approver nodes are added before this call so the footer adapter is built on
                    // the filled list; this footer is added before the copy footer, so it appears
                    // above it.
                    initToolbarBack();
                    //添加底部的抄送人
                    if (object.getData().getProcessCopyNodeJson()!=null && object.getData().getProcessCopyNodeJson().size()>0){
                        addCopyNodes(object.getData().getProcessCopyNodeJson());
                        addCopyFooter();
                    }
                } else {
                    UiUtils.showShortToast(object.getMessage());
                    mTvRelease.setEnabled(false);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }), processType, UserSession.getInstance().getDealerId(), UserSession.getInstance().getUserId()));
    }

    /**
     * Fills approverNodes from the process nodes. Nodes with userType 1 get the current user's ID.
     * A node without a user name becomes row type 1 and one with a name row type 2; handleEvent
     * switches a row to type 2 once a user is chosen for it.
     */
    private void addApproverNodes(List<ApprovalProcessBean.DataBeanX.ProcessNodeJsonBean> data) {
        for (ApprovalProcessBean.DataBeanX.ProcessNodeJsonBean item : data) {
            if (item.getUserType() == 1) {
                //直接取值当前的用户ID
                item.setUserId(Integer.valueOf(UserSession.getInstance().getUserId()));
            }
            if (item.getUserName().isEmpty()) {
                approverNodes.add(new ApprovalProcessNodeItem(1, item));
            } else {
                approverNodes.add(new ApprovalProcessNodeItem(2, item));
            }
        }
    }

    /**
     * Maps copy nodes to rows: userType 2 gives row type 1 and any other value row type 2. Only
     * userType 2 rows open the selection screen in onCopyChildClick.
     */
    private void addCopyNodes(List<ApprovalProcessBean.DataBeanX.ProcessCopyNodeJsonBean> data) {
        for (ApprovalProcessBean.DataBeanX.ProcessCopyNodeJsonBean item : data) {
            if (item.getUserType() == 2) {
                copyNodes.add(new ApprovalProcessCopyItem(1, item));
            } else {
                copyNodes.add(new ApprovalProcessCopyItem(2, item));
            }
        }
    }

    /**
     * Inflates the approver section as a footer of contentAdapter, with a horizontal list bound to
     * approverNodes and a child click handler for choosing users.
     */
    private void initToolbarBack() {
        //审批流审批人列表
        View inflateView = LayoutInflater.from(this).inflate(R.layout.item_footer_approval_target, null, false);
        TextView tvTitle = inflateView.findViewById(R.id.tv_title);
        tvTitle.setText(SpanUtils.newBuilder("").setText("审批人").setText(" * ").setForegroundColor(getResources().getColor(R.color.red))
                .setText("审批流已由管理员预置,并将自动去重").build());
        RecyclerView recyclerView = inflateView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        approverAdapter = new FooterApprovalAdapter(approverNodes);
        recyclerView.setAdapter(approverAdapter);
        contentAdapter.addFooterView(inflateView);
        // 设置点击监听
        approverAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onApproverChildClick(adapter, view, position);
        });
    }

    private void onApproverChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Throttled by view ID so a quick second tap does not open the selection screen twice.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        // The index is recorded even when no screen opens, so it always names the last tapped
        // approver row.
        approverIndex = position;
        if (approverNodes.get(position).getNode().getUserType() == 2) {
            //为指定的点击跳转到选择审批人的页面，其他类型此处不做跳转；
            ApprovalTargetActivity.start(NewApprovalActivity.this, approverNodes.get(position).getNode().getGId(), 1);
        }
    }

    /**
     * Inflates the copy-recipient section as a second footer of contentAdapter, bound to copyNodes
     * in a horizontal list.
     */
    private void addCopyFooter() {
        //添加底部的抄送人
        View inflateView = LayoutInflater.from(this).inflate(R.layout.item_footer_approval_copy, null, false);
        TextView tvTitle = inflateView.findViewById(R.id.tv_title);
        tvTitle.setText(SpanUtils.newBuilder("").setText("抄送人").setText("   ").setText("审批通过后，通知抄送人").build());
        RecyclerView recyclerView = inflateView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        copyAdapter = new ApprovalFooterAdapter(copyNodes);
        recyclerView.setAdapter(copyAdapter);
        contentAdapter.addFooterView(inflateView);
        // 设置点击监听
        copyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onCopyChildClick(adapter, view, position);
        });
    }

    private void onCopyChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Same throttle as the approver list, keyed on the tapped view's ID.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        // Recorded before the check so event 15 in handleEvent updates the row tapped last.
        copyIndex = position;
        if (copyNodes.get(position).getCopyNode().getUserType() == 2) {
            //为指定的点击跳转到选择抄送人的页面，其他类型此处不做跳转；
            ApprovalTargetActivity.start(NewApprovalActivity.this, copyNodes.get(position).getCopyNode().getGId(), 2);
        }
    }


    /**
     * Maps each plug name to a row type, plugN giving N, e.g. "plug3" gives 3, which
     * onItemChildClick opens as a date picker. Names outside plug1 to plug10 match no case and are
     * dropped, so they neither show nor get submitted, because controlJsons is built from
     * controlItems.
     */
    private void addControlItems(List<ApprovalProcessBean.DataBeanX.ProcessControlJsonBean> data) {
        for (ApprovalProcessBean.DataBeanX.ProcessControlJsonBean item : data) {
            switch (item.getPlugname()) {
                case "plug1":
                    controlItems.add(new ApprovalProcessControlItem(1, item));
                    break;
                case "plug2":
                    controlItems.add(new ApprovalProcessControlItem(2, item));
                    break;
                case "plug3":
                    controlItems.add(new ApprovalProcessControlItem(3, item));
                    break;
                case "plug4":
                    controlItems.add(new ApprovalProcessControlItem(4, item));
                    break;
                case "plug5":
                    controlItems.add(new ApprovalProcessControlItem(5, item));
                    break;
                case "plug6":
                    controlItems.add(new ApprovalProcessControlItem(6, item));
                    break;
                case "plug7":
                    controlItems.add(new ApprovalProcessControlItem(7, item));
                    break;
                case "plug8":
                    controlItems.add(new ApprovalProcessControlItem(8, item));
                    break;
                case "plug9":
                    controlItems.add(new ApprovalProcessControlItem(9, item));
                    break;
                case "plug10":
                    controlItems.add(new ApprovalProcessControlItem(10, item));
                    break;
            }
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        title = intent.getStringExtra("param1");
        // A missing param2 falls back to process type 1.
        processType =intent.getIntExtra("param2",1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_approval_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText(title);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps controlItems directly, so later changes to that list need only a
        // notify call.
        contentAdapter = new ApprovalPluginAdapter2(controlItems);
        mRecycler.setAdapter(contentAdapter);
        //动态监听点击事件
        contentAdapter.setOnItemChildClickListener(this);
        //监听RecyclerView item点击事件
        contentAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before any picker or dialog opens, since their callbacks read clickedPosition
        // later.
        clickedPosition = position;
        hideKeyboard();
        // Cases follow the numbers addControlItems assigns; types 1, 2, 7, 8 and 9 need no action
        // here.
        switch (adapter.getItemViewType(position)) {
            case 3:
                //日期
                showTimePicker(controlItems.get(position).getControl().getData().getRadio());
                timePicker.show(view);
                break;
            case 4:
                //日期(上午/下午)
                showDatePicker();
                datePicker.show(view);
                break;
            case 5:
                //下拉
                showSingleChoiceDialog((TextView) view, position);
                break;
            case 6:
                //多选
                showMultiChoiceDialog((TextView) view, position);
                break;
            case 10:
                //跳转到关联合同页面
                SendTargetListActivity.start(NewApprovalActivity.this, 3);
                break;
            case 1:
            case 2:
            case 7:
            case 8:
            case 9:
            default:
                break;
        }
    }

    /**
     * Shows the control's options with none preselected (-1). Picking one writes its name into the
     * view and tipsValue and marks only that option selected, e.g. picking index 1 of three
     * options leaves the flags false, true, false.
     */
    private void showSingleChoiceDialog(TextView view, int position) {
        //存储选项的信息
        List<ApprovalProcessBean.DataBeanX.ProcessControlJsonBean.DataBean.OptionsBean> options = controlItems.get(position).getControl().getData().getOptions();
        // Option names are copied into an array because the dialog takes a String array.
        final String[] items = new String[options.size()];
        for (int i = 0; i < options.size(); i++) {
            items[i] = options.get(i).getName();
        }
        //对话框
        new AlertDialog.Builder(this).setTitle("单选对话框")
                .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        view.setText(items[i]);
                        //记录下拉选项的数据
                        controlItems.get(position).getControl().getData().setTipsValue(items[i]);
                        //记录选中状态
                        for (int position = 0; position < options.size(); position++) {
                            ApprovalProcessBean.DataBeanX.ProcessControlJsonBean.DataBean.OptionsBean optionsBean = options.get(position);
                            if (position == i) {
                                optionsBean.setIsSelected(true);
                            } else {
                                optionsBean.setIsSelected(false);
                            }
                        }
                    }
                }).create().show();
    }

    /**
     * Shows the control's options as checkboxes. The dialog writes each tap into the checked
     * array, so the empty tap listener is enough; the confirm button then joins the ticked names
     * with spaces, e.g. ticking A and C gives "A C " with a trailing space, and sets every
     * option's flag to match.
     */
    private void showMultiChoiceDialog(TextView view, int position) {
        final List<ApprovalProcessBean.DataBeanX.ProcessControlJsonBean.DataBean.OptionsBean> options = controlItems.get(position).getControl().getData().getOptions();
        final String[] items = new String[options.size()];
        final boolean[] checked = new boolean[options.size()];
        for (int i = 0; i < options.size(); i++) {
            items[i] = options.get(i).getName();
        }
        //对话框
        new AlertDialog.Builder(this).setTitle("多选对话框")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i, boolean b) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        StringBuilder builder = new StringBuilder();
                        for (int j = 0; j < items.length; j++) {
                            if (checked[j]) {
                                builder.append(items[j]).append(" ");
                                options.get(j).setIsSelected(true);
                            } else {
                                options.get(j).setIsSelected(false);
                            }
                        }
                        view.setText(builder.toString());
                        //记录多选选项的数据
                        controlItems.get(position).getControl().getData().setTipsValue(builder.toString());
                    }
                }).create().show();
    }

    /**
     * Builds the day plus morning or afternoon picker. The chosen value becomes the date followed
     * by 上午 or 下午, read from Calendar.AM_PM, and the tapped view's ID decides whether it is stored
     * as the start or the end.
     */
    private void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so the month arguments here are one below the calendar
        // month they select.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2069, 2, 28);
        //时间选择器
        datePicker = new AmPmPickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int amPmType = calendar.get(Calendar.AM_PM);
                String str1 = formatDate(date, "yyyy-MM-dd") + "  " + (amPmType == Calendar.AM ? "上午" : "下午");
                ((TextView) v).setText(str1);
                // Only the start and end views store a value, and each store recomputes the
                // duration.
                switch (v.getId()) {
                    case R.id.tv_start_date:
                        controlItems.get(clickedPosition).getControl().getData().setStartTimeValue(str1);
                        refreshDuration();
                        break;
                    case R.id.tv_end_date:
                        controlItems.get(clickedPosition).getControl().getData().setEndTimeValue(str1);
                        refreshDuration();
                        break;
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false, true})
                .setContentTextSize(18)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false)
                //设置分割线的颜色
                .setDividerColor(-14373475)
                .isDialog(false)
                .build();
    }

    /**
     * Builds the plain date picker from the control's radio value: "1" shows year, month and day;
     * "2" and "3" add hours and minutes with pattern yyyy-MM-dd HH:mm; any other value keeps the
     * date-only defaults. The formatted text goes to both the view and tipsValue.
     */
    private void showTimePicker(String type) {
        boolean[] types = new boolean[]{true, true, true, false, false, false};
        String pattern = "yyyy-MM-dd";
        if (type.equals("1")) {
            //年月日
            types = new boolean[]{true, true, true, false, false, false};
            pattern = "yyyy-MM-dd";
        } else if (type.equals("2")) {
            types = new boolean[]{true, true, true, true, true, false};
            pattern = "yyyy-MM-dd HH:mm";
        } else if (type.equals("3")) {
            types = new boolean[]{true, true, true, true, true, false};
            pattern = "yyyy-MM-dd HH:mm";
        }
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2199, 2, 28);
        // Copied into a final local because the anonymous listener can't capture pattern, which is
        // reassigned above.
        String finalPattern = pattern;
        //时间选择器
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                ((TextView) v).setText(formatDate(date, finalPattern));
                controlItems.get(clickedPosition).getControl().getData().setTipsValue(formatDate(date, finalPattern));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(types)
                .setContentTextSize(18)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false)
                //设置分割线的颜色
                .setDividerColor(-14373475)
                .isDialog(false)
                .build();
    }

    /**
     * Recomputes the day count for the clicked row once both start and end are set. An empty
     * result from calcShiftHours is treated as an end before the start: the end and total are
     * cleared and the list redrawn.
     */
    private void refreshDuration() {
        // Reads the row through contentAdapter, which wraps controlItems, so the same bean is
        // updated.
        ApprovalProcessControlItem item = (ApprovalProcessControlItem) contentAdapter.getItem(clickedPosition);
        String startTimeValue = item.getControl().getData().getStartTimeValue();
        String endTimeValue = item.getControl().getData().getEndTimeValue();
        if (!TextUtils.isEmpty(startTimeValue) && !TextUtils.isEmpty(endTimeValue)) {
            String duration = DateUtils.calcShiftHours(startTimeValue, endTimeValue);
            if (TextUtils.isEmpty(duration)) {
                UiUtils.showShortToast("结束时间不能小于开始时间");
                item.getControl().getData().setEndTimeValue("");
                item.getControl().getData().setTipsValue("");
                contentAdapter.notifyDataSetChanged();
                return;
            }
            // The duration gets the day unit appended, e.g. "1.5" becomes "1.5天".
            item.getControl().getData().setTipsValue(duration + "天");
        }
        contentAdapter.notifyDataSetChanged();
    }

    private String formatDate(Date date, String pattern) {
        // A new formatter per call uses the device's default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(date);
    }

    @OnClick({R.id.tv_back, R.id.tv_release})
    public void onClick(View view) {
        hideKeyboard();
        // The keyboard is hidden even when the tap is throttled.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_release:
                // Disabled to block duplicate submissions; every failure path and the save
                // callbacks turn it back on.
                mTvRelease.setEnabled(false);
                validateAndSubmit();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Checks required fields on the main thread and, if all pass, moves collection and image work
     * to a background thread.
     */
    private void validateAndSubmit() {
        //简单 实体验证
        formValid = true;
        // Not cancelable, so the user waits for the outcome; each failing path and both save
        // callbacks dismiss it.
        loadingDialog = new CustomDialog(this, R.style.CustomDialog);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        //逐一判断控件中是否有必填字段
        for (ApprovalProcessControlItem item : controlItems) {
            if (item.getControl().getData().isPlugChecked() && TextUtils.isEmpty(item.getControl().getData().getTipsValue())) {
                formValid = false;
                break;
            }
        }
        // Every approver row must have a user name, so a row still awaiting a chosen user blocks
        // submission.
        for (ApprovalProcessNodeItem target : approverAdapter.getData()) {
            if (TextUtils.isEmpty(target.getNode().getUserName())) {
                formValid = false;
                break;
            }
        }
        if (!formValid) {
            mTvRelease.setEnabled(true);
            loadingDialog.dismiss();
            UiUtils.showShortToast("请完善必填项");
            return;
        }
        // Run in the background because image compression in prepareSubmit works synchronously.
        UiUtils.runOnBackground(() -> prepareSubmit());
    }

    private void prepareSubmit() {
        //收集控件数据,必要时先上传图片
        controlJsons.clear();
        // Starts at 1 so uploads finishing while this loop runs can't bring the count to zero
        // early; the final onUploadFinished(true) releases that unit. Example: two images raise it
        // to 3, their uploads bring it to 1, the final call to 0, and saving starts.
        pendingUploads.set(1);
        for (ApprovalProcessControlItem item : controlItems) {
            // Only image rows (type 9) holding local paths are uploaded; values starting with
            // "http" are left as they are. Once formValid is false, later images are skipped.
            if (item.getItemType() == 9 && !TextUtils.isEmpty(item.getControl().getData().getTipsValue())
                    && !item.getControl().getData().getTipsValue().startsWith("http") && formValid) {
                pendingUploads.incrementAndGet();
                uploadImages(item);
            }
            // Each control is collected whether or not it uploads; the same object receives the
            // server value later.
            controlJsons.add(item.getControl());
        }
        nodeJsons.clear();
        // The null checks cover footers that were never built.
        if (approverAdapter != null) {
            for (ApprovalProcessNodeItem target : approverAdapter.getData()) {
                nodeJsons.add(target.getNode());
            }
        }
        copyNodeJsons.clear();
        if (copyAdapter != null) {
            for (ApprovalProcessCopyItem copy : copyAdapter.getData()) {
                copyNodeJsons.add(copy.getCopyNode());
            }
        }
        // formValid can only turn false here through an image failure, because
        // validateAndSubmit returned earlier for empty fields.
        if (!formValid) {
            UiUtils.runOnMain(() -> {
                mTvRelease.setEnabled(true);
                loadingDialog.dismiss();
                UiUtils.showShortToast("图片出错，请重新尝试上传");
            });
            return;
        }
        //发布
        UiUtils.runOnMain(() -> onUploadFinished(true));
    }

    /**
     * Each call releases one unit of pendingUploads. The first failure turns formValid off,
     * re-enables release and shows the error; later failures find formValid false and stay quiet.
     * Saving runs only when the count hits zero with no failure.
     */
    private void onUploadFinished(boolean success) {
        if (!success && formValid) {
            formValid = false;
            mTvRelease.setEnabled(true);
            loadingDialog.dismiss();
            UiUtils.showShortToast("图片出错，请重新尝试上传");
        }
        if (pendingUploads.decrementAndGet() == 0 && formValid) {
            saveProcessInstance();
        }
    }

    private void uploadImages(ApprovalProcessControlItem item) {
        // tipsValue holds comma-separated local paths, e.g. "a.jpg,b.jpg" gives two files.
        List<String> path = Arrays.asList(item.getControl().getData().getTipsValue().split(","));
        List<File> file = null;
        try {
            // Luban's get compresses on the calling thread and can throw IOException; on failure
            // formValid turns false and prepareSubmit reports the error after its loop.
            file = Luban.with(NewApprovalActivity.this).load(path).ignoreBy(1).get();
            uploadImageFiles(file, item);
        } catch (IOException ex) {
            formValid = false;
            ex.printStackTrace();
        }
    }

    /**
     * Uploads one row's compressed files. On success the server's data replaces the local paths in
     * tipsValue, on the same bean that controlJsons holds, and either outcome releases one unit
     * through onUploadFinished on the main thread.
     */
    private void uploadImageFiles(List<File> file, ApprovalProcessControlItem item) {
        addSubscription(ApiClient.getInstance().uploadApprovalImages(new ProgressSubscriber<>(new ResultCallback<UploadImageBean>() {
            @Override
            public void onSuccess(UploadImageBean object) {
                if (object.isSuccess()) {
                    // Written before onUploadFinished runs, so the JSON built at count zero
                    // already holds the uploaded value.
                    item.getControl().getData().setTipsValue(object.getData());
                }
                UiUtils.runOnMain(() -> onUploadFinished(object.isSuccess()));
            }

            @Override
            public void onFailure(Throwable e) {
                // The callback may run off the main thread, so the failure is handled on the main
                // thread.
                UiUtils.runOnMain(() -> onUploadFinished(false));
            }
        }), file));
    }

    /**
     * Serializes the three buffers and submits them with the user, process type and dealer.
     * Success posts ValueHolder 7 and closes the screen; the server's message is shown in either
     * case.
     */
    private void saveProcessInstance() {
        String controls = JsonUtils.toJson(controlJsons);
        String nodes = JsonUtils.toJson(nodeJsons);
        String copys = JsonUtils.toJson(copyNodeJsons);
        addSubscription(ApiClient.getInstance().saveProcessInstance(new ProgressSubscriber<>(new ResultCallback<SaveProcessInstanceBean>() {
            @Override
            public void onSuccess(SaveProcessInstanceBean object) {
                loadingDialog.dismiss();
                if (object.isSuccess()) {
                    EventBus.getDefault().post(new ValueHolder<>(7));
                    finish();
                }
                UiUtils.showShortToast(object.getMessage());
                mTvRelease.setEnabled(true);
            }

            @Override
            public void onFailure(Throwable e) {
                mTvRelease.setEnabled(true);
                loadingDialog.dismiss();
            }
        }), UserSession.getInstance().getUserId(), processType, UserSession.getInstance().getDealerId(), controls, nodes, copys));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photos are forwarded only for this request code and an OK result.
        if ((resultCode == RESULT_OK) && (requestCode == REQUEST_CODE_CHOOSE)) {
            //现在将信息返回给adapter
            contentAdapter.onPhotosPicked(data, currentAdapter, pendingPosition);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //不处理item点击
    }

    /**
     * Records which adapter and position a later photo pick belongs to; called before the picker
     * result arrives.
     */
    public void setPendingAdapter(BaseQuickAdapter currentAdapter, int currentPosition) {
        this.currentAdapter = currentAdapter;
        this.pendingPosition = currentPosition;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Turned on so handleEvent receives results posted by the selection screens.
        return true;
    }

    @Override
    protected void handleEvent(ValueHolder message) {
        // Event 3 carries a list of contracts; their names are joined with spaces, e.g. "A B ",
        // and stored in the clicked row's tipsValue.
        if (message.getIndex() == 3) {
            List<ContractListBean.DataBean> beans;
            beans = (ArrayList<ContractListBean.DataBean>) message.getValue();
            StringBuffer contractId = new StringBuffer();
            StringBuffer contractName = new StringBuffer();
            for (ContractListBean.DataBean bean : beans) {
                contractId.append(bean.getId()).append(",");
                contractName.append(bean.getName()).append(" ");
            }
            controlItems.get(clickedPosition).getControl().getData().setTipsValue(contractName.toString());
            contentAdapter.notifyDataSetChanged();
        } else if(message.getIndex() == 8) {
            groupUsersBean.DataBean.PageDataBean bean = (groupUsersBean.DataBean.PageDataBean) message.getValue();
            ApprovalProcessNodeItem item = approverAdapter.getData().get(approverIndex);
            item.setItemType(2);
            item.getNode().setUserName(bean.getUserName());
            item.getNode().setUserId(bean.getUserId());
            approverAdapter.notifyDataSetChanged();
        } else if(message.getIndex() == 15) {
            // Event 15 carries one chosen user for the copy row at copyIndex, handled the same way
            // as an approver.
            groupUsersBean.DataBean.PageDataBean bean = (groupUsersBean.DataBean.PageDataBean) message.getValue();
            ApprovalProcessCopyItem item = copyAdapter.getData().get(copyIndex);
            item.setItemType(2);
            item.getCopyNode().setUserName(bean.getUserName());
            item.getCopyNode().setUserId(bean.getUserId());
            copyAdapter.notifyDataSetChanged();
        }

    }
}
