/*
 * Runs a paged product picker that keeps a selection across pages and screens and posts it back on
 * the event bus when confirmed. The starting selection comes from the intent in handleIntent, is
 * copied onto each fetched page by parseItems through syncSelectedProducts, and is then edited by
 * row taps, by the adapter's bean-change listener, and by event-bus messages 27 and 28. Each edit
 * that replaces or drops a product sets currentId and calls removeCurrentFromSelected. Every edit
 * path then calls updateTotals, which marks rows and redraws the count, the price and the confirm
 * button. Confirm posts index 24 with the selection and closes the screen.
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
import com.talnevia.mobileoffice.adapter.DefineProductAdapter;
import com.talnevia.mobileoffice.bean.ProductBean;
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

/**
 * Product picker. The selection is kept both as beans in selectedList and as ids in selectedIds.
 * The two must change together, because the page's marks read the ids, while the totals and the
 * result sent back read the list.
 */
public class OrderSearchDefineActivity extends NewLoadingActivity<ProductBean> implements View.OnClickListener {

    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    /**
     * The id that removeCurrentFromSelected drops from selectedList; each caller sets it just
     * before that call.
     */
    private int currentId;
    /**
     * Holds only the latest page from parseItems and is replaced on every successful response.
     */
    private List<ProductBean.DataBean.ListBean> productList = new ArrayList<>();
    private List<ProductBean.DataBean.ListBean> selectedList = new ArrayList<>();
    private Set<Integer> selectedIds = new HashSet<>();
    private DefineProductAdapter productAdapter;
    private List<ProductBean.DataBean.ListBean> intentList;

    public OrderSearchDefineActivity() {
    }

    /**
     * Starts this screen with the already chosen products.
     */
    public static void start(Context context, List<ProductBean.DataBean.ListBean> list) {
        // The list is cast to ArrayList, so passing any other List type throws ClassCastException.
        // Its beans travel as Parcelables under "param1", the key handleIntent reads back.
        Intent starter = new Intent(context, OrderSearchDefineActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("param1", (ArrayList) list);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra gives null and leaves the selection empty. An id listed twice is stored
        // once in selectedIds but twice in selectedList, so both copies count toward the totals.
        intentList = intent.getParcelableArrayListExtra("param1");
        if (intentList != null && intentList.size() > 0) {
            selectedList.addAll(intentList);
            for (ProductBean.DataBean.ListBean bean : intentList) {
                if (!selectedIds.contains(bean.getId()))
                    selectedIds.add(bean.getId());
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // productAdapter is set only in createAdapter, so the listener is attached only if the
        // base initView has already created the adapter.
        attachAdapterListener();
    }

    private void attachAdapterListener() {
        if (productAdapter != null) {
            productAdapter.setListener(new DefineProductAdapter.OnBeanChangeListener() {
                @Override
                public void onBeanChanged(ProductBean.DataBean.ListBean listBean) {
                    // A new id is added to both collections. For a known id, every selectedList
                    // entry with that id is removed and the bean is appended. Example: if
                    // selectedList holds bean A for id 5 with count 1, a change bringing bean B
                    // for id 5 with count 3 leaves selectedList holding only B.
                    currentId = listBean.getId();
                    //若点击条目勾选，若已被选中，改变条目对象
                    //若未被选中，添加该条目对象
                    if (!selectedIds.contains(currentId)) {
                        selectedIds.add(listBean.getId());
                        selectedList.add(listBean);
                    } else {
                        removeCurrentFromSelected();
                        selectedList.add(listBean);
                    }
                    updateTotals();
                }
            });
        }
    }


    @Override
    protected BaseQuickAdapter createAdapter() {
        productAdapter = new DefineProductAdapter();
        return productAdapter;
    }

    @Override
    protected Observable<ProductBean> createObservable() {
        // The three filter arguments are empty strings; page and pageSize come from the base
        // class.
        return ApiClient.getInstance().getProducts(
                "",
                "",
                "",
                page,
                pageSize
        );
    }

    @Override
    protected List parseItems(ProductBean response) {
        // On a failed response, the previous page stays in productList and is returned again.
        if (response.isSuccess()) {
            productList = response.getData().getList();
            syncSelectedProducts();
            updateTotals();
        }
        return productList;
    }

    /**
     * sync selected products updated data
     */
    private void syncSelectedProducts() {
        // Copies the count, discounts and total from each selected bean onto the product with the
        // same id on the new page, so a reloaded page shows the numbers already chosen. The chosen
        // mark is set afterwards, in updateTotals.
        if (selectedList != null && selectedList.size() > 0) {
            for (ProductBean.DataBean.ListBean select : selectedList) {
                for (ProductBean.DataBean.ListBean product : productList) {
                    if (select.getId() == product.getId()) {
                        product.setCount(select.getCount());
                        product.setDiscountAmount(select.getDiscountAmount());
                        product.setDiscountRate(select.getDiscountRate());
                        product.setTotalTransactionPrice(select.getTotalTransactionPrice());
                    }
                }
            }
        }
    }

    /**
     * update textview product number
     */
    private void updateTotals() {
        // Marks the selected ids on the loaded page. The sums come from selectedList, so selected
        // products not on that page still count. Example: counts 2 and 3 with totals "10.5" and
        // "4" give 5 and 14.5, and 14.5 is passed to formatTwoDecimals. A non-numeric total
        // throws NumberFormatException.
        if (selectedIds != null && selectedIds.size() > 0) {
            int allNum = 0;
            double allPrice = 0;
            for (Integer id : selectedIds) {
                for (ProductBean.DataBean.ListBean bean : productList) {
                    if (id == bean.getId()) {
                        if (!selectedIds.contains(bean.getId()))
                            selectedIds.add(bean.getId());
                        // Only products on the loaded page get the mark here; selected ids that
                        // are absent from it are skipped.
                        bean.setChoose(true);
                        bean.setCount(bean.getCount());
                        bean.setDiscountAmount(bean.getDiscountAmount());
                        bean.setDiscountRate(bean.getDiscountRate());
                        bean.setTotalTransactionPrice(bean.getTotalTransactionPrice());
                    }
                }
            }
            for (ProductBean.DataBean.ListBean bean : selectedList) {
                allNum += bean.getCount();
                allPrice += Double.parseDouble(bean.getTotalTransactionPrice());
            }
            mTvNum.setText(String.valueOf(allNum));
            mTvPrice.setText(StringHelper.formatTwoDecimals(allPrice));
        } else {
            // With nothing selected, both fields show a plain "0" that is not passed through
            // formatTwoDecimals.
            mTvNum.setText("0");
            mTvPrice.setText("0");
        }
        updateSureButton();
    }


    private void updateSureButton() {
        // The button follows selectedIds, not the summed count, so a selection whose counts are
        // all zero still enables it.
        if (selectedIds.size() > 0) {
            mTvSure.setEnabled(true);
            mTvSure.setBackgroundResource(R.drawable.bg_blue_wane);
        } else {
            mTvSure.setEnabled(false);
            mTvSure.setBackgroundResource(R.drawable.bg_cccccc_wane);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a chosen row zeroes its count, discounts and total and drops its id from both
        // collections. Tapping an unchosen row marks it and adds it only when its id is not yet
        // selected.
        ProductBean.DataBean.ListBean bean = (ProductBean.DataBean.ListBean) adapter.getData().get(position);
        if (bean.isChoose()) {
            //若点击条目为取消勾选，若已被选中，去掉该条目对象的标记
            // 去除已选出的数据
            if (selectedIds.contains(bean.getId())) {
                bean.setChoose(false);
                bean.setCount(0);
                bean.setDiscountAmount("0");
                bean.setDiscountRate("0");
                bean.setTotalTransactionPrice("0");
                currentId = bean.getId();
                // currentId is boxed here, so the Set removes that id value rather than treating
                // it as a position.
                selectedIds.remove(currentId);
                removeCurrentFromSelected();
            }
        } else {
            //若点击条目勾选，若已被选中，改变条目对象
            //若未被选中，添加该条目对象
            bean.setChoose(true);
            if (!selectedIds.contains(bean.getId())) {
                selectedIds.add(bean.getId());
                selectedList.add(bean);

            }
        }
        // Redraws the rows first, then recomputes the count, the price and the button state.
        productAdapter.notifyDataSetChanged();
        updateTotals();
    }

    private void removeCurrentFromSelected() {
        if (selectedList.size() > 0) {
            // Walking from the end means removing index i never shifts an entry that has not been
            // checked yet. Every entry with currentId is removed, not only the first.
            for (int i = selectedList.size() - 1; i >= 0; i--) {
                if (currentId == selectedList.get(i).getId()) {
                    selectedList.remove(i);
                }
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_search, R.id.tv_sure})
    @Override
    public void onClick(View v) {
        // A click that ThrottleGuard reports as repeated for this view id is dropped before any
        // action.
        if (ThrottleGuard.isRepeatedCall(v.getId())) return;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Opens the search screen with the current selectedList.
                NewOrderChooseProductActivity.start(this, selectedList);
                break;
            case R.id.tv_sure:
                hideKeyboard();
                for (ProductBean.DataBean.ListBean bean :selectedList){

                }
                // Posts selectedList under index 24, then closes this screen.
                EventBus.getDefault().post(new ValueHolder<>(24, selectedList));
                finish();
                break;
        }
    }


    @Override
    protected void handleEvent(ValueHolder event) {
        switch (event.getIndex()) {
            // The event value must be a list of product beans. Each one is marked on every loaded
            // page and then replaces or joins the selection by id.
            case 27://避免重复选择，重新刷新选中的数据
                List<ProductBean.DataBean.ListBean> chosenList = (List<ProductBean.DataBean.ListBean>) event.getValue();
                for (ProductBean.DataBean.ListBean select : chosenList) {
                    for (ProductBean.DataBean.ListBean listBean : productAdapter.getData()) {
                        if (select.getId() == listBean.getId()) {
                            listBean.setChoose(true);
                            listBean.setCount(select.getCount());
                            listBean.setDiscountAmount(select.getDiscountAmount());
                            listBean.setDiscountRate(select.getDiscountRate());
                            listBean.setTotalTransactionPrice(select.getTotalTransactionPrice());
                        }
                    }
                    //若点击条目勾选，若已被选中，改变条目对象
                    //若未被选中，添加该条目对象
                    currentId = select.getId();
                    // Example: if id 9 is already selected, its old entries leave selectedList and
                    // the event's bean for id 9 is appended, so the list keeps one entry for that
                    // id, taken from the newest source.
                    if (!selectedIds.contains(currentId)) {
                        selectedIds.add(select.getId());
                        selectedList.add(select);
                    } else {
                        removeCurrentFromSelected();
                        selectedList.add(select);
                    }
                }
                // Both event cases end with the same redraw of the rows and the totals.
                productAdapter.notifyDataSetChanged();
                updateTotals();
                break;
            // The value must be an Integer id. It leaves the selection wherever it was listed, and
            // its row is reset on every loaded page.
            case 28:  //若点击条目为取消勾选，若已被选中，去掉该条目对象的标记
                // 去除已选出的数据
                currentId = (int) event.getValue();
                if (selectedIds.contains(currentId)) {
                    selectedIds.remove(currentId);
                    removeCurrentFromSelected();
                }
                for (ProductBean.DataBean.ListBean bean : productAdapter.getData()) {
                    if (bean.getId() == currentId) {
                        bean.setChoose(false);
                        bean.setCount(0);
                        bean.setTotalTransactionPrice("0");
                        bean.setDiscountAmount("0");
                        bean.setDiscountRate("0");
                    }
                }
                productAdapter.notifyDataSetChanged();
                updateTotals();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain tv_num, tv_price, tv_sure, iv_back and tv_search, or the
        // binding constructor throws.
        return R.layout.activity_order_define;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }


}
