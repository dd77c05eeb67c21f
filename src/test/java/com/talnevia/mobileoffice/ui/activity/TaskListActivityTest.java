/*
 * Runs the task screens under Robolectric for the first task category of the workbench.
 * openAssignedToMe logs in and picks the category, and the ongoing and finished lists are found
 * through their fragments. layOut makes the lists bind every row, which also triggers paging.
 * Tests compare the adapters' data with the stub store's tasks, open a task's details, and submit
 * or try to submit its result.
 */
package com.talnevia.mobileoffice.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.server;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.NoticeAdapter;
import com.talnevia.mobileoffice.bean.QueryTaskListBean;
import com.talnevia.mobileoffice.stub.server.Store;
import com.talnevia.mobileoffice.ui.fragment.FinishedTaskFragment;
import com.talnevia.mobileoffice.ui.fragment.OnGoingTaskFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskListActivityTest {

    @Test
    public void ongoingAndFinishedTasksOfACategoryArePaged() {
        TaskListActivity list = openAssignedToMe();
        assertEquals("Assigned to me", ((TextView) list.findViewById(R.id.toolbar_text)).getText().toString());
        RecyclerView ongoing = recycler(list, OnGoingTaskFragment.class);
        NoticeAdapter adapter = (NoticeAdapter) ongoing.getAdapter();
        // The first page holds ten tasks. The rest load only after the load-more row has been laid
        // out.
        waitFor(() -> adapter.getData().size() == 10);
        assertEquals(10, adapter.getData().size());
        int pending = 0;
        // Counts the tasks in the store that are still pending for user 101; this is the number
        // the ongoing list should reach after paging.
        for (JsonObject task : server().store().table("tasks")) {
            pending += Store.contains(task, "pendingUserIds", "101") ? 1 : 0;
        }
        // The lambda needs an effectively final copy, because pending is changed in the loop.
        int all = pending;
        layOut(ongoing);
        // Laying out the whole list brings the load-more row into view, which loads the next pages
        // until every pending task is listed.
        waitFor(() -> adapter.getData().size() == all);
        assertEquals(pending, adapter.getData().size());
        assertEquals("Li Na", adapter.getData().get(0).getName());

        List<String> finished = titles((NoticeAdapter) recycler(list, FinishedTaskFragment.class).getAdapter());
        // A finished task appears only in the finished tab, and not in the ongoing one.
        assertTrue(finished.contains("Archive last year's contracts"));
        assertFalse(finished.contains("Renew the showroom lease"));
        assertFalse(titles(adapter).contains("Archive last year's contracts"));
    }

    @Test
    public void openATaskAndSubmitItsResult() {
        TaskListActivity list = openAssignedToMe();
        NoticeAdapter ongoing = (NoticeAdapter) recycler(list, OnGoingTaskFragment.class).getAdapter();
        TaskDetailActivity detail = openTask(list, recycler(list, OnGoingTaskFragment.class), "Order brake pads");
        waitFor(() -> text(detail, R.id.tv_name).length() > 0);
        assertEquals("Order brake pads", text(detail, R.id.tv_name));
        assertEquals("Zhang Wei ", text(detail, R.id.tv_director));
        assertEquals("Wang Fang ", text(detail, R.id.tv_cc));
        assertEquals("2024-06-06 18:00", text(detail, R.id.tv_end_date));
        assertEquals("任务创建于 2024-06-04 09:00", text(detail, R.id.tv_desc));
        // The result field is visible because the task is still ongoing.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.et_result).getVisibility());

        ((EditText) detail.findViewById(R.id.et_result)).setText("Ordered from the usual supplier.");
        detail.findViewById(R.id.bt_state).performClick();
        waitFor(() -> ShadowToast.showedToast("Result submitted"));
        assertTrue(ShadowToast.showedToast("Result submitted"));
        // After a successful submit the state button is disabled, so a second submit is not
        // possible.
        assertFalse(detail.findViewById(R.id.bt_state).isEnabled());
        JsonObject task = server().store().find("tasks", "title", "Order brake pads");
        // Submitting removes user 101 from the task's pending users and stores the text as the
        // first result.
        assertFalse(Store.contains(task, "pendingUserIds", "101"));
        assertEquals("Ordered from the usual supplier.", task.getAsJsonArray("results").get(0).getAsJsonObject().get("content").getAsString());
        // Event 7 reloads the list: the task has moved to the finished tab.
        NoticeAdapter finished = (NoticeAdapter) recycler(list, FinishedTaskFragment.class).getAdapter();
        waitFor(() -> titles(finished).contains("Order brake pads") && !titles(ongoing).contains("Order brake pads"));
        assertTrue(titles(finished).contains("Order brake pads"));
        assertFalse(titles(ongoing).contains("Order brake pads"));
    }

    @Test
    public void aResultIsNeededAndAFinishedTaskStaysClosed() {
        TaskListActivity list = openAssignedToMe();
        TaskDetailActivity detail = openTask(list, recycler(list, OnGoingTaskFragment.class), "Count the parts stock");
        waitFor(() -> text(detail, R.id.tv_name).length() > 0);
        ((EditText) detail.findViewById(R.id.et_result)).setText("   ");
        // A result made only of spaces counts as empty. The toast appears without a request, and
        // the task stays pending in the store.
        detail.findViewById(R.id.bt_state).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("请输入结果描述"));
        assertTrue(Store.contains(server().store().find("tasks", "title", "Count the parts stock"), "pendingUserIds", "101"));

        TaskDetailActivity done = openTask(list, recycler(list, FinishedTaskFragment.class), "Archive last year's contracts");
        waitFor(() -> text(done, R.id.tv_name).length() > 0);
        // A finished task shows its closed state on a disabled button and shows the stored result
        // text.
        assertEquals("任务已结束", text(done, R.id.bt_state));
        assertFalse(done.findViewById(R.id.bt_state).isEnabled());
        assertEquals("Archived in room 3.", text(done, R.id.et_result));
    }

    private static TaskDetailActivity openTask(TaskListActivity list, RecyclerView recycler, String title) {
        NoticeAdapter adapter = (NoticeAdapter) recycler.getAdapter();
        // Waits until the title is loaded, then lays out the list so that the view holder exists
        // before it is clicked.
        waitFor(() -> titles(adapter).contains(title));
        layOut(recycler);
        // The adapter position is the data index plus the header rows. For example, the third task
        // under one header is at position 2 + 1 = 3.
        recycler.findViewHolderForAdapterPosition(titles(adapter).indexOf(title) + adapter.getHeaderLayoutCount()).itemView.performClick();
        return next(list, TaskDetailActivity.class);
    }

    private static String text(TaskDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** Logs in and opens the first task category from the workbench's task tile. */
    private static TaskListActivity openAssignedToMe() {
        MainActivity main = logIn("13800000001", "abc12345");
        main.findViewById(R.id.cons_task_management).performClick();
        shadowOf(getMainLooper()).idle();
        TaskStateActivity state = next(main, TaskStateActivity.class);
        RecyclerView categories = state.findViewById(R.id.recycler);
        // The category list fills asynchronously and is waited on until all three categories are
        // present, before it is laid out and clicked.
        waitFor(() -> categories.getAdapter().getItemCount() == 3);
        layOut(categories);
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        return next(state, TaskListActivity.class);
    }

    private static RecyclerView recycler(TaskListActivity list, Class<? extends Fragment> type) {
        // Returns the list of the first fragment of the requested type. If no such fragment
        // exists, the test fails with an AssertionError that names the type.
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> titles(NoticeAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (QueryTaskListBean.DataBean.PageDataBean task : adapter.getData()) {
            titles.add(task.getTitle());
        }
        return titles;
    }

    /** Lays the list out tall enough for every row, the load-more row too, as scrolling would. */
    private static void layOut(RecyclerView recycler) {
        // Exact specs of 480 by 20000 pixels force a size that fits all rows, unlike the size a
        // parent would give.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 20000);
    }
}
