/*
 * Shows a paged, searchable product list whose rows toggle a chosen flag, and reports every toggle
 * through EventBus. start passes the ids already chosen as strings, and handleIntent turns them
 * into selectedIds. The NewLoadingActivity base drives loading: it calls createObservable with its
 * page and pageSize and passes each response to parseItems, which marks rows whose id is in
 * selectedIds. The keyboard search action calls onRefresh so the list reloads with the keyword
 * currently in the field.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import rx.Observable;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ProductChooseAdapter;
import com.talnevia.mobileoffice.bean.ProductBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 搜索并选择产品
 */
public class ChooseSearchProductActivity extends NewLoadingActivity<ProductBean> implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private ProductChooseAdapter productAdapter;
    /**
     * The list from the most recent successful page. hideRefresh marks chosen rows in this list,
     * and parseItems returns it.
     */
    private List<ProductBean.DataBean.ListBean> products = new ArrayList<>();
    /**
     * Ids chosen so far. They are seeded from the intent, changed on each tap, and kept across
     * searches, so a product found again shows as chosen.
     */
    private Set<Integer> selectedIds = new HashSet<>();

    /**
     * The list is cast to ArrayList, so the caller must pass an ArrayList instance or a
     * ClassCastException is thrown.
     */
    public static void start(Context context, List<String> products) {
        Intent intent = new Intent(context, ChooseSearchProductActivity.class);
        intent.putStringArrayListExtra("param1", (ArrayList<String>) products);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        List list = intent.getStringArrayListExtra("param1");
        if (list!=null&&list.size()>0) {
                   // Every entry must be a decimal integer string, or Integer.valueOf throws
                   // NumberFormatException. Duplicate ids collapse into one set entry.
                   for (Object id : list) selectedIds.add(Integer.valueOf((String) id));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mIvBack.setOnClickListener(this);
        //监听软键盘搜索键
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // 3: 搜索
            if (actionId == 3) {
                // Reloading is handed to the base class's onRefresh. createObservable reads the
                // field each time it is called, so the request uses whatever is typed at that
                // moment.
                onRefresh();
                hideKeyboard();
                return true;
            }
            return false;
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        productAdapter = new ProductChooseAdapter();
        return productAdapter;
    }

    @Override
    protected Observable<ProductBean> createObservable() {
        // A non-empty keyword is sent as all three query arguments. An empty field sends the fixed
        // literal "wu" in each of the three places instead.
        String keyword = mEtSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            return ApiClient.getInstance().getProducts(keyword, keyword, keyword,page,pageSize);
        } else {
            return ApiClient.getInstance().getProducts("wu", "wu", "wu",page,pageSize);
        }
    }

    @Override
    protected List parseItems(ProductBean productBean) {
        if (productBean.isSuccess()) {
            // On an unsuccessful response, products keeps the previous page, and that same list is
            // returned again.
            products = productBean.getData().getList();
        }
        hideRefresh();
        return products;
    }

    private void hideRefresh() {
        // Marking and the adapter refresh happen only when at least one id is selected. For
        // example, with selectedIds {5, 9} and a page holding ids 5 and 7, only row 5 gets its
        // chosen flag set.
        if (selectedIds!=null&&selectedIds.size() >0) {
          for (Integer selectedId:selectedIds){
              for (ProductBean.DataBean.ListBean listBean:products){
                  if (selectedId==listBean.getId()) {
                         listBean.setChoose(true);
                  }
              }
          }
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Returns true so that the base class enables loading further pages.
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
         // A tap flips the row's chosen flag and keeps selectedIds in step with it. Deselecting
         // posts code 30 and selecting posts code 22, each carrying the row item.
         ProductBean.DataBean.ListBean listBean= (ProductBean.DataBean.ListBean) adapter.getData().get(position);
          if (listBean.isChoose()) {
            listBean.setChoose(false);
              if (selectedIds.contains(listBean.getId())) {
                  selectedIds.remove(listBean.getId());
              }
              EventBus.getDefault().post(new ValueHolder<ProductBean.DataBean.ListBean>(30,listBean));
          }else {
              listBean.setChoose(true);
              if (!selectedIds.contains(listBean.getId())) {
                  selectedIds.add(listBean.getId());
              }
              EventBus.getDefault().post(new ValueHolder<ProductBean.DataBean.ListBean>(22,listBean));
          }
        // Redraws every row so the changed chosen flag becomes visible.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_products;
    }
}
