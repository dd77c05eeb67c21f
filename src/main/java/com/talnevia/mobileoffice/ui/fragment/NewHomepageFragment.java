/*
 * Drives a home screen that shows today's date in the toolbar, a rounded image banner, two count
 * lines, a message dot and a bulletin list, and routes taps to other screens. loadData fetches the
 * homepage counts and bulletins and then calls loadPermissions, which resets and refills three
 * permission flags. Pull-to-refresh and a ValueHolder event with index 7 both rerun loadData.
 * onClick and the popup handlers read those flags at tap time, so the flags stay false until a
 * permission response succeeds. The menu popup is built on the first tap and reused, and its item
 * listeners are attached through initPopupView.
 */
package com.talnevia.mobileoffice.ui.fragment;

import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.HomepageNoticeAdapter;
import com.talnevia.mobileoffice.adapter.itemdoctarion.MyDivider;
import com.talnevia.mobileoffice.adapter.loader.GlideImageLoader;
import com.talnevia.mobileoffice.bean.NewHomepageBean;
import com.talnevia.mobileoffice.bean.PermissionBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.activity.AttendanceActivity;
import com.talnevia.mobileoffice.ui.activity.AttendancePersonalStaticsActivity;
import com.talnevia.mobileoffice.ui.activity.AttendanceTeamStaticsActivity;
import com.talnevia.mobileoffice.ui.activity.ConferenceRoomListActivity;
import com.talnevia.mobileoffice.ui.activity.MeetMessageListActivity;
import com.talnevia.mobileoffice.ui.activity.MyAttendanceActivity;
import com.talnevia.mobileoffice.ui.activity.NewNoticeActivity;
import com.talnevia.mobileoffice.ui.activity.NewTaskActivity;
import com.talnevia.mobileoffice.ui.activity.NoticeDetailActivity;
import com.talnevia.mobileoffice.ui.activity.NoticeListActivity;
import com.talnevia.mobileoffice.ui.activity.TaskStateActivity;
import com.talnevia.mobileoffice.ui.activity.TeamLocationActivity;
import com.talnevia.mobileoffice.ui.base.BaseFragment;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.talnevia.mobileoffice.utils.DensityUtils;
import com.talnevia.mobileoffice.utils.SpanUtils;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.talnevia.mobileoffice.widget.popupwin.CommonPopupWindow;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class NewHomepageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, CommonPopupWindow.PopupViewListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Set only by loadPermissions; onClick uses it to choose team or personal statistics, and it
     * is passed to MyAttendanceActivity.
     */
    private boolean canViewTeamStatics = false;
    private HomepageNoticeAdapter adapter;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    /**
     * Created on the first menu tap and kept for reuse; it is null until then.
     */
    private CommonPopupWindow menuPopup;
    /**
     * canCreateNotice and canCreateTask gate the two popup items; both start false and are
     * rewritten on each successful permission load.
     */
    private boolean canCreateNotice = false;
    private boolean canCreateTask = false;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.iv_new_approval)
    ImageView mIvNewApproval;
    @BindView(R.id.iv_attendance)
    ImageView mIvAttendance;
    @BindView(R.id.tv_trace)
    TextView mTvTrace;
    @BindView(R.id.tv_team_attendance)
    TextView mTvTeamAttendance;
    @BindView(R.id.tv_static)
    TextView mTvStatic;
    @BindView(R.id.tv_conferenceroom)
    TextView mTvConferenceroom;
    @BindView(R.id.tv_approval_count)
    TextView mTvApprovalCount;
    @BindView(R.id.cons_approval_management)
    ConstraintLayout mConsApprovalManagement;
    @BindView(R.id.tv_task_count)
    TextView mTvTaskCount;
    @BindView(R.id.cons_task_management)
    ConstraintLayout mConsTaskManagement;
    @BindView(R.id.v_dot)
    View mDot;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title is the current month and day followed by the weekday at 60% size, built once
        // when the view is created.
        mToolbar.setTitle(SpanUtils.newBuilder("")
                .setText(DateUtils.formatNow("MM月dd日")).setText(DateUtils.getWeekdayNow())
                .setRelativeSize(0.6f)
                .build());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomepageNoticeAdapter();
        mRecycler.setAdapter(adapter);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.addItemDecoration(new MyDivider(getContext(), 14));
        // The header is its own row above the bulletins: tapping it opens the full notice list,
        // while tapping an item opens a single bulletin.
        View header = layoutInflater.inflate(R.layout.item_header_notice, null, false);
        adapter.addHeaderView(header);
        View empty = layoutInflater.inflate(R.layout.layout_empty, null, false);
        adapter.setEmptyView(empty);
        // Once an empty view is set, BaseQuickAdapter hides the header when the list is empty
        // unless this is true, so the header stays above the empty view.
        adapter.setHeaderAndEmpty(true);
        adapter.setOnItemClickListener(this::onNoticeItemClick);
        header.setOnClickListener(this::onNoticeHeaderClick);
        mSwipe.setOnRefreshListener(this);
        // Three local drawables form the banner images; the list is built here and handed to the
        // banner at the end of this method.
        List<Integer> res = new ArrayList<>();
        res.add(R.drawable.banner001);
        res.add(R.drawable.banner002);
        res.add(R.drawable.banner003);
        // Both count lines start at a styled zero so the layout has text before the homepage
        // response; onSuccess rebuilds them with the same red number at 1.5x size.
        mTvApprovalCount.setText(SpanUtils.newBuilder("")
                .setText("0").setForegroundColor(getResources().getColor(R.color.red_normal)).setRelativeSize(1.5f)
                .setText(" 条通知").build());
        mTvTaskCount.setText(SpanUtils.newBuilder("")
                .setText("0").setForegroundColor(getResources().getColor(R.color.red_normal)).setRelativeSize(1.5f)
                .setText(" 条通知").build());
        // Rounded clipping relies on ViewOutlineProvider, which exists from API 21; older devices
        // keep square banner corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置banner圆角
            mBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The radius is 3dp converted to pixels for the screen density, and the
                        // outline uses the view's current size each time it is queried.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                                DensityUtils.dpToPx(getContext(), 3.0f));
                    }
                }
            });
            // Without clipToOutline the outline would only shape shadows; this makes the banner
            // images themselves clip to the rounded rectangle.
            mBanner.setClipToOutline(true);
        }
        mBanner.setImages(res)
                .setImageLoader(new GlideImageLoader())
                .start();
    }

    /**
     * BaseQuickAdapter passes a position already adjusted for the header, so getItem returns the
     * tapped bulletin, whose id opens the detail screen.
     */
    private void onNoticeItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A repeated tap on the same view id, as judged by ThrottleGuard, is swallowed here.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        NewHomepageBean.DataBean.BulletinBarsBean item = (NewHomepageBean.DataBean.BulletinBarsBean) adapter.getItem(position);
        NoticeDetailActivity.start(getContext(), item.getBulletinId());
    }

    private void onNoticeHeaderClick(View view) {
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        NoticeListActivity.start(getContext());
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Sends the session's user, dealer and department ids; the result arrives on the callback,
        // and the subscription is registered through addSubscription.
        addSubscription(ApiClient.getInstance().getHomepage(new ProgressSubscriber(new ResultCallback<NewHomepageBean>() {
            @Override
            public void onSuccess(NewHomepageBean resultBean) {
                // A response is applied only when it reports success and carries data; otherwise
                // the previous counts and bulletins stay on screen.
                if (resultBean.isSuccess() && resultBean.getData() != null) {
                    NewHomepageBean.DataBean data = resultBean.getData();
                    // getResources throws on a fragment that is not attached, so the text and dot
                    // updates run only while the fragment is added.
                    if (NewHomepageFragment.this.isAdded()) {
                        //未处理审批
                        mTvApprovalCount.setText(SpanUtils.newBuilder("")
                                .setText(String.valueOf(data.getApprovalCount()))
                                .setForegroundColor(NewHomepageFragment.this.getResources().getColor(R.color.red_normal)).setRelativeSize(1.5f)
                                .setText(" 条通知").build());
                        //未处理任务
                        mTvTaskCount.setText(SpanUtils.newBuilder("")
                                .setText(String.valueOf(data.getTaskCount()))
                                .setForegroundColor(NewHomepageFragment.this.getResources().getColor(R.color.red_normal)).setRelativeSize(1.5f)
                                .setText(" 条通知").build());
                        // INVISIBLE rather than GONE keeps the dot's space in the layout; for
                        // example, msgCount 0 hides the dot and 3 shows it, and the number itself
                        // is never displayed.
                        mDot.setVisibility(data.getMsgCount() == 0 ? View.INVISIBLE : View.VISIBLE);
                    }
                    // setNewData replaces the whole bulletin list; with no bulletins the adapter
                    // shows the empty view under the header.
                    adapter.setNewData(data.getBulletinBars());
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }, mSwipe), UserSession.getInstance().getUserId(), UserSession.getInstance().getDealerId(), UserSession.getInstance().getDepartmentId()));
        // Permissions are requested right after the homepage request is sent, not after it
        // returns, so the two responses can arrive in either order.
        loadPermissions();
    }

    private void loadPermissions() {
        addSubscription(ApiClient.getInstance().getPermissions(new ProgressSubscriber(new ResultCallback<PermissionBean>() {
            @Override
            public void onSuccess(PermissionBean bean) {
                // A null list returns before the reset below, which keeps whatever flags an
                // earlier response set.
                List<PermissionBean.DataBean> data = bean.getData();
                if (data == null) {
                    return;
                }
                // The flags are cleared before the scan so that a permission missing from this
                // response is revoked. For example, ids [2, 4] make canCreateNotice and
                // canViewTeamStatics true and canCreateTask false; any other id changes nothing.
                canViewTeamStatics = false;
                canCreateNotice = false;
                canCreateTask = false;
                for (PermissionBean.DataBean dataBean : data) {
                    if (dataBean.getId() == 4) {
                        canViewTeamStatics = true;
                    } else if (dataBean.getId() == 2) {
                        canCreateNotice = true;
                    } else if (dataBean.getId() == 3) {
                        canCreateTask = true;
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        })));
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    @OnClick({R.id.tv_trace, R.id.tv_team_attendance, R.id.tv_static, R.id.tv_conferenceroom,
            R.id.iv_menu, R.id.iv_message, R.id.iv_new_approval, R.id.iv_attendance, R.id.cons_approval_management, R.id.cons_task_management})
    public void onClick(View view) {
        // This runs after the binding's debounced listener; ThrottleGuard adds its own check
        // against repeat taps on each view id.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_trace:
                // The flag is read at tap time, so it is false if permissions have not loaded yet.
                MyAttendanceActivity.start(getContext(), canViewTeamStatics);
                break;
            case R.id.tv_team_attendance:
                TeamLocationActivity.start(getContext());
                break;
            case R.id.tv_static:
                // The statistics screen is chosen from the latest permission response; before any
                // response arrives, the personal screen opens.
                if (canViewTeamStatics) {
                    AttendanceTeamStaticsActivity.start(getContext());
                } else {
                    AttendancePersonalStaticsActivity.start(getContext());
                }
                break;
            case R.id.tv_conferenceroom:
                ConferenceRoomListActivity.start(getContext());
                break;
            case R.id.iv_menu:
                // 弹出菜单
                showMenuPopup();
                break;
            case R.id.iv_message:
                MeetMessageListActivity.start(getContext());//进入会议消息列表页
                break;
            case R.id.iv_new_approval:
                // This approval icon and the approval card below only show a short toast and open
                // nothing.
                UiUtils.showShortToast("暂未开通");
                break;
            case R.id.iv_attendance:
                AttendanceActivity.start(getContext());
                break;
            case R.id.cons_approval_management:
                UiUtils.showShortToast("暂未开通");
                break;
            case R.id.cons_task_management:
                // 任务管理
                TaskStateActivity.start(getContext());
                break;
            default:
                break;
        }
    }


    private void showMenuPopup() {
        // An open popup is left alone; an existing closed one is shown again under the menu icon
        // without being rebuilt, so it keeps its item listeners.
        if (menuPopup != null && menuPopup.isShowing()) {
            return;
        }
        if (menuPopup != null && !menuPopup.isShowing()) {
            menuPopup.showAsDropDown(mIvMenu);
            return;
        }
        // Building here triggers initPopupView, which wires the new-task and new-notice
        // items.
        menuPopup = new CommonPopupWindow.Builder(getContext())
                .setView(R.layout.layout_pop_home_menu)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimPopDown)
                .setViewListener(this)
                .setFocusable(true)
                .create();
        menuPopup.showAsDropDown(mIvMenu);
    }

    @Override
    protected void handleEvent(ValueHolder event) {
        // Only index 7 triggers a reload; this method ignores every other event.
        if (event.getIndex() == 7) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // loadData does not read its Bundle, so null is passed; each refresh reruns both the
        // homepage request and the permission request.
        loadData(null);
    }

    @Override
    public void initPopupView(View view, int layoutResId) {
        // The listener is chosen by layout id, and only the home menu layout gets its two items
        // wired.
        if (layoutResId == R.layout.layout_pop_home_menu) {
            TextView mTvNewTask = view.findViewById(R.id.tv_new_task);
            TextView mTvNewNotice = view.findViewById(R.id.tv_new_notice);
            mTvNewTask.setOnClickListener(this::onNewTaskClick);
            mTvNewNotice.setOnClickListener(this::onNewNoticeClick);
        }
    }

    /**
     * Permission is checked at tap time, and both paths dismiss the popup, so it never stays open
     * after an item tap.
     */
    private void onNewTaskClick(View v) {
        if (!canCreateTask) {
            UiUtils.showShortToast("无此权限");
            dismissMenuPopup();
            return;
        }
        NewTaskActivity.start(getContext());
        dismissMenuPopup();
    }

    private void onNewNoticeClick(View v) {
        if (!canCreateNotice) {
            UiUtils.showShortToast("无此权限");
            dismissMenuPopup();
            return;
        }
        NewNoticeActivity.start(getContext());
        dismissMenuPopup();
    }

    /**
     * Does nothing when the popup was never built or is already closed.
     */
    private void dismissMenuPopup() {
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
    }
}
