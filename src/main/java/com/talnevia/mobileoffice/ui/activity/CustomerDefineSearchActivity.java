/*
 * Lets the user pick products for a customer from a paged product list and submit the picks.
 * Entries passed in on start become pre-checked beans in selectedIdSet and selectedProducts, and
 * each loaded page is then marked against selectedIdSet in hideRefresh. List taps, a bottom popup
 * of current picks, and EventBus events (index 22 adds, 30 removes) all change the same two
 * collections. After a change, updateSelectedCount refreshes the counter and enables Sure only
 * when some id is selected. Sure sends the selected ids joined by commas, plus extraIds, to
 * addCustomerPD; on success it posts event 23 and closes.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import rx.Observable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ProductChooseAdapter;
import com.talnevia.mobileoffice.adapter.ProductSelectAdapter;
import com.talnevia.mobileoffice.bean.CustomerAddPDBean;
import com.talnevia.mobileoffice.bean.CustomerPDBean;
import com.talnevia.mobileoffice.bean.ProductBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.widget.popupwin.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

public class CustomerDefineSearchActivity extends NewLoadingActivity<ProductBean> implements CommonPopupWindow.PopupViewListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    /**
     * Items of the most recently parsed page; parseItems returns them again when a response is not
     * a success.
     */
    private List<ProductBean.DataBean.ListBean> productList = new ArrayList<>();
    private ProductChooseAdapter productAdapter;
    /**
     * Set by the caller before removeFromSelected or deselectCurrent, which both read it instead
     * of taking a parameter.
     */
    private int currentId;  //当前的id
    /**
     * Comma-joined id string from the launcher, appended unchanged after the selected ids on
     * submit.
     */
    private String extraIds;
    /**
     * Holds what is selected: its size drives both counters and both Sure buttons, and being a set
     * it keeps each id once.
     */
    private Set<Integer> selectedIdSet = new HashSet<>();
    private CommonPopupWindow popupWindow;
    private List<CustomerPDBean.DataBean> selectedCustomers;
    private String selectedIds;
    private int customerId;
    /**
     * One bean per selected id, listed by the popup; kept in step with selectedIdSet by id.
     */
    private List<ProductBean.DataBean.ListBean> selectedProducts = new ArrayList<>();

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList of Parcelable items or the
     * cast throws ClassCastException; keys param1 to param3 must match handleIntent.
     */
    public static void start(Context context, int id, List<CustomerPDBean.DataBean> selectedCustomers, String ids) {
        Intent intent = new Intent(context, CustomerDefineSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("param1", id);
        bundle.putParcelableArrayList("param2", (ArrayList<? extends Parcelable>) selectedCustomers);
        bundle.putString("param3", ids);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // customerId falls back to 0 when param1 is missing.
        customerId = intent.getIntExtra("param1", 0);
        extraIds = intent.getStringExtra("param3");
        selectedCustomers = intent.getParcelableArrayListExtra("param2");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Each passed-in entry becomes a pre-checked ListBean, so the popup can list it before any
        // page holding it has loaded.
        if (selectedCustomers != null && selectedCustomers.size() > 0) {
            for (CustomerPDBean.DataBean item : selectedCustomers) {
                if (!selectedIdSet.contains(item.getId())) {
                    selectedIdSet.add(item.getId());
                }
                ProductBean.DataBean.ListBean bean = new ProductBean.DataBean.ListBean();
                bean.setChoose(true);
                bean.setId(item.getId());
                bean.setImgPath(item.getImgPath());
                bean.setName(item.getName());
                bean.setBrandName(item.getBrandName());
                bean.setVehicleName(item.getVehicleName());
                bean.setStandards(String.valueOf(item.getStandards()));
                bean.setColor(item.getColor());
                // parseDouble throws on a null or non-numeric price string, which aborts initView.
                bean.setGuidancePrice(Double.parseDouble(item.getGuidancePrice()));
                bean.setPrice(Double.parseDouble(item.getPrice()));
                selectedProducts.add(bean);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_pd_choose;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        productAdapter = new ProductChooseAdapter();
        return productAdapter;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected Observable<ProductBean> createObservable() {
        return ApiClient.getInstance().getProducts("", "", "", page, pageSize);
    }

    /**
     * When the response fails, productList keeps its previous contents, so the last successful
     * page is returned again.
     */
    @Override
    protected List parseItems(ProductBean response) {
        if (response.isSuccess()) {
            productList = response.getData().getList();
        }
        // Marks the new page against the current selection before the base class shows it.
        hideRefresh();
        return productList;
    }

    /**
     * The nested scan compares every selected id with every bean on the page; with 3 ids and a
     * 20-item page that is 60 comparisons, and each match is checked.
     */
    private void hideRefresh() {
        if (selectedIdSet != null && selectedIdSet.size() > 0) {
            for (Integer id : selectedIdSet) {
                for (ProductBean.DataBean.ListBean bean : productList) {
                    if (id == bean.getId()) {
                        bean.setChoose(true);
                        if (!selectedIdSet.contains(bean.getId())) {
                            selectedIdSet.add(bean.getId());
                        }
                    }
                }
            }
        }
        productAdapter.notifyDataSetChanged();
        updateSelectedCount();
    }

    private void updateSelectedCount() {
        if (selectedIdSet.size() == 0) {
            mTvNum.setText("0");
            mTvSure.setEnabled(false);
            mTvSure.setBackgroundResource(R.drawable.bg_cccccc);
        } else {
            mTvNum.setText(String.valueOf(selectedIdSet.size()));
            mTvSure.setEnabled(true);
            mTvSure.setBackgroundResource(R.drawable.bg_blue);
        }
    }

    /**
     * Toggles the tapped bean. Selecting adds that same bean object to selectedProducts, while
     * deselecting removes by id, so a pre-checked bean built in initView is removed even though it
     * is a different object.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProductBean.DataBean.ListBean bean = (ProductBean.DataBean.ListBean) adapter.getData().get(position);
        if (bean.isChoose()) {
            bean.setChoose(false);
            if (selectedIdSet.contains(bean.getId())) {
                currentId = bean.getId();
                // currentId is an int and Set.remove takes an Object, so it is boxed and removed
                // by value.
                selectedIdSet.remove(currentId);
                removeFromSelected();
            }
        } else {
            bean.setChoose(true);
            if (!selectedIdSet.contains(bean.getId())) {
                selectedIdSet.add(bean.getId());
                selectedProducts.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
        updateSelectedCount();
    }

    @OnClick({R.id.tv_search, R.id.iv_back, R.id.ll_select, R.id.tv_sure})
    public void onClick(View view) {
        // Ignores the click while the throttle reports that its interval has not elapsed.
        if (!ThrottleGuard.isIntervalElapsed()) return;
        switch (view.getId()) {
            case R.id.tv_search:
                // Passes the selected ids, converted to strings, to the search screen.
                ChooseSearchProductActivity.start(CustomerDefineSearchActivity.this, selectedIdSet.stream().map(String::valueOf).collect(Collectors.toCollection(ArrayList::new)));
                break;
            case R.id.ll_select:
                // The popup opens only when there is at least one selected bean to list.
                if (selectedProducts.size() > 0) {
                    showPopup();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                submitSelection();
                break;
        }
    }

    /**
     * Needs at least one selected id, since ids stays null otherwise. For ids {3, 7} the buffer
     * ends as "3,7,"; with no extraIds the trailing comma is cut to give "3,7", otherwise extraIds
     * "12" gives "3,7,12". HashSet iteration decides the order.
     */
    private void submitSelection() {
        StringBuffer buffer = new StringBuffer();
        String ids = null;
        for (Integer id : selectedIdSet) {
            buffer.append(id + ",");
            ids = buffer.toString();
        }
        if (TextUtils.isEmpty(extraIds)) {
            selectedIds = ids.substring(0, ids.length() - 1);
        } else {
            selectedIds = ids + extraIds;
        }
        // On success shows the server message, posts event 23 and closes; a response without
        // success leaves the screen open.
        addSubscription(ApiClient.getInstance().addCustomerPD(new ProgressSubscriber<CustomerAddPDBean>(new ResultCallback<CustomerAddPDBean>() {
            @Override
            public void onSuccess(CustomerAddPDBean response) {
                if (response.isSuccess()) {
                    UiUtils.showShortToast(response.getMessage());
                    EventBus.getDefault().post(new ValueHolder<>(23));
                    CustomerDefineSearchActivity.this.finish();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        }), customerId, selectedIds));
    }

    private void showPopup() {
        // Returns early if the popup is already up, so repeated taps don't stack windows.
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.dialog_select_product)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.7f)
                .setAnimationStyle(R.style.AnimAlpha)
                .setViewListener(this)
                .setOutsideTouchable(true)
                .create();
        // Shown full width at the bottom of the decor view, with the background dimmed to the 0.7
        // level.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * Same rule as updateSelectedCount, applied to the popup's own counter and Sure button.
     */
    private void updateCountViews(TextView tvNum, TextView tvSure) {
        if (selectedIdSet.size() == 0) {
            tvNum.setText("0");
            tvSure.setEnabled(false);
            tvSure.setBackgroundResource(R.drawable.bg_cccccc);
        } else {
            tvNum.setText(String.valueOf(selectedIdSet.size()));
            tvSure.setEnabled(true);
            tvSure.setBackgroundResource(R.drawable.bg_blue);
        }
    }

    @Override
    public void initPopupView(View view, int layoutResId) {
        // Wires the popup's own counter, list and buttons: its Sure submits just like the main
        // Sure, and Clear drops every pick.
        if (layoutResId == R.layout.dialog_select_product) {
            TextView tvClear = view.findViewById(R.id.tv_clear);
            TextView tvNum = view.findViewById(R.id.tv_num);
            TextView tvSure = view.findViewById(R.id.tv_sure);
            updateCountViews(tvNum, tvSure);
            RecyclerView recyclerView = view.findViewById(R.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            ProductSelectAdapter adapter = new ProductSelectAdapter();
            recyclerView.setAdapter(adapter);
            // The popup lists selectedProducts itself, so removals through deselectCurrent show
            // after notifyDataSetChanged.
            adapter.setNewData(selectedProducts);
            tvClear.setOnClickListener(this::onClearClicked);
            adapter.setOnItemClickListener((baseAdapter, itemView, position) ->
                    onPopupItemClick(tvNum, tvSure, baseAdapter, itemView, position));
            tvSure.setOnClickListener(this::onBackClick);
        }
    }

    private void onClearClicked(View view) {
        clearSelection();
    }

    /**
     * Removing an item here also unchecks it in the main list through deselectCurrent; when the
     * last pick goes the popup closes.
     */
    private void onPopupItemClick(TextView tvNum, TextView tvSure, BaseQuickAdapter adapter, View view, int position) {
        ProductBean.DataBean.ListBean bean = (ProductBean.DataBean.ListBean) adapter.getData().get(position);
        currentId = bean.getId();
        deselectCurrent();
        updateCountViews(tvNum, tvSure);
        adapter.notifyDataSetChanged();
        if (selectedIdSet.size() == 0) {
            if (popupWindow != null) popupWindow.dismiss();
        }
    }

    private void onBackClick(View view) {
        submitSelection();
    }

    /**
     * Empties both collections and unchecks every loaded bean; the popup is dismissed, so its
     * counter needs no refresh.
     */
    private void clearSelection() {
        selectedIdSet.clear();
        selectedProducts.clear();
        if (popupWindow != null) popupWindow.dismiss();
        for (ProductBean.DataBean.ListBean bean : (List<ProductBean.DataBean.ListBean>) productAdapter.getData()) {
            bean.setChoose(false);
        }
        productAdapter.notifyDataSetChanged();
        updateSelectedCount();
    }

    /**
     * Walks backward so that removing index i doesn't shift entries not yet checked; every bean
     * with currentId is removed.
     */
    private void removeFromSelected() {
        if (selectedProducts.size() > 0) {
            for (int i = selectedProducts.size() - 1; i >= 0; i--) {
                if (currentId == selectedProducts.get(i).getId()) {
                    selectedProducts.remove(i);
                }
            }
        }
    }

    /**
     * Uses currentId: drops it from both collections if selected, then unchecks matching beans in
     * the main list and refreshes the main counter.
     */
    private void deselectCurrent() {
        if (selectedIdSet.contains(currentId)) {
            selectedIdSet.remove(currentId);
            removeFromSelected();
        }
        updateSelectedCount();
        for (ProductBean.DataBean.ListBean bean : (List<ProductBean.DataBean.ListBean>) productAdapter.getData()) {
            if (currentId == bean.getId()) {
                bean.setChoose(false);
            }
        }
        productAdapter.notifyDataSetChanged();
    }


    @Override
    protected void handleEvent(ValueHolder event) {
        // The cast runs before the switch, so every event delivered here must carry a ListBean
        // value.
        ProductBean.DataBean.ListBean bean = (ProductBean.DataBean.ListBean) event.getValue();
        switch (event.getIndex()) {
            // Index 22 adds the bean unless its id is already selected, then checks it in the
            // loaded pages.
            case 22:
                if (!selectedIdSet.contains(bean.getId())) {
                    selectedIdSet.add(bean.getId());
                    selectedProducts.add(bean);
                }
                setAdapterChooseData(bean.getId());
                break;
            // Index 30 deselects by id through deselectCurrent.
            case 30:
                currentId = bean.getId();
                deselectCurrent();
                removeFromSelected();
                break;
        }

    }

    /**
     * Beans with this id are checked in every loaded page.
     */
    private void setAdapterChooseData(int id) {
        for (ProductBean.DataBean.ListBean bean : (List<ProductBean.DataBean.ListBean>) productAdapter.getData()) {
            if (id == bean.getId()) {
                bean.setChoose(true);
            }
        }
        productAdapter.notifyDataSetChanged();
        // Refreshes the counter because index 22 may have grown selectedIdSet.
        updateSelectedCount();
    }
}
