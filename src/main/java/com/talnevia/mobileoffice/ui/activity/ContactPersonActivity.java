/*
 * Shows one contact's details, received as a parcelable extra, and lets the user call that
 * contact. The phone icon and the chat button both lead to the same path: a throttle check, a
 * CALL_PHONE permission request, a confirm dialog and an ACTION_CALL intent for the contact's
 * account. When the contact's account equals the signed-in user's phone, both buttons are hidden.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.NewContractListBean;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;

/**
 * 联系人信息
 */
public class ContactPersonActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_surname)
    TextView mTvSurName;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.bt_chat)
    Button mBtChat;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_depart)
    TextView mTvDepart;
    @BindView(R.id.tv_position1)
    TextView mTvPosition1;

    /**
     * Set once in handleIntent and read by initView, the dialog text and the dial intent.
     */
    private NewContractListBean.DataBean.UserListBean userInfo;

    /**
     * The parameter type is Parcelable, but handleIntent reads the extra back into a UserListBean
     * field, so callers must pass that bean type.
     */
    public static void start(Context context, Parcelable userInfo) {
        Intent intent = new Intent(context, ContactPersonActivity.class);
        intent.putExtra("param1", userInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_person;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void handleIntent(Intent intent) {
        userInfo = intent.getParcelableExtra("param1");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    /**
     * Needs userInfo already set by handleIntent. The avatar text is the first character of the
     * name, so the name must be non-empty. The position name fills two separate views.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("用户信息");
        mTvSurName.setText(userInfo.getName().substring(0, 1));
        mTvName.setText(userInfo.getName());
        mTvPosition.setText(userInfo.getPositionName());
        mTvPhoneNum.setText(userInfo.getAccount());
        mTvCompanyName.setText(userInfo.getDealName());
        mTvDepart.setText(userInfo.getDepaName());
        mTvPosition1.setText(userInfo.getPositionName());

        // Hides both actions when the profile is the signed-in user's own; the account is expected
        // to be non-null here.
        if (userInfo.getAccount().equals(UserSession.getInstance().getPhone())) {
            mBtChat.setVisibility(View.GONE);
            mIvPhone.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_phone, R.id.bt_chat})
    public void onClick(View view) {
        // A repeated tap on the same view id is dropped here, before any permission request
        // starts.
        if (ThrottleGuard.isRepeatedCall(view.getId())) return;

        switch (view.getId()) {
            // Both ids fall through to the same call flow; the chat button does not open anything
            // else.
            case R.id.iv_phone:
            case R.id.bt_chat:
                checkCallPermission();
                break;
        }
    }

    private void checkCallPermission() {
        new RxPermissions(this)
                .request(new String[]{Manifest.permission.CALL_PHONE})
                .subscribe(this::onCallPermissionResult);
    }

    private void onCallPermissionResult(Boolean hasCallPermission) {
        if (hasCallPermission) {
            showCallDialog();
        } else {
            UiUtils.showShortToast("请同意权限后进行操作");
        }
    }

    @SuppressLint("MissingPermission")
    private void showCallDialog() {
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.layout_warn_dialog, false)
                .show();
        View customView = dialog.getCustomView();
        ((TextView) customView.findViewById(R.id.tv_content)).setText("立即呼叫" + userInfo.getAccount() + "？");
        customView.findViewById(R.id.tv_positive)
                .setOnClickListener(v -> callPhone(customView, dialog, v));
        customView.findViewById(R.id.tv_negative)
                .setOnClickListener(v -> dismissDialog(dialog, v));
    }

    /**
     * As on the list screen, the throttle is keyed on the dialog's custom view id and blocks a
     * second dial from a quick double tap. The number is read again from userInfo rather than from
     * the dialog text.
     */
    private void callPhone(View customView, MaterialDialog dialog, View view) {
        if (ThrottleGuard.isRepeatedCall(customView.getId())) return;
        dialog.dismiss();
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + userInfo.getAccount())));
    }

    private static void dismissDialog(MaterialDialog dialog, View v) {
        dialog.dismiss();
    }
}
