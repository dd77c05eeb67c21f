/*
 * Shows one task's details and lets the task's principal submit a result. loadData fetches the
 * detail with the dealer id, task id, user id and taskIndex. On success it fills the text views,
 * then bindData uses isAppr and whether the principal is the current user to decide if the result
 * field and button can be used. Submitting trims the text, rejects empty input, calls updateTask,
 * and posts ValueHolder(7) on EventBus so listening screens such as TaskStateActivity reload.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.CommonResp;
import com.talnevia.mobileoffice.bean.QueryTaskDetailBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述: 任务详情
 */
public class TaskDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_director)
    TextView mTvDirector;
    @BindView(R.id.tv_cc)
    TextView mTvCc;
    @BindView(R.id.tv_end_date)
    TextView mTvEndDate;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.et_result)
    EditText mEtResult;
    @BindView(R.id.bt_state)
    Button mBtState;

    private String taskId;
    /**
     * Defaults to 0 when the "param2" extra is missing.
     */
    private int taskIndex;

    public static void start(Context context, String taskId, int taskIndex) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra("param1", taskId);
        intent.putExtra("param2", taskIndex);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleIntent(Intent intent) {
        taskId = intent.getStringExtra("param1");
        taskIndex = intent.getIntExtra("param2", 0);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The argument order after the subscriber is dealer id, task id, user id, then taskIndex.
        addSubscription(ApiClient.getInstance().getTaskDetail(new ProgressSubscriber(new ResultCallback<QueryTaskDetailBean>() {
            @Override
            public void onSuccess(QueryTaskDetailBean queryTaskDetailBean) {
                // When isSuccess is false nothing is filled in, and onFailure is empty, so the
                // screen keeps its layout defaults in both cases.
                if (queryTaskDetailBean.isSuccess()) {
                    QueryTaskDetailBean.DataBean item = queryTaskDetailBean.getData();
                    mTvName.setText(item.getName());
                    StringBuffer buffer;

                    buffer = new StringBuffer();
                    // Each name is followed by a space, so principals A and B display as "A B "
                    // with a trailing space; the CC list below is built the same way.
                    for (QueryTaskDetailBean.DataBean.PrincipalListBean principalListBean : item.getPrincipalList()) {
                        buffer.append(principalListBean.getName() + " ");
                    }
                    mTvDirector.setText(buffer.toString());

                    buffer = new StringBuffer();
                    for (QueryTaskDetailBean.DataBean.CopyUserListBean copyUserListBean : item.getCopyUserList()) {
                        buffer.append(copyUserListBean.getName() + " ");
                    }
                    mTvCc.setText(buffer.toString());

                    mTvEndDate.setText(item.getEndDate());
                    mTvContent.setText(item.getContent());
                    // Prefixes the begin date with the label "task created on".
                    mTvDesc.setText("任务创建于 " + item.getBeginDate());
                    // Runs after the texts are set and decides whether the result can be edited
                    // and submitted.
                    bindData(queryTaskDetailBean.getData());
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }), UserSession.getInstance().getDealerId(), taskId, UserSession.getInstance().getUserId(), taskIndex));
    }

    /**
     * isAppr 0 is an open task and 1 a finished one; any other value leaves the result field and
     * button as the layout defines them.
     */
    private void bindData(QueryTaskDetailBean.DataBean item) {
        int isAppr = item.getIsAppr();
        String prinId = item.getPrinId();
        String userId = UserSession.getInstance().getUserId();
        //任务开始
        if (isAppr == 0) {
            // Only the principal gets an editable field and an enabled button. For anyone else the
            // field is INVISIBLE, which keeps its space, and the button is shown but disabled. For
            // example, prinId "12" with userId "12" gives visible and enabled.
            mEtResult.setVisibility(prinId.equals(userId) ? View.VISIBLE : View.INVISIBLE);
            mBtState.setEnabled(prinId.equals(userId));
            mBtState.setVisibility(View.VISIBLE);
        }
        //任务完结
        if (isAppr == 1) {
            mEtResult.setVisibility(View.VISIBLE);
            mEtResult.setText(item.getRemark());
            // Turning off focus makes the stored remark read-only, and the button label changes to
            // "task has ended".
            mEtResult.setFocusable(false);
            mBtState.setEnabled(false);
            mBtState.setText("任务已结束");
            mBtState.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.bt_state)
    public void onClick(View view) {
        // Returns early when ThrottleGuard reports a repeat, on top of ButterKnife's own debouncing.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        if (view.getId() == R.id.bt_state) {
            submitResult();
        }
    }

    private void submitResult() {
        // Trimming makes whitespace-only input count as empty, so it gets the "enter a result
        // description" toast.
        String result = mEtResult.getText().toString().trim();
        if (TextUtils.isEmpty(result)) {
            UiUtils.showShortToast("请输入结果描述");
            return;
        }
        addSubscription(ApiClient.getInstance().updateTask(
                new ProgressSubscriber(new ResultCallback<CommonResp>() {
                    @Override
                    public void onSuccess(CommonResp s) {
                        // The refresh event is posted before isSuccess is checked, so listeners
                        // reload even when the server rejects the update.
                        EventBus.getDefault().post(new ValueHolder<>(7));
                        if (s.isSuccess()) {
                            // After a successful update the field and button are locked so the
                            // same result cannot be sent again; the server message is shown either
                            // way.
                            mEtResult.setFocusable(false);
                            mBtState.setEnabled(false);
                        }
                        UiUtils.showShortToast(s.getMessage());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }), taskId, UserSession.getInstance().getUserId(), UserSession.getInstance().getDealerId(), result));

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("任务详情");
    }
}
