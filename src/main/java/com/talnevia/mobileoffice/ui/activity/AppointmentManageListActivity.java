/*
 * Shows a paged, load-more list of appointments whose request is built in createObservable from
 * the filter fields held in this activity: type index, status ids, source ids and a date range.
 * Each handler that changes a filter sets the field first and then calls onRefresh, so the next
 * request uses the new value. Filter values come back from AppointmentSelectActivity as EventBus
 * event 37 in handleEvent. Event 42 only reloads. Event 41 updates the row last opened through
 * onItemClick, using makeCarBean and makeCarPosition. Cancelling a row goes through a confirmation
 * dialog and an update request. The type choice is made in a CommonPopupWindow whose content is
 * wired in initPopupView.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import rx.Observable;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.AppointmentManageAdapter;
import com.talnevia.mobileoffice.bean.AppointmentManageResponseBean;
import com.talnevia.mobileoffice.bean.AppointmentManageUpdateResponseNean;
import com.talnevia.mobileoffice.bean.AppointmentSelectBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.widget.DrawableTextView;
import com.talnevia.mobileoffice.widget.popupwin.CommonPopupWindow;
import com.melnykov.fab.FloatingActionButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements PopupViewListener so that the type popup built in showTypePopup calls back
 * initPopupView to wire up its rows.
 */
public class AppointmentManageListActivity extends NewLoadingActivity<AppointmentManageResponseBean>
implements CommonPopupWindow.PopupViewListener{

    private CommonPopupWindow popWindow;
    /**
     * Filter strings passed unchanged to the list request; status and source hold comma-separated
     * ids from the filter screen (for example "1,3") and stay null until the first event 37
     * arrives.
     */
    private String reservationStatus;
    private String reservationFrom;
    /**
     * Start and end dates are stored as an empty string, never null, once a filter result has been
     * received.
     */
    private String startTime;
    private String endTime;
    /**
     * Index of the chosen type row in the popup (0, 1 or 2); the int default 0 means the first row
     * is selected on entry.
     */
    private int typeIndex;
    private AppointmentManageAdapter mAdapter;
    /**
     * Row last opened in the detail screen and its adapter position, kept so that event 41 can
     * change that row's status without searching the list.
     */
    private AppointmentManageResponseBean.DataBean.PageDataBean makeCarBean;
    private int makeCarPosition;
    @BindView(R.id.dt_appointment_type)
    DrawableTextView mDtAppointmentType;
    @BindView(R.id.dt_appointment_select)
    DrawableTextView mDtAppointmentSelect;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.fab)
    FloatingActionButton mFloatingActionButton;

    public static void start(Context context) {
        Intent starter = new Intent(context, AppointmentManageListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Lets the floating add button react to scrolling of the appointment list.
        mFloatingActionButton.attachToRecyclerView(mRecyclerView);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // mAdapter is only assigned in createAdapter, so the row-action listener is attached only
        // if the adapter already exists at this point; otherwise the cancel and confirm buttons
        // get no listener.
        if(mAdapter != null){
            mAdapter.setListener(new AppointmentManageAdapter.OnAppointmentActionListener() {
                @Override
                public void onCancel(AppointmentManageResponseBean.DataBean.PageDataBean item, int position) {
                    AppointmentManageListActivity.this.showCancelDialog(item, position);
                }

                @Override
                public void onSure(AppointmentManageResponseBean.DataBean.PageDataBean item, int position) {
                    // Opens the edit screen for the row and passes this class's name as the source
                    // tag; the add button passes null and an empty tag instead.
                    AddAppointmentDetailActivity.start(AppointmentManageListActivity.this, item, "AppointmentManageListActivity");
                }
            });
        }

    }

    /**
     * 显示取消预约确认框
     */
    private void showCancelDialog(AppointmentManageResponseBean.DataBean.PageDataBean item, int position){
        // The dialog is shown first so that getCustomView returns the inflated layout whose two
        // buttons are wired below.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_appointment_cancel, false)
                .show();
        View view = dialog.getCustomView();
        TextView tvCancel = (TextView)view.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView)view.findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener( v -> dismissDialog(dialog, v));
        // Confirming captures the row and position from the moment the dialog opened, not from
        // when the button is tapped.
        tvSure.setOnClickListener( v -> onCancelConfirmed(dialog, item, position, v));

    }

    /**
     * 关闭对话框
     */
    private static void dismissDialog(MaterialDialog dialog, View view) {
        // The clicked view is not used; it only matches the listener lambda's shape.
        if(dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * 确认取消
     * @param dialog 对话框
     * @param item 预约实体
     * @param position 位置
     * @param view 点击的控件
     */
    private void onCancelConfirmed(MaterialDialog dialog, AppointmentManageResponseBean.DataBean.PageDataBean item, int position, View view) {
        if(dialog != null){
            dialog.dismiss();
        }
        // Sends status 3, the id that AppointmentSelectActivity labels as cancelled in its status
        // filter.
        updateReservationStatus(item, position, 3);
    }

    /**
     * 更新预约状态
     * @param item 预约实体
     * @param position 位置
     * @param reservationStatus 预约状态
     */
    private void updateReservationStatus(AppointmentManageResponseBean.DataBean.PageDataBean item, int position, int reservationStatus) {
        // The update request resends all of the row's stored fields with only the status replaced,
        // and LoadingSubscriber is given this activity as its context.
        addSubscription(ApiClient.getInstance().updateAppointment(new LoadingSubscriber<AppointmentManageUpdateResponseNean>(new ResultCallback<AppointmentManageUpdateResponseNean>() {
            @Override
            public void onSuccess(AppointmentManageUpdateResponseNean response) {
                if(response.isSuccess()){
                    //通知预约状态已更新
                    EventBus.getDefault().post(new ValueHolder(44));
                    UiUtils.showShortToast(response.getMessage());
                    // Changes the row locally only on success, so just that row is redrawn without
                    // a reload; on failure the row keeps its old status and only the server
                    // message is shown.
                    item.setReservationStatus(reservationStatus);
                    mAdapter.notifyItemChanged(position);
                }else{
                    UiUtils.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, this), item.getId(), reservationStatus, item.getReservationFrom(), item.getReservationType(), item.getReservationDate(), item.getReservationTime(), item.getPlateNumber(), item.getBrandId(), item.getVehicleId()));
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Keeps a typed reference so that loadData and the event handlers can use adapter-specific
        // calls and notify single rows.
        mAdapter = new AppointmentManageAdapter();
        return mAdapter;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected Observable<AppointmentManageResponseBean> createObservable() {
        // The first argument is always null; page and pageSize come from the base class, and the
        // other values are the current filter fields.
        return ApiClient.getInstance().getAppointmentManageList(null, startTime, endTime, reservationStatus, reservationFrom, typeIndex, page, pageSize);
    }

    @Override
    protected List parseItems(AppointmentManageResponseBean response) {
        // Yields null for a response that reports failure, and the page's item list otherwise.
        return response.isSuccess() ? response.getData().getPageData() : null;
    }

    /**
     * This screen takes no extras; all of its state comes from filters and events.
     */
    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_manage_list;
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Remembers the opened row and its position so that a later event 41 can apply the new
        // status to this exact item.
        makeCarPosition = position;
        makeCarBean = (AppointmentManageResponseBean.DataBean.PageDataBean) adapter.getData().get(position);
        AppointmentManageDetailActivity.start(this, makeCarBean.getId(), makeCarBean);
    }

    @OnClick({R.id.dt_appointment_type, R.id.dt_appointment_select, R.id.tv_record, R.id.fab})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dt_appointment_type://类型
                showTypePopup();
                break;
            case R.id.dt_appointment_select://筛选
                // Hands over the current filters so the filter screen can pre-check them; the
                // result comes back as event 37.
                AppointmentSelectActivity.start(this, reservationStatus, reservationFrom, startTime, endTime);
                break;
            case R.id.tv_record://预约记录
                AppointmentJournalActivity.start(this);
                break;
            case R.id.fab://添加预约
                // A null item with an empty source tag opens the edit screen in add mode.
                AddAppointmentDetailActivity.start(this, null, "");
                break;
        }
    }

    @Override
    protected void handleEvent(ValueHolder event) {
        switch (event.getIndex()){
            case 37://筛选结果
                AppointmentSelectBean bean = (AppointmentSelectBean)event.getValue();
                reservationStatus = bean.getReservationStatus();
                reservationFrom = bean.getReservationFrom();
                // Empty dates are normalized to an empty string, while status and source are kept
                // exactly as the filter screen sent them.
                startTime = TextUtils.isEmpty(bean.getStartTime()) ? "" : bean.getStartTime();
                endTime = TextUtils.isEmpty(bean.getEndTime()) ? "" : bean.getEndTime();

                // Both branches reload; they differ only in the filter button's look. For example,
                // all four values empty gives the black icon, while status "1,3" gives the blue
                // icon.
                if(TextUtils.isEmpty(reservationStatus) && TextUtils.isEmpty(reservationFrom) && TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)){
                    //条件都为空
                    updateSelectButton(R.drawable.ic_select_black, R.color.ff000000);
                    onRefresh();
                }else{//不为空的话刷新数据
                    updateSelectButton(R.drawable.ic_select_blue, R.color.c357EF5);
                    onRefresh();
                }

                break;
            case 42://刷新预约列表
                onRefresh();
                break;

            case 41://更新当前预约的状态
                // This local variable hides the field of the same name; the event value must be an
                // Integer or the cast fails.
                int reservationStatus = (int)event.getValue();
                // makeCarBean is null until a row has been opened, and in that case only the
                // reload below runs.
                if(makeCarBean != null && mAdapter != null){
                    makeCarBean.setReservationStatus(reservationStatus);
                    mAdapter.notifyItemChanged(makeCarPosition);
                }
                // Reloads even after the local update, so the row is then replaced by the server's
                // data.
                onRefresh();
                break;
        }
    }

    /**
     * 显示类型选择弹窗
     */
    private void showTypePopup() {
        // Prevents stacking a second popup over one that is already open.
        if(popWindow != null && popWindow.isShowing()){
            return;
        }
        // A new window is built on every open, so initPopupView runs again and highlights the row
        // for the current typeIndex.
        popWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.dialog_appointment_type)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.90f)
                .setAnimationStyle(R.style.AnimAlpha)
                .setViewListener(this)
                .setOutsideTouchable(true)
                .create();
        popWindow.showAsDropDown(mDtAppointmentType);
    }

    /**
     * 关闭类型选择弹窗
     */
    private void dismissTypePopup(){
        if(popWindow != null){
            popWindow.dismiss();
        }
    }

    @Override
    public void initPopupView(View contentView, int layoutResId) {
        switch (layoutResId) {
            case R.layout.dialog_appointment_type:
                final RelativeLayout oneLayout = (RelativeLayout) contentView.findViewById(R.id.rl_type_one);
                final RelativeLayout twoLayout = (RelativeLayout) contentView.findViewById(R.id.rl_type_two);
                final RelativeLayout threeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_type_three);
                TextView tvTypeOne = (TextView) contentView.findViewById(R.id.tv_type_one);
                TextView tvTypeTwo = (TextView) contentView.findViewById(R.id.tv_type_two);
                TextView tvTypeThree = (TextView) contentView.findViewById(R.id.tv_type_three);
                ImageView ivTypeOne = contentView.findViewById(R.id.iv_type_one);
                ImageView ivTypeTwo = contentView.findViewById(R.id.iv_type_two);
                ImageView ivTypeThree = contentView.findViewById(R.id.iv_type_three);
                // Only the row that matches typeIndex is colored and ticked; the other rows keep
                // the look set in the layout.
                switch (typeIndex){
                    case 0:
                        tvTypeOne.setTextColor(getResources().getColor(R.color.ff357ef5));
                        ivTypeOne.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tvTypeTwo.setTextColor(getResources().getColor(R.color.ff357ef5));
                        ivTypeTwo.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tvTypeThree.setTextColor(getResources().getColor(R.color.ff357ef5));
                        ivTypeThree.setVisibility(View.VISIBLE);
                        break;
                }
                // Each row sets its own index, closes the popup and reloads the list.
                oneLayout.setOnClickListener( v -> selectTypeOne(v));
                twoLayout.setOnClickListener( v -> selectTypeTwo(v));
                threeLayout.setOnClickListener( v -> selectTypeThree(v));
                break;
            default:
                break;
        }
    }

    private void selectTypeOne(View v){
        // The first row restores the black, unfiltered look, while the other two rows switch the
        // button to blue. typeIndex is set before onRefresh so that the new request uses it.
        updateTypeButton(R.drawable.ic_up_black, R.color.ff000000);
        typeIndex = 0;
        dismissTypePopup();
        onRefresh();
    }

    private void selectTypeTwo(View v){
        updateTypeButton(R.drawable.ic_up_blue, R.color.c357EF5);
        typeIndex = 1;
        dismissTypePopup();
        onRefresh();
    }

    private void selectTypeThree(View v) {
        updateTypeButton(R.drawable.ic_up_blue, R.color.c357EF5);
        typeIndex = 2;
        dismissTypePopup();
        onRefresh();
    }


    private void updateTypeButton(int id, int color){
        // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
        // natural size first; the arrow goes on the right side.
        Drawable drawable= getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        mDtAppointmentType.setCompoundDrawables(null,null, drawable ,null);
        mDtAppointmentType.setTextColor(getResources().getColor(color));
    }

    private void updateSelectButton(int id, int color){
        // Same as updateTypeButton, but for the filter button, and the icon is placed on the left
        // side.
        Drawable drawable= getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        mDtAppointmentSelect.setCompoundDrawables(drawable,null, null ,null);
        mDtAppointmentSelect.setTextColor(getResources().getColor(color));
    }

}
