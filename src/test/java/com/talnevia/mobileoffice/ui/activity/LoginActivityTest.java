/*
 * Robolectric tests that drive the log-in screen through JobRun.tapLogIn with a phone number and
 * password, then poll with waitFor, because the reply is handled some time after the tap. The
 * right password must finish the screen, start MainActivity, mark the UserSession as logged in,
 * store a non-empty token and show no toast. The wrong password must show the server's message as
 * a toast, keep the screen open and start nothing.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.tapLogIn;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talnevia.mobileoffice.utils.SpUtils;
import com.talnevia.mobileoffice.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void rightPasswordStoresTheSessionAndOpensTheMainScreen() {
        LoginActivity login = tapLogIn("13800000001", "abc12345");
        // The asserts below are only meaningful once the reply has been handled, so the test first
        // waits for the activity to be finishing.
        waitFor(login::isFinishing);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserSession.getInstance().isLoggedIn());
        // The token is read with an empty default, so an empty string here means no token was
        // saved.
        assertFalse(SpUtils.getString2("token", "token", "").isEmpty());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = tapLogIn("13800000001", "wrong123");
        // Waits on the toast itself, because a refused log-in leaves no finishing state to poll
        // for.
        waitFor(() -> ShadowToast.showedToast("Wrong account or password"));

        assertTrue(ShadowToast.showedToast("Wrong account or password"));
        assertFalse(login.isFinishing());
        // A null next started activity means the screen did not move on to the main screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
