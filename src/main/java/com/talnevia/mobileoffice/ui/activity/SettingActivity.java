/*
 * Settings screen with two entries: tv_update_psw opens SettingUpdatePswActivity and tv_logout
 * calls logOut. logOut is static and package-visible, and SettingUpdatePswActivity also calls it
 * after a successful password change.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.SpUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;

/**
 * @Description 设置：修改密码、退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.toolbar_text)).setText("设置");
        findViewById(R.id.tv_update_psw).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View view) {
        // Drops repeated taps on the same id, so a double tap cannot open two password screens or
        // run logout twice.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        if (view.getId() == R.id.tv_update_psw) {
            SettingUpdatePswActivity.start(this);
        } else if (view.getId() == R.id.tv_logout) {
            logOut(this);
        }
    }

    /**
     * 清除保存的登录信息，回到登录页且不能返回
     */
    static void logOut(Context context) {
        // Both the stored "user" preferences and the in-memory session are cleared before
        // navigating, so the login screen starts with no saved account.
        SpUtils.clearPreferences("user");
        UserSession.getInstance().clear();
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK only works together with NEW_TASK. The pair replaces every activity in the
        // task with the login screen, and NEW_TASK also lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
