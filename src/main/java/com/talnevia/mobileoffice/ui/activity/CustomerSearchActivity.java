/*
 * Searches customers by keyword and lists the matches; tapping a row opens that customer's detail
 * screen. initView builds the empty-state view, the list adapter and the keyboard search action. A
 * search key press with non-blank text calls initToolbarBack, which queries ApiClient and replaces
 * the adapter's data in its success callback. The adapter, emptyView and customers fields are
 * shared between that setup and the callback. The search action is wired only in initView, so the
 * adapter and empty view exist before any result can arrive.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.CustomerListAdapter;
import com.talnevia.mobileoffice.bean.CustomerListBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 顾客搜索
 */

public class CustomerSearchActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Holds the latest search result list, replaced as a whole on each successful search and set
     * to an empty list rather than null when the server sends no page data.
     */
    private List<CustomerListBean.DataBean.PageDataBean> customers;
    private CustomerListAdapter adapter;
    /**
     * Inflated once in initView but handed to the adapter only after the first result, so no "not
     * found" message shows before the first search.
     */
    private View emptyView;

    /**
     * Starts the screen with no extras, since the search needs no input from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Nothing is fetched up front; data arrives only through the keyboard search action.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // Clicks that ThrottleGuard flags as repeated for the same view id are dropped before any
        // work is done.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        // The keyboard is hidden before the switch, so it also closes when the back icon finishes
        // the activity.
        hideKeyboard();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Asks for the soft keyboard to be visible on entry, so the user can type a keyword
        // straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Inflated with a null parent and attachToRoot false, so the view stays detached until the
        // adapter takes it as its empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        TextView tvContent = emptyView.findViewById(R.id.tv_content);
        tvContent.setText("找不到该用户");
        // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set to
        // its minimum size first; without them the icon above the text would not appear at a
        // usable size.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_contact);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvContent.setCompoundDrawables(null, drawable, null, null);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomerListAdapter();
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            openCustomerInfo(adapter, view, position);
        });
        //设置搜索框监听
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for any other action leaves
                // it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Text of only spaces counts as empty after trim, so "   " shows the toast and
                    // consumes the action without a request.
                    if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                        UiUtils.showShortToast("搜索内容不能为空");
                        return true;
                    }
                    // initToolbarBack reads and trims the field again itself; the keyboard is
                    // hidden right after the request is started.
                    initToolbarBack();
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    private void openCustomerInfo(BaseQuickAdapter adapter, View view, int position) {
        // Indexes the activity's adapter field rather than the callback parameter, so position
        // must be a row in the data last set by a search.
        CustomerListBean.DataBean.PageDataBean item = (CustomerListBean.DataBean.PageDataBean) this.adapter.getData().get(position);
        // The third argument tells CustomerInfoActivity which screen opened it.
        CustomerInfoActivity.start(this, item, "CustomerSearchActivity");
    }

    private void initToolbarBack() {
        String keyword = mEtSearch.getText().toString().trim();
        // The keyword is the trimmed field text, so "  Li " is sent as "Li".
        ApiClient.getInstance().getCustomerListByKeyword(keyword).subscribe(new ProgressSubscriber(
                new ResultCallback<CustomerListBean>() {
                    @Override
                    public void onSuccess(CustomerListBean customerListBean) {
                        // A null page list is replaced by an empty list, so setNewData always gets
                        // a list and the empty view can show for zero matches.
                        customers = customerListBean.getData().getPageData() != null ?
                                customerListBean.getData().getPageData() : new ArrayList<>();
                        adapter.setNewData(customers);
                        // With the empty view set, an empty result shows the "not found" text and
                        // icon in place of rows.
                        adapter.setEmptyView(emptyView);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }
}
