/*
 * Shows one extension record passed in by the caller as a Parcelable, with no network request.
 * start puts the record into the intent under "param1", handleIntent reads it back into
 * detailData, and loadData copies its fields into the text views. Empty text fields show the
 * no_data string, and the numeric review status is mapped to one of four status strings.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ExtensionResponseBean;
import com.talnevia.mobileoffice.ui.base.BaseActivity;

public class ExtensionDetailActivity extends BaseActivity {
    @BindView(R.id.tv_contract)
    TextView mTvContract;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_product_start_time)
    TextView mTvProductStartTime;
    @BindView(R.id.tv_product_end_time)
    TextView mTvProductEndTime;
    @BindView(R.id.tv_product_status)
    TextView mTvProductStatus;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_car_name)
    TextView mTvCarName;
    @BindView(R.id.tv_car_number)
    TextView mTvCarNumber;
    @BindView(R.id.tv_car_vin)
    TextView mTvCarVin;

    /**
     * Set only from the intent in handleIntent; loadData reads it without a null check of its own.
     */
    private ExtensionResponseBean.DataBean detailData;

    public static void start(Context context, ExtensionResponseBean.DataBean data) {
        Intent intent = new Intent(context, ExtensionDetailActivity.class);
        // The key "param1" must match the one read in handleIntent.
        intent.putExtra("param1", data);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        detailData = intent.getParcelableExtra("param1");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The contract number is appended to the contract_num label, so an empty number shows that
        // label followed by the no_data text.
        mTvContract.setText(getString(R.string.contract_num) + (TextUtils.isEmpty(detailData.getNumber()) ? getString(R.string.no_data) : detailData.getNumber()));
        mTvProductName.setText(TextUtils.isEmpty(detailData.getProductName()) ? getString(R.string.no_data) : detailData.getProductName());
        mTvProductStartTime.setText(TextUtils.isEmpty(detailData.getSignDate()) ? getString(R.string.no_data) : detailData.getSignDate());
        mTvProductEndTime.setText(TextUtils.isEmpty(detailData.getEndDate()) ? getString(R.string.no_data) : detailData.getEndDate());
        // Statuses 0 to 3 map to to_be_submit, approval_ok, approval and approval_fail; any other
        // value leaves the status view with its layout text.
        switch (detailData.getReviewStatus()) {
            case 0:
                mTvProductStatus.setText(getString(R.string.to_be_submit));
                break;
            case 1:
                mTvProductStatus.setText(getString(R.string.approval_ok));
                break;
            case 2:
                mTvProductStatus.setText(getString(R.string.approval));
                break;
            case 3:
                mTvProductStatus.setText(getString(R.string.approval_fail));

                break;
            default:
        }

        mTvUserName.setText(TextUtils.isEmpty(detailData.getClientName()) ? getString(R.string.no_data) : detailData.getClientName());
        mTvUserPhone.setText(TextUtils.isEmpty(detailData.getPhone()) ? getString(R.string.no_data) : detailData.getPhone());
        mTvCarName.setText(TextUtils.isEmpty(detailData.getBrandName()) ? getString(R.string.no_data) : detailData.getBrandName());
        mTvCarNumber.setText(TextUtils.isEmpty(detailData.getPlateNumber()) ? getString(R.string.no_data) : detailData.getPlateNumber());
        mTvCarVin.setText(TextUtils.isEmpty(detailData.getVinNumber()) ? getString(R.string.no_data) : detailData.getVinNumber());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extension_detail;
    }

    @Override
    protected void initView(Bundle savedState) {

    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
