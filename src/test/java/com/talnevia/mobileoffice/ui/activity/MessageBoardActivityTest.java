/*
 * Robolectric test of the message board for user 1301, opened from the user tab's
 * ll_message_board. rows() flattens the conversation list into one string for comparison, and
 * openBoard does the log-in and navigation. A long press and a tap on the confirm view delete a
 * conversation. The test checks that the deletion is stored on the server as user 1301 in the
 * message's hiddenUserIds, and that a fresh board opened with the same intent also leaves it out.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.stub.server.Store;
import com.talnevia.mobileoffice.ui.fragment.NewUserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageBoardActivityTest {

    /** Each conversation as "name|last message|time|unread count" ("-" when the badge is hidden). */
    private static String rows(RecyclerView list) {
        // Measuring with spec 0, UNSPECIFIED, and laying out 4000 px tall gives every row a view
        // holder; rows outside the laid-out area would have none and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            TextView count = item.findViewById(R.id.tv_count);
            // A row whose badge is not VISIBLE is written as "-", and each row ends with ';'; for
            // example Zhou Min with one unread gives "Zhou Min|Thanks, got it.|2024-05-20
            // 16:05|1;".
            rows.append(((TextView) item.findViewById(R.id.tv_name)).getText()).append('|')
                    .append(((TextView) item.findViewById(R.id.tv_desc)).getText()).append('|')
                    .append(((TextView) item.findViewById(R.id.tv_date)).getText()).append('|')
                    .append(count.getVisibility() == View.VISIBLE ? count.getText() : "-").append(';');
        }
        return rows.toString();
    }

    private static MessageBoardActivity openBoard(String phone) {
        MainActivity main = logIn(phone, "abc12345");
        main.findViewById(R.id.ll_user).performClick();
        ShadowLooper.idleMainLooper();
        // get() throws if the user tab fragment was never added, which fails the test at this
        // point.
        Fragment me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewUserFragment).findFirst().get();
        me.getView().findViewById(R.id.ll_message_board).performClick();
        ShadowLooper.idleMainLooper();
        return next(main, MessageBoardActivity.class);
    }

    @Test
    public void listsConversationsWithUnreadCountsAndALongPressDeletesOne() {
        MessageBoardActivity board = openBoard("13800001301");
        RecyclerView list = board.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Qian Yu|Keys are at the front desk.|2024-05-21 10:02|2;"
                + "Zhou Min|Thanks, got it.|2024-05-20 16:05|1;", rows(list));

        // Long-pressing the second row, Zhou Min, opens a MaterialDialog; clicking its custom view
        // confirms the deletion.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        ShadowLooper.idleMainLooper();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().performClick();
        waitFor(() -> ShadowToast.showedToast("Deleted"));
        assertEquals("Qian Yu|Keys are at the front desk.|2024-05-21 10:02|2;", rows(list));
        // The deleted conversation's message 1303 stays in the store, with 1301 added to its
        // hiddenUserIds, so the row is hidden for that user only.
        assertTrue(Store.contains(JobRun.server().store().find("boardMessages", "id", "1303"), "hiddenUserIds", "1301"));

        // The server keeps the deletion: the board opened again shows the same.
        MessageBoardActivity again = JobRun.open(MessageBoardActivity.class, board.getIntent());
        RecyclerView listAgain = again.findViewById(R.id.recycler);
        // The reopened board reloads from the server, so the test waits until the adapter holds a
        // single conversation.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) listAgain.getAdapter()).getData().size() == 1);
        assertEquals("Qian Yu|Keys are at the front desk.|2024-05-21 10:02|2;", rows(listAgain));
    }
}
