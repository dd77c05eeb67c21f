/*
 * Keyword search for clues. The keyboard is requested on entry, and nothing loads until the user
 * presses the search action with non-blank text. The trimmed keyword is then sent to getClueList,
 * and the returned clues replace the list in a ClueListAdapter. Tapping a row opens
 * SaleClueDetailActivity with that clue's id, and an empty result shows a placeholder view.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ClueListAdapter;
import com.talnevia.mobileoffice.bean.CluesBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.UiUtils;

import java.util.ArrayList;

/**
 * @Description 线索搜索：按关键字查找线索，点击打开线索详情
 */
public class SaleClueSearchActivity extends BaseActivity {
    private EditText mEtSearch;
    private ClueListAdapter adapter;
    private View emptyView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SaleClueSearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Asks for the soft keyboard to be shown when the screen appears, since typing is the
        // first step.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mEtSearch = findViewById(R.id.et_search);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Inflated once with no parent and reused for every search; it is only attached through
        // setEmptyView after a result arrives.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        ((TextView) emptyView.findViewById(R.id.tv_content)).setText("找不到该线索");
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClueListAdapter();
        recycler.setAdapter(adapter);
        // The lambda's adapter parameter hides the field, so the clue id is read through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) ->
                SaleClueDetailActivity.start(this, this.adapter.getData().get(position).getId()));
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Other IME actions return false, so the editor handles them as usual.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            // Whitespace-only text counts as empty; returning true consumes the action without
            // sending a request.
            if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                UiUtils.showShortToast("搜索内容不能为空");
                return true;
            }
            search(mEtSearch.getText().toString().trim());
            // The keyboard is hidden as soon as the request is sent, not when results arrive.
            hideKeyboard();
            return true;
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    private void search(String keyword) {
        // Every search sends a new request; an earlier one still in flight is not cancelled here.
        addSubscription(ApiClient.getInstance().getClueList(1, 100, null, null, 1, null, null, null, keyword)
                .subscribe(new ProgressSubscriber<>(new ResultCallback<CluesBean>() {
                    @Override
                    public void onSuccess(CluesBean clues) {
                        // A failed response or a null clue list clears the list instead of leaving
                        // the previous results. Example: success false produces an empty list and
                        // shows the placeholder.
                        adapter.setNewData(clues.isSuccess() && clues.getData().getClues() != null
                                ? clues.getData().getClues() : new ArrayList<>());
                        // Attached after the new data is set, so the placeholder shows whenever
                        // the result is empty.
                        adapter.setEmptyView(emptyView);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                })));
    }
}
