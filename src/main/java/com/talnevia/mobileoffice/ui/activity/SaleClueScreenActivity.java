/*
 * Filter screen for the clue list. Clue-type options come from the server, with a locally added
 * "不限" entry at index 0 that starts checked; clue-state options are a fixed local list with the
 * same first entry. On confirm, each list's checked ids, leaving out index 0, are joined with
 * commas and posted over EventBus as index 10 with a CustomerScreenEventBean, and then the screen
 * finishes. Reset re-selects index 0 in both lists, and touching the top area closes the screen.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ClueTypeScreenAdapter;
import com.talnevia.mobileoffice.adapter.CustomerScreenAdapter;
import com.talnevia.mobileoffice.bean.ClueStateBean;
import com.talnevia.mobileoffice.bean.CustomerScreenEventBean;
import com.talnevia.mobileoffice.bean.clueTypeBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <b>描述: </b>线索筛选
 */
public class SaleClueScreenActivity extends BaseActivity {

    @BindView(R.id.recycler_from)
    RecyclerView mRecyclerFrom;
    @BindView(R.id.recycler_state)
    RecyclerView mRecyclerState;
    /**
     * In both adapters, index 0 is the "不限" row, which submitScreen() and resetScreen() depend on.
     */
    private ClueTypeScreenAdapter clueTypeAdapter;
    private CustomerScreenAdapter clueStateAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SaleClueScreenActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_clue_screen;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        addSubscription(ApiClient.getInstance().getClueTypes(new ProgressSubscriber<>(new ResultCallback<clueTypeBean>() {
            @Override
            public void onSuccess(clueTypeBean response) {
                // The server list is changed in place by inserting the "不限" placeholder, which has
                // no id set.
                List<clueTypeBean.DataBean> from = response.getData();
                clueTypeBean.DataBean dataBean = new clueTypeBean.DataBean();
                dataBean.setChecked(true);
                dataBean.setName("不限");
                // It must go in at index 0, because submit and reset treat that index as "不限".
                from.add(0, dataBean);
                clueTypeAdapter.setNewData(from);
            }

            // On failure the type list stays empty, and submitScreen() then skips it through its
            // isEmpty check.
            @Override
            public void onFailure(Throwable e) {

            }
        })));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // State ids: -1 is the "不限" row and is never sent, 0 and 1 are the selectable states.
        List<ClueStateBean> clueState = new ArrayList<>();
        clueState.add(new ClueStateBean(-1, "不限", true));
        clueState.add(new ClueStateBean(0, "待沟通", false));
        clueState.add(new ClueStateBean(1, "无人接听", false));

        mRecyclerFrom.setLayoutManager(new GridLayoutManager(this, 3));
        clueTypeAdapter = new ClueTypeScreenAdapter();
        mRecyclerFrom.setAdapter(clueTypeAdapter);
        clueTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            clueTypeAdapter.toggleClueType(position);
        });
        mRecyclerState.setLayoutManager(new GridLayoutManager(this, 3));
        clueStateAdapter = new CustomerScreenAdapter();
        mRecyclerState.setAdapter(clueStateAdapter);
        clueStateAdapter.setNewData(clueState);
        clueStateAdapter.setOnItemClickListener((adapter, view, position) -> {
            clueStateAdapter.toggleChecked(position);
        });
    }

    /**
     * Any touch on the top area closes the screen; returning false leaves the touch unconsumed.
     */
    @OnTouch(R.id.view_top)
    boolean onTouch(View view, MotionEvent event) {
        finish();
        return false;
    }

    @OnClick({R.id.tv_reset, R.id.tv_ok})
    void onClick(View view) {
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_reset:
                //重置
                resetScreen();
                break;
            case R.id.tv_ok:
                //确定
                submitScreen();
                finish();
                break;
        }
    }

    //提交搜索条件
    private void submitScreen() {
        // Index 0 ("不限") is removed from the list returned by getData() before the checked ids are
        // collected.
        List<clueTypeBean.DataBean> listType = clueTypeAdapter.getData();
        StringBuilder sidType = new StringBuilder();
        if (!listType.isEmpty()) {
            listType.remove(0);
            for (clueTypeBean.DataBean entity : listType) {
                if (entity.isChecked()) {
                    // Each checked id is followed by a comma, e.g. ids 3 and 5 give "3,5,".
                    sidType.append(entity.getId()).append(",");
                }
            }
        }
        List<ClueStateBean> listState = clueStateAdapter.getData();
        StringBuilder sidState = new StringBuilder();
        if (!listState.isEmpty()) {
            listState.remove(0);
            for (ClueStateBean entity : listState) {
                if (entity.isChecked()) {
                    sidState.append(entity.getId()).append(",");
                }
            }
        }
        // Strips the trailing comma, so "3,5," becomes "3,5"; when nothing beyond "不限" is checked
        // the string stays empty.
        String states = sidState.length() == 0 ? sidState.toString() : sidState.toString().substring(0, sidState.length() - 1);
        String types = sidType.length() == 0 ? sidType.toString() : sidType.toString().substring(0, sidType.length() - 1);
        // Index 10 tags the event, and the types string comes before the states string.
        EventBus.getDefault().post(new ValueHolder<>(10, new CustomerScreenEventBean(types, states)));
    }

    //重置搜索条件
    private void resetScreen() {
        // Selects the "不限" row in each list through the adapters' own toggle methods.
        clueTypeAdapter.toggleClueType(0);
        clueStateAdapter.toggleChecked(0);
    }
}
