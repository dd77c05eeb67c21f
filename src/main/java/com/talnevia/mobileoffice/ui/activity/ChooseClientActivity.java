/*
 * Lists clients and hands the chosen one back over EventBus to the screen named by sourcePage.
 * start stores the caller's name in the intent and handleIntent reads it back. initView sets up
 * the list and loadData fills it. Tapping a row posts index 39 for AddAppointmentDetailActivity or
 * 47 for OpenOrderActivity, then goes back. The add and search buttons open further screens, and
 * events 40 and 41 make this screen go back or reload.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
 * 选择客户
 */
public class ChooseClientActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private static final String P1 = "param1";

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    private ChooseClientAdapter adapter;
    /**
     * Caller name read from the intent. Item clicks compare it, and the add and search buttons
     * pass it on.
     */
    private String sourcePage;


    public static void start(Context context, String sourcePage) {
        Intent intent = new Intent(context, ChooseClientActivity.class);
        intent.putExtra(P1, sourcePage);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        sourcePage = intent.getStringExtra(P1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new ChooseClientAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Passes three empty strings as the request's remaining arguments. A failed response
        // toasts the server message, and onFailure does nothing.
        addSubscription(ApiClient.getInstance().getChooseClients(new LoadingSubscriber<>(new ResultCallback<ChooseClientResponseBean>() {
            @Override
            public void onSuccess(ChooseClientResponseBean chooseClientResponseBean) {
                if (chooseClientResponseBean.isSuccess()) {
                    if (chooseClientResponseBean.getData() != null) {
                        List<ChooseClientResponseBean.DataBean> data = chooseClientResponseBean.getData();
                        adapter.setNewData(data);
                    }
                } else {
                    UiUtils.showShortToast(chooseClientResponseBean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, this), "", "", ""));
    }

    /**
     * Any source other than OpenOrderActivity is passed on to the add screen as
     * ChooseClientActivity. The search screen is told sourcePage.
     */
    @OnClick({R.id.rl_add_user, R.id.et_search_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add_user:
                if (sourcePage.equals("OpenOrderActivity")) {
                    AddAppointmentUserActivity.start(this, "OpenOrderActivity");
                } else {
                    AddAppointmentUserActivity.start(this, "ChooseClientActivity");
                }
                break;
            case R.id.et_search_user:
                ChooseClientSearchActivity.start(this, sourcePage);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ChooseClientResponseBean.DataBean dataBean = (ChooseClientResponseBean.DataBean) adapter.getData().get(position);
        // Only these two source names produce a post; any other value, including null, just goes
        // back.
        if (TextUtils.equals(sourcePage, "AddAppointmentDetailActivity")) {
            EventBus.getDefault().post(new ValueHolder<>(39, dataBean));
        } else if (TextUtils.equals(sourcePage, "OpenOrderActivity")) {
            EventBus.getDefault().post(new ValueHolder<>(47, dataBean));
        }
        // Leaves the screen in every case, after any post has been made.
        onBackPressed();
    }

    @Override
    protected void handleEvent(ValueHolder event) {
        switch (event.getIndex()) {
            // Index 40 leaves this screen, and index 41 runs loadData again to refresh the list
            // from the server.
            case 40:
                onBackPressed();
                break;
            case 41:
                // Passing null works because loadData never reads savedInstanceState.
                loadData(null);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_client;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
