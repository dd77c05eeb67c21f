/*
 * Covers the change-password screen that log-in opens for an account still using its initial
 * password. One test changes the password and checks that the log-in form comes back filled with
 * the account and the new password. That filled form must then log in and reach the main screen.
 * The other test feeds the form a missing old password, a new password that breaks the rule, and a
 * wrong old password. It checks each message and that the screen stays open.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.tapLogIn;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.talnevia.mobileoffice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdatePwdActivityTest {

    /** A5: the initial password is changed, the log-in form is filled with the new one and logs in. */
    @Test
    public void initialPasswordIsChangedAndFillsTheLogInForm() {
        LoginActivity login = tapLogIn("13800080002", "init1234");
        // tapLogIn only taps, and the password screen starts once the server answers.
        // peekNextStartedActivity does not consume the intent, so next can still take it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        UpdatePwdActivity update = next(login, UpdatePwdActivity.class);
        type(update, R.id.et_account, "13800080002");
        type(update, R.id.et_code, "init1234");
        type(update, R.id.et_pwd, "fresh123");
        passThrottle();
        update.findViewById(R.id.bt_ensure).performClick();
        // Finishing marks that the server accepted the change. Only after it are the toast and the
        // refilled log-in fields checked.
        waitFor(update::isFinishing);
        assertTrue(ShadowToast.showedToast("Password changed"));
        assertEquals("13800080002", ((EditText) login.findViewById(R.id.et_account)).getText().toString());
        assertEquals("fresh123", ((EditText) login.findViewById(R.id.et_pwd)).getText().toString());

        // The refilled form is used as it stands. The log-in finishing and a started main activity
        // show that the new password works.
        passThrottle();
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);
        next(login, MainActivity.class);
    }

    @Test
    public void oldPasswordAndRuleAreChecked() {
        LoginActivity login = tapLogIn("13800000003", "init1234");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        UpdatePwdActivity update = next(login, UpdatePwdActivity.class);
        type(update, R.id.et_account, "13800000003");
        type(update, R.id.et_pwd, "fresh123");
        // et_code is still empty here, so the old-password message is expected.
        tapEnsure(update);
        assertTrue(ShadowToast.showedToast("请输入您的原密码"));

        type(update, R.id.et_code, "init1234");
        // "12345678" is all digits and is refused by the local rule, while "fresh123" passes it.
        type(update, R.id.et_pwd, "12345678");
        tapEnsure(update);
        assertTrue(ShadowToast.showedToast("密码不少于6位由数字字母组成"));

        type(update, R.id.et_code, "wrong123");
        type(update, R.id.et_pwd, "fresh123");
        tapEnsure(update);
        // A wrong old password passes the local checks and is rejected by the server, so its toast
        // arrives later and is waited for.
        waitFor(() -> ShadowToast.showedToast("Wrong account or password"));
        assertTrue(ShadowToast.showedToast("Wrong account or password"));
        assertFalse(update.isFinishing());
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(UpdatePwdActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tapEnsure(UpdatePwdActivity activity) {
        passThrottle();
        activity.findViewById(R.id.bt_ensure).performClick();
    }
}
