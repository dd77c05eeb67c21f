/*
 * Lets a user reset the password with a phone number, an SMS code and a new password. The get-code
 * label calls sendCode, which checks the number, requests a code and starts the shared countdown
 * timer on success; the confirm button calls initToolbarBack, which validates all three inputs in
 * order and submits the reset, finishing the page on success. Server messages are toasted in both
 * flows, and onDestroy cancels the timer.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ForgetPwdBean;
import com.talnevia.mobileoffice.bean.GetCodeBean;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.ProgressSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.PhoneUtils;
import com.talnevia.mobileoffice.utils.SmsCodeTimer;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

public class ResetPwdActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.iv_delete_account)
    ImageView mIvDeleteAccount;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_delete_pwd)
    ImageView mIvDeletePwd;
    @BindView(R.id.bt_ensure)
    Button mBtEnsure;
    /**
     * Created once in initView with the code label, 59 * 1000 and 1 * 1000; started only by a
     * successful code request and cancelled in onDestroy.
     */
    private SmsCodeTimer countDownTimer;

    public static void start(Context context) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        countDownTimer = new SmsCodeTimer(mTvGetCode, 59 * 1000, 1 * 1000);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initView has created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @OnClick({R.id.tv_get_code, R.id.bt_ensure})
    public void onClick(View view) {
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        int i = view.getId();
        if (i == R.id.tv_get_code) {
            sendCode();

        } else if (i == R.id.bt_ensure) {
            initToolbarBack();

        }
    }

    /**
     * 校验输入并提交重置密码
     */
    private void initToolbarBack() {
        String name = mEtAccount.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        // Checks stop at the first failure and toast one message: empty phone, empty code, empty
        // password, then the pattern.
        if (TextUtils.isEmpty(name)) {
            UiUtils.showShortToast("请输入您的手机号码");
        } else if (TextUtils.isEmpty(code)) {
            UiUtils.showShortToast("请输入您的验证码");
        } else if (TextUtils.isEmpty(pwd)) {
            UiUtils.showShortToast("请输入您的密码");
        } else if (!pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,}$")) {
            UiUtils.showShortToast("密码不少于6位由数字字母组成");
        } else {
            addSubscription(ApiClient.getInstance().resetPassword(new ProgressSubscriber(new ResultCallback<ForgetPwdBean>() {
                @Override
                public void onSuccess(ForgetPwdBean forgetPwdBean) {
                    // The server message is toasted whether or not the reset succeeded; the page
                    // finishes only on success, leaving the inputs in place for another try
                    // otherwise.
                    if (forgetPwdBean.isSuccess()) {
                        finish();
                    }
                    UiUtils.showShortToast(forgetPwdBean.getMsg());
                }

                @Override
                public void onFailure(Throwable e) {

                }
            }), name, pwd, code));
        }
    }

    private void sendCode() {
        String name = mEtAccount.getText().toString().trim();
        // PhoneUtils.isValidPhone decides validity; an invalid number stops here without any
        // request.
        if (!PhoneUtils.isValidPhone(name)) {
            UiUtils.showShortToast("手机号码不可用");
        } else {
            addSubscription(ApiClient.getInstance().getVerificationCode(new ProgressSubscriber(new ResultCallback<GetCodeBean>() {
                @Override
                public void onSuccess(GetCodeBean codeBean) {
                    if (codeBean.isSuccess()) {
                        // The countdown starts only after the server reports success, so a failed
                        // send does not start it.
                        countDownTimer.start();
                    }
                    UiUtils.showShortToast(codeBean.getMsg());
                }

                @Override
                public void onFailure(Throwable e) {

                }
            }), name));
        }
    }
}
