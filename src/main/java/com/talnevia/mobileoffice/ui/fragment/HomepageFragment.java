/*
 * Shows the office home page: a dated header, task badges, approval and customer counts, a
 * bulletin list and a grid of shortcuts that open other screens. loadData requests the home page
 * summary and then calls loadPermissions, and each result lands in a callback that updates views
 * or the three permission flags. Swipe-to-refresh and an event with index 7 both go through
 * onRefresh back to loadData, so every refresh also reloads permissions. Taps pass ThrottleGuard
 * before onClick switches on the view id, and some targets depend on the flags loaded last. A
 * scroll listener fades the toolbar in over the first 120 dp.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.HomepageNoticeAdapter;
import com.talnevia.mobileoffice.adapter.itemdoctarion.MyDivider;
import com.talnevia.mobileoffice.bean.NewHomepageBean;
import com.talnevia.mobileoffice.bean.PermissionBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.activity.ApprovalGroupActivity;
import com.talnevia.mobileoffice.ui.activity.ApprovalStateActivity;
import com.talnevia.mobileoffice.ui.activity.AttendanceActivity;
import com.talnevia.mobileoffice.ui.activity.AttendancePersonalStaticsActivity;
import com.talnevia.mobileoffice.ui.activity.AttendanceTeamStaticsActivity;
import com.talnevia.mobileoffice.ui.activity.ConferenceRoomListActivity;
import com.talnevia.mobileoffice.ui.activity.CustomerListActivity;
import com.talnevia.mobileoffice.ui.activity.MeetMessageListActivity;
import com.talnevia.mobileoffice.ui.activity.MyAttendanceActivity;
import com.talnevia.mobileoffice.ui.activity.NewNoticeActivity;
import com.talnevia.mobileoffice.ui.activity.NewTaskActivity;
import com.talnevia.mobileoffice.ui.activity.NoticeDetailActivity;
import com.talnevia.mobileoffice.ui.activity.NoticeListActivity;
import com.talnevia.mobileoffice.ui.activity.TaskListActivity;
import com.talnevia.mobileoffice.ui.activity.TeamLocationActivity;
import com.talnevia.mobileoffice.ui.base.BaseFragment;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.DensityUtils;
import com.talnevia.mobileoffice.utils.SpanUtils;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.talnevia.mobileoffice.widget.BadgeView;

/**
 * Registers itself as the SwipeRefreshLayout listener in initView, so a pull calls onRefresh.
 */
public class HomepageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.badge_receive)
    BadgeView mBadgeReceive;
    @BindView(R.id.badge_cc)
    BadgeView mBadgeCc;
    @BindView(R.id.badge_creat)
    BadgeView mBadgeCreat;
    @BindView(R.id.tv_date)
    TextView mDate;
    @BindView(R.id.tv_approval_count)
    TextView mApprovalCount;
    @BindView(R.id.tv_customer_total)
    TextView mCustomerTotal;
    @BindView(R.id.tv_week_new_cus)
    TextView mWeekNewCus;
    @BindView(R.id.tv_week_follow)
    TextView mWeekFollow;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.swip)
    SwipeRefreshLayout mSwip;
    @BindView(R.id.v_dot)
    View mDot;

    /**
     * Created in initView and filled with the bulletin bars from each successful home page
     * response; it also holds the header row that opens the full notice list.
     */
    private HomepageNoticeAdapter mBulletinAdapter;
    /**
     * All three flags start false and are set only in loadPermissions, which clears them before
     * applying each response. Until that
     * response arrives, new notice and new task show the "no permission" toast, and statistics
     * opens the personal screen.
     */
    private boolean mStatsPermission;
    private boolean mNoticePermission;
    private boolean mTaskPermission;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Builds the date line from the current month-day and weekday as one spanned string, then
     * wires the list, refresh and scroll listeners; no network data is touched here.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mDate.setText(SpanUtils.newBuilder("")
                .setText(DateUtils.formatNow("MM月dd日"))
                .setRelativeSize(1.39f)
                .setText(DateUtils.getWeekdayNow())
                .build());

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mBulletinAdapter = new HomepageNoticeAdapter();
        mRecycler.setAdapter(mBulletinAdapter);
        // The list sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls the whole page.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.addItemDecoration(new MyDivider(getContext(), 14));

        // The header and empty views are inflated without a parent and the adapter attaches them;
        // setHeaderAndEmpty(true) keeps the header, and its tap target to the notice list, visible
        // even when no bulletins come back.
        View headView = layoutInflater.inflate(R.layout.item_header_notice, null, false);
        View emptyView = layoutInflater.inflate(R.layout.layout_empty, null, false);
        mBulletinAdapter.addHeaderView(headView);
        mBulletinAdapter.setEmptyView(emptyView);
        mBulletinAdapter.setHeaderAndEmpty(true);
        mBulletinAdapter.setOnItemClickListener((adapter, view, position) -> onBulletinItemClick(adapter, view, position));
        // Header taps are throttled by view id the same way as item taps.
        headView.setOnClickListener(v -> onHeaderClick(v));

        mSwip.setOnRefreshListener(this);

        // Converted once here and captured by the listener, so every scroll event compares against
        // the same pixel distance.
        final float distance = DensityUtils.dpToPx(getContext(), 120.0f);
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                updateToolbarAlpha(distance, v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private void onBulletinItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Drops the tap if ThrottleGuard reports a repeated call for this view id.
        if (ThrottleGuard.isRepeatedCall(view.getId())) return;

        // The adapter is filled with bulletin beans in loadData, so the item at this position is
        // cast to that type to read its id for the detail screen.
        NewHomepageBean.DataBean.BulletinBarsBean item = (NewHomepageBean.DataBean
                .BulletinBarsBean) adapter.getItem(position);
        NoticeDetailActivity.start(getContext(), item.getBulletinId());
    }

    private void onHeaderClick(View view) {
        if (ThrottleGuard.isRepeatedCall(view.getId())) return;

        NoticeListActivity.start(getContext());
    }

    /**
     * Maps scroll offset to toolbar colour: at or above the top it is transparent, past distance
     * it is fully toolbarColor, and in between the blend ratio is scrollY / distance. For example,
     * with distance 360 px a scrollY of 90 gives ratio 0.25, a quarter of the way from transparent
     * to toolbarColor.
     */
    private void updateToolbarAlpha(float distance, NestedScrollView v, int scrollX, int scrollY,
                                    int oldScrollX, int oldScrollY) {
        if (scrollY <= 0) {
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
        } else if (scrollY <= distance && scrollY > 0) {
            float alpha = (float) scrollY;
            mToolbar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT,
                    ContextCompat.getColor(getActivity(), R.color.toolbarColor), alpha / distance));
        } else {
            mToolbar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT,
                    ContextCompat.getColor(getActivity(), R.color.toolbarColor), 1));
        }
    }

    /**
     * Ignores the bundle, and onRefresh passes null. Sends the user, dealer and department ids
     * from UserSession with the request, and hands mSwip to the ProgressSubscriber along with the
     * callback.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        addSubscription(ApiClient.getInstance().getHomepage(new ProgressSubscriber(new
                ResultCallback<NewHomepageBean>() {
                    @Override
                    public void onSuccess(NewHomepageBean newHomepageBean) {
                        // A failed flag or missing data leaves every view as it was, so the
                        // previous counts stay on screen rather than being cleared.
                        if (newHomepageBean.isSuccess() && newHomepageBean.getData() != null) {
                            NewHomepageBean.DataBean dataBean = newHomepageBean.getData();

                            mBadgeReceive.setBadgeCount(dataBean.getReceiveTaskCount());
                            mBadgeCc.setBadgeCount(dataBean.getCopyTaskCount());
                            // The approval count is drawn in red_normal and followed by a fixed
                            // suffix text.
                            mApprovalCount.setText(SpanUtils.newBuilder("")
                                    .setText(String.valueOf(dataBean.getApprovalCount()))
                                    .setForegroundColor(getResources().getColor(R.color.red_normal))
                                    .setText(" 条消息").build());
                            // The three customer figures share one pattern: the value from the
                            // response in textColorBlack36, with relative size 2f for the total
                            // and 1.7f for the two weekly figures, followed by the person string.
                            mCustomerTotal.setText(
                                    SpanUtils.newBuilder("").setText(dataBean.getClientCount())
                                            .setRelativeSize(2f)
                                            .setForegroundColor(getResources()
                                                    .getColor(R.color.textColorBlack36))
                                            .setText(getResources()
                                                    .getString(R.string.person)).build());
                            mWeekNewCus.setText(
                                    SpanUtils.newBuilder("").setText(dataBean.getWeekClientCount())
                                            .setRelativeSize(1.7f)
                                            .setForegroundColor(getResources()
                                                    .getColor(R.color.textColorBlack36))
                                            .setText(getResources()
                                                    .getString(R.string.person)).build());
                            mWeekFollow.setText(
                                    SpanUtils.newBuilder("").setText(dataBean.getWeekFollowClientCount())
                                            .setRelativeSize(1.7f)
                                            .setForegroundColor(getResources()
                                                    .getColor(R.color.textColorBlack36))
                                            .setText(getResources()
                                                    .getString(R.string.person)).build());
                            mBadgeCreat.setBadgeCount(dataBean.getApplyTaskCount());
                            // INVISIBLE rather than GONE keeps the dot's space in the layout when
                            // the message count is zero.
                            mDot.setVisibility(dataBean.getMsgCount() == 0 ? View.INVISIBLE :
                                    View.VISIBLE);
                            // Replaces the whole bulletin list; an empty list makes the adapter
                            // show the empty view under the header.
                            mBulletinAdapter.setNewData(dataBean.getBulletinBars());
                        }
                    }

                    // Nothing happens on failure, so the views keep their last values.
                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                }, mSwip), UserSession.getInstance().getUserId(),
                UserSession.getInstance().getDealerId(),
                UserSession.getInstance().getDepartmentId()));

        // Started right after the home page request without waiting for it, so the two responses
        // may arrive in either order.
        loadPermissions();
    }

    /**
     * Bound through the view binding for these fourteen ids; each branch opens one screen, and
     * four branches read the permission flags set by loadPermissions.
     */
    @OnClick({R.id.tv_trace, R.id.ll_approval, R.id.iv_message, R.id.tv_new_approval,
            R.id.tv_new_notice, R.id.tv_new_task, R.id.tv_task_receive, R.id.tv_task_cc,
            R.id.tv_task_create, R.id.tv_attendance, R.id.tv_team_attendance,
            R.id.tv_static, R.id.cons_customer, R.id.tv_conferenceroom})
    public void onClick(View view) {
        // A second throttle on top of the binding's own debouncing; a call it reports as repeated
        // opens nothing.
        if (ThrottleGuard.isRepeatedCall(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_trace:
                // The stats flag is forwarded so the attendance screen gets the same permission
                // the statistics shortcut uses.
                MyAttendanceActivity.start(getContext(), mStatsPermission);
                break;
            case R.id.ll_approval:
                ApprovalStateActivity.start(getContext());
                break;
            case R.id.iv_message:
                MeetMessageListActivity.start(getContext());
                break;
            case R.id.tv_new_approval:
                ApprovalGroupActivity.start(getContext());
                break;
            case R.id.tv_new_notice:
                if (mNoticePermission) NewNoticeActivity.start(getContext());
                else UiUtils.showShortToast("无此权限");
                break;
            case R.id.tv_new_task:
                if (mTaskPermission) NewTaskActivity.start(getContext());
                else UiUtils.showShortToast("无此权限");
                break;
            // The three task shortcuts open the same list screen and differ only in the numeric
            // code and title passed with it.
            case R.id.tv_task_receive:
                TaskListActivity.start(getContext(), 1, "我接收的");
                break;
            case R.id.tv_task_cc:
                TaskListActivity.start(getContext(), 3, "抄送我的");
                break;
            case R.id.tv_task_create:
                TaskListActivity.start(getContext(), 2, "我发起的");
                break;
            case R.id.tv_attendance:
                //打卡,无权限控制
                AttendanceActivity.start(getContext());
                break;
            case R.id.tv_team_attendance:
                TeamLocationActivity.start(getContext());
                break;
            // Unlike notice and task, a missing stats permission falls back to the personal
            // statistics screen instead of a toast.
            case R.id.tv_static:
                if (mStatsPermission) AttendanceTeamStaticsActivity.start(getContext());
                else AttendancePersonalStaticsActivity.start(getContext());
                break;
            case R.id.cons_customer:
                // Passes no customer page and this fragment's name as the caller tag to the
                // customer list.
                CustomerListActivity.start(getContext(), null, "HomepageFragment");
                break;
            case R.id.tv_conferenceroom:
                ConferenceRoomListActivity.start(getContext());
                break;
        }
    }

    /**
     * Fetches the user's permission entries and turns selected entry ids into the three flags read
     * by onClick. Its ProgressSubscriber gets no refresh layout, unlike the home page request.
     */
    private void loadPermissions() {
        addSubscription(ApiClient.getInstance().getPermissions(new ProgressSubscriber(new ResultCallback<PermissionBean>() {
            @Override
            public void onSuccess(PermissionBean permissionBean) {
                // A response without data keeps the flags from the previous successful load.
                if (permissionBean.getData() == null) {
                    return;
                }
                // Cleared before the loop so an id missing from this response turns its flag off
                // even if an earlier load set it.
                mStatsPermission = false;
                mNoticePermission = false;
                mTaskPermission = false;
                // Ids 4, 2 and 3 set the stats, notice and task flags; any other id is ignored,
                // and a duplicate just sets the same flag again.
                for (PermissionBean.DataBean bean : permissionBean.getData()) {
                    if (bean.getId() == 4) mStatsPermission = true;
                    else if (bean.getId() == 2) mNoticePermission = true;
                    else if (bean.getId() == 3) mTaskPermission = true;
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        })));
    }

    /**
     * Only events with index 7 trigger a reload; every other index is ignored here.
     */
    @Override
    protected void handleEvent(ValueHolder holder) {
        if (holder.getIndex() == 7) {
            onRefresh();
        }
    }

    /**
     * Called by the swipe layout and by handleEvent; reloads both the home page data and the
     * permissions.
     */
    @Override
    public void onRefresh() {
        loadData(null);
    }
}
