/*
 * Checks the dealer choice after a login whose account has two dealers. The select screen prefills
 * the first dealer and the wheel popup switches to the second. Confirming finishes both the select
 * and login screens, starts MainActivity and leaves the second dealer's ids in UserSession.
 */
package com.talnevia.mobileoffice.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.tapLogIn;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupWindow;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.utils.session.UserSession;
import com.talnevia.mobileoffice.widget.wheelView.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DealerSelectActivityTest {

    /** A3: an account of two dealers chooses the second in the wheel and logs in as its user. */
    @Test
    public void choosingADealerLogsInWithIt() {
        LoginActivity login = tapLogIn("13800000004", "abc12345");
        // The login response arrives later, so the test waits until the login screen has started
        // another activity.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        DealerSelectActivity select = next(login, DealerSelectActivity.class);
        EditText field = select.findViewById(R.id.et_select);
        assertEquals("Northgate Motors", field.getText().toString());

        field.performClick();
        // Robolectric's shadow application keeps the most recent popup window, which is the one
        // the field's click showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView wheel = popup.getContentView().findViewById(R.id.wheel_view_factory);
        // Selects position 1, the second dealer; the view argument is null since no row view is
        // needed.
        wheel.performItemClick(null, 1, 1);
        popup.getContentView().findViewById(R.id.tv_sure).performClick();
        assertEquals("Riverside Auto Service", field.getText().toString());
        // Runs work posted to the main looper before the final tap.
        shadowOf(getMainLooper()).idle();

        select.findViewById(R.id.bt_sure).performClick();
        assertTrue(select.isFinishing());
        // The select screen finishes at once, but the login screen only later, so its finish is
        // awaited.
        waitFor(login::isFinishing);
        next(login, MainActivity.class);
        assertEquals("201", UserSession.getInstance().getUserId());
        assertEquals("2", UserSession.getInstance().getDealerId());
    }
}
