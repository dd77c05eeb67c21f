/*
 * Runs the Me tab's settings under Robolectric. It covers the password change, log-out and the
 * checks on the password form. openSettings logs in and opens the settings from the Me tab, and
 * openPasswordChange goes one screen further. fill enters the old, new and repeated password and
 * submits them. The tests read the result through the user session, the stored preferences, toast
 * text and the next started activity.
 */
package com.talnevia.mobileoffice.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.utils.SpUtils;
import com.talnevia.mobileoffice.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** A8: the Me tab's settings change the password; the app logs out and the account logs in with the new one. */
    @Test
    public void settingsChangeThePassword() {
        SettingUpdatePswActivity update = openPasswordChange("13800080003");
        fill(update, "abc12345", "newpwd88", "newpwd88");
        // A successful change logs the user out, but only asynchronously, so the session is polled
        // before the toast and the redirect to log-in are checked.
        waitFor(() -> !UserSession.getInstance().isLoggedIn());
        assertTrue(ShadowToast.showedToast("Password changed"));
        assertEquals(LoginActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());

        // Logging in again with the new password shows that the server now holds the changed
        // password for this account.
        logIn("13800080003", "newpwd88");
    }

    /** A8: log-out clears the stored user and returns to log-in with a fresh task. */
    @Test
    public void logOutReturnsToLogIn() {
        SettingActivity setting = openSettings("13800000001");
        setting.findViewById(R.id.tv_logout).performClick();

        // The session and the stored user are checked straight after the click, so log-out clears
        // both synchronously.
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals("", SpUtils.getString2("user", "user", ""));
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // CLEAR_TASK must be set, so that back navigation cannot return to screens of the
        // logged-out user.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void passwordFieldsAreChecked() {
        SettingUpdatePswActivity update = openPasswordChange("13800000001");
        fill(update, "", "newpwd88", "newpwd88");
        // The first three cases are rejected with a toast before any request is made, which is why
        // they are asserted without waiting: an empty old password, a new password without digits,
        // and a repeat that differs.
        assertTrue(ShadowToast.showedToast("请输入您的原密码"));
        fill(update, "abc12345", "newpwdxx", "newpwdxx");
        assertTrue(ShadowToast.showedToast("密码不少于6位由数字字母组成"));
        fill(update, "abc12345", "newpwd88", "newpwd89");
        assertTrue(ShadowToast.showedToast("两次输入的新密码不一致"));
        fill(update, "wrong123", "newpwd88", "newpwd88");
        // A wrong old password passes the local checks and is rejected only by the server's reply,
        // so the toast is waited for and the screen stays open.
        waitFor(() -> ShadowToast.showedToast("Wrong account or password"));
        assertTrue(ShadowToast.showedToast("Wrong account or password"));
        assertFalse(update.isFinishing());
    }

    private static SettingActivity openSettings(String phone) {
        MainActivity main = logIn(phone, "abc12345");
        main.findViewById(R.id.ll_user).performClick();
        // Idling the main looper lets the Me tab's switch finish, so that its settings icon exists
        // before it is clicked.
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.iv_setting).performClick();
        return next(main, SettingActivity.class);
    }

    private static SettingUpdatePswActivity openPasswordChange(String phone) {
        SettingActivity setting = openSettings(phone);
        setting.findViewById(R.id.tv_update_psw).performClick();
        return next(setting, SettingUpdatePswActivity.class);
    }

    private static void fill(SettingUpdatePswActivity update, String old, String password, String again) {
        ((EditText) update.findViewById(R.id.et_old_psw)).setText(old);
        ((EditText) update.findViewById(R.id.et_new_psw)).setText(password);
        ((EditText) update.findViewById(R.id.et_new_psw_again)).setText(again);
        // Each call submits the same form again, so the throttle is passed before every click on
        // the submit button.
        passThrottle();
        update.findViewById(R.id.tv_sure).performClick();
    }
}
