/*
 * Notice list with two pages. A ViewPager holds the received and created notice fragments, and a
 * TabLayout is linked to it so that tapping a tab and swiping the pager stay in step. initView
 * must set the adapter before calling setupWithViewPager, because the tabs are built from that
 * adapter.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.FragmentListAdapter;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.ui.fragment.CreatedNoticeFragment;
import com.talnevia.mobileoffice.ui.fragment.ReceivedNoticeFragment;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class NoticeListActivity extends BaseActivity {
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NoticeListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("公告通知");
        // List order decides page order: received notices are at index 0 and created notices at
        // index 1.
        ArrayList<SupportFragment> fragments = new ArrayList<>();
        fragments.add(new ReceivedNoticeFragment());
        fragments.add(new CreatedNoticeFragment());
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        mViewpager.setAdapter(adapter);

        mTab.addTab(mTab.newTab());
        mTab.addTab(mTab.newTab());
        // setupWithViewPager rebuilds the tabs from the adapter's pages, so labels have to be set
        // after this call or they would be replaced.
        mTab.setupWithViewPager(mViewpager);
        // Tab indexes follow the fragment list, so 0 labels the received page and 1 the created
        // page.
        mTab.getTabAt(0).setText("我接收的");
        mTab.getTabAt(1).setText("我发起的");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
