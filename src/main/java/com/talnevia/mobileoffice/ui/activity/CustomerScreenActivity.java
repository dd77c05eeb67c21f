/*
 * Filter screen for the customer list. loadData fetches the dealer's client types and statuses,
 * puts an extra pre-checked entry at the front of each list and shows both lists in three-column
 * grids. Tapping an item toggles it through the adapter, and reset toggles the first entry of both
 * lists. OK gathers the ids of the checked server entries into two comma-separated strings, posts
 * them on the default EventBus as a ValueHolder with code 10, and closes the screen. Touching the
 * back view closes it without posting anything.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ClientStatusScreenAdapter;
import com.talnevia.mobileoffice.adapter.ClientTypeScreenAdapter;
import com.talnevia.mobileoffice.bean.ClientAttrBean;
import com.talnevia.mobileoffice.bean.CustomerScreenEventBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomerScreenActivity extends BaseActivity {

    @BindView(R.id.recycler_type)
    RecyclerView mRecyclerType;
    @BindView(R.id.recycler_state)
    RecyclerView mRecyclerState;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    private ClientTypeScreenAdapter typeAdapter;//客户类型adapter
    private ClientStatusScreenAdapter stateAdapter;//客户状态adapter

    public static void start(Context context) {
        Intent starter = new Intent(context, CustomerScreenActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Attributes are requested for the dealer id held by UserSession; a failure or an
        // unsuccessful response leaves both grids as initView left them.
        addSubscription(ApiClient.getInstance().getClientAttributes(new LoadingSubscriber<>(new ResultCallback<ClientAttrBean>() {
            @Override
            public void onSuccess(ClientAttrBean clientAttrBean) {
                if (clientAttrBean.isSuccess()) {
                    List<ClientAttrBean.DataBean.ClientTypesBean> data = clientAttrBean.getData().getClientTypes();
                    // The added entry has no id set, is checked, and goes to index 0 of the list
                    // taken from the response; initToolbarBack relies on that position when it
                    // removes the first element before collecting ids.
                    ClientAttrBean.DataBean.ClientTypesBean bean_type = new ClientAttrBean.DataBean.ClientTypesBean();
                    bean_type.setChecked(true);
                    bean_type.setAttrName("不限");
                    data.add(0, bean_type);
                    typeAdapter.setNewData(data);

                    // Statuses get the same added first entry as the types above.
                    List<ClientAttrBean.DataBean.ClientStatusBean> clientStatusBeans = clientAttrBean.getData().getClientStatus();
                    ClientAttrBean.DataBean.ClientStatusBean bean_status = new ClientAttrBean.DataBean.ClientStatusBean();
                    bean_status.setChecked(true);
                    bean_status.setAttrName("不限");
                    clientStatusBeans.add(0, bean_status);
                    stateAdapter.setNewData(clientStatusBeans);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        }, this), UserSession.getInstance().getDealerId()));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 客户类型列表
        mRecyclerType.setLayoutManager(new GridLayoutManager(this, 3));
        typeAdapter = new ClientTypeScreenAdapter();
        mRecyclerType.setAdapter(typeAdapter);
        // The selection rules live in the adapter's toggleChecked; this screen only passes the
        // tapped position.
        typeAdapter.setOnItemClickListener(this::onTypeItemClick);

        // 客户状态列表
        mRecyclerState.setLayoutManager(new GridLayoutManager(this, 3));
        stateAdapter = new ClientStatusScreenAdapter();
        mRecyclerState.setAdapter(stateAdapter);

        stateAdapter.setOnItemClickListener(this::onStateItemClick);
    }

    //客户类型 筛选
    private void onTypeItemClick(BaseQuickAdapter adapter, View view, int position) {
        typeAdapter.toggleChecked(position);
    }

    //客户状态 筛选
    private void onStateItemClick(BaseQuickAdapter adapter, View view, int position) {
        stateAdapter.toggleChecked(position);
    }

    /**
     * Finishes on the first touch event delivered and returns false, so the touch is not reported
     * as consumed.
     */
    @OnTouch(R.id.v_back)
    boolean onTouch(View view, MotionEvent event) {
        finish();
        return false;
    }

    @OnClick({R.id.tv_reset, R.id.tv_ok})
    void onClick(View view) {
        // Repeated calls for the same view id, as judged by ThrottleGuard, are ignored.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_reset:
                resetFilters();
                break;

            case R.id.tv_ok:
                // The filter event is posted before finish is called.
                initToolbarBack();
                finish();
                break;

            default:
                break;
        }
    }

    private void initToolbarBack() {

        StringBuilder b = new StringBuilder();
        // The first element of the list returned by getData is removed before the scan, so the
        // added entry never contributes an id; an empty list is skipped.
        List<ClientAttrBean.DataBean.ClientTypesBean> dataLists = typeAdapter.getData();
        if (!dataLists.isEmpty()) {
            dataLists.remove(0);
            for (ClientAttrBean.DataBean.ClientTypesBean dataList : dataLists) {
                if (dataList.isChecked()) {
                    // Each checked id is followed by a comma, so checked ids 3 and 7 build "3,7,".
                    b.append(dataList.getId()).append(",");
                }
            }
        }

        StringBuilder c = new StringBuilder();
        List<ClientAttrBean.DataBean.ClientStatusBean> dataListss = stateAdapter.getData();
        if (!dataListss.isEmpty()) {
            dataListss.remove(0);
            for (ClientAttrBean.DataBean.ClientStatusBean dataList : dataListss) {
                if (dataList.isChecked()) {
                    c.append(dataList.getId()).append(",");
                }
            }
        }

        // Drops the trailing comma, so "3,7," becomes "3,7", while an empty builder stays empty;
        // dataId1 holds status ids and dataId holds type ids.
        String dataId1 = c.length() == 0 ? c.toString() : c.toString().substring(0, c.length() - 1);
        String dataId = b.length() == 0 ? b.toString() : b.toString().substring(0, b.length() - 1);

        // The event carries code 10 with the type ids first and the status ids second, and
        // receivers must read them in that order.
        EventBus.getDefault().post(new ValueHolder<>(10, new CustomerScreenEventBean(dataId, dataId1)));
    }

    private void resetFilters() {
        // Passes position 0, the added entry, to each adapter's toggleChecked.
        typeAdapter.toggleChecked(0);
        stateAdapter.toggleChecked(0);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_screen;
    }

}
