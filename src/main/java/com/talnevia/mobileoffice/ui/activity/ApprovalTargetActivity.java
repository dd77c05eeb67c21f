/*
 * Lets the user pick one member of an approver group, either as an approver or as a copy
 * recipient. start passes the group id and a select type, and handleIntent reads both with 0 as
 * the default. loadData fetches the group's users for the current dealer, and initView sets the
 * title by type. A tap posts the chosen user on the default event bus and closes the screen, so
 * the waiting screen receives the choice as an event.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.groupUsersBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.session.UserSession;

import org.greenrobot.eventbus.EventBus;

public class ApprovalTargetActivity extends BaseActivity {

	@BindView(R.id.toolbar_text)
	TextView mToolbarText;
	@BindView(R.id.recycler)
	RecyclerView mRecycler;

	private int groupId;
	/**
	 * 1 picks an approver and 2 a copy recipient. Any other value leaves the laid-out title and
	 * posts nothing on a tap, though the screen still closes.
	 */
	private int selectType;

	private BaseQuickAdapter adapter = new BaseQuickAdapter<groupUsersBean.DataBean.PageDataBean,BaseViewHolder>(R.layout.item_approval_target) {
		@Override
		protected void convert(BaseViewHolder helper, groupUsersBean.DataBean.PageDataBean item) {
			bindItem(helper, item);
		}

		protected void bindItem(BaseViewHolder helper, groupUsersBean.DataBean.PageDataBean item) {
			String userName = item.getUserName();
			helper.setText(R.id.tv_name, userName)
				  .setText(R.id.tv_surname, !TextUtils.isEmpty(userName) ? userName.substring(0, 1) : userName);
		}
	};

	public static void start(Context context,int groupId, int type) {
		Intent intent = new Intent(context, ApprovalTargetActivity.class);
		intent.putExtra("param1", groupId);
		intent.putExtra("param2", type);
		context.startActivity(intent);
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
		groupId = intent.getIntExtra("param1", 0);
		selectType = intent.getIntExtra("param2", 0);
	}

	@Override
	protected void loadData(Bundle bundle) {
		addSubscription(ApiClient.getInstance().getApproverGroupUsers(new ProgressSubscriber(new ResultCallback<groupUsersBean>() {
			@Override
			public void onSuccess(groupUsersBean response) {
				// Replaces all rows with the page of users in the response.
				adapter.setNewData(response.getData().getPageData());
			}
			@Override
			public void onFailure(Throwable t) {

			}
		}), UserSession.getInstance().getDealerId(), groupId));
	}

	@Override
	protected void initView(Bundle bundle) {
		if (selectType == 1){
			mToolbarText.setText("选择审批人");
		}else if(selectType == 2){
			mToolbarText.setText("选择抄送人");
		}
		mRecycler.setLayoutManager(new LinearLayoutManager(this));
		mRecycler.setAdapter(adapter);
		adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
	}

	private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Reads by position from getData, the same list the rows were drawn from.
		groupUsersBean.DataBean.PageDataBean item = (groupUsersBean.DataBean.PageDataBean) adapter.getData().get(position);
		// Post the chosen user as approver (event 8) or copy recipient (event 15)
		if (selectType == 1){
			EventBus.getDefault().post(new ValueHolder<>(8,item));
		}else if(selectType == 2){
			EventBus.getDefault().post(new ValueHolder<>(15,item));
		}
		// Closes whether or not an event was posted.
		finish();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_approval_target;
	}
}
