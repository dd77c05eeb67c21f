/*
 * Hosts three work-order list pages in a ViewPager under a MagicIndicator tab bar, with a search
 * box and three filter views (mTvSg, mTvWc, mTvZf). The activity does no filtering itself.
 * Searches and filter clicks become ValueHolder events on the default EventBus, and the event code
 * depends on the current page: 48 to 50 for filters, 51 to 53 for keywords. handleIntent stores
 * the starting page, initView fills titles and builds the pager, and loadData builds the tab bar
 * and jumps to that page. Titles and the pager adapter must therefore exist before the tab bar is
 * bound.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.ui.fragment.ClosedOrderFragment;
import com.talnevia.mobileoffice.ui.fragment.InProgressOrderFragment;
import com.talnevia.mobileoffice.ui.fragment.PendingOrderFragment;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.widget.ScaleTransitionPagerTitleView;
import com.talnevia.mobileoffice.widget.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

public class WorkOrderListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_sg)
    TextView mTvSg;
    @BindView(R.id.tv_wc)
    TextView mTvWc;
    @BindView(R.id.tv_zf)
    TextView mTvZf;

    /**
     * Tab labels read by the navigator adapter. Its size is the tab count, so it must stay in step
     * with fragments, which is filled in the same index order.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Page index to show first, taken from the "param1" extra; 0 when the extra is missing.
     */
    private int selectedTab;

    /**
     * Puts the page index under "param1", which handleIntent reads back; with three pages, only 0,
     * 1 and 2 select a page.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, WorkOrderListActivity.class);
        intent.putExtra("param1", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_order_list;
    }

    @Override
    protected void handleIntent(Intent intent) {
        selectedTab = intent.getIntExtra("param1", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(this);
        // Only the IME search action is consumed. It hides the keyboard and posts the keyword if
        // the box is non-empty, and it returns true even for empty text. Any other action returns
        // false and keeps the default handling.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                if (!TextUtils.isEmpty(mEtSearch.getText())) {
                    postSearchKeyword(mEtSearch.getText().toString());
                }
                return true;
            }
            return false;
        });
        // Cleared first so that a repeated initView does not append a second set of titles, which
        // would add extra tabs.
        titles.clear();
        titles.add("维修工单");
        titles.add("洗车工单");
        titles.add("保养工单");
        initViewPager();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        initToolbarBack();
    }

    /**
     * Builds the tab bar: each title gets a scaling title view that switches pages on click, with
     * a fixed-width line underneath. The bar is then tied to the pager and moved to selectedTab.
     */
    private void initToolbarBack() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(titles.get(index));
                scaleTransitionPagerTitleView.setTextSize(16f);
                scaleTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                scaleTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.ff666666));
                scaleTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.ff333333));
                // Each title view captures its own index, so tapping title 2 calls
                // setCurrentItem(2); the pager's page listener then does the page-change work.
                scaleTransitionPagerTitleView.setOnClickListener(v -> selectPage(index, v));
                return scaleTransitionPagerTitleView;
            }

            private void selectPage(int index, View view) {
                mViewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 38dp width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 38));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(context.getResources().getColor(R.color.c3c7cff));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scrolls and selections to the indicator. The next two lines then
        // set both the indicator and the pager to selectedTab directly, so the start page is shown
        // even when no page change fires, as when selectedTab is 0.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mMagicIndicator.onPageSelected(selectedTab);
        mViewPager.setCurrentItem(selectedTab);
    }

    /**
     * Page order here fixes the index used everywhere else: positions 0, 1 and 2 map to the three
     * fragments added below, to the titles at the same index, and to the event codes in selectTab
     * and postSearchKeyword.
     */
    private void initViewPager() {
        Fragment firstFragment = new PendingOrderFragment();
        Fragment secondFragment = new InProgressOrderFragment();
        Fragment thirdFragment = new ClosedOrderFragment();
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mEtSearch.setText(null);
                mEtSearch.clearFocus();
                selectTab(1);
                mTvSg.setTextColor(getResources().getColor(R.color.ff357ef5));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shared handler for the back button and the three filter views. Each filter branch calls
     * selectTab first, because selectTab greys all three views, and only then colours the clicked
     * one; swapping the two lines would leave none highlighted.
     */
    @OnClick({R.id.iv_back, R.id.tv_sg, R.id.tv_wc, R.id.tv_zf})
    @Override
    public void onClick(View view) {
        // Returns before any branch when ThrottleGuard reports a repeated call for this view id.
        if (ThrottleGuard.isRepeatedCall(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_back:
                hideKeyboard();
                onBackPressed();
                break;
            case R.id.tv_sg:
                selectTab(1);
                mTvSg.setTextColor(getResources().getColor(R.color.ff357ef5));
                break;
            case R.id.tv_wc:
                selectTab(2);
                mTvWc.setTextColor(getResources().getColor(R.color.ff357ef5));
                break;
            case R.id.tv_zf:
                selectTab(3);
                mTvZf.setTextColor(getResources().getColor(R.color.ff357ef5));
                break;
        }
    }

    // Posts the chosen filter to the list fragment of the current page
    private void selectTab(int orderType) {
        // Greys all three filter views so that the caller's highlight, applied afterwards, is the
        // only coloured one.
        mTvSg.setTextColor(getResources().getColor(R.color.ff999999));
        mTvWc.setTextColor(getResources().getColor(R.color.ff999999));
        mTvZf.setTextColor(getResources().getColor(R.color.ff999999));
        // The event code is 48 plus the page index, and the value is the filter number. For
        // example, page 1 with filter 2 posts ValueHolder(49, 2); any other page index posts
        // nothing.
        switch (mViewPager.getCurrentItem()) {
            case 0:
                EventBus.getDefault().post(new ValueHolder<>(48, orderType));
                break;
            case 1:
                EventBus.getDefault().post(new ValueHolder<>(49, orderType));
                break;
            case 2:
                EventBus.getDefault().post(new ValueHolder<>(50, orderType));
                break;
        }
    }

    // Posts the search keyword to the list fragment of the current page
    private void postSearchKeyword(String keyword) {
        // Keyword codes are 51 to 53 by page index, so searching "abc" on page 2 posts
        // ValueHolder(53, "abc"). The search action only calls this with non-empty text.
        switch (mViewPager.getCurrentItem()) {
            case 0:
                EventBus.getDefault().post(new ValueHolder<>(51, keyword));
                break;
            case 1:
                EventBus.getDefault().post(new ValueHolder<>(52, keyword));
                break;
            case 2:
                EventBus.getDefault().post(new ValueHolder<>(53, keyword));
                break;
        }
    }

}
