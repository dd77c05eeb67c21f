/*
 * Shows one approval request: the launch extras give its id, title and process id, and loadData
 * fetches the detail. The result fills a shared item list, which the recycler adapter built in
 * initView reads, and a header with the applicant's name, date, status and avatar. The fetched
 * approvalDto decides whether the approve/reject row and the withdraw button are shown, and later
 * supplies the node number for submitApproval. Approve, reject and withdraw each call the server.
 * A successful approve or reject shows a result dialog whose dismissal finishes the activity, and
 * a successful withdraw finishes it directly.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ApprovalPluginAdapter;
import com.talnevia.mobileoffice.adapter.approval.ApprovalDetailItem;
import com.talnevia.mobileoffice.bean.ApprovalDataBean;
import com.talnevia.mobileoffice.bean.ApprovalDetailBean;
import com.talnevia.mobileoffice.bean.CommonResp;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApprovalDetailActivity extends BaseActivity {

    /**
     * Filled only by handleIntent from the extras that start writes; approvalId keys every server
     * call in this screen.
     */
    private String approvalId, title, processId;

    // param1 approvalId, param2 title, param3 processId
    public static void start(Context context, String param1, String param2, String param3) {
        // The extras are keyed param1 to param3, the same keys handleIntent reads back.
        Intent intent = new Intent(context, ApprovalDetailActivity.class);
        intent.putExtra("param1", param1);
        intent.putExtra("param2", param2);
        intent.putExtra("param3", param3);
        context.startActivity(intent);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @BindView(R.id.toolbar_text) TextView mToolbarText;
    @BindView(R.id.recycler) RecyclerView mRecycler;
    @BindView(R.id.tv_ok) TextView mTvOk;
    @BindView(R.id.ll_check) LinearLayout mLlCheck;
    @BindView(R.id.tv_cancel) TextView mTvCancle;
    @BindView(R.id.v_split) View mCancelSplit;
    @BindView(R.id.tv_reject) TextView mTvReject;

    private ApprovalPluginAdapter adapter;
    /**
     * Null until the detail request succeeds; submitApproval dereferences it for the node number,
     * so approve and reject depend on a prior successful load.
     */
    private ApprovalDetailBean.DataBeanX.ApprovalDtoBean approvalDto;
    /**
     * The same list instance is handed to the adapter in initView, so buildItems refills it in
     * place and a notify is enough for the recycler to show the new entries.
     */
    private List<ApprovalDetailItem> dataList = new ArrayList<>();

    @Override
    protected void handleIntent(Intent intent) {
        approvalId = intent.getStringExtra("param1");
        title = intent.getStringExtra("param2");
        processId = intent.getStringExtra("param3");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The request arguments are dealer id, approval id, current user id and process id, in
        // that order.
        addSubscription(ApiClient.getInstance().getApprovalDetail(new ProgressSubscriber<ApprovalDetailBean>(new ResultCallback<ApprovalDetailBean>() {
            @Override
            public void onSuccess(ApprovalDetailBean response) {
                // Posted on every reply, before isSuccess is checked, so listeners hear of the
                // load even when the server reports failure.
                EventBus.getDefault().post(new ValueHolder<Integer>(7));
                if (response.isSuccess()) {
                    approvalDto = response.getData().getApprovalDto();
                    // 是否审批
                    if (!approvalDto.isCheck()) {
                        mLlCheck.setVisibility(View.GONE);
                    } else {
                        mLlCheck.setVisibility(View.VISIBLE);
                    }
                    // 是否可以取消审批申请
                    if (approvalDto.getUserId().equals(UserSession.getInstance().getUserId()) && approvalDto.getIsAppr() == 0) {
                        mTvCancle.setVisibility(View.VISIBLE);
                        mCancelSplit.setVisibility(View.VISIBLE);
                    }

                    // Items are rebuilt before the header is re-added. The notify below runs even
                    // when isSuccess is false, and in that case the list keeps its previous
                    // content.
                    buildItems(response.getData().getJsonArray());
                    bindHeader(response);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }), UserSession.getInstance().getDealerId(), approvalId, UserSession.getInstance().getUserId(), processId));
    }

    // 绑定头部
    private void bindHeader(ApprovalDetailBean response) {
        ApprovalDetailBean.DataBeanX.ApprovalDtoBean data = response.getData().getApprovalDto();

        // Removing existing headers first keeps a repeated load from stacking a second header
        // above the list.
        adapter.removeAllHeaderView();
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_approval_detail_header, null, false);
        TextView tvName = headerView.findViewById(R.id.tv_name);
        TextView tvDate = headerView.findViewById(R.id.tv_date);
        TextView tvStatus = headerView.findViewById(R.id.tv_status);
        CircleImageView mImageView = headerView.findViewById(R.id.iv_avatar);

        tvName.setText(data.getName());
        tvDate.setText(data.getTime());
        tvStatus.setText(data.getStatus());
        Glide.with(this).load(data.getAvator()).into(mImageView);
        adapter.addHeaderView(headerView);

        // A tap anywhere on the header opens the node list for this approval.
        headerView.setOnClickListener(this::onBackClick);
    }

    // header的点击事件
    private void onBackClick(View v) {
        // A repeat tap on the same view id, as judged by ThrottleGuard, is dropped so the node
        // screen is not opened twice.
        if (ThrottleGuard.isRepeatedCall(v.getId())) return;

        ApprovalNodeActivity.start(this, approvalId);
    }

    /**
     * Maps each plug name from plug1 to plug10 onto item type 1 to 10 with that entry's data and
     * keeps the server order; any other name is skipped. For plug3, plug11, plug1 the list becomes
     * types 3 then 1. The list is cleared first, so each call replaces the previous items.
     */
    private void buildItems(List<ApprovalDetailBean.DataBeanX.JsonArrayBean> jsonArray) {
        dataList.clear();
        for (ApprovalDetailBean.DataBeanX.JsonArrayBean jsonArrayBean : jsonArray) {
            switch (jsonArrayBean.getPlugname()) {
                case "plug1":
                    dataList.add(new ApprovalDetailItem(
                            1,
                            jsonArrayBean.getData()
                    ));
                    break;
                case "plug2":
                    dataList.add(new ApprovalDetailItem(
                            2,
                            jsonArrayBean.getData()
                    ));
                    break;
                case "plug3":
                    dataList.add(new ApprovalDetailItem(
                            3,
                            jsonArrayBean.getData()
                    ));
                    break;
                case "plug4":
                    dataList.add(new ApprovalDetailItem(
                            4,
                            jsonArrayBean.getData()
                    ));
                    break;
                case "plug5":
                    dataList.add(new ApprovalDetailItem(
                            5,
                            jsonArrayBean.getData()
                    ));
                    break;
                case "plug6":
                    dataList.add(new ApprovalDetailItem(
                            6,
                            jsonArrayBean.getData()
                    ));
                    break;
                case "plug7":
                    dataList.add(new ApprovalDetailItem(
                            7,
                            jsonArrayBean.getData()
                    ));
                    break;
                case "plug8":
                    dataList.add(new ApprovalDetailItem(
                            8,
                            jsonArrayBean.getData()
                    ));
                    break;
                case "plug9":
                    dataList.add(new ApprovalDetailItem(
                            9,
                            jsonArrayBean.getData()
                    ));
                    break;
                case "plug10":
                    dataList.add(new ApprovalDetailItem(
                            10,
                            jsonArrayBean.getData()
                    ));
                    break;
            }
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // title comes from the launch extra and is null if the caller passed none.
        mToolbarText.setText(title);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The loadData callback calls notifyDataSetChanged and the header methods on this adapter,
        // so it must be set before that reply is handled.
        adapter = new ApprovalPluginAdapter(dataList);
        mRecycler.setAdapter(adapter);
    }

    @OnClick({R.id.tv_ok, R.id.tv_cancel, R.id.tv_reject})
    public void onClick(View v) {
        // One throttle check covers all three buttons, keyed by the tapped view's id.
        if (ThrottleGuard.isRepeatedCall(v.getId())) return;
        switch (v.getId()) {
            case R.id.tv_ok:
                submitApproval(1);
                break;
            // Withdraw goes through a confirmation dialog first; approve and reject are sent at
            // once without one.
            case R.id.tv_cancel:
                initToolbarBack();
                break;
            case R.id.tv_reject:
                submitApproval(2);
                break;
        }
    }

    private void initToolbarBack() {
        // Nothing is sent unless the user confirms: the positive button sends the withdraw request
        // before dismissing, and the negative button only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定撤销该申请?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelApproval();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    // 提交撤销申请
    private void cancelApproval() {
        // Sends the approval id and the current user id; the LoadingSubscriber also receives this
        // activity.
        addSubscription(ApiClient.getInstance().processApproval(new LoadingSubscriber<CommonResp>(new ResultCallback<CommonResp>() {
            @Override
            public void onSuccess(CommonResp response) {
                // The server message is toasted whether or not the withdraw succeeded; only
                // success closes the screen.
                if (response.isSuccess()) {
                    finish();
                }
                UiUtils.showShortToast(response.getMessage());
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, this), approvalId, UserSession.getInstance().getUserId()));
    }

    /**
     * 提交审批
     * @param flag 通过为1，驳回为2
     */
    private void submitApproval(int flag) {
        // Sends the approval id, the node number from the loaded approvalDto and the flag. On
        // success it shows the result dialog and posts the same value-7 event as loadData.
        addSubscription(ApiClient.getInstance().getApprovalData(new ProgressSubscriber<ApprovalDataBean>(new ResultCallback<ApprovalDataBean>() {
            @Override
            public void onSuccess(ApprovalDataBean response) {
                if (response.isSuccess()) {
                    showResultDialog(response, flag);
                    EventBus.getDefault().post(new ValueHolder<Integer>(7));
                }
                // The toast also runs when the server reports failure, so the user sees the
                // server's message either way.
                UiUtils.showShortToast(response.getMessage());
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }), approvalId, approvalDto.getNodeNumber(), flag));
    }

    /**
     * type picks the icon and the text colour: 1 gives the ok image with blue text, and 2 the
     * cancel image with red text. Any other value sets only the message and leaves the layout
     * defaults.
     */
    private void showResultDialog(ApprovalDataBean response, int type) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_approval_result, null, false);
        TextView tvResult = view.findViewById(R.id.tv_result);
        ImageView ivApproval = view.findViewById(R.id.iv);
        tvResult.setText(response.getMessage());
        if (type == 1) {
            ivApproval.setImageDrawable(getResources().getDrawable(R.drawable.bg_approval_ok));
            tvResult.setTextColor(getResources().getColor(R.color.textColorBlue));
        } else if (type == 2) {
            ivApproval.setImageDrawable(getResources().getDrawable(R.drawable.bg_approval_cancel));
            tvResult.setTextColor(getResources().getColor(R.color.red));
        }

        // Dismissing by any route, including a tap outside, calls onDialogDismiss and finishes the
        // activity.
        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(this)
                .customView(view, false)
                .canceledOnTouchOutside(true)
                .dismissListener(this::onDialogDismiss)
                .show();

        // A tap on the dialog's root layout also closes it and finishes, so every way out of the
        // dialog leaves this screen.
        view.findViewById(R.id.cons_root).setOnClickListener(v -> onResultClick(view, mMaterialDialog, v));
    }

    private void onDialogDismiss(DialogInterface dialog) {
        finish();
    }

    // 点击结果
    private void onResultClick(View v, MaterialDialog mMaterialDialog, View v1) {
        // The throttle is keyed on the id of the inflated result layout passed as v, not on the
        // tapped view v1.
        if (ThrottleGuard.isRepeatedCall(v.getId())) return;

        mMaterialDialog.dismiss();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_detail;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
