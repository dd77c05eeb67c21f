/*
 * Form screen for publishing a notice with a title, content and one or more target departments.
 * Tapping the area field opens the department picker, and the choice comes back through the event
 * bus as an event with index 0, which handleEvent turns into a comma-joined id string and a
 * display label. Tapping release checks that all three values are present and then submits them.
 * On a successful response it posts an event with index 7 and closes the screen.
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

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.CommonRespBean;
import com.talnevia.mobileoffice.bean.DepartmentBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewNoticeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_content)
    EditText mEtContent;

    @BindView(R.id.et_title)
    EditText mEtTitle;

    @BindView(R.id.tv_area)
    TextView mTvArea;

    @BindView(R.id.tv_release)
    TextView mTvRelease;
    /**
     * Comma-joined department ids, such as "3,5"; it stays null until a department event arrives,
     * and while it is null or empty releaseNotice refuses to submit.
     */
    private String departmentIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_notice;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Needed so handleEvent is called; otherwise the department selection could never set
        // departmentIds.
        return true;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NewNoticeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.mTvArea.setOnClickListener(this);
        this.mTvRelease.setOnClickListener(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // Throttled per view id, so a quick second tap on the same view is dropped.
        if (ThrottleGuard.isRepeatedCall(Integer.valueOf(v.getId()))) {
            return;
        }
        int id = v.getId();
        // Any id other than tv_area and tv_release is ignored.
        if (id != R.id.tv_area) {
            if (id == R.id.tv_release) {
                releaseNotice();
                return;
            }
            return;
        }
        DepartmentActivity.start(this);
    }

    private void releaseNotice() {
        hideKeyboard();
        String title = this.mEtTitle.getText().toString();
        String content = this.mEtContent.getText().toString();
        // All three values are required; the check is TextUtils.isEmpty, so text made only of
        // spaces still passes.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || TextUtils.isEmpty(this.departmentIds)) {
            UiUtils.showShortToast("请完善必填项");
            return;
        }
        // Arguments are passed as title, departmentIds, content, which is not the order in which
        // they are read above.
        addSubscription(ApiClient.getInstance().submitNotice(new LoadingSubscriber(new ResultCallback<CommonRespBean>() {
            @Override
            public void onSuccess(CommonRespBean resp) {
                if (resp.isSuccess()) {
                    // Index 7 is the event other screens receive after a successful publish; the
                    // server message is shown as a toast in both the success and the rejected
                    // case.
                    EventBus.getDefault().post(new ValueHolder<>(7));
                    NewNoticeActivity.this.finish();
                }
                UiUtils.showShortToast(resp.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
            }
        }, this), title, this.departmentIds, content));
    }

    @Override
    protected void handleEvent(ValueHolder valueHolder) {
        // Only events with index 0, which carry a list of DepartmentBean.DataBean, are handled;
        // all others are ignored.
        if (valueHolder.getIndex() == 0) {
            ArrayList<DepartmentBean.DataBean> dataBeans = (ArrayList) valueHolder.getValue();
            StringBuffer stringBuffer = new StringBuffer();
            StringBuffer areaBuffer = new StringBuffer();
            for (DepartmentBean.DataBean dataBean : (List<DepartmentBean.DataBean>) dataBeans) {
                stringBuffer.append(dataBean.getId());
                stringBuffer.append(",");
                areaBuffer.append(dataBean.getName());
                areaBuffer.append(" ");
            }
            // Drops the trailing comma, e.g. ids 3 and 5 build "3,5," and become "3,5"; the label
            // keeps its trailing space.
            String ids = stringBuffer.substring(0, stringBuffer.length() - 1);
            this.departmentIds = ids;
            this.mTvArea.setText(areaBuffer.toString());
        }
    }
}
