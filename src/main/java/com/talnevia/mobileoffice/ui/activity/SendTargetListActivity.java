/*
 * Multi-select list of contracts. The mode extra, 1 by default, picks the title and is sent back
 * unchanged. The list is fetched once in loadData through getContractList, and each tap toggles
 * the row's CheckBox and the adapter's checked state for that position. Pressing tv_ensure posts a
 * ValueHolder with the mode and a copy of the checked items on the default EventBus, then closes
 * the screen. A receiver must already be registered when that post happens.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.DepartmentCheckAdapter2;
import com.talnevia.mobileoffice.adapter.itemdoctarion.MyDivider;
import com.talnevia.mobileoffice.bean.ContractListBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 选择发送对象：任务的负责人（1）、抄送人（2），审批的关联合同（3）；确定后以该编号发回选中的人
 */
public class SendTargetListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView mRecycler;
    private TextView mTvEnsure;
    private DepartmentCheckAdapter2 targetAdapter;
    /**
     * Shared with the adapter and filled in place, so the adapter sees new items without being
     * replaced.
     */
    private List<ContractListBean.DataBean> targets = new ArrayList<>();
    private int mode;

    public static void start(Context context, int mode) {
        Intent intent = new Intent(context, SendTargetListActivity.class);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_department;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra falls back to mode 1. Modes 1 and 2 get their own titles in initView,
        // and any other value uses the third title.
        mode = intent.getIntExtra("mode", 1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.toolbar_text)).setText(mode == 1 ? "负责人" : mode == 2 ? "抄送人" : "联系人");
        mRecycler = findViewById(R.id.recycler);
        mTvEnsure = findViewById(R.id.tv_ensure);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new MyDivider(this, 14));
        targetAdapter = new DepartmentCheckAdapter2(targets);
        // Sized for zero items because the list is still empty; loadData resizes it once data
        // arrives.
        targetAdapter.initCheckedStates(0);
        mRecycler.setAdapter(targetAdapter);
        targetAdapter.setOnItemClickListener(this);
        mTvEnsure.setOnClickListener(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        addSubscription(ApiClient.getInstance().getContractList(new ProgressSubscriber<>(new ResultCallback<ContractListBean>() {
            @Override
            public void onSuccess(ContractListBean bean) {
                // A null data list leaves the current items and checked states untouched.
                if (bean.getData() != null) {
                    targets.clear();
                    targets.addAll(bean.getData());
                    // Checked states are resized to the new item count before the redraw, so
                    // positions line up with items.
                    targetAdapter.initCheckedStates(targets.size());
                    targetAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }), ""));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Expects each row to contain a CheckBox with id cb. The box is flipped first, and its new
        // value is then copied into the adapter for that position.
        CheckBox cb = view.findViewById(R.id.cb);
        cb.setChecked(!cb.isChecked());
        targetAdapter.setChecked3(position, cb.isChecked());
    }

    @Override
    public void onClick(View view) {
        // Repeated taps on the same view id, as judged by ThrottleGuard, are ignored, so one
        // selection cannot be posted twice.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        if (view.getId() == R.id.tv_ensure) {
            // Posts a new ArrayList, so later changes to the adapter's checked items do not alter
            // the list the receiver gets.
            EventBus.getDefault().post(new ValueHolder<>(mode, new ArrayList<>(targetAdapter.getCheckedItems())));
            finish();
        }
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
