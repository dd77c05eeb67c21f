/*
 * Searches parts by a typed keyword and lists them page by page through the NewLoadingActivity
 * base, which takes each request from createObservable and each response's items from parseItems.
 * Parts the caller already chose arrive in the start intent and are kept in selectedBeans; each
 * successful page is patched with their count, discount and price values before it is shown.
 * Picking an item in the adapter posts it on the EventBus rather than returning a result, and the
 * back icon finishes the page.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import rx.Observable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ComponentAdapter;
import com.talnevia.mobileoffice.adapter.itemdoctarion.MyDivider;
import com.talnevia.mobileoffice.bean.ComponentBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.ui.base.NewLoadingActivity;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 零部件搜索页面
 */
public class PratsSearchActivity extends NewLoadingActivity<ComponentBean> implements View.OnClickListener {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private ComponentAdapter componentAdapter;
    private static final String PARAM1 = "param1";
    /**
     * Holds the last parsed page; parseItems replaces it on success and returns it unchanged
     * otherwise, so an unsuccessful response yields the previous page's list.
     */
    private List<ComponentBean.DataBean.ListBean> beans = new ArrayList<>();
    /**
     * Parts chosen before this page opened; null when the intent carried none, which hideRefresh
     * treats like an empty list.
     */
    private List<ComponentBean.DataBean.ListBean> selectedBeans;
    public static void start(Context context, List<ComponentBean.DataBean.ListBean> param1) {
        Intent intent = new Intent(context, PratsSearchActivity.class);
        Bundle bundle = new Bundle();
        // The cast needs param1 to be an ArrayList at runtime, or the call throws
        // ClassCastException; handleIntent reads the list back under the same key.
        bundle.putParcelableArrayList(PARAM1, (ArrayList) param1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        selectedBeans = intent.getParcelableArrayListExtra(PARAM1);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mRecycler.addItemDecoration(new MyDivider(this, 14, R.color.EEEEEE));
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // 3 is EditorInfo.IME_ACTION_SEARCH: the search key reloads the list through onRefresh
            // and hides the keyboard, and returning true consumes the action.
            if (actionId == 3) {
                onRefresh();
                hideKeyboard();
                return true;
            }
            return false;
        });
        // componentAdapter is assigned only in createAdapter, so that must have run before this
        // line.
        componentAdapter.setListener((position, listBean) -> {
            postSelection(position, listBean);
        });
    }

    private static void postSelection(int position, ComponentBean.DataBean.ListBean listBean) {
        // The position is not sent; subscribers receive only the ListBean, wrapped with the code
        // 32.
        EventBus.getDefault().post(new ValueHolder<>(32, listBean));
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        componentAdapter = new ComponentAdapter();
        return componentAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_components;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        if (ThrottleGuard.isRepeatedCall(v.getId())) {
            return;
        }
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();

        }
    }

    @Override
    protected Observable<ComponentBean> createObservable() {
        String key = mEtSearch.getText().toString().trim();
        // The trimmed keyword fills all three query values along with the current page and
        // pageSize, e.g. typing "  abc " queries "abc" three times; an empty box sends one fixed
        // literal in all three places.
        if (!TextUtils.isEmpty(key)) {
            return ApiClient.getInstance().getComponents(key, key, key, page, pageSize);
        }
        return ApiClient.getInstance().getComponents("zanwu", "zanwu", "zanwu", page, pageSize);
    }

    @Override
    protected List parseItems(ComponentBean bean) {
        if (bean.isSuccess()) {
            beans = bean.getData().getList();
            hideRefresh();
        }
        return beans;
    }

    /**
     * 请求回来之后重新设置数据
     */
    private void hideRefresh() {
        // Both lists must be non-empty; each selected part is compared by id with every fetched
        // part, so a page of 20 against 3 selections makes 60 comparisons, and each match copies
        // count, discount amount, discount rate and total price onto the fetched item.
        if (selectedBeans != null && selectedBeans.size() > 0 && beans != null && beans.size() > 0) {
            for (ComponentBean.DataBean.ListBean bean : selectedBeans) {
                for (ComponentBean.DataBean.ListBean bean1 : beans) {
                    if (bean.getId() == bean1.getId()) {
                        bean1.setCount(bean.getCount());
                        bean1.setDiscountAmount(bean.getDiscountAmount());
                        bean1.setDiscountRate(bean.getDiscountRate());
                        bean1.setTotalTransactionPrice(bean.getTotalTransactionPrice());
                    }
                }
            }
            componentAdapter.notifyDataSetChanged();
        }
    }
}
