/*
 * Change-password form. Views are bound by Butter Knife through @BindView, and tv_sure is wired
 * through @OnClick. The click handler checks the three trimmed fields in order and stops at the
 * first failure. It then calls changePassword with the session phone, the old password and the new
 * password. The server's message is shown as a toast either way, and a successful change logs the
 * user out through SettingActivity.logOut.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ChangePwdBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;
import com.talnevia.mobileoffice.utils.session.UserSession;

/**
 * @Description 设置 - 修改密码：原密码、新密码、确认新密码
 */
public class SettingUpdatePswActivity extends BaseActivity {
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.et_old_psw)
    EditText mEtOldPsw;
    @BindView(R.id.et_new_psw)
    EditText mEtNewPsw;
    @BindView(R.id.et_new_psw_again)
    EditText mEtNewPswAgain;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingUpdatePswActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_update_psw;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("修改密码");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.tv_sure})
    public void onClick(View view) {
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        // All three inputs are trimmed, so leading and trailing spaces never reach the checks or
        // the server.
        String oldPassword = mEtOldPsw.getText().toString().trim();
        String newPassword = mEtNewPsw.getText().toString().trim();
        String newPasswordAgain = mEtNewPswAgain.getText().toString().trim();
        // Each failed check shows its own toast and returns, so the user sees one problem at a
        // time.
        if (TextUtils.isEmpty(oldPassword)) {
            UiUtils.showShortToast("请输入您的原密码");
            return;
        }
        // Requires at least 6 ASCII letters or digits, not all digits and not all letters.
        // Examples: abc123 passes; 123456 and abcdef fail; abc12 is too short; abc 123 fails on
        // the inner space.
        if (!newPassword.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,}$")) {
            UiUtils.showShortToast("密码不少于6位由数字字母组成");
            return;
        }
        // Checked after the format rule, so a mismatched confirmation is only reported once the
        // new password itself is valid.
        if (!TextUtils.equals(newPassword, newPasswordAgain)) {
            UiUtils.showShortToast("两次输入的新密码不一致");
            return;
        }
        addSubscription(ApiClient.getInstance().changePassword(new ProgressSubscriber<>(new ResultCallback<ChangePwdBean>() {
            @Override
            public void onSuccess(ChangePwdBean result) {
                // Shown whether or not the change succeeded, so on failure the server's text
                // explains why.
                UiUtils.showShortToast(result.getMsg());
                // 服务器已结束本次登录，用新密码重新登录
                if (result.isSuccess()) {
                    // Passes this activity as the context; clearing the task in logOut also closes
                    // this screen.
                    SettingActivity.logOut(SettingUpdatePswActivity.this);
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        }), UserSession.getInstance().getPhone(), oldPassword, newPassword));
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
