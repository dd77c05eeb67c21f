/*
 * Shows one approval category as two swipeable tabs, each backed by its own list fragment, and
 * opens the group picker from the floating button. start packs the category type and title into
 * the intent, and handleIntent unpacks them. initView then uses the title both for the toolbar and
 * to choose the tab labels, so it relies on handleIntent having run first.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.FragmentListAdapter;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.ui.fragment.FinishedApprovalFragment;
import com.talnevia.mobileoffice.ui.fragment.OnGoingApprovalFragment;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class ApprovalListActivity extends BaseActivity {

	@BindView(R.id.toolbar_text)
	TextView mToolbarText;
	@BindView(R.id.tab)
	TabLayout mTab;
	@BindView(R.id.viewpager)
	ViewPager mViewpager;
	@BindView(R.id.fab)
	FloatingActionButton mFb;

	/**
	 * Category type from the launching intent; it is 1 when the param1 extra is absent.
	 */
	private int type;
	private String title;

	/**
	 * The extra keys param1 and param2 must match the keys handleIntent reads back.
	 */
	public static void start(Context context, int type, String title) {
		Intent intent = new Intent(context, ApprovalListActivity.class);
		intent.putExtra("param1", type);
		intent.putExtra("param2", title);
		context.startActivity(intent);
	}


	@Override
	protected void handleIntent(Intent intent) {
		type = intent.getIntExtra("param1", 1);
		title = intent.getStringExtra("param2");
	}

	@Override
	protected void loadData(Bundle bundle) {

	}

	@Override
	protected void initView(Bundle bundle) {
		mToolbarText.setText(title);
		// The list order fixes the page order: index 0 is the ongoing fragment and index 1 the
		// finished fragment.
		ArrayList<SupportFragment> list = new ArrayList<>();
		list.add(new OnGoingApprovalFragment());
		list.add(new FinishedApprovalFragment());
		FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
		adapter.setFragments(list);
		mViewpager.setAdapter(adapter);
		mTab.addTab(mTab.newTab());
		mTab.addTab(mTab.newTab());
		// Linking to the pager repopulates the tabs from the adapter, replacing the two tabs added
		// above. The labels are therefore set after this call, by index 0 and 1, which line up
		// with the fragment order.
		mTab.setupWithViewPager(mViewpager);
		// Tab labels depend on whether the list shows approvals assigned to the user
		if (title.equals("我审批的")){
			(mTab.getTabAt(0)).setText("待审批");
			(mTab.getTabAt(1)).setText("已审批");
		}else{
			(mTab.getTabAt(0)).setText("进行中");
			(mTab.getTabAt(1)).setText("已完成");
		}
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
	protected int getLayoutId() {
		return R.layout.activity_approval_list;
	}

	@OnClick({R.id.fab})
	public void onClick(View view) {
		// Returns early when the guard reports a repeated call for this view, so only accepted
		// taps open the group screen.
		if (ThrottleGuard.isRepeatedCall(view)) {
			return;
		}
		switch (view.getId()) {
			case R.id.fab:
				ApprovalGroupActivity.start(ApprovalListActivity.this);
				break;
		}
	}
}
