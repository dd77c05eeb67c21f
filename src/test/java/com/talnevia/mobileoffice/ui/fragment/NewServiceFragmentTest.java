/*
 * Opens the tab behind ll_contact after login and checks its dashboard: the week and month counts
 * and the names shown in the marquee, which texts collects. The test waits until the marquee has
 * some text and the month count is no longer "0", and only then asserts.
 */
package com.talnevia.mobileoffice.ui.fragment;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewServiceFragmentTest {

    /** K1: today's standing appointments in the marquee; this week's and month's counts. */
    @Test
    public void dashboardShowsTodaysAppointmentsAndCounts() {
        MainActivity main = logIn("13800000001", "abc12345");
        main.findViewById(R.id.ll_contact).performClick();
        waitFor(() -> texts(main.findViewById(R.id.marquee)).size() > 0
                && !"0".equals(((TextView) main.findViewById(R.id.tv_month_num)).getText().toString()));

        // Seeded for today at dealer 1: two waiting, one confirmed, one cancelled (left out).
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_week_num)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_month_num)).getText().toString());
        // Joining the marquee's texts with "|" gives one string to search, and that string is also
        // printed as the assertion message when a name check fails.
        String marquee = String.join("|", texts(main.findViewById(R.id.marquee)));
        assertTrue(marquee, marquee.contains("Liu Yang") && marquee.contains("Sun Mei") && marquee.contains("Zhou Qiang"));
        // Two other seeded names must be absent from the marquee.
        assertTrue(marquee, !marquee.contains("Wu Ting") && !marquee.contains("He Jun"));
        // ll_empty is GONE because the dashboard has appointments to show.
        assertEquals(View.GONE, main.findViewById(R.id.ll_empty).getVisibility());
    }

    /**
     * Walks depth-first and collects the text of every TextView at or under view, in child order.
     * A view that is neither a TextView nor a ViewGroup adds nothing, and a null view gives an
     * empty list because instanceof is false for null.
     */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
