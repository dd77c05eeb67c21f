/*
 * Shows car brands in an indexed list and opens the model screen for the brand tapped. initView
 * sets the toolbar title and configures the IndexableLayout with the adapter, and loadData fills
 * it from the server. Tapping a brand opens ChooseAudiActivity with that brand's id and name. This
 * screen stays open until an EventBus event with index 36 arrives, which ChooseAudiActivity posts
 * when a model is chosen.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.ChooseBrandAdapter;
import com.talnevia.mobileoffice.bean.ChooseBrandResponseBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.UiUtils;

import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 选择车辆品牌
 */
public class ChooseBrandActivity extends BaseActivity implements IndexableAdapter.OnItemContentClickListener<ChooseBrandResponseBean.DataBean> {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.indexableLayout)
    IndexableLayout mIndexableLayout;

    private ChooseBrandAdapter adapter;


    public static void start(Context context) {
        Intent intent = new Intent(context, ChooseBrandActivity.class);
        context.startActivity(intent);
    }

    /**
     * Enabled so that handleEvent receives the index 36 event.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("选择品牌");
        mIndexableLayout.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseBrandAdapter(this);
        mIndexableLayout.setAdapter(adapter);
        mIndexableLayout.setOverlayStyle_Center();
        mIndexableLayout.setCompareMode(0);
        adapter.setOnItemContentClickListener(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        addSubscription(ApiClient.getInstance().getChooseBrands(new LoadingSubscriber<>(new ResultCallback<ChooseBrandResponseBean>() {
            @Override
            public void onSuccess(ChooseBrandResponseBean chooseBrandResponseBean) {
                if (chooseBrandResponseBean.isSuccess()) {
                    // Only a non-empty list replaces the adapter data; an empty or null list keeps
                    // what is already shown. A failed response toasts its message.
                    if (chooseBrandResponseBean.getData() != null && chooseBrandResponseBean.getData().size() > 0) {
                        adapter.setDatas(chooseBrandResponseBean.getData());
                    }
                } else {
                    UiUtils.showShortToast(chooseBrandResponseBean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }, this)));
    }

    @Override
    public void onItemClick(View v, int originalPosition, int currentPosition, ChooseBrandResponseBean.DataBean entity) {
        ChooseAudiActivity.start(this, entity.getId(), entity.getName());
    }

    @Override
    protected void handleEvent(ValueHolder event) {
        switch (event.getIndex()) {
            // Closes the brand list once a model has been picked in ChooseAudiActivity.
            case 36:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_brand;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
