/*
 * Lists the approval processes a user can start. loadData fetches the groups for the current
 * dealer, and populateItems flattens each group into a header entry followed by its process
 * entries in the shared items list. The adapter built in initView shows that list in a two-column
 * grid. Tapping a process entry opens NewApprovalActivity with that process's name and id; header
 * taps do nothing.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ProcessSectionAdapter;
import com.talnevia.mobileoffice.adapter.approval.ApprovalGroupSection;
import com.talnevia.mobileoffice.bean.ApprovalGroupBean;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public class ApprovalGroupActivity extends BaseActivity {
    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ApprovalGroupActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar_text) TextView mToolbarText;
    @BindView(R.id.recycler) RecyclerView mRecycler;


    private ProcessSectionAdapter adapter;
    /**
     * Shared by reference with the adapter, so positions in this list are the positions the click
     * listener receives.
     */
    private List<ApprovalGroupSection> items = new ArrayList<>();

    @Override
    protected void loadData(Bundle savedInstanceState) {
        addSubscription(ApiClient.getInstance().getApprovalGroups(new ProgressSubscriber<ApprovalGroupBean>(new ResultCallback<ApprovalGroupBean>() {
            @Override
            public void onSuccess(ApprovalGroupBean response) {
                // Only a successful reply with non-null data is used; otherwise, and on failure
                // below, the list stays as it is and no message is shown.
                if (response.isSuccess() && response.getData() != null) {
                    populateItems(response.getData());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }), UserSession.getInstance().getDealerId()));
    }

    /**
     * Appends, without clearing, one header section with the group name and then one section per
     * process. A group of 3 processes adds 4 entries.
     */
    private void populateItems(List<ApprovalGroupBean.DataBean> data) {
        for (ApprovalGroupBean.DataBean groupBean : data) {
            items.add(new ApprovalGroupSection(true, groupBean.getGroupName()));
            for (ApprovalGroupBean.DataBean.ProcessDataBean processDataBean : groupBean.getProcessData()) {
                items.add(new ApprovalGroupSection(processDataBean));
            }
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("发审批");

        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ProcessSectionAdapter(R.layout.item_approval, R.layout.layout_approval_group_header, items);
        mRecycler.setAdapter(adapter);

        // The listener is set after the adapter exists, so a tap always finds both the adapter and
        // items in place.
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is used directly as an index into items, which matches because no header
        // views are added to this adapter.
        ApprovalGroupSection section = items.get(position);
        // Only non-header sections are opened; headers were built from a group name alone.
        if (!section.isHeader) {
            NewApprovalActivity.start(this, section.t.getProcessName(), section.t.getProcessId());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval;
    }
}
