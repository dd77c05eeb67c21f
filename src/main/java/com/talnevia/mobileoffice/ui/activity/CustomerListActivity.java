/*
 * Shows a paged customer list whose query is rebuilt from the activity's filter and sort fields on
 * each load, through createObservable. Each successful response updates the toolbar title count
 * and the header about newly assigned clients before its page items go to the adapter. Two
 * reusable dropdowns set the creator filter or the sort field and order and then call onRefresh,
 * while the screen activity's choices arrive as events that do the same. A non-empty param1 makes
 * the list read-only and removes the add button and the header.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import rx.Observable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.CustomerListAdapter;
import com.talnevia.mobileoffice.adapter.CustomerSortDateAdapter;
import com.talnevia.mobileoffice.adapter.StrBooAdapter;
import com.talnevia.mobileoffice.adapter.itemdoctarion.MyDivider;
import com.talnevia.mobileoffice.bean.CusSortDateBean;
import com.talnevia.mobileoffice.bean.CustomerListBean;
import com.talnevia.mobileoffice.bean.CustomerScreenEventBean;
import com.talnevia.mobileoffice.bean.StrBooBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity;
import com.talnevia.mobileoffice.utils.DensityUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.widget.popupwin.CommonPopupWindow;
import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户列表
 */
public class CustomerListActivity extends NewLoadingActivity<CustomerListBean> implements CommonPopupWindow.PopupViewListener {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.ic_title_arrow)
    ImageView mTitleArrow;
    @BindView(R.id.tv_screen)
    TextView mTvScreen;
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Passed on to CustomerInfoActivity, and compared with "NewServiceFragment" to choose which
     * add screen the floating button opens.
     */
    private String sourcePage;
    /**
     * Read from param1; when non-empty it is sent as the last argument of getCustomerList and
     * switches the page to read-only.
     */
    private String ownerId;
    /**
     * The values "asc" and the other order are copied from the chosen CusSortDateBean, so they
     * follow whatever getAscending returns.
     */
    private String sortOrder = "asc";
    /**
     * One-based sort field sent to the API: 1 for creation time and 2 for latest follow-up, from
     * position + 1 in onSortItemClick.
     */
    private int sortIndex = 1;
    private CommonPopupWindow sortDatePopup, titlePopup;
    private String title;
    private String statusFilter;
    private String typeFilter;
    /**
     * Tri-state creator filter: null sends no filter, true means created by me, and false means
     * assigned to me.
     */
    private Boolean creatorFilter = null;
    private View newClientHeader;
    /**
     * Once false, whether from read-only mode or from the header's delete icon,
     * updateNewClientHeader keeps removing the header on later loads.
     */
    private boolean showNewClientHeader = true;

    /**
     * @param context 上下文
     * @param param1  非空时以只读方式查看
     * @param param2  启动当前页的page
     */
    public static void start(Context context, String param1, String param2) {
        Intent starter = new Intent(context, CustomerListActivity.class);
        starter.putExtra("param1", param1);
        starter.putExtra("param2", param2);

        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        ownerId = intent.getStringExtra("param1");
        sourcePage = intent.getStringExtra("param2");
        if (!TextUtils.isEmpty(ownerId)) {
            //只读：隐藏新增按钮 且不显示新增分配客户提示
            mFab.setVisibility(View.GONE);
            showNewClientHeader = false;
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new CustomerListAdapter();
    }

    @Override
    protected Observable<CustomerListBean> createObservable() {
        // Reads the current filter, sort and paging fields at call time, so every onRefresh or
        // load-more request reflects the latest selections.
        return ApiClient.getInstance().getCustomerList(statusFilter, typeFilter, sortOrder, sortIndex, page, pageSize,
                creatorFilter, null, ownerId);
    }

    @Override
    protected List parseItems(CustomerListBean t) {
        // Stays null when the response is not successful, and then the title and header are left
        // unchanged.
        List<CustomerListBean.DataBean.PageDataBean> pageData = null;
        if (t.isSuccess()) {
            pageData = t.getData().getPageData();
            //更新标题栏数字
            updateToolbarCount(t);
            //刷新header
            updateNewClientHeader(t);
        }
        return pageData;
    }

    //更新标题栏展示的数字
    private void updateToolbarCount(CustomerListBean t) {
        int totalCount = t.getData().getPageTotal();
        // The count is capped for display: 1200 shows "全部(999+)" and 42 shows "全部(42)".
        String displayCount = totalCount > 999 ? "999+" : String.valueOf(totalCount);

        // title carries the label chosen in the title popup, so the count is appended to the
        // current filter name.
        mToolbarText.setText(title + "(" + displayCount + ")");
    }

    //刷新header
    private void updateNewClientHeader(CustomerListBean t) {
        // The header is removed when there are no new clients or the header has been turned off,
        // so a zero count on refresh clears a header added earlier.
        if (t.getNewClientCount() == 0 || !showNewClientHeader) {
            //移除header
            adapter.removeHeaderView(newClientHeader);
        } else {
            TextView tvName = newClientHeader.findViewById(R.id.tv_name);
            tvName.setText("您有" + t.getNewClientCount() + "个新增分配客户待跟进");

            // Adds the header only when none is present, so repeated loads update its text in
            // place without stacking copies.
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(newClientHeader);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        title = "全部";
        mToolbarText.setText(title);
        mFab.attachToRecyclerView(mRecyclerView);

        //新客户header
        newClientHeader = LayoutInflater.from(this).inflate(R.layout.layout_header_customer_list, null,
                false);
        // The delete icon calls onBackClick, which hides the header for the rest of this
        // activity's life.
        newClientHeader.findViewById(R.id.iv_delete).setOnClickListener(v -> onBackClick(v));
    }

    //新增分配客户提示 点击删除后不再展示
    private void onBackClick(View v) {
        adapter.removeAllHeaderView();
        showNewClientHeader = false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the activity's own adapter field rather than the callback parameter to fetch the
        // clicked item, casting it to the page data type.
        CustomerInfoActivity.start(this,
                (CustomerListBean.DataBean.PageDataBean) this.adapter.getData().get(position),
                sourcePage);
    }

    private void rotateTitleArrowUp() {
        // Rotates only when the title popup is not already open. onClick calls this before
        // showTitlePopup, because once the popup is shown isShowing would be true and the arrow
        // would not turn.
        if (titlePopup == null || !titlePopup.isShowing()) {
            //箭头上弯动画
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(mTitleArrow, "rotation", 0f, -180f);
            rotationAnimator.setDuration(300);
            rotationAnimator.start();
        }
    }

    private void showSortDatePopup() {
        // A second tap while the popup is open does nothing, so it is neither recreated nor shown
        // twice.
        if (sortDatePopup != null && sortDatePopup.isShowing()) {
            return;
        }

        if (sortDatePopup == null || sortDatePopup.isShowing()) {
            // The popup is built once and reused on later taps. This activity is its view
            // listener, and initPopupView fills its list for this layout id.
            sortDatePopup = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.layout_pop_customer_sort_date)       //布局id
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)      //宽高
                    .setAnimationStyle(R.style.AnimPopDown)       //动画样式
                    .setViewListener(this)    //layout 监听器
                    .setFocusable(true)   //焦点
                    .create();
        }

        sortDatePopup.showAsDropDown(mTvDate);
    }

    private void showTitlePopup() {
        if (titlePopup != null && titlePopup.isShowing()) {
            return;
        }

        // The dismiss listener is set again on every show, so closing the popup by any route turns
        // the arrow back down.
        if (titlePopup == null || titlePopup.isShowing()) {
            titlePopup = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.layout_pop_customer_title)       //布局id
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)      //宽高
                    .setAnimationStyle(R.style.AnimPopDown)       //动画样式
                    .setViewListener(this)    //layout 监听器
                    .setFocusable(true)   //焦点
                    .create();
        }

        //弹窗关闭时恢复向下箭头
        titlePopup.setOnDismissListener(this::rotateTitleArrowDown);

        titlePopup.showAsDropDown(mToolbar);
    }

    private void rotateTitleArrowDown() {
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(mTitleArrow, "rotation", -180f, 0f);
        rotationAnimator.setDuration(300);
        rotationAnimator.start();
    }

    @OnClick({R.id.toolbar_text, R.id.tv_date, R.id.ic_title_arrow, R.id.tv_screen, R.id.fab,
            R.id.iv_search})
    public void onClick(View view) {
        // Returns early when ThrottleGuard reports a repeated call for this view id, on top of the
        // debouncing listeners set by the binding.
        if (ThrottleGuard.isRepeatedCall(view.getId())) return;

        switch (view.getId()) {
            case R.id.toolbar_text:
            case R.id.ic_title_arrow:
                rotateTitleArrowUp();
                showTitlePopup();
                break;
            case R.id.tv_date:
                showSortDatePopup();
                break;
            case R.id.tv_screen:
                CustomerScreenActivity.start(this);
                break;
            case R.id.fab:
                // Opened from the service fragment, the button goes to the appointment-user
                // screen; otherwise it opens the new-customer screen with no customer passed.
                if (TextUtils.equals(sourcePage, "NewServiceFragment")) {
                    AddAppointmentUserActivity.start(this, "CustomerListActivity");
                } else {
                    AddNewCustomerActivity.start(this, null, "CustomerListActivity");
                }

                break;
            case R.id.iv_search:
                CustomerSearchActivity.start(this);
                break;
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initPopupView(View view, int layoutId) {
        // Called by CommonPopupWindow with the inflated layout, and it builds that popup's list
        // and handlers the first time the popup is created.
        switch (layoutId) {
            case R.layout.layout_pop_customer_sort_date:
                //RecyclerView
                RecyclerView recyclerView = view.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                CustomerSortDateAdapter adapter = new CustomerSortDateAdapter();
                recyclerView.addItemDecoration(new MyDivider(this));
                recyclerView.setAdapter(adapter);


                //创建数据
                ArrayList<CusSortDateBean> sortData = new ArrayList<>();
                // Creation time starts selected and ascending, which matches the field defaults
                // sortIndex 1 and "asc".
                CusSortDateBean createSort = new CusSortDateBean("创建时间", true, "asc");
                sortData.add(createSort);
                CusSortDateBean lastFollowSort = new CusSortDateBean("最近跟进时间", false, "asc");
                sortData.add(lastFollowSort);

                adapter.setNewData(sortData);
                // The listener lambdas capture this sortData list, so the click handlers read the
                // same bean objects that the adapter shows.
                adapter.setOnItemClickListener((adapter1, itemView, position) -> onSortItemClick(adapter,
                        sortData, adapter1, itemView, position));
                adapter.setOnItemChildClickListener((adapter1, itemView, position) ->
                        onSortItemChildClick(adapter, sortData, adapter1, itemView, position));

                //点击透明区域关闭弹窗
                view.findViewById(R.id.v_dis).setOnTouchListener((v, event) -> onSortPopupTouch(v, event));
                break;
            case R.layout.layout_pop_customer_title:
                //RecyclerView
                RecyclerView recyclerView1 = view.findViewById(R.id.recycler);
                recyclerView1.setLayoutManager(new LinearLayoutManager(this));
                StrBooAdapter adapter1 = new StrBooAdapter(R.layout.item_customer_title);
                // Uses a divider with zero height and white color here, while the sort popup uses
                // the default MyDivider.
                recyclerView1.addItemDecoration(new MyDivider(this, 0, R.color.white));
                recyclerView1.setAdapter(adapter1);

                //创建数据
                ArrayList<StrBooBean> titleData = new ArrayList<>();
                StrBooBean all = new StrBooBean("全部", true);
                titleData.add(all);
                StrBooBean created = new StrBooBean("我创建的", false);
                titleData.add(created);
                StrBooBean assigned = new StrBooBean("分配我的", false);
                titleData.add(assigned);

                adapter1.setNewData(titleData);
                adapter1.setOnItemClickListener((adapter2, itemView, position) -> onTitleItemClick(adapter1,
                        titleData, adapter2, itemView, position));
                break;
        }
    }

    private void onTitleItemClick(StrBooAdapter adapter1, ArrayList<StrBooBean> titleData, BaseQuickAdapter adapter2,
                                  View itemView, int position) {
        // The position matches the order of titleData: 0 is all, 1 is created by me and 2 is
        // assigned to me.
        adapter1.selectItem(position);
        //定义筛选条件
        switch (position) {
            case 0:
                creatorFilter = null;
                break;
            case 1:
                creatorFilter = true;
                break;
            case 2:
                creatorFilter = false;
                break;
            default:
                break;
        }
        //修改标题
        title = titleData.get(position).getName();
        //刷新列表
        onRefresh();
        //关闭PopupWindow
        if (titlePopup != null) {
            titlePopup.dismiss();
        }
    }

    private void onSortItemClick(CustomerSortDateAdapter adapter, ArrayList<CusSortDateBean> sortData,
                                 BaseQuickAdapter adapter1, View itemView, int position) {
        adapter.selectItem(position);
        // The sort field changes, and the order is taken from that item's current ascending value,
        // so switching fields keeps each item's own direction.
        sortIndex = position + 1;
        sortOrder = sortData.get(position).getAscending();
        updateSortLabel(sortData, position);

        //刷新列表
        onRefresh();

        //隐藏sortDatePopup
        hideSortDatePopup();
    }

    private void onSortItemChildClick(CustomerSortDateAdapter adapter, ArrayList<CusSortDateBean> sortData,
                                      BaseQuickAdapter adapter1, View itemView, int position) {
        // Toggles the order of the item at this position, then reads the result back from sortData
        // to update both the label and sortOrder.
        adapter.toggleAscending(position);
        updateSortLabel(sortData, position);
        sortOrder = sortData.get(position).getAscending();

        //刷新列表
        onRefresh();

        //隐藏sortDatePopup
        hideSortDatePopup();
    }

    private boolean onSortPopupTouch(View v, MotionEvent event) {
        hideSortDatePopup();
        return false;
    }

    private void hideSortDatePopup() {
        if (sortDatePopup != null && sortDatePopup.isShowing()) {
            sortDatePopup.dismiss();
        }
    }

    //更新sort标签
    private void updateSortLabel(ArrayList<CusSortDateBean> sortData, int position) {
        mTvDate.setText(sortData.get(position).getName());
        // Any value other than "asc" gets the descending icon; both branches use the same 8 dp
        // padding.
        if ("asc".equals(sortData.get(position).getAscending())) {
            mTvDate.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_az), null,
                    null, null);
            mTvDate.setCompoundDrawablePadding(((int) DensityUtils.dpToPx(this, 8)));
        } else {
            mTvDate.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_za), null,
                    null, null);
            mTvDate.setCompoundDrawablePadding(((int) DensityUtils.dpToPx(this, 8)));
        }

    }

    @Override
    protected void handleEvent(ValueHolder valueHolder) {
        // 接收客户筛选条件
        if (valueHolder.getIndex() == 10) {
            CustomerScreenEventBean valueHolderValue = (CustomerScreenEventBean) valueHolder.getValue();
            statusFilter = valueHolderValue.getStatus();
            typeFilter = valueHolderValue.getType();

            //刷新列表
            onRefresh();
        } else if (valueHolder.getIndex() == 13) {
            //刷新列表
            onRefresh();
        }
    }

}
