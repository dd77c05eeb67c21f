/*
 * Robolectric test of the notice list screen, reached from the first workbench row, with its
 * received and created tabs held as separate fragments. The received tab loads a first page of ten
 * notices, and laying the list out tall enough to show the load-more row brings in the next page.
 * The created tab is checked for its own notices. recycler finds each tab's list through the
 * fragment manager, titles flattens an adapter to its titles for the assertions, and layOut stands
 * in for scrolling.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.NoticeHomeAdapter;
import com.talnevia.mobileoffice.bean.NoticeListBean;
import com.talnevia.mobileoffice.ui.fragment.CreatedNoticeFragment;
import com.talnevia.mobileoffice.ui.fragment.ReceivedNoticeFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest {

    @Test
    public void receivedAndCreatedNoticesArePaged() {
        MainActivity main = logIn("13800000001", "abc12345");
        RecyclerView home = main.findViewById(R.id.recycler);
        // Waiting for more than two items lets the workbench finish loading before it is laid out
        // and row 0 is tapped.
        waitFor(() -> home.getAdapter().getItemCount() > 2);
        layOut(home);
        ((ViewGroup) home.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        NoticeListActivity list = next(main, NoticeListActivity.class);

        RecyclerView received = recycler(list, ReceivedNoticeFragment.class);
        NoticeHomeAdapter adapter = (NoticeHomeAdapter) received.getAdapter();
        // The first page holds exactly ten notices; only the layout below brings the load-more row
        // into view.
        waitFor(() -> adapter.getData().size() == 10);
        assertEquals(10, adapter.getData().size());
        layOut(received);
        // Laying the list out 20000 pixels tall reaches the load-more row, so the count grows past
        // ten once the next page arrives.
        waitFor(() -> adapter.getData().size() > 10);
        List<String> titles = titles(adapter);
        // After the second page, the last received title is "Quarterly sales meeting". "Sales team
        // dinner", which the created tab lists, is not among the received notices, and neither is
        // "Riverside staff meeting".
        assertEquals("Quarterly sales meeting", titles.get(titles.size() - 1));
        assertFalse(titles.contains("Sales team dinner"));
        assertFalse(titles.contains("Riverside staff meeting"));

        NoticeHomeAdapter created = (NoticeHomeAdapter) recycler(list, CreatedNoticeFragment.class).getAdapter();
        // The created tab loads on its own, so the test waits for one of its titles before
        // checking the set.
        waitFor(() -> titles(created).contains("Workshop tools audit"));
        assertTrue(titles(created).containsAll(List.of("Workshop tools audit", "Sales team dinner")));
        assertFalse(titles(created).contains("Monthly targets"));
    }

    private static RecyclerView recycler(NoticeListActivity list, Class<? extends Fragment> type) {
        // Returns the recycler of the first fragment of the requested class found in the
        // activity's fragment manager.
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // Needs the fragment's view to exist already, so the tab must have been created by
                // the time this runs.
                return fragment.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> titles(NoticeHomeAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (NoticeListBean.DataBean.PageDataBean item : adapter.getData()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /** Lays the list out tall enough for every row, the load-more row too, as scrolling would. */
    private static void layOut(RecyclerView recycler) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 20000);
    }
}
