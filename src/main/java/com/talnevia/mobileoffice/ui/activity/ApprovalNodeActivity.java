/*
 * Shows the processing history of one approval instance in a vertical list. The instance id
 * arrives as the param1 extra. loadData requests the history for the current dealer and that id,
 * then copies the result into historyItems. The adapter built in initView holds that same list, so
 * notifyDataSetChanged is enough to show the new rows. onSuccess calls the adapter, so initView
 * must have created it before a response arrives.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ProcessHistoryAdapter;
import com.talnevia.mobileoffice.adapter.itemdoctarion.ApprovalTNodeDocration;
import com.talnevia.mobileoffice.bean.ProcessHistoryBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public class ApprovalNodeActivity extends BaseActivity {

	@BindView(R.id.toolbar_text)
	TextView mToolbarText;
	@BindView(R.id.recycler)
	RecyclerView mRecycler;

	private String instanceId;

	/**
	 * Owned by the activity and handed to the adapter. It is changed in place rather than
	 * replaced, so the adapter keeps seeing the current rows.
	 */
	private List<ProcessHistoryBean.DataBean> historyItems = new ArrayList<>();
	private ProcessHistoryAdapter adapter;

	public static void start(Context context, String id) {
		Intent intent = new Intent(context, ApprovalNodeActivity.class);
		intent.putExtra("param1", id);
		context.startActivity(intent);
	}


	@Override
	protected void handleIntent(Intent intent) {
		instanceId = intent.getStringExtra("param1");
	}

	@Override
	protected void loadData(Bundle bundle) {
		// The callback is wrapped in a ProgressSubscriber, and the resulting subscription is
		// handed to the base class through addSubscription.
		addSubscription(ApiClient.getInstance().getProcessHistory(new ProgressSubscriber(new ResultCallback<ProcessHistoryBean>() {
			@Override
			public void onSuccess(ProcessHistoryBean bean) {
				// Only a successful response with at least one row replaces the list. An empty or
				// unsuccessful result leaves the previous rows on screen.
				if (bean.isSuccess()) {
					if (bean.getData().size() > 0) {
						historyItems.clear();
						historyItems.addAll(bean.getData());
						adapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onFailure(Throwable throwable) {

			}
		}), UserSession.getInstance().getDealerId(), instanceId));
	}

	@Override
	protected void initView(Bundle bundle) {
		mToolbarText.setText("审批节点");
		mRecycler.setLayoutManager(new LinearLayoutManager(this));
		mRecycler.addItemDecoration(new ApprovalTNodeDocration(this));
		adapter = new ProcessHistoryAdapter(historyItems);
		mRecycler.setAdapter(adapter);
	}

	@Override
	protected boolean isBackEnabled() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_approval_node;
	}
}
