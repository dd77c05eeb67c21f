/*
 * Login screen: checks the entered phone number and password, sends them through ApiClient.login
 * and routes the user by the response code. For code 200, updatePwdFlag "0" opens
 * UpdatePwdActivity. Otherwise the Authorization header is saved as the token, and the LoginBean
 * is saved as JSON before MainActivity opens and this screen finishes. Code 300 opens
 * DealerSelectActivity with the operator list, or UpdatePwdActivity on flag "0"; any other code
 * shows the server's message. Event-bus events can clear the password, refill both fields, or run
 * login again with a key carried in the event.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ChangePwdBean;
import com.talnevia.mobileoffice.bean.LoginBean;
import com.talnevia.mobileoffice.bean.OperatorListBean;
import com.talnevia.mobileoffice.event.ValueHolder;
import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.http.LoadingSubscriber;
import com.talnevia.mobileoffice.http.ResultCallback;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.utils.JsonUtils;
import com.talnevia.mobileoffice.utils.SpUtils;
import com.talnevia.mobileoffice.utils.UiUtils;
import com.talnevia.mobileoffice.utils.click.ThrottleGuard;

import java.util.List;

import retrofit2.Response;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Filled in by LoginActivity_ViewBinding; the delete icons are bound here but not used in this
     * class.
     */
    @BindView(R.id.bt_login)
    Button mBtLogin;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.iv_delete_account)
    ImageView mIvDeleteAccount;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_delete_pwd)
    ImageView mIvDeletePwd;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }


    @OnClick({R.id.tv_forget_pwd, R.id.bt_login, R.id.tv_user_agree, R.id.tv_hide_policy})
    public void onClick(View view) {
        // The click is dropped when ThrottleGuard reports a repeated call for this view id. This
        // check sits on top of the binding's debounced listener.
        if (ThrottleGuard.isRepeatedCall(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                ResetPwdActivity.start(this);
                break;
            case R.id.bt_login:
                // The login button always passes a null loginKey; only an event with index 45
                // supplies one.
                login(null);
                break;
            case R.id.tv_user_agree:
                UserAgreementActivity.start(this);
                break;
            case R.id.tv_hide_policy:
                HidePolicyActivity.start(this);
                break;
        }
    }

    /**
     * loginKey is passed unchanged to ApiClient.login together with the trimmed account and
     * password.
     */
    private void login(String loginKey) {
        String etName = mEtAccount.getText().toString().trim();
        String etPwd = mEtPwd.getText().toString().trim();

        // Both inputs are trimmed first, so input that is only spaces counts as empty. For
        // example, "  " becomes "", which shows this toast and sends no request.
        if (TextUtils.isEmpty(etName)) {
            UiUtils.showShortToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(etPwd)) {
            UiUtils.showShortToast("请输入密码");
            return;
        }

        // LoadingSubscriber wraps the callback with this activity as context. The subscription
        // goes through addSubscription so the base activity can manage it.
        addSubscription(ApiClient.getInstance().login(new LoadingSubscriber<>(new ResultCallback<Response<LoginBean>>() {

            @Override
            public void onSuccess(Response<LoginBean> response) {
                // A null body does nothing: no navigation and no toast.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        // In both the 200 and 300 branches, flag "0" is checked first. A required
                        // password change therefore takes priority, and this screen stays open
                        // beneath UpdatePwdActivity.
                        if (TextUtils.equals(response.body().getData().getUpdatePwdFlag(), "0")) {
                            startActivity(new Intent(LoginActivity.this, UpdatePwdActivity.class));
                        } else {
                            // The token comes from the raw HTTP header and is saved before the
                            // isSuccess check, so it is stored even when no user info follows.
                            String token = response.raw().header("Authorization");
                            SpUtils.saveString("token", "token", token);
                            LoginBean loginBean = response.body();
                            // Only when isSuccess is true and user info is present is the token
                            // copied into the user info and the whole bean saved. Otherwise the
                            // screen stays open with no message.
                            if (loginBean.isSuccess() && loginBean.getData().getUserInfo() != null) {
                                loginBean.getData().getUserInfo().setToken(token);
                                SpUtils.saveString("user", "user", JsonUtils.toJson(loginBean));
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();
                            }
                        }
                    } else if (response.body().getCode() == 300) {
                        if (TextUtils.equals(response.body().getData().getUpdatePwdFlag(), "0")) {
                            startActivity(new Intent(LoginActivity.this, UpdatePwdActivity.class));
                        } else {
                            List<OperatorListBean> list = response.body().getData().getOperatorList();
                            // A null or empty operator list does nothing.
                            if (list != null && list.size() > 0) {
                                DealerSelectActivity.start(LoginActivity.this, list);
                            }
                        }
                    } else {
                        UiUtils.showShortToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }, this), etName, etPwd, loginKey));
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returning true makes the base activity deliver events to handleEvent.
        return true;
    }

    @Override
    protected void handleEvent(ValueHolder valueHolder) {
        // Index 30 clears the password, 45 reruns login with the event value cast to String, and
        // 34 fills both fields from a ChangePwdBean. Other indexes are ignored. A value of the
        // wrong type throws ClassCastException.
        if (valueHolder.getIndex() == 30) {
            mEtPwd.setText(null);
        } else if (valueHolder.getIndex() == 45) {
            login((String) valueHolder.getValue());
        } else if (valueHolder.getIndex() == 34) {
            ChangePwdBean changePwdBean = (ChangePwdBean) valueHolder.getValue();
            mEtAccount.setText(changePwdBean.getPhone());
            mEtPwd.setText(changePwdBean.getPsw());
        }
    }

}
