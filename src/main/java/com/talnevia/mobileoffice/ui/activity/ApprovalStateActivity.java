/*
 * Lists the approval categories for the current user and dealer, with each row showing a title, a
 * total count and an unread badge. loadData fetches the categories and replaces the adapter data.
 * It runs when the screen loads, on pull-to-refresh, and when an event with index 7 arrives on the
 * event bus. Tapping a row opens ApprovalListActivity with that row's type and title, and the
 * title decides the tab labels there.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.itemdoctarion.MyDivider;
import com.talnevia.mobileoffice.bean.ProcessStateListBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.talnevia.mobileoffice.widget.BadgeView;

public class ApprovalStateActivity extends BaseActivity {

	@BindView(R.id.toolbar_text)
	TextView mToolbarText;
	@BindView(R.id.recycler)
	RecyclerView mRecycler;
	@BindView(R.id.swipe)
	SwipeRefreshLayout mSwipe;

	/**
	 * Created as a field, so the adapter exists before initView attaches it to the list.
	 */
	private BaseQuickAdapter adapter = new BaseQuickAdapter<ProcessStateListBean.DataBean,BaseViewHolder>(R.layout.item_approval_state) {
		@Override
		protected void convert(BaseViewHolder helper, ProcessStateListBean.DataBean item) {
			bindItem(helper,item);
		}

		protected void bindItem(BaseViewHolder helper, ProcessStateListBean.DataBean item) {
			// The total is placed between two fixed strings, so a total of 12 yields 累计 12 条.
			helper.setText(R.id.tv_count, "累计 " + item.getTotalCount() + " 条")
				  .setText(R.id.tv_type_name, item.getTitle());
			BadgeView badgeView = helper.getView(R.id.tv_unread_count);
			badgeView.setBadgeCount(item.getUnCheckCount());
		}
	};

	public static void start(Context context) {
		Intent intent = new Intent(context, ApprovalStateActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void loadData(Bundle bundle) {
		addSubscription(ApiClient.getInstance().getProcessStatesByInstance(new ProgressSubscriber(new ResultCallback<ProcessStateListBean>() {
			@Override
			public void onSuccess(ProcessStateListBean response) {
				// Only a successful response with non-null data replaces the rows; otherwise the
				// current rows stay.
				if (response.isSuccess()) {
					if (response.getData() != null) {
						adapter.setNewData(response.getData());
					}
				}
			}

			@Override
			public void onFailure(Throwable t) {
			}
		}, mSwipe), UserSession.getInstance().getUserId(),UserSession.getInstance().getDealerId()));
	}

	@Override
	protected void initView(Bundle bundle) {
		mToolbarText.setText("审批管理");
		mRecycler.setLayoutManager(new LinearLayoutManager(this));
		mRecycler.setAdapter(adapter);
		mRecycler.addItemDecoration(new MyDivider(this,14,true));
		adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
		// Refreshing calls loadData with a null bundle, which is harmless because loadData never
		// reads the bundle.
		mSwipe.setOnRefreshListener(()-> initToolbarBack());
	}

	private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// The tapped row is cast from the adapter's data at that position, and its type and title
		// become the list screen's two extras.
		ProcessStateListBean.DataBean item = (ProcessStateListBean.DataBean) adapter.getItem(position);
		ApprovalListActivity.start(this,item.getType(),item.getTitle());
	}

	// Pull-to-refresh reloads the list
	private void initToolbarBack() {
		loadData(null);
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
	protected void handleEvent(ValueHolder valueHolder) {
		// Event 7 asks for the list to be reloaded
		if (valueHolder.getIndex() == 7) {
			loadData(null);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_approval_state;
	}
}
