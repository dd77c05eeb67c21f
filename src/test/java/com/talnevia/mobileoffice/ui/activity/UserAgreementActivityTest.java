/*
 * Checks that the log-in screen's two links open the user agreement and the privacy policy. Each
 * screen must have its expected toolbar title and a TextView holding the full body text from its
 * string resource. The log-in activity is built directly, with no sign-in. shows searches each
 * screen's whole view tree for that text.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnevia.mobileoffice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {

    /** A6: the log-in screen opens the user agreement and the privacy policy, each with its text. */
    @Test
    public void logInOpensTheAgreementAndThePolicy() {
        // setup drives the activity through create, start and resume, so its views are ready to
        // click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        passThrottle();
        login.findViewById(R.id.tv_user_agree).performClick();
        UserAgreementActivity agreement = next(login, UserAgreementActivity.class);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.toolbar_text)).getText().toString());
        assertTrue(shows(agreement.getWindow().getDecorView(), agreement.getString(R.string.user_agree_content)));

        login.findViewById(R.id.tv_hide_policy).performClick();
        HidePolicyActivity policy = next(login, HidePolicyActivity.class);
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.toolbar_text)).getText().toString());
        assertTrue(shows(policy.getWindow().getDecorView(), policy.getString(R.string.hide_policy_content)));
    }

    private static boolean shows(View view, String text) {
        // Only an exact match of the whole text counts. A TextView holding the text plus other
        // characters does not.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The instanceof test in the loop condition makes a leaf view skip the loop. The search
        // goes depth first and stops at the first match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
