/*
 * Shows the details of one follow-up (communication) record. start packs the record id into the
 * intent, handleIntent reads it back, and loadData asks ApiClient for the detail. The text views
 * are filled only when the response reports success and carries data. The loaded detail is kept in
 * detailData, and a tap on the cons view uses it to open CustomerInfoActivity for that customer.
 * Until that data arrives, the tap does nothing.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.app.FollowDetailBean;
import com.talnevia.mobileoffice.bean.CustomerListBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;

/**
 * 沟通记录
 */


public class FollowUpDetailActivity extends BaseActivity{
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_surname)
    TextView mTvSurname;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_intro)
    TextView mTvIntro;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_next_date)
    TextView mTvNextDate;
    /**
     * Id of the record to fetch. It is 0 when the intent carried no "param1" extra.
     */
    private int followUpId;
    /**
     * Null until a successful response with data arrives. onBackClick checks it to decide whether
     * to navigate.
     */
    private FollowDetailBean.DataBean detailData;

    /**
     * The id travels under the key "param1", so handleIntent must read it with the same key.
     */
    public static void start(Context context, int followUpId) {
        Intent intent = new Intent(context, FollowUpDetailActivity.class);
        intent.putExtra("param1", followUpId);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        followUpId = intent.getIntExtra("param1", 0);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_up_detail;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

        // The request is registered through addSubscription and wrapped in a LoadingSubscriber
        // tied to this activity. A failure does nothing, leaving the views as the layout defines
        // them.
        addSubscription(ApiClient.getInstance().getFollowDetail(new LoadingSubscriber<>(new ResultCallback<FollowDetailBean>() {
            @Override
            public void onSuccess(FollowDetailBean longResult) {
                if(longResult.isSuccess()){
                    if(longResult.getData() != null){
                        //填充详细数据
                        detailData = longResult.getData();
                        mTvName.setText(detailData.getClientName());
                        // The avatar letter is the first character of the client name, so "Wang"
                        // gives "W". An empty or null name gives an empty string, so substring is
                        // never called on it.
                        mTvSurname.setText(TextUtils.isEmpty(detailData.getClientName()) ? "" : detailData.getClientName().substring(0,1));
                        mTvPhone.setText(detailData.getPhone());
                        // INVISIBLE rather than GONE keeps the tag's space in the layout when the
                        // client has no type.
                        mTvTag.setVisibility(TextUtils.isEmpty(detailData.getClientType()) ? View.INVISIBLE : View.VISIBLE);
                        mTvTag.setText(detailData.getClientType());
                        mTvIntro.setText(detailData.getRemark());
                        mTvState.setText(detailData.getClientStatus());
                        mTvDate.setText(detailData.getLastVisitDate());
                        mTvNextDate.setText(detailData.getNextVisitDate());
                    }

                }

            }

            @Override
            public void onFailure(Throwable t) {
            }
        }, this), followUpId));
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        mToolbarText.setText("沟通记录");
        View view = findViewById(R.id.cons);

        view.setOnClickListener(v -> {

            onBackClick(v);
        });
    }

    /**
     * Builds a minimal customer list entry from the loaded detail: id, name, type and phone. The
     * string id is parsed to an int, so "42" becomes 42. With no detail loaded, nothing happens.
     */
    private void onBackClick(View view) {
        if(detailData != null){
            CustomerListBean.DataBean.PageDataBean pageDataBean = new CustomerListBean.DataBean.PageDataBean(Integer.parseInt(detailData.getId()));
            pageDataBean.setClientName(detailData.getClientName());
            pageDataBean.setClientType(detailData.getClientType());
            pageDataBean.setPhone(detailData.getPhone());

            // The third argument names this screen as the caller.
            CustomerInfoActivity.start(this,pageDataBean,"FollowUpDetailActivity");
        }

    }
}
