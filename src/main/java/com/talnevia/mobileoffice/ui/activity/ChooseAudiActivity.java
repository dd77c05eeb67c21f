/*
 * Lists the models of one car brand and returns the chosen one over EventBus. start puts the brand
 * id and name into the intent, and handleIntent reads them back. initView then shows the name and
 * sets up the list, and loadData requests the models for that brand id. Tapping a row stamps the
 * brand onto the chosen item, finishes the screen, and posts index 36 and then index 35 with the
 * item. ChooseBrandActivity closes itself when it receives 36.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ChooseAudiAdapter;
import com.talnevia.mobileoffice.bean.ChooseCarAudiResponseBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.UiUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择车型
 */
public class ChooseAudiActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    /**
     * Intent extra keys shared by start and handleIntent.
     */
    private static final String P1 = "param1";
    private static final String P2 = "param2";
    @BindView(R.id.tv_car_audi_name)
    TextView mTvCarAudiName;
    private ChooseAudiAdapter adapter;
    private int brandId;
    private String brandName;

    public static void start(Context context, int brandId, String brandName) {
        Intent intent = new Intent(context, ChooseAudiActivity.class);
        intent.putExtra(P1, brandId);
        intent.putExtra(P2, brandName);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing id falls back to 1. A missing name leaves brandName null, and the title then
        // shows as empty.
        brandId = intent.getIntExtra(P1, 1);
        brandName = intent.getStringExtra(P2);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvCarAudiName.setText(brandName);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseAudiAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // A failed response toasts its message, a success with null data leaves the list empty,
        // and onFailure does nothing.
        addSubscription(ApiClient.getInstance().getCarAudi(new LoadingSubscriber<>(new ResultCallback<ChooseCarAudiResponseBean>() {
            @Override
            public void onSuccess(ChooseCarAudiResponseBean chooseCarAudiResponseBean) {
                if (chooseCarAudiResponseBean.isSuccess()) {
                    if (chooseCarAudiResponseBean.getData() != null) {
                        List<ChooseCarAudiResponseBean.DataBean> data = chooseCarAudiResponseBean.getData();
                        adapter.setNewData(data);
                    }
                } else {
                    UiUtils.showShortToast(chooseCarAudiResponseBean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, this), brandId));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Casts the item at the tapped position from the adapter's list and changes it in place
        // with the brand this screen was started for. Receivers of index 35 therefore get brand
        // and model together.
        ChooseCarAudiResponseBean.DataBean dataBean = (ChooseCarAudiResponseBean.DataBean) adapter.getData().get(position);
        dataBean.setCarBrandId(brandId);
        dataBean.setCarBrandName(brandName);
        // finish is called before posting; both posts still run within this call.
        finish();
        EventBus.getDefault().post(new ValueHolder<>(36));
        EventBus.getDefault().post(new ValueHolder<>(35, dataBean));
    }

    @OnClick({R.id.v_back})
    public void onClick(View view) {
        // Ignores the click when ThrottleGuard reports a repeated call for this view id.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_audi;
    }
}
