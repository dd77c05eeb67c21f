/*
 * Launch screen that checks the app's signing certificate fingerprint before going anywhere. If
 * the check passes, it waits 1200 ms on the base class handler, opens the main screen for a
 * logged-in session or the login screen otherwise, and finishes itself. If the check fails, it
 * shows an UpdateDialogFragment whose "updateBean" argument is null and does not navigate.
 */
package com.talnevia.mobileoffice.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.base.BaseActivity;
import com.talnevia.mobileoffice.ui.fragment.UpdateDialogFragment;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.talnevia.mobileoffice.widget.SignCheck;

/**
 * @描述: 启动页
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        //只允许正式证书打开
        SignCheck signCheck = new SignCheck(this, "0E:88:9B:33:E0:40:C5:AC:EE:3D:CC:1A:3B:78:8D:3F:C0:77:76:89");
        if (signCheck.isSignatureValid()) {
            scheduleNavigation();
        } else {
            UpdateDialogFragment update = new UpdateDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("updateBean", null);
            update.setArguments(bundle);
            update.show(getFragmentManager(), UpdateDialogFragment.class.getName());
        }
    }

    private void scheduleNavigation() {
        // The delay runs on the handler inherited from BaseActivity, so navigateNext runs on that
        // handler's thread.
        handler.postDelayed(this::navigateNext, 1200);
    }

    private void navigateNext() {
        if (UserSession.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            LoginActivity.start(this);
        }
        // Finishing here removes the splash from the back stack, so Back on the next screen does
        // not return to it.
        finish();
    }
}
