/*
 * Lets the user search clients by keyword and pick one, and returns the choice through EventBus
 * instead of an activity result. handleIntent stores the caller tag that start put in the intent.
 * loadData runs a first search, and the keyboard search action runs later ones; both go through
 * searchClients, which replaces the adapter's list when the response succeeds. Tapping a row posts
 * a ValueHolder with code 40, then posts the chosen client under a code that depends on the caller
 * tag, then closes the screen.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ChooseClientAdapter;
import com.talnevia.mobileoffice.bean.ChooseClientResponseBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.UiUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 搜索客户
 */
public class ChooseClientSearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.et_search_user)
    EditText mEtSearchUser;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    private ChooseClientAdapter clientAdapter;
    /**
     * Caller tag read from the "param1" extra. onItemClick compares it with "OpenOrderActivity" to
     * pick the event code for the selection. When the extra is missing it is null, which takes the
     * else branch.
     */
    private String sourceActivity;

    /**
     * param1 becomes sourceActivity. Passing "OpenOrderActivity" makes the selection arrive under
     * code 47, and any other value makes it arrive under 39.
     */
    public static void start(Context context, String param1) {
        Intent intent = new Intent(context, ChooseClientSearchActivity.class);
        intent.putExtra("param1", param1);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        sourceActivity = intent.getStringExtra("param1");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        clientAdapter = new ChooseClientAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(clientAdapter);
        // Inflated without a parent and handed to the adapter, which shows it in place of rows
        // while its data is empty, including before the first response.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        clientAdapter.setEmptyView(inflate);
        clientAdapter.setOnItemClickListener(this);
        //监听软键盘搜索键
        mEtSearchUser.setOnEditorActionListener((v, actionId, event) -> {
            // 3: 搜索
            if (actionId == 3) {
                // The text is trimmed first, so input of only spaces counts as empty: it shows the
                // toast and sends no request.
                String keyWord = mEtSearchUser.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    UiUtils.showShortToast("请输入搜索内容");
                    return true;
                }
                searchClients(keyWord);
                hideKeyboard();
                // Both branches that handle the action return true, so the editor does not also
                // apply its default handling of the search key.
                return true;
            }
            return false;
        });

    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Runs one search before the user types anything, with the fixed keyword ",". Its results
        // fill the list exactly as a typed search would.
        searchClients(",");
    }

    private void searchClients(String keyWord) {
        // addSubscription registers the request with the base activity. LoadingSubscriber wraps
        // the callback and takes this activity as its context.
        addSubscription(ApiClient
                .getInstance()
                .getChooseClients(new LoadingSubscriber<>(new ResultCallback<ChooseClientResponseBean>() {
                    @Override
                    public void onSuccess(ChooseClientResponseBean responseBean) {
                        if (responseBean.isSuccess()) {
                            // A successful response with null data leaves the current rows in
                            // place. An unsuccessful one keeps them too and shows only the server
                            // message.
                            if (responseBean.getData() != null) {
                                List<ChooseClientResponseBean.DataBean> data = responseBean.getData();
                                clientAdapter.setNewData(data);
                            }
                        } else {
                            UiUtils.showShortToast(responseBean.getMessage());
                        }
                    }

                    // The failure handler is empty, so a failed request shows nothing beyond what
                    // LoadingSubscriber itself does.
                    @Override
                    public void onFailure(Throwable t) {

                    }
                }, ChooseClientSearchActivity.this), "", "", keyWord));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes adapter.getData(), which is the same list that searchClients passed to
        // setNewData.
        ChooseClientResponseBean.DataBean item = (ChooseClientResponseBean.DataBean) adapter.getData().get(position);
        // Every tap posts code 40 with no value before it posts the selection event.
        EventBus.getDefault().post(new ValueHolder<>(40));
        if (TextUtils.equals(sourceActivity, "OpenOrderActivity")) {
            EventBus.getDefault().post(new ValueHolder<ChooseClientResponseBean.DataBean>(47,item));
        } else {
            EventBus.getDefault().post(new ValueHolder<ChooseClientResponseBean.DataBean>(39,item));
        }
        // The screen closes only after both events have been posted.
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_client_search;
    }
}
