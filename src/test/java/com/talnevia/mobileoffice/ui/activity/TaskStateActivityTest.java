/*
 * Checks that the task-state screen lists three task categories whose counts match the stub
 * server's store for user 101 in dealer 1. After logging in and tapping the task-management entry,
 * the test waits on the adapter's data until it holds three entries. It then recounts each
 * category's total and unread tasks from the store and compares them with the beans. Finally it
 * lays out the list and reads the first row's count label.
 */
package com.talnevia.mobileoffice.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.server;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ProcessStateListBean;
import com.talnevia.mobileoffice.stub.server.Store;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskStateActivityTest {

    @Test
    public void taskCategoriesShowTheirCounts() {
        MainActivity main = logIn("13800000001", "abc12345");
        main.findViewById(R.id.cons_task_management).performClick();
        // Runs the work the click posted, so that next finds the started task-state activity.
        shadowOf(getMainLooper()).idle();
        TaskStateActivity state = next(main, TaskStateActivity.class);
        RecyclerView recycler = state.findViewById(R.id.recycler);
        @SuppressWarnings("unchecked")
        List<ProcessStateListBean.DataBean> categories = ((BaseQuickAdapter<ProcessStateListBean.DataBean, ?>) recycler.getAdapter()).getData();
        waitFor(() -> categories.size() == 3);

        String[] titles = {"Assigned to me", "Created by me", "Copied to me"};
        String[] fields = {"principalIds", "userId", "ccIds"};
        for (int i = 0; i < 3; i++) {
            int total = 0;
            int unread = 0;
            for (JsonObject task : server().store().findAll("tasks", "dealerId", "1")) {
                // Category 1, "Created by me", matches on userId equal to "101". Categories 0 and
                // 2 call Store.contains on principalIds or ccIds. A task created by 101 that also
                // copies 101 counts in both categories.
                if (i == 1 ? "101".equals(Store.str(task, "userId")) : Store.contains(task, fields[i], "101")) {
                    total++;
                    // A matching task counts as unread when readUserIds does not hold "101".
                    unread += Store.contains(task, "readUserIds", "101") ? 0 : 1;
                }
            }
            // Types run from 1, in the same order as the titles and fields arrays.
            assertEquals(i + 1, categories.get(i).getType());
            assertEquals(titles[i], categories.get(i).getTitle());
            // The bean's total is text, so the counted total goes through String.valueOf before
            // the comparison.
            assertEquals(String.valueOf(total), categories.get(i).getTotalCount());
            assertEquals(unread, categories.get(i).getUnCheckCount());
        }
        // The list is measured and laid out by hand at 480 by 2000 so that it binds its view
        // holders. Without a layout, findViewHolderForAdapterPosition returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 2000);
        View first = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("累计 " + categories.get(0).getTotalCount() + " 条", ((TextView) first.findViewById(R.id.tv_count)).getText().toString());
    }
}
