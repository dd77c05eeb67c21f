/*
 * Robolectric tests of the notice detail screen for the user who logs in as 13800000001. One test
 * opens an unread notice from the workbench list, checks the detail fields and the read mark
 * stored on the stub server, and then checks the refreshed workbench. The other opens a notice by
 * id directly and checks that nothing is shown or recorded. Both tests find rows by bulletin id
 * through indexOf rather than by a fixed position, and read screen text through text.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.open;
import static com.talnevia.mobileoffice.JobRun.server;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.HomepageNoticeAdapter;
import com.talnevia.mobileoffice.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoticeDetailActivityTest {

    @Test
    public void readingANoticeFromTheWorkbenchMarksItRead() {
        MainActivity main = logIn("13800000001", "abc12345");
        RecyclerView home = main.findViewById(R.id.recycler);
        HomepageNoticeAdapter bars = (HomepageNoticeAdapter) home.getAdapter();
        waitFor(() -> !bars.getData().isEmpty());
        // The adapter position is one past the data index, so the notice at data index 0 sits at
        // position 1 and one at data index 2 is clicked at position 3.
        int row = 1 + indexOf(bars, "9012");
        // Measuring and laying out at 480 by 5000 pixels creates view holders for the rows, so
        // findViewHolderForAdapterPosition finds the row instead of returning null.
        home.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        home.layout(0, 0, 480, 5000);
        View item = home.findViewHolderForAdapterPosition(row).itemView;
        // A visible tv_state before the click marks the notice as still unread, which gives the
        // later isCheck assertion something to change.
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_state).getVisibility());
        item.performClick();

        NoticeDetailActivity detail = next(main, NoticeDetailActivity.class);
        // The detail fills its fields after it opens, so the title is awaited before any field is
        // read.
        waitFor(() -> text(detail, R.id.tv_title).length() > 0);
        assertEquals("Welcome our new service advisor", text(detail, R.id.tv_title));
        assertEquals("Li Na", text(detail, R.id.tv_from));
        assertEquals("Management | Sales", text(detail, R.id.tv_to));
        assertEquals("2024-05-12 09:33", text(detail, R.id.tv_time));
        // The store row for bulletin 9012 must now hold user id 101 among its readUserIds.
        assertTrue(Store.contains(server().store().find("bulletins", "id", "9012"), "readUserIds", "101"));
        // Event 7 from the detail reloads the workbench, which now shows the notice as read.
        waitFor(() -> bars.getData().get(indexOf(bars, "9012")).isCheck());
        assertTrue(bars.getData().get(indexOf(bars, "9012")).isCheck());
    }

    @Test
    public void aNoticeOfAnotherDealerShowsNothingAndStaysUnread() {
        logIn("13800000001", "abc12345");
        NoticeDetailActivity detail = open(NoticeDetailActivity.class,
                new Intent().putExtra("param1", "9015"));
        // Waiting for the latest dialog to close lets the load for 9015 finish before asserting;
        // the empty title then shows that no content was filled in.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(detail, R.id.tv_title));
        assertFalse(Store.contains(server().store().find("bulletins", "id", "9015"), "readUserIds", "101"));
    }

    /**
     * Throws instead of returning -1, so a missing notice fails the test with its id named.
     */
    private static int indexOf(HomepageNoticeAdapter bars, String id) {
        for (int i = 0; i < bars.getData().size(); i++) {
            if (id.equals(bars.getData().get(i).getBulletinId())) {
                return i;
            }
        }
        throw new AssertionError("no notice " + id + " on the workbench");
    }

    /**
     * Casts the found view to TextView; an id that is absent from the screen gives null and fails
     * on getText.
     */
    private static String text(NoticeDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
