/*
 * Shows team attendance statistics as two swipeable pages, TeamAttendanceFragment and
 * PersonalAttendanceFragment, held in a ViewPager with a TabLayout on top. The layout and toolbar
 * title are set up in initView, and loadData does nothing.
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
import com.talnevia.mobileoffice.ui.fragment.PersonalAttendanceFragment;
import com.talnevia.mobileoffice.ui.fragment.TeamAttendanceFragment;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * @ClassName: AttendanceTeamStaticsActivity
 * @Description: 考勤统计
 */
public class AttendanceTeamStaticsActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;//toolbar 的名称
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.vp_container)
    ViewPager mVpContainer;

    public static void start(Context context) {
        Intent starter = new Intent(context, AttendanceTeamStaticsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("考勤统计");
        // List order is page order: index 0 is the team page and index 1 the personal page, and
        // the tab titles below rely on this.
        ArrayList<SupportFragment> fragments = new ArrayList<>();
        fragments.add(new TeamAttendanceFragment());
        fragments.add(new PersonalAttendanceFragment());
        FragmentListAdapter pagerAdapter = new FragmentListAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        mVpContainer.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tab list from the adapter's pages, so the two manually
        // added tabs are replaced. getTabAt(0) and getTabAt(1) then exist only because the adapter
        // holds two fragments.
        mTab.addTab(mTab.newTab());
        mTab.addTab(mTab.newTab());
        mTab.setupWithViewPager(mVpContainer);
        // Titles are set after setupWithViewPager because that call recreates the tabs and would
        // drop earlier text.
        mTab.getTabAt(0).setText("团队日汇总");
        mTab.getTabAt(1).setText("个人考勤");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_team_statics;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
