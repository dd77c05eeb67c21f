/*
 * Shows a paged list of sales clues loaded through ApiClient, with a toolbar popup that picks
 * which clues to show, a date popup that picks the sort field and direction, and filter values
 * that arrive as bus events. Each user choice is written to a field (selectedTitleIndex,
 * pageIndex, sortOrder, status, type), and createObservable reads those fields when the inherited
 * refresh runs, so a choice must be stored before onRefresh is called. parseItems unwraps each
 * response and writes the total count into the toolbar title. Both popups are built once, reused
 * afterwards, and have their lists filled by initPopupView because this activity is their view
 * listener.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import rx.Observable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.CustomerSortDateAdapter;
import com.talnevia.mobileoffice.adapter.StrBooAdapter;
import com.talnevia.mobileoffice.adapter.ClueListAdapter;
import com.talnevia.mobileoffice.adapter.itemdoctarion.MyDivider;
import com.talnevia.mobileoffice.bean.CluesBean;
import com.talnevia.mobileoffice.bean.CusSortDateBean;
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

public class SaleClueActivity extends NewLoadingActivity<CluesBean> implements CommonPopupWindow.PopupViewListener{
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.ic_title_arrow)
    ImageView mTitleArrow;

    private CommonPopupWindow titlePopup;//标题类型
    private String title;//标题内容
    private CommonPopupWindow sortDatePopup;//日期

    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_screen)
    TextView mTvScreen;
    /**
     * Only ever holds "asc" or "desc", copied from the chosen row of the date popup; the initial
     * "asc" matches that popup's first row.
     */
    private String sortOrder = "asc";  // asc升序，默认按照创建时间排序 ，desc降序
    /**
     * Not advanced by paging: only onSortDateItemClick changes it, to the row position plus one,
     * and it is sent to getClueList as a separate argument from page.
     */
    private int pageIndex = 1;

    /**
     * Equals the row position picked in the title popup and is sent unchanged with each request.
     */
    private Integer selectedTitleIndex = 0; //所有线索：0，我创建的：1，分配给我的：2

    @BindView(R.id.fab)
    FloatingActionButton mFab;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;


    /**
     * 全部展示默认1； 分配给我：2
     */
    private int mode;
    private String status; //线索状态筛选
    private String type; //线索类型筛选

    /**
     * The mode travels under "param1"; handleIntent falls back to 1 when the extra is absent.
     */
    public static void start(Context context, int mode) {
        Intent intent = new Intent(context, SaleClueActivity.class);
        intent.putExtra("param1", mode);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The mode is kept for the whole activity and passed with every clue request.
        mode = intent.getIntExtra("param1", 1);
        if (mode == 2) {
            //分配给我不让新建
            mFab.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ClueListAdapter();
    }

    @Override
  protected Observable<CluesBean> createObservable() {
        // Reads the current field values each time it is called, so it always uses the latest
        // choices; status and type stay null until a filter event arrives.
        return ApiClient.getInstance().getClueList(page, pageSize, selectedTitleIndex, status, mode, type, sortOrder, pageIndex, null);
    }


    @Override
    protected List parseItems(CluesBean clues) {
        // The list stays null when isSuccess is false, and the title count is then left as it was.
        List<CluesBean.DataBean.ClueItem> list = null;
        if (clues.isSuccess()) {
            list = clues.getData().getClues();
            updateTitleCount(clues);
        }
        return list;
    }

    private void updateTitleCount(CluesBean clues) {
        int count = clues.getData().getCountNum();
        // Caps the shown count, e.g. 1234 gives "全部(999+)" and 42 gives "全部(42)", using whichever
        // title was last chosen.
        String countString = count > 999 ? "999+" : String.valueOf(count);
        mToolbarText.setText(title + "(" + countString + ")");
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The button is tied to the list's scrolling by the FAB library.
        mFab.attachToRecyclerView(mRecyclerView);
        // The starting title matches the title popup's first row, which is created already
        // selected; the count is appended once the first response arrives.
        title = "全部";
        mToolbarText.setText(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_clue;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    private void hideRefresh() {
        // Rotates the arrow from 0 to -180 degrees only while the title popup is not showing;
        // collapseArrow turns it back when the popup is dismissed, so the two calls form a pair.
        if ((titlePopup == null || !titlePopup.isShowing())) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mTitleArrow, "rotation", new float[]{0.0F, -180.0F});
            animator.setDuration(300);
            animator.start();
        }

    }

    private void showSortDatePopup() {
        // Three cases: already showing does nothing; built but hidden shows the same instance
        // again, so its adapter keeps the earlier selection; not built yet creates it.
        if (sortDatePopup != null && sortDatePopup.isShowing()) {
            return;
        }
        if (sortDatePopup != null && !sortDatePopup.isShowing()) {
            sortDatePopup.showAsDropDown(mTvDate);
            return;
        }
        sortDatePopup = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_pop_customer_sort_date)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimPopDown)
                .setViewListener(this)
                .setFocusable(true)
                .create();
        sortDatePopup.showAsDropDown(mTvDate);

    }

    private void showTitlePopup() {
        if (titlePopup != null && titlePopup.isShowing()) {
            return;
        }
        if (titlePopup != null && !titlePopup.isShowing()) {
            titlePopup.showAsDropDown(mToolbar);
            return;
        }
        titlePopup = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_pop_customer_title)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimPopDown)
                .setViewListener(this)
                .setFocusable(true)
                .create();

        // Dismissal by any means, including a row click, turns the arrow back.
        titlePopup.setOnDismissListener(() -> collapseArrow());
        titlePopup.showAsDropDown(mToolbar);
    }

    private void collapseArrow() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mTitleArrow, "rotation", new float[]{-180.0F, 0.0F});
        animator.setDuration(300);
        animator.start();
    }



    @OnClick({R.id.toolbar_text, R.id.ic_title_arrow,  R.id.tv_screen, R.id.fab, R.id.iv_search, R.id.tv_date})
    public void onClick(View view) {
        // A per-id repeat check, added on top of the debouncing listener that the binding class
        // installs.
        if (ThrottleGuard.isRepeatedCall(view.getId())) return;
        switch (view.getId()) {
            case R.id.toolbar_text:
            case R.id.ic_title_arrow:
                hideRefresh();
                showTitlePopup();
                break;
            case R.id.fab:
                NewSaleClueActivity.start(this);
                break;
            case R.id.tv_date:
                showSortDatePopup();
                break;
            case R.id.tv_screen:
                SaleClueScreenActivity.start(this);
                break;
            case R.id.iv_search:
                SaleClueSearchActivity.start(this);
                break;
            default:
                break;
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initPopupView(View view, int layoutResId) {
        // Both popups report here with their own layout id, so the switch decides which list to
        // set up.
        switch (layoutResId) {
            case R.layout.layout_pop_customer_sort_date:
                RecyclerView dialog_recycler = (RecyclerView) view.findViewById(R.id.recycler);
                dialog_recycler.setLayoutManager(new LinearLayoutManager(this));
                CustomerSortDateAdapter dateAdapter = new CustomerSortDateAdapter();

                //分割线
                dialog_recycler.addItemDecoration(new MyDivider(this));
                dialog_recycler.setAdapter(dateAdapter);
                ArrayList<CusSortDateBean> dateBeans = new ArrayList<>();
                // Row order sets the pageIndex mapping (position 0 gives 1, position 1 gives 2);
                // the first row starts selected and ascending to match the initial field values.
                dateBeans.add(new CusSortDateBean("创建时间", true, "asc"));
                dateBeans.add(new CusSortDateBean("最近联系时间", false, "asc"));
                dateAdapter.setNewData(dateBeans);
                dateAdapter.setOnItemClickListener((adapter, viewChild, position) -> onSortDateItemClick(dateAdapter, dateBeans, adapter, viewChild, position));
                dateAdapter.setOnItemChildClickListener((adapter, viewChild, position) -> onSortDateChildClick(dateAdapter, dateBeans, adapter, viewChild, position));
                // Touching this view closes the popup; returning false leaves the touch
                // unconsumed.
                view.findViewById(R.id.v_dis).setOnTouchListener((viewChild, event) -> onPopupTouch(viewChild, event));
                break;
            case R.layout.layout_pop_customer_title:
                RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                StrBooAdapter mStrBooAdapter = new StrBooAdapter(R.layout.item_customer_title);

                //分割线
                mRecyclerView.addItemDecoration(new MyDivider(this, 0, R.color.white));
                mRecyclerView.setAdapter(mStrBooAdapter);
                //数据
                ArrayList<StrBooBean> mStrBooBeans = new ArrayList<>();
                // Row order must match the selectedTitleIndex values 0, 1 and 2 that are sent to
                // the server.
                mStrBooBeans.add(new StrBooBean("全部", true));
                mStrBooBeans.add(new StrBooBean("我创建的", false));
                mStrBooBeans.add(new StrBooBean("分配我的", false));
                mStrBooAdapter.setNewData(mStrBooBeans);

                mStrBooAdapter.setOnItemClickListener((adapter, viewChild, position) -> onTitleItemClick(mStrBooAdapter, mStrBooBeans, adapter, viewChild, position));
                break;

            default:
                break;
        }
    }


    private void onTitleItemClick(StrBooAdapter mStrBooAdapter, ArrayList<StrBooBean> mStrBooBeans, BaseQuickAdapter adapter, View viewChild, int position) {
        mStrBooAdapter.selectItem(position);
        selectedTitleIndex = position;
        // The row name becomes the title that updateTitleCount shows with the count from the next
        // response.
        title = mStrBooBeans.get(position).getName();
        // The list is reloaded before the popup closes.
        onRefresh();
        if (titlePopup != null) {
            titlePopup.dismiss();
        }
    }

    private void onSortDateItemClick(CustomerSortDateAdapter dateAdapter, ArrayList<CusSortDateBean> dateBeans, BaseQuickAdapter adapter, View viewChild, int position) {
        dateAdapter.selectItem(position);
        // For example, tapping the second row sets pageIndex to 2 and takes that row's current
        // direction as sortOrder.
        pageIndex = position + 1; //点击创建时间，重置为1. 最近联系时间，重置为2
        sortOrder = dateBeans.get(position).getAscending();

        setDateLabel(dateBeans, position);
        onRefresh();
        dismissSortDatePopup();
    }

    private void onSortDateChildClick(CustomerSortDateAdapter dateAdapter, ArrayList<CusSortDateBean> dateBeans, BaseQuickAdapter adapter, View viewChild, int position) {

        // Unlike an item click, this leaves the selection and pageIndex alone; only that row's
        // direction is flipped.
        dateAdapter.toggleAscending(position);
        //改变箭头方向
        setDateLabel(dateBeans, position);
        // Read after the toggle, so the request uses the flipped direction.
        sortOrder = dateBeans.get(position).getAscending();
        onRefresh();
        dismissSortDatePopup();
    }

    private boolean onPopupTouch(View v, MotionEvent event) {
        dismissSortDatePopup();
        return false;
    }

    private void dismissSortDatePopup() {
        if (sortDatePopup != null && sortDatePopup.isShowing()) sortDatePopup.dismiss();
    }

    /**
     * Shows the row name with ic_az for ascending and ic_za otherwise, 8 dp from the text.
     */
    private void setDateLabel(ArrayList<CusSortDateBean> dateBeans, int position) {
        mTvDate.setText(dateBeans.get(position).getName());
        if ("asc".equals(dateBeans.get(position).getAscending())) {
            mTvDate.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_az), null, null, null);
            //控制图标与文字之间的间隙
            mTvDate.setCompoundDrawablePadding((int) DensityUtils.dpToPx(SaleClueActivity.this, 8));
        } else {
            mTvDate.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_za), null, null, null);
            //控制图标与文字之间的间隙
            mTvDate.setCompoundDrawablePadding((int) DensityUtils.dpToPx(SaleClueActivity.this, 8));
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(ValueHolder event) {
        // Index 10 carries a CustomerScreenEventBean whose type and status are stored before
        // reloading; index 13 only reloads; other indexes are ignored.
        if (event.getIndex() == 10) {
            CustomerScreenEventBean bean = (CustomerScreenEventBean) event.getValue();
            this.type = bean.getType();
            this.status = bean.getStatus();
            onRefresh();
        } else if (event.getIndex() == 13) {
            onRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items are ClueItem objects, as returned by parseItems.
        CluesBean.DataBean.ClueItem d = (CluesBean.DataBean.ClueItem) adapter.getData().get(position);
        // Opens the detail screen for the tapped clue by its id.
        SaleClueDetailActivity.start(this, d.getId());
    }
}
