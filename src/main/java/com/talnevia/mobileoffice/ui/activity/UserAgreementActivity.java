/*
 * Static user-agreement screen. start launches it, initView puts the agreement title string into
 * the toolbar text, and isBackEnabled returns true for the base activity. Nothing is loaded.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity;

/**
 * <p>用户协议</p>
 */
public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;

    /**
     * Only needs a Context; no extras are passed, so the screen takes no input.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserAgreementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText(getResources().getString(R.string.user_agree));
    }
    @Override
    protected void loadData(Bundle savedInstanceState) {

    }
    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
