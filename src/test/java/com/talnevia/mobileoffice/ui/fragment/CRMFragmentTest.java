/*
 * Drives the CRM tab of MainActivity under Robolectric: it logs in, opens the tab, picks a month
 * in the tab's own month picker and checks the clue, new-customer and sale counts and the two
 * to-do lines shown for that month. The @After hook calls closeAll after every test. crmView finds
 * the CRM fragment's own view, so the test uses that tab's tv_date rather than the one the home
 * tab also holds.
 */
package com.talnevia.mobileoffice.ui.fragment;

import static android.os.Looper.getMainLooper;
import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.closeAll;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.pickDate;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CRMFragmentTest {

    @After
    public void closeScreens() {
        // JUnit runs @After methods after a failing test too, so closeAll runs whatever the
        // outcome.
        closeAll();
    }

    @Test
    public void dashboardShowsTheChosenMonthsCountsAndTheToDos() {
        MainActivity main = logIn("13800000001", "abc12345");
        main.findViewById(R.id.ll_crm).performClick();
        // Runs what the click queued on the main looper, such as the fragment transaction, before
        // the tab's views are looked up by id.
        shadowOf(getMainLooper()).idle();
        TextView clues = main.findViewById(R.id.tv_sale_clue_count);
        TextView clueToDos = main.findViewById(R.id.tv_clue_follow_count);
        // The first load has filled the tab once the to-do line carries its "项" suffix, so no
        // month is picked before that.
        waitFor(() -> clueToDos.getText().toString().contains("项"));

        // The hidden home tab has a tv_date of its own.
        TextView month = crmView(main).findViewById(R.id.tv_date);
        month.performClick();
        // pickDate gets the button text "确定" plus a year and a month, and the next line checks
        // that the label shows them as "yyyy-MM".
        pickDate("确定", 2024, 3);
        assertEquals("2024-03", month.getText().toString());
        // Waits for the new month's clue count before any other count is read, so the five
        // assertions below all see that month's figures.
        waitFor(() -> "4".contentEquals(clues.getText()));

        assertEquals("4", clues.getText().toString());
        assertEquals("3", this.<TextView>view(main, R.id.tv_new_cus_count).getText().toString());
        assertEquals("2", this.<TextView>view(main, R.id.tv_sale_count).getText().toString());
        assertEquals("2 项待办工作", clueToDos.getText().toString());
        assertEquals("2 项待办工作", this.<TextView>view(main, R.id.tv_customer_follow_count).getText().toString());
    }

    /**
     * Returns the root view of the first CRMFragment the activity's fragment manager holds. When
     * none is attached it throws AssertionError, so the test fails with "no CRM tab".
     */
    private static View crmView(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CRMFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no CRM tab");
    }

    /**
     * findViewById wrapped in a generic method, so each assertion reads a TextView without a cast;
     * the call site names T, as in this.<TextView>view(...).
     */
    private <T extends View> T view(MainActivity main, int id) {
        return main.findViewById(id);
    }
}
