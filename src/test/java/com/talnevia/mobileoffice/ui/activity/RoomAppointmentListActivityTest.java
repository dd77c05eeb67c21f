/*
 * Robolectric tests of the user's conference-room bookings. They cover the booking list with one
 * booking's read-only detail, booking a slot and cancelling it with the slot free to book again
 * and the messages that follow, and the cancel dialog followed by a second cancel of a booking
 * that is already cancelled. The tests reuse the room helpers of ConferenceRoomListActivityTest to
 * reach rooms, days and slots, and find list rows by meeting topic through position and row. A
 * booking's detail is opened from its row and cancelled through confirmCancel, which taps
 * tv_cancel and then the dialog's positive button.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static com.talnevia.mobileoffice.ui.activity.ConferenceRoomListActivityTest.TOMORROW;
import static com.talnevia.mobileoffice.ui.activity.ConferenceRoomListActivityTest.book;
import static com.talnevia.mobileoffice.ui.activity.ConferenceRoomListActivityTest.item;
import static com.talnevia.mobileoffice.ui.activity.ConferenceRoomListActivityTest.openRoom;
import static com.talnevia.mobileoffice.ui.activity.ConferenceRoomListActivityTest.openRooms;
import static com.talnevia.mobileoffice.ui.activity.ConferenceRoomListActivityTest.pickDay;
import static com.talnevia.mobileoffice.ui.activity.ConferenceRoomListActivityTest.status;
import static com.talnevia.mobileoffice.ui.activity.ConferenceRoomListActivityTest.tap;
import static com.talnevia.mobileoffice.ui.activity.ConferenceRoomListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.RoomRevisionListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** F4-F5: my bookings, one booking's detail and its cancelling (user 101). */
@RunWith(RobolectricTestRunner.class)
public class RoomAppointmentListActivityTest {

    @Test
    public void listsMyBookingsAndOpensOne() {
        RoomAppointmentListActivity list = openList();
        RecyclerView recycler = list.findViewById(R.id.recycler);

        // Rows are found by topic, so the order of the list does not matter to these checks.
        View conference = row(recycler, "Annual dealer conference");
        // An all-day booking shows the room with its date in the name and "All day" as its time.
        assertEquals("Training Room 2099-03-16", text(conference, R.id.tv_room_name));
        assertEquals("All day", text(conference, R.id.tv_time));
        assertEquals("Cancelled", text(row(recycler, "Supplier call"), R.id.tv_state));
        // "Customer handover" is not in this user's list at all, so position gives -1.
        assertEquals(-1, position(recycler, "Customer handover"));
        View review = row(recycler, "Quarterly sales review");
        assertEquals("Finished", text(review, R.id.tv_state));
        // Two adjoining slots are listed one after the other, and the detail shows them as a
        // single span from 09:00 to 11:00.
        assertEquals("09:00-10:00, 10:00-11:00", text(review, R.id.tv_time));

        review.performClick();
        RoomAppointmentDetailActivity detail = next(list, RoomAppointmentDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> !text(screen, R.id.tv_state).isEmpty());
        assertEquals("Board Room", text(screen, R.id.tv_room_name));
        assertEquals("2024-05-20", text(screen, R.id.et_meeting_time));
        assertEquals("09:00", text(screen, R.id.et_start_time));
        assertEquals("11:00", text(screen, R.id.et_end_time));
        assertEquals("12", text(screen, R.id.et_count));
        assertEquals("Finished", text(screen, R.id.tv_state));
        // A finished booking offers no cancel button.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cancel).getVisibility());
    }

    /** F5, then F6: the booker gets a message of the booking and one of its cancelling. */
    @Test
    public void cancelsABookingAndItsSlotsAreFreeAgain() {
        MainActivity main = logIn("13800000001", "abc12345");
        ConferenceRoomListActivity rooms = openRooms(main);
        pickDay(rooms, TOMORROW);
        ConferenceRoomDetailActivity slots = openRoom(rooms, 1);
        // Books the slot at row 2 of that room's list for tomorrow.
        tap(item(slots.findViewById(R.id.recycler), 2));
        RoomAppointmentResultActivity result = book(slots, "Product training", "20");
        passThrottle();
        result.findViewById(R.id.tv_my_appointment).performClick();
        RoomAppointmentListActivity list = next(result, RoomAppointmentListActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        waitFor(() -> position(recycler, "Product training") >= 0);
        // A new booking for tomorrow is listed as not started.
        assertEquals("Not started", text(row(recycler, "Product training"), R.id.tv_state));

        passThrottle();
        row(recycler, "Product training").performClick();
        RoomAppointmentDetailActivity detail = next(list, RoomAppointmentDetailActivity.class);
        // The cancel button appears once the booking's detail has loaded.
        waitFor(() -> detail.findViewById(R.id.tv_cancel).getVisibility() == View.VISIBLE);
        confirmCancel(detail);
        waitFor(detail::isFinishing);
        assertTrue(ShadowToast.showedToast("Booking cancelled"));
        // The list, still open behind the detail, shows the row as Cancelled afterwards.
        waitFor(() -> text(row(recycler, "Product training"), R.id.tv_state).equals("Cancelled"));

        list.onBackPressed();
        // Going back from the list leads to a room list again, picked up through next.
        ConferenceRoomListActivity again = next(list, ConferenceRoomListActivity.class);
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 1);
        pickDay(again, TOMORROW);
        slots = openRoom(again, 1);
        // The same slot row, 10:30-12:00, now has status 1 again.
        assertEquals("10:30-12:00", text(item(slots.findViewById(R.id.recycler), 2), R.id.tv_name));
        assertEquals(1, status(slots, 2));

        passThrottle();
        main.findViewById(R.id.iv_message).performClick();
        RecyclerView messages = next(main, MeetMessageListActivity.class).findViewById(R.id.recycler);
        waitFor(() -> messages.getAdapter().getItemCount() >= 2);
        // The cancellation message is at row 0 and the booking confirmation at row 1, both for
        // tomorrow's Training Room booking.
        assertEquals("The booking of Training Room on " + TOMORROW + " was cancelled by Zhang Wei.", text(item(messages, 0), R.id.tv_content));
        assertEquals("Your booking of Training Room on " + TOMORROW + " 10:30-12:00 was confirmed.", text(item(messages, 1), R.id.tv_content));
    }

    @Test
    public void cancelRulesAndAFailedAnswer() {
        RoomAppointmentListActivity list = openList();
        View row = row(list.findViewById(R.id.recycler), "Service team weekly");
        row.performClick();
        // The same row is tapped twice, giving two detail screens of one booking, so one can
        // cancel it and the other can then try again.
        RoomAppointmentDetailActivity first = next(list, RoomAppointmentDetailActivity.class);
        passThrottle();
        row.performClick();
        RoomAppointmentDetailActivity second = next(list, RoomAppointmentDetailActivity.class);
        waitFor(() -> second.findViewById(R.id.tv_cancel).getVisibility() == View.VISIBLE);

        passThrottle();
        first.findViewById(R.id.tv_cancel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The negative button closes the dialog without cancelling, so store row 1204 stays
        // uncancelled.
        dialog.findViewById(R.id.tv_negative).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(JobRun.server().store().find("meetReservations", "id", "1204").get("cancelled").getAsBoolean());

        confirmCancel(first);
        waitFor(first::isFinishing);
        // The second screen still offers cancel, but the server refuses because the first screen
        // already cancelled the booking, and the screen stays open.
        confirmCancel(second);
        waitFor(() -> ShadowToast.showedToast("This booking is already cancelled"));
        assertFalse(second.isFinishing());
    }

    private static RoomAppointmentListActivity openList() {
        ConferenceRoomListActivity rooms = openRooms(logIn("13800000001", "abc12345"));
        rooms.findViewById(R.id.tv_history).performClick();
        RoomAppointmentListActivity list = next(rooms, RoomAppointmentListActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // More than one row means the bookings have loaded.
        waitFor(() -> recycler.getAdapter().getItemCount() > 1);
        return list;
    }

    private static void confirmCancel(RoomAppointmentDetailActivity detail) {
        // Both taps, on tv_cancel and on the dialog's positive button, come after passThrottle.
        passThrottle();
        detail.findViewById(R.id.tv_cancel).performClick();
        passThrottle();
        // The latest dialog is the confirmation opened by the tap above.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
    }

    private static View row(RecyclerView recycler, String topic) {
        return item(recycler, position(recycler, topic));
    }

    /**
     * Compares getMeetItem of each item and returns the first matching index, or -1 when no item
     * matches.
     */
    private static int position(RecyclerView recycler, String topic) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recycler.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (topic.equals(((RoomRevisionListBean.DataBean) adapter.getItem(i)).getMeetItem())) {
                return i;
            }
        }
        return -1;
    }
}
