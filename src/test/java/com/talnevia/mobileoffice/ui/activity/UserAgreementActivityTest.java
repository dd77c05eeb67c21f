package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.talnevia.mobileoffice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {

    /** A6: the log-in screen opens the user agreement and the privacy policy. */
    @Test
    public void logInOpensTheAgreementAndThePolicy() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        passThrottle();
        login.findViewById(R.id.tv_user_agree).performClick();
        UserAgreementActivity agreement = next(login, UserAgreementActivity.class);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.toolbar_text)).getText().toString());

        login.findViewById(R.id.tv_hide_policy).performClick();
        HidePolicyActivity policy = next(login, HidePolicyActivity.class);
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.toolbar_text)).getText().toString());
    }
}
