/*
 * Checks the workbench tab shown after login: the toolbar date, the banner pages, the approval and
 * task counts, the unread dot and the notice rows. It then imitates a pull-to-refresh and checks
 * the same figures again. assertShowsTheStore and pending compute the expected counts from the
 * server's store for user "101" rather than fixing them, so they follow whatever rows the store
 * holds.
 */
package com.talnevia.mobileoffice.ui.fragment;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.server;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.HomepageNoticeAdapter;
import com.talnevia.mobileoffice.stub.server.Store;
import com.talnevia.mobileoffice.ui.activity.MainActivity;
import com.talnevia.mobileoffice.utils.DateUtils;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewHomepageFragmentTest {

    @Test
    public void workbenchShowsStoredDataAndReloadsOnPull() {
        MainActivity main = logIn("13800000001", "abc12345");
        // The first fragment in the manager is taken as the home tab; if another fragment came
        // first, the cast would throw ClassCastException.
        NewHomepageFragment home = (NewHomepageFragment) main.getSupportFragmentManager().getFragments().get(0);
        HomepageNoticeAdapter bars = (HomepageNoticeAdapter) ((RecyclerView) main.findViewById(R.id.recycler)).getAdapter();
        // The notice adapter holding rows is the sign that the workbench data has arrived.
        waitFor(() -> !bars.getData().isEmpty());
        // Only the start of the title is compared, against today's date formatted as "MM月dd日", so
        // whatever follows the date does not matter.
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString().startsWith(DateUtils.formatNow("MM月dd日")));
        // The banner's first child is a ViewPager, and its adapter must report 3 pages.
        assertEquals(3, ((ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertShowsTheStore(main, bars);

        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe);
        // Setting refreshing and calling onRefresh directly imitates a pull; waiting for
        // isRefreshing to turn false then waits for the reload to end.
        swipe.setRefreshing(true);
        home.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertShowsTheStore(main, bars);
    }

    /**
     * A message counts as unread unless its "read" field is the string "true". The two counts are
     * rebuilt from the store on each call, so the check after the refresh again compares with the
     * store's current rows.
     */
    private static void assertShowsTheStore(MainActivity main, HomepageNoticeAdapter bars) {
        int unread = 0;
        for (JsonObject message : server().store().findAll("messages", "receiveUserId", "101")) {
            unread += "true".equals(Store.str(message, "read")) ? 0 : 1;
        }
        assertEquals(pending("approvals") + " 条通知", ((TextView) main.findViewById(R.id.tv_approval_count)).getText().toString());
        assertEquals(pending("tasks") + " 条通知", ((TextView) main.findViewById(R.id.tv_task_count)).getText().toString());
        // The dot is VISIBLE when any message is unread and INVISIBLE, not GONE, when none is.
        assertEquals(unread > 0 ? View.VISIBLE : View.INVISIBLE, main.findViewById(R.id.v_dot).getVisibility());
        // Unlike the counts, the notice rows are checked against fixed values: five rows, plus the
        // first and last titles and the first row's date string.
        assertEquals(5, bars.getData().size());
        assertEquals("Welcome our new service advisor", bars.getData().get(0).getTitle());
        assertEquals("2024-05-12", bars.getData().get(0).getDateStr());
        assertEquals("Monthly targets", bars.getData().get(4).getTitle());
    }

    /**
     * Counts the rows of the table whose pendingUserIds contain "101". For example, two approvals
     * listing 101 give the expected text "2 条通知".
     */
    private static int pending(String table) {
        int count = 0;
        for (JsonObject row : server().store().table(table)) {
            count += Store.contains(row, "pendingUserIds", "101") ? 1 : 0;
        }
        return count;
    }
}
