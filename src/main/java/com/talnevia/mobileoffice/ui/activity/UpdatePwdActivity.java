/*
 * Password-change screen. A tap on the confirm button, throttled per view id, reads the phone, old
 * password and new password from three fields, checks them locally and sends them through
 * ApiClient.changePassword. When the server reports success, the screen posts a ValueHolder with
 * the phone and new password on the default EventBus and closes. The server's message is shown as
 * a toast either way.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ChangePwdBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import org.greenrobot.eventbus.EventBus;

public class UpdatePwdActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.bt_ensure})
    public void onClick(View view) {
        // Returns early when ThrottleGuard reports a repeated call for this view id, on top of the
        // binding's own debouncing.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_ensure:
                submitChange();
                break;
        }
    }

    private void submitChange() {
        final String phone = mEtAccount.getText().toString().trim();
        // Despite the id et_code, this field's text is sent as the old password.
        final String oldPassword = mEtCode.getText().toString().trim();
        final String newPassword = mEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            UiUtils.showShortToast("请输入您的手机号码");
            return;
        }
        if (TextUtils.isEmpty(oldPassword)) {
            UiUtils.showShortToast("请输入您的原密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            UiUtils.showShortToast("请输入您的密码");
            return;
        }

        // Requires six or more ASCII letters or digits that are neither all digits nor all
        // letters. "abc123" passes, while "123456", "abcdef" and the five-character "abc12" are
        // rejected.
        if (!newPassword.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,}$")) {
            UiUtils.showShortToast("密码不少于6位由数字字母组成");
            return;
        }

        addSubscription(ApiClient.getInstance().changePassword(new ProgressSubscriber<>(new ResultCallback<ChangePwdBean>() {
            @Override
            public void onSuccess(ChangePwdBean result) {
                if (result.isSuccess()) {
                    // Builds a fresh bean rather than reusing the result, so subscribers receive
                    // the trimmed phone and new password.
                    ChangePwdBean changePwdBean = new ChangePwdBean();
                    changePwdBean.setPhone(phone);
                    changePwdBean.setPsw(newPassword);
                    EventBus.getDefault().post(new ValueHolder<>(34, changePwdBean));
                    UpdatePwdActivity.this.finish();
                }
                UiUtils.showShortToast(result.getMsg());
            }

            @Override
            public void onFailure(Throwable error) {

            }
        }), phone, oldPassword, newPassword));
    }
}
