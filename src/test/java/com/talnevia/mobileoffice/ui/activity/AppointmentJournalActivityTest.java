/*
 * Checks the appointment log screen, reached from the main screen's contact tab through the
 * appointment list. The log first shows today's counts by type and source; tapping one calendar
 * cell narrows it to that day and a second cell makes a range from the first to it, each change
 * loading new counts that the test waits for. The calendar and source list are read straight from
 * their views and adapter.
 */
package com.talnevia.mobileoffice.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AppointmentJournalResponseBean.DataBean.FromDataBean;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppointmentJournalActivityTest {

    /** K6: today's standing appointments by type and source, then one day, then a range. */
    @Test
    public void logCountsTodayADayAndARange() {
        MainActivity main = logIn("13800000001", "abc12345");
        tap(main.findViewById(R.id.ll_contact));
        tap(main.findViewById(R.id.tv_see_more));
        AppointmentManageListActivity list = next(main, AppointmentManageListActivity.class);
        // tv_record on the list starts the log screen.
        tap(list.findViewById(R.id.tv_record));
        AppointmentJournalActivity journal = next(list, AppointmentJournalActivity.class);

        // Today, dealer 1: repairs 5001 and 5003 (phone), care 5002 (website); 5004 is cancelled.
        waitFor(() -> "3".equals(text(journal, R.id.tv_total)));
        assertEquals("2", text(journal, R.id.tv_car_service));
        assertEquals("1", text(journal, R.id.tv_car_maintain));
        // The source list holds six entries; only Phone and Website are checked.
        List<FromDataBean> sources = sources(journal);
        assertEquals(6, sources.size());
        assertEquals(2, sources.stream().filter(s -> s.getName().equals("Phone")).findFirst().get().getCount());
        assertEquals(1, sources.stream().filter(s -> s.getName().equals("Website")).findFirst().get().getCount());

        // The 1st of this month alone, then the range to its last day (nothing else seeded in it).
        LocalDate today = LocalDate.now();
        tap(dayCell(journal, 1, 1));
        // The 1st alone counts today's three only when today is the 1st; otherwise nothing falls
        // on it and the total is 0.
        String first = today.getDayOfMonth() == 1 ? "3" : "0";
        waitFor(() -> first.equals(text(journal, R.id.tv_total)));
        assertEquals(first, text(journal, R.id.tv_total));
        // The second cell makes the range the 1st to the month's last day; starting at row 2 skips
        // a last-month 30 or 31 that row 1 can show. The range holds today, so the total is three
        // again.
        tap(dayCell(journal, today.lengthOfMonth(), 2));
        waitFor(() -> "3".equals(text(journal, R.id.tv_total)));
        assertEquals("3", text(journal, R.id.tv_total));
        assertEquals("1", text(journal, R.id.tv_car_maintain));
    }

    /** The calendar's cell showing the day, searched from the given row (1-6), rows before it hold last month's days. */
    private static View dayCell(AppointmentJournalActivity journal, int day, int fromRow) {
        ViewGroup calendar = journal.findViewById(R.id.calendarView);
        // Scans rows from fromRow down and each cell left to right, returning the first cell whose
        // text is the day number; every cell is taken to be a TextView.
        for (int row = fromRow; row < calendar.getChildCount(); row++) {
            ViewGroup week = (ViewGroup) calendar.getChildAt(row);
            for (int col = 0; col < week.getChildCount(); col++) {
                if (String.valueOf(day).equals(((TextView) week.getChildAt(col)).getText().toString())) {
                    return week.getChildAt(col);
                }
            }
        }
        // No such cell fails the test.
        throw new AssertionError("no day " + day);
    }

    @SuppressWarnings("unchecked")
    private static List<FromDataBean> sources(AppointmentJournalActivity journal) {
        // The list's adapter is a BaseQuickAdapter, whose getData gives the source beans the
        // screen shows, counts included.
        return ((BaseQuickAdapter<FromDataBean, ?>) ((RecyclerView) journal.findViewById(R.id.recycler)).getAdapter()).getData();
    }

    private static String text(AppointmentJournalActivity journal, int id) {
        return ((TextView) journal.findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        // Idles the main looper so the work the tap posts runs before the next read.
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
