/*
 * Robolectric test for user 1209's meeting messages, opened from the home tab's iv_message icon.
 * It first waits for the main screen's unread dot, then checks three rows, each with its own
 * unread dot. Opening the list must mark every one of the user's messages read in the stub store
 * and turn the main dot INVISIBLE. Row lookup uses item and text from
 * ConferenceRoomListActivityTest.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static com.talnevia.mobileoffice.ui.activity.ConferenceRoomListActivityTest.item;
import static com.talnevia.mobileoffice.ui.activity.ConferenceRoomListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F6: the meeting messages of user 1209, from the home tab's message icon. */
@RunWith(RobolectricTestRunner.class)
public class MeetMessageListActivityTest {

    @Test
    public void readsTheMessagesAndTheDotGoes() {
        MainActivity main = logIn("13800001209", "abc12345");
        View dot = main.findViewById(R.id.v_dot);
        // Waiting for the dot to appear first makes the later INVISIBLE check show a change that
        // opening the list caused.
        waitFor(() -> dot.getVisibility() == View.VISIBLE);

        passThrottle();
        main.findViewById(R.id.iv_message).performClick();
        MeetMessageListActivity messages = next(main, MeetMessageListActivity.class);
        RecyclerView recycler = messages.findViewById(R.id.recycler);
        // Messages load asynchronously; the test waits for exactly three rows.
        waitFor(() -> recycler.getAdapter().getItemCount() == 3);
        assertEquals("2024-06-10 17:45", text(item(recycler, 0), R.id.tv_date));
        assertEquals("Meeting reminder: Sales morning briefing\nTraining Room, 09:00-10:30",
                text(item(recycler, 1), R.id.tv_content));
        // Row 1 is unread and shows its dot, while row 2 is already read and its dot is GONE.
        assertEquals(View.VISIBLE, item(recycler, 1).findViewById(R.id.v_dot).getVisibility());
        assertEquals(View.GONE, item(recycler, 2).findViewById(R.id.v_dot).getVisibility());

        // The main screen's dot, not a row's, turns INVISIBLE once the messages have been read.
        waitFor(() -> dot.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, dot.getVisibility());
        // Every stored message with receiveUserId 1209 must now carry read set to true.
        for (JsonObject row : JobRun.server().store().findAll("messages", "receiveUserId", "1209")) {
            assertTrue(row.get("read").getAsBoolean());
        }
    }
}
