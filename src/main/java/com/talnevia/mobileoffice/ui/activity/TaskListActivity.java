/*
 * Task list screen with two tabs, in progress and finished, each backed by a fragment in a
 * ViewPager, plus a floating button that opens NewTaskActivity. start passes a type and a title;
 * handleIntent reads them, with type defaulting to 1, and the title becomes the toolbar text.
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
import com.talnevia.mobileoffice.ui.fragment.FinishedTaskFragment;
import com.talnevia.mobileoffice.ui.fragment.OnGoingTaskFragment;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class TaskListActivity extends BaseActivity {
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.fab)
    FloatingActionButton mFb;

    private String title;
    private int type;

    public static void start(Context context, int type, String title) {
        Intent intent = new Intent(context, TaskListActivity.class);
        intent.putExtra("param1", type);
        intent.putExtra("param2", title);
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
        type = intent.getIntExtra("param1", 1);
        title = intent.getStringExtra("param2");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText(title);
        // List order sets page order: index 0 is OnGoingTaskFragment and index 1 is
        // FinishedTaskFragment. The tab labels set below depend on this order.
        ArrayList<SupportFragment> fragments = new ArrayList<>();
        fragments.add(new OnGoingTaskFragment());
        fragments.add(new FinishedTaskFragment());
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        mViewpager.setAdapter(adapter);
        mTab.addTab(mTab.newTab());
        mTab.addTab(mTab.newTab());
        // setupWithViewPager rebuilds the tabs from the pager's adapter, so the two tabs added
        // just above are replaced. Labels must therefore be set after this call.
        mTab.setupWithViewPager(mViewpager);
        mTab.getTabAt(0).setText("进行中");
        mTab.getTabAt(1).setText("已完成");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.fab})
    public void onClick(View view) {
        // A second repeat-tap filter on top of the debounced listener in the binding, keyed on the
        // view itself.
        if (ThrottleGuard.isRepeatedCall(view)) {
            return;
        }
        if (view.getId() == R.id.fab) {
            NewTaskActivity.start(this);
        }
    }
}
