/*
 * Searches spare parts page by page and lets the user edit quantities on the results while keeping
 * edits made earlier. The overridden hooks createAdapter, createObservable and parseItems supply
 * the adapter, the request and the result list to the loading base class. Each response is merged
 * with selectList by id, so counts, discounts and totals survive a new search or page. selectList
 * starts with the parts passed in by the caller and is updated on every adapter callback, which
 * also posts the changed part on EventBus. The keyboard's search action starts a new search.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import rx.Observable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ComponentAdapter2;
import com.talnevia.mobileoffice.adapter.itemdoctarion.MyDivider;
import com.talnevia.mobileoffice.bean.AftermarketComponentBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** 售后备件搜索页：搜索结果会回填上一个页面已选中的备件。 */
public class AftermarketSearchActivity extends NewLoadingActivity<AftermarketComponentBean> implements View.OnClickListener {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * Replaced only by a successful response; otherwise parseItems returns the list it already
     * holds.
     */
    private List<AftermarketComponentBean.DataBean> dataList = new ArrayList<>();
    // 备件列表适配器
    private ComponentAdapter2 componentAdapter;
    // 上一个页面已选中的备件，用于刷新回来后恢复数量、折扣和合计。
    private List<AftermarketComponentBean.DataBean> selectList;

    /**
     * The list is passed as a parcelable ArrayList under key param1, the key that handleIntent
     * reads back.
     */
    public static void start(Context context, List<AftermarketComponentBean.DataBean> dataBeanList) {
        Intent intent = new Intent(context, AftermarketSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("param1", (ArrayList<? extends Parcelable>) dataBeanList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void handleIntent(Intent intent) {
        // This may be null when the extra is absent. syncSelectedItems checks for that. The list is
        // copied, so rememberSelection changes only this screen's entries.
        List<AftermarketComponentBean.DataBean> given = intent.getParcelableArrayListExtra("param1");
        selectList = given == null ? null : new ArrayList<>(given);
    }

    /**
     * 初始化分割线、键盘搜索事件和选中备件点击事件。
     */
    @Override
    @SuppressLint({"ResourceAsColor"})
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mRecycler.addItemDecoration(new MyDivider(this, 14, R.color.EEEEEE));
        mEtSearch.setOnEditorActionListener((view, actionId, keyEvent) -> onEditorAction(view, actionId, keyEvent));
        // componentAdapter is only assigned in createAdapter(), which must have run before this line.
        componentAdapter.setListener((componentItemPosition, dataBean) -> {
            // The change is recorded before it is posted, so a later refresh or page restores it.
            rememberSelection(dataBean);
            postItemSelected(componentItemPosition, dataBean);
        });
    }

    /**
     * 记录本页面修改过的备件，刷新后按最新数量回填。
     */
    private void rememberSelection(AftermarketComponentBean.DataBean component) {
        // Created on first use when the screen started without a list, so the first edit is still
        // recorded.
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        for (int i = 0; i < selectList.size(); i++) {
            // Matched by id: an existing entry is replaced by the newer bean and otherwise the
            // bean is appended, so repeated edits to one part add no duplicates.
            if (selectList.get(i).getId() == component.getId()) {
                selectList.set(i, component);
                return;
            }
        }
        selectList.add(component);
    }

    /**
     * 监听键盘“搜索”动作，触发刷新并收起输入法。
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is handled; returning false leaves every other action to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 刷新
            onRefresh();
            hideKeyboard();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 通过 EventBus 回传选中的备件。
     */
    private static void postItemSelected(int position, AftermarketComponentBean.DataBean component) {
        // position is not sent; only the bean is posted, in a ValueHolder with code 32.
        EventBus.getDefault().post(new ValueHolder<>(32, component));
    }

    /**
     * 创建备件列表适配器。
     */
    @Override
    protected BaseQuickAdapter createAdapter() {
        componentAdapter = new ComponentAdapter2();
        return componentAdapter;
    }

    /**
     * 创建备件搜索请求；搜索框为空时以 "zanwu" 作为关键字。
     */
    @Override
    protected Observable<AftermarketComponentBean> createObservable() {
        // Read at request time, so every page, including load-more pages, uses the box's current
        // text.
        String searchText = mEtSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(searchText)) {
            return ApiClient.getInstance().getAftermarketComponents(searchText, page, pageSize);
        } else {
            // Because the text is trimmed, a box holding only spaces also falls into this branch.
            return ApiClient.getInstance().getAftermarketComponents("zanwu", page, pageSize);
        }
    }

    /**
     * 处理备件搜索结果，并把已选中数据回填到当前搜索结果中。
     */
    @Override
    protected List parseItems(AftermarketComponentBean response) {
        if (response.isSuccess()) {
            dataList = response.getData();
            syncSelectedItems();
        }
        return dataList;
    }

    /**
     * 根据 id 回填上一个页面已经选中的备件数量和价格。
     */
    private void syncSelectedItems() {
        // Skipped when either list is null or empty. Otherwise every pair is compared, so the work
        // grows with the number of selected parts times the number of results.
        if (selectList != null && selectList.size() > 0 && dataList != null && dataList.size() > 0) {
            // 遍历上一个页面已选中的备件，找到搜索结果中的同一项
            for (AftermarketComponentBean.DataBean dataBean : selectList) {
                for (AftermarketComponentBean.DataBean component : dataList) {
                    if (dataBean.getId() == component.getId()) {
                        // The stored values overwrite the fresh server values, so quantity, both
                        // discount fields and the total come from the user's earlier edits.
                        component.setCount(dataBean.getCount());
                        component.setDiscountAmount(dataBean.getDiscountAmount());
                        component.setDiscountRate(dataBean.getDiscountRate());
                        component.setTotalTransactionPrice(dataBean.getTotalTransactionPrice());
                    }
                }
            }
            componentAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View view) {
        if (!ThrottleGuard.isRepeatedCall(view.getId())) {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
            }
        }
    }

    /**
     * Empty, so tapping a row does nothing; edits arrive through the adapter listener set in
     * initView.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adap, View view, int position) {

    }

    /**
     * 布局文件ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_aftermarket;
    }


    /**
     * Returns true to turn on load-more paging in the base class.
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
}
