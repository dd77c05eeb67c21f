/*
 * Robolectric tests of resetting a password with an SMS code, each starting from the login
 * screen's forgotten-password link. One test sends a code, watches the 60-second resend countdown,
 * sets a new password with the code the stub server issued, and logs in with it. The others check
 * the phone number before a code is sent, and the code and password rules before submitting.
 * openFromLogIn starts the stub server and opens the screen, type fills a field, and tapEnsure
 * submits after passThrottle.
 */
package com.talnevia.mobileoffice.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPwdActivityTest {

    /** A4: the SMS code sets a new password, with which the account then logs in. */
    @Test
    public void smsCodeSetsANewPassword() {
        ResetPwdActivity reset = openFromLogIn();
        type(reset, R.id.et_account, "13800080001");
        TextView getCode = reset.findViewById(R.id.tv_get_code);
        getCode.performClick();
        waitFor(() -> ShadowToast.showedToast("The code has been sent"));
        // Right after sending, the button reads 59s and cannot be clicked. Idling 60 seconds of
        // main-looper time runs the countdown out, after which it shows its resend text and can be
        // clicked again.
        assertEquals("59s", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // The code is read back from the stub server for this number, so the one actually issued
        // is entered.
        type(reset, R.id.et_code, JobRun.server().verificationCode("13800080001"));
        type(reset, R.id.et_pwd, "reset123");
        passThrottle();
        reset.findViewById(R.id.bt_ensure).performClick();
        waitFor(reset::isFinishing);
        assertTrue(ShadowToast.showedToast("Password changed"));

        // Logging in with "reset123" works only if the server stored the new password.
        JobRun.logIn("13800080001", "reset123");
    }

    @Test
    public void phoneIsCheckedBeforeTheCodeIsSent() {
        ResetPwdActivity reset = openFromLogIn();
        TextView getCode = reset.findViewById(R.id.tv_get_code);
        // A ten-digit number is refused on the screen with a toast. 13800089999 passes that check
        // but the server answers that no account has it, and the button stays clickable because no
        // countdown starts.
        type(reset, R.id.et_account, "2380008000");
        passThrottle();
        getCode.performClick();
        assertTrue(ShadowToast.showedToast("手机号码不可用"));

        type(reset, R.id.et_account, "13800089999");
        passThrottle();
        getCode.performClick();
        waitFor(() -> ShadowToast.showedToast("No account with this phone number"));
        assertTrue(ShadowToast.showedToast("No account with this phone number"));
        assertTrue(getCode.isClickable());
    }

    @Test
    public void codeAndPasswordRuleAreChecked() {
        ResetPwdActivity reset = openFromLogIn();
        type(reset, R.id.et_account, "13800000002");
        type(reset, R.id.et_pwd, "abc12345");
        // First no code, which gives a toast. Then "abcdefgh", letters only, breaks the password
        // rule. Finally a valid form with code 000000 is refused by the server, and the screen
        // stays open.
        tapEnsure(reset);
        assertTrue(ShadowToast.showedToast("请输入您的验证码"));

        type(reset, R.id.et_code, "000000");
        type(reset, R.id.et_pwd, "abcdefgh");
        tapEnsure(reset);
        assertTrue(ShadowToast.showedToast("密码不少于6位由数字字母组成"));

        type(reset, R.id.et_pwd, "abc12345");
        tapEnsure(reset);
        waitFor(() -> ShadowToast.showedToast("Wrong or expired verification code"));
        assertTrue(ShadowToast.showedToast("Wrong or expired verification code"));
        assertFalse(reset.isFinishing());
    }

    private static ResetPwdActivity openFromLogIn() {
        // The stub server is set up before the login screen is built, so the screen's requests
        // have a server to reach.
        JobRun.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        passThrottle();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        return next(login, ResetPwdActivity.class);
    }

    private static void type(ResetPwdActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tapEnsure(ResetPwdActivity activity) {
        passThrottle();
        activity.findViewById(R.id.bt_ensure).performClick();
    }
}
