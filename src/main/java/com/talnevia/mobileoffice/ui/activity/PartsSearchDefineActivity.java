/*
 * Runs a paged parts picker that keeps the chosen parts across pages, by id and by bean, and posts
 * them back under event index 25 when confirmed. The starting selection comes from the intent. The
 * adapter's upload listener and event 32 then add, update or remove parts, and
 * mergeSelectedIntoProducts copies the chosen numbers onto each fetched page. A part stays
 * selected only while its count is above zero: a zero count removes it and resets its row. Every
 * change ends in updateTotals, which sums selectedList and enables confirm only when the summed
 * count is positive.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import rx.Observable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ComponentAdapter;
import com.talnevia.mobileoffice.bean.ComponentBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity;
import com.talnevia.mobileoffice.utils.StringHelper;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class PartsSearchDefineActivity extends NewLoadingActivity<ComponentBean> {
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    /**
     * The id that removeCurrentFromSelected drops; each caller sets it just before that call.
     */
    private int currentId;
    private List<ComponentBean.DataBean.ListBean> productList = new ArrayList<>();
    private List<ComponentBean.DataBean.ListBean> selectedList = new ArrayList<>();
    private Set<Integer> selectedIds = new HashSet<>();
    private ComponentAdapter componentAdapter;
    private List<ComponentBean.DataBean.ListBean> intentList;
    public PartsSearchDefineActivity() {
    }

    /**
     * Must receive an ArrayList, because any other List type fails the cast. Its Parcelable beans
     * go under "param1", the key handleIntent reads.
     */
    public static void start(Context context, List<ComponentBean.DataBean.ListBean> list) {
        Intent starter = new Intent(context, PartsSearchDefineActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("param1", (ArrayList) list);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        attachAdapterListener();
    }

    private void attachAdapterListener() {
        if (componentAdapter != null) {
            componentAdapter.setListener(new ComponentAdapter.OnDataUploadListener() {
                @Override
                public void activityButtomDataShowUpload(int position, ComponentBean.DataBean.ListBean listBean) {
                    // Example: if id 7 is already selected and is on the loaded page, a count of 2
                    // makes that row take count 2 and the new discounts and total. The old entries
                    // for 7 then leave selectedList and the row is appended. If id 7 is selected
                    // but not on the loaded page, the selection does not change.
                    currentId = listBean.getId();
                    List<ComponentBean.DataBean.ListBean> data = componentAdapter.getData();
                    if (listBean.getCount() > 0) {
                        if (!selectedIds.contains(currentId)) {
                            selectedIds.add(listBean.getId());
                            selectedList.add(listBean);
                        } else {
                            for (ComponentBean.DataBean.ListBean bean : data) {
                                if (listBean.getId() == bean.getId()) {
                                    bean.setCount(listBean.getCount());
                                    bean.setDiscountAmount(listBean.getDiscountAmount());
                                    bean.setDiscountRate(listBean.getDiscountRate());
                                    bean.setTotalTransactionPrice(listBean.getTotalTransactionPrice());
                                    removeCurrentFromSelected();
                                    selectedList.add(bean);
                                }
                            }
                        }
                    } else {
                        // A zero or negative count removes the id and its entries, then resets the
                        // matching page row to count 0, amounts "0" and discount rate "100".
                        if (selectedIds.contains(currentId)) {
                            selectedIds.remove(currentId);
                        }
                        removeCurrentFromSelected();
                        for (ComponentBean.DataBean.ListBean bean : data) {
                            if (listBean.getId() == bean.getId()) {
                                bean.setCount(0);
                                bean.setDiscountAmount("0");
                                bean.setDiscountRate("100");
                                bean.setTotalTransactionPrice("0");
                            }
                        }
                    }
                    updateTotals();
                }
            });
        }
    }

    private void removeCurrentFromSelected() {
        if (selectedList.size() > 0) {
            // Walking from the end keeps each removal from shifting entries that have not been
            // checked yet; all entries with currentId are removed.
            for (int i = selectedList.size() - 1; i >= 0; i--) {
                if (currentId == selectedList.get(i).getId()) {
                    selectedList.remove(i);
                }
            }
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra leaves the selection empty. Duplicate ids are stored once in selectedIds
        // but stay twice in selectedList.
        intentList = intent.getParcelableArrayListExtra("param1");
        if (intentList != null && intentList.size() > 0) {
            selectedList.addAll(intentList);
            for (ComponentBean.DataBean.ListBean select : intentList) {
                if (!selectedIds.contains(select.getId()))
                    selectedIds.add(select.getId());
            }
            // Totals are drawn from the intent selection before any page loads.
            updateTotals();
        }
    }

    /**
     * update the totals of the selected parts
     */
    private void updateTotals() {
        // Example: entries with counts 2 and 0 and totals "6" and "0" give a count of 2 and a
        // price of 6.0. The zero-count entry is skipped, so its total is never parsed. A
        // non-numeric total on a counted entry throws NumberFormatException.
        int allNum = 0;
        double allPrice = 0;
        for (ComponentBean.DataBean.ListBean bean : selectedList) {
            if (bean.getCount() > 0) {
                allNum += bean.getCount();
                allPrice += Double.parseDouble(bean.getTotalTransactionPrice());
            }
        }
        // The confirm state follows the summed count, not selectedIds.
        if (allNum > 0) {
            mTvPrice.setText(getString(R.string.money) + StringHelper.formatTwoDecimals(allPrice));
            mTvNum.setText(String.valueOf(allNum));
            mTvSure.setBackgroundResource(R.drawable.bg_blue_wane);
            mTvSure.setEnabled(true);
        } else {
            mTvPrice.setText(getString(R.string.money) + "0");
            mTvNum.setText(String.valueOf(0));
            mTvSure.setBackgroundResource(R.drawable.bg_cccccc_wane);
            mTvSure.setEnabled(false);
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        componentAdapter = new ComponentAdapter();
        return componentAdapter;
    }

    @Override
    protected Observable<ComponentBean> createObservable() {
        // The three filter arguments are empty strings; page and pageSize come from the base
        // class.
        return ApiClient.getInstance().getComponents("", "", "", page, pageSize);
    }

    @Override
    protected List parseItems(ComponentBean response) {
        // On a failed response, the previous page is returned again unchanged.
        if (response.isSuccess()) {
            productList = response.getData().getList();
            mergeSelectedIntoProducts();
        }
        return productList;
    }

    private void mergeSelectedIntoProducts() {
        // Skipped when either list is empty. Otherwise the page rows take the chosen numbers, the
        // adapter redraws and the totals are recomputed.
        if (selectedList != null && selectedList.size() > 0 && productList != null && productList.size() > 0) {
            for (ComponentBean.DataBean.ListBean select : selectedList) {
                for (ComponentBean.DataBean.ListBean product : productList) {
                    if (select.getId() == product.getId()) {
                        product.setCount(select.getCount());
                        product.setDiscountAmount(select.getDiscountAmount());
                        product.setDiscountRate(select.getDiscountRate());
                        product.setTotalTransactionPrice(select.getTotalTransactionPrice());
                    }
                }
            }
            componentAdapter.notifyDataSetChanged();
            updateTotals();
        }
    }

    /**
     * Row taps do nothing; the selection changes only through the adapter listener and event 32.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }


    @OnClick({R.id.iv_back, R.id.tv_search, R.id.tv_sure})
    public void onClick(View v) {

        // isIntervalElapsed takes no view id, so one interval covers all three buttons, and a
        // click before it elapses is ignored.
        if (ThrottleGuard.isIntervalElapsed()) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_search:
                    PratsSearchActivity.start(this, selectedList);
                    break;
                case R.id.tv_sure:
                    // Confirm does nothing while the selection is empty; otherwise it posts
                    // selectedList under index 25 and closes the screen.
                    if (selectedList != null && selectedList.size() > 0) {
                        //返回所选产品值
                        EventBus.getDefault().post(new ValueHolder<>(25, selectedList));
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(ValueHolder event) {
        if (event.getIndex() == 32) {
            // The event value must be a single part bean.
            ComponentBean.DataBean.ListBean listBean = (ComponentBean.DataBean.ListBean) event.getValue();
            currentId = listBean.getId();
            List<ComponentBean.DataBean.ListBean> data = componentAdapter.getData();
            if (listBean.getCount() > 0) {
                if (!selectedIds.contains(currentId)) {
                    selectedIds.add(currentId);
                }
                // With a positive count, the id joins selectedIds, the old entries leave
                // selectedList and the event bean is appended. If the id is on the loaded page,
                // that row takes the bean's numbers and replaces the event bean, so the list ends
                // with the page row; otherwise the event bean stays.
                removeCurrentFromSelected();
                selectedList.add(listBean);
                for (ComponentBean.DataBean.ListBean bean : data) {
                    if (listBean.getId() == bean.getId()) {
                        bean.setCount(listBean.getCount());
                        bean.setDiscountAmount(listBean.getDiscountAmount());
                        bean.setDiscountRate(listBean.getDiscountRate());
                        bean.setTotalTransactionPrice(listBean.getTotalTransactionPrice());
                        removeCurrentFromSelected();
                        selectedList.add(bean);
                    }
                }
            } else {
                // A zero or negative count resets the row the same way as the listener's
                // zero-count branch.
                if (selectedIds.contains(currentId)) {
                    selectedIds.remove(currentId);
                }
                removeCurrentFromSelected();
                for (ComponentBean.DataBean.ListBean bean : data) {
                    if (listBean.getId() == bean.getId()) {
                        bean.setCount(0);
                        bean.setDiscountAmount("0");
                        bean.setDiscountRate("100");
                        bean.setTotalTransactionPrice("0");
                    }
                }
            }
            // Redraws the rows, then recomputes the count, the price and the confirm state.
            componentAdapter.notifyDataSetChanged();
            updateTotals();
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain tv_num, tv_price, tv_sure, iv_back and tv_search for the
        // binding to succeed.
        return R.layout.activity_choose_component;
    }


    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
}
