/*
 * Paged product picker for an order. The caller passes in the products it already holds, and
 * matching rows on each loaded page are pre-marked with their count and price fields. Tapping a
 * row toggles its chosen flag, and un-choosing resets it and posts event 28 with its id. Leaving
 * through the back icon or the back key validates every chosen row, posts the chosen list as event
 * 27 and finishes. The search box reloads the list through onRefresh, and createObservable reads
 * the current search text for each request.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import rx.Observable;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.DefineProductAdapter;
import com.talnevia.mobileoffice.bean.ProductBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewOrderChooseProductActivity extends NewLoadingActivity<ProductBean> implements View.OnClickListener {
    private DefineProductAdapter productAdapter;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Products already chosen by the caller, read from the "param1" extra; it may be null when no
     * list was passed.
     */
    private List<ProductBean.DataBean.ListBean> selectedProducts;
    /**
     * Rows of the most recent successful page, replaced on each successful response.
     */
    private List<ProductBean.DataBean.ListBean> products = new ArrayList<>();
    /**
     * One list instance reused for every confirm: it is cleared, refilled and posted as event 27.
     */
    private List<ProductBean.DataBean.ListBean> chosenProducts = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_product;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public static void start(Context context, List<ProductBean.DataBean.ListBean> listBeans) {
        Intent intent = new Intent(context, NewOrderChooseProductActivity.class);
        Bundle bundle = new Bundle();
        // The cast means callers must pass an ArrayList; any other List type fails here with a
        // ClassCastException.
        bundle.putParcelableArrayList("param1", (ArrayList) listBeans);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        this.selectedProducts = intent.getParcelableArrayListExtra("param1");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        this.mIvBack.setOnClickListener(this);
        this.mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return NewOrderChooseProductActivity.this.onSearchAction(textView, i, keyEvent);
            }
        });
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // 3 is the IME "search" action
        if (actionId != 3) {
            // Returning false for other IME actions leaves them to the default handling.
            return false;
        }
        // Reloads the list, and createObservable then sends the current search text.
        onRefresh();
        hideKeyboard();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled, and it goes through confirmSelection, not a plain finish.
        if (!ThrottleGuard.isRepeatedCall(Integer.valueOf(v.getId())) && v.getId() == R.id.iv_back) {
            confirmSelection();
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        DefineProductAdapter defineProductAdapter = new DefineProductAdapter();
        this.productAdapter = defineProductAdapter;
        return defineProductAdapter;
    }

    @Override
    protected Observable<ProductBean> createObservable() {
        String name = this.mEtSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            // The same trimmed text is sent as all three query values, so one search box filters
            // on all three.
            return ApiClient.getInstance().getProducts(name, name, name, Integer.valueOf(this.page), Integer.valueOf(this.pageSize));
        }
        // With an empty search box the fixed word "zanwu" is sent in all three slots, not an empty
        // string.
        return ApiClient.getInstance().getProducts("zanwu", "zanwu", "zanwu", Integer.valueOf(this.page), Integer.valueOf(this.pageSize));
    }

    @Override
    protected List parseItems(ProductBean response) {
        // On an unsuccessful response products keeps its previous page, and that page is marked
        // and returned again.
        if (response.isSuccess()) {
            this.products = response.getData().getList();
        }
        markSelectedProducts();
        return this.products;
    }

    /**
     * Matches by id between the caller's list and the current page in a nested loop; a match
     * copies the caller's count, total price, discount amount and rate onto the loaded row, so
     * earlier edits survive the reload.
     */
    private void markSelectedProducts() {
        List<ProductBean.DataBean.ListBean> listBeans = this.selectedProducts;
        if (listBeans != null && listBeans.size() > 0) {
            List<ProductBean.DataBean.ListBean> listBeans2 = this.products;
            if (listBeans2 != null && listBeans2.size() > 0) {
                for (ProductBean.DataBean.ListBean item : this.selectedProducts) {
                    for (ProductBean.DataBean.ListBean listBean : this.products) {
                        if (item.getId() == listBean.getId()) {
                            listBean.setChoose(true);
                            listBean.setCount(item.getCount());
                            listBean.setTotalTransactionPrice(item.getTotalTransactionPrice());
                            listBean.setDiscountAmount(item.getDiscountAmount());
                            listBean.setDiscountRate(item.getDiscountRate());
                        }
                    }
                }
                this.productAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProductBean.DataBean.ListBean item = (ProductBean.DataBean.ListBean) adapter.getData().get(position);
        // Un-choosing zeroes the count and sets the three price fields to "0", then posts event 28
        // with the id so listeners can drop that product; choosing only sets the flag.
        if (item.isChoose()) {
            item.setChoose(false);
            item.setCount(0);
            item.setDiscountAmount("0");
            item.setDiscountRate("0");
            item.setTotalTransactionPrice("0");
            EventBus.getDefault().post(new ValueHolder<>(28, Integer.valueOf(item.getId())));
        } else {
            item.setChoose(true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Walks every row the adapter holds, not just the current page; the first chosen row with an
     * empty total price, discount amount or discount rate shows a toast and returns without
     * finishing. With no rows at all it finishes without posting event 27.
     */
    private void confirmSelection() {
        List<ProductBean.DataBean.ListBean> productBeans = this.productAdapter.getData();
        if (productBeans != null && productBeans.size() > 0) {
            this.chosenProducts.clear();
            Iterator<ProductBean.DataBean.ListBean> it = productBeans.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ProductBean.DataBean.ListBean bean = it.next();
                if (bean.isChoose()) {
                    if (!TextUtils.isEmpty(bean.getTotalTransactionPrice()) && !TextUtils.isEmpty(bean.getDiscountAmount()) && !TextUtils.isEmpty(bean.getDiscountRate())) {
                        this.chosenProducts.add(bean);
                    } else {
                        UiUtils.showShortToast("请完善选中信息");
                        return;
                    }
                }
            }
            EventBus.getDefault().post(new ValueHolder<>(27, this.chosenProducts));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KEYCODE_BACK
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        // The back key takes the same path as the back icon, so a failed validation keeps the
        // screen open.
        confirmSelection();
        return true;
    }
}
