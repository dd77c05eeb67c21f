/*
 * Drives the conference room screens for the user with phone 13800000001. A day is picked in the
 * month calendar, a room opens its grid of time slots led by a whole-day entry, and the booking
 * form leads to a result screen. The static helpers wait on the app and are used in the order
 * openRooms, pickDay, openRoom, tap and book. Bookings land in the stub server's store; the
 * far-dated Stand-up booking and its message are removed from it in a finally block after their
 * checks.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.RoomDetailBean.DataBean.PartitionsBean;
import com.talnevia.mobileoffice.stub.server.Store;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** F1-F3: rooms for a day, their slots, and booking them (user 101). */
@RunWith(RobolectricTestRunner.class)
public class ConferenceRoomListActivityTest {

    /**
     * Computed once when the class loads, so every test and helper using it agrees on the date.
     */
    static final LocalDate TOMORROW = LocalDate.now().plusDays(1);

    @Test
    public void browsesTheRoomsOfAPickedDay() {
        ConferenceRoomListActivity list = openRooms(logIn("13800000001", "abc12345"));
        // Two days ahead, a date that no test in this class books.
        LocalDate day = LocalDate.now().plusDays(2);
        pickDay(list, day);

        RecyclerView rooms = list.findViewById(R.id.recyclerView);
        // Four rooms are listed, and a room's description joins its capacity and facilities with "
        // | ".
        assertEquals(4, rooms.getAdapter().getItemCount());
        View board = item(rooms, 0);
        assertEquals("Board Room", text(board, R.id.tv_name));
        assertEquals("容量20 | Projector | Video conference | Whiteboard", text(board, R.id.tv_desc));
        assertEquals("有空闲", text(board, R.id.tv_state));
        assertEquals("Meeting Room B", text(item(rooms, 3), R.id.tv_name));

        ConferenceRoomDetailActivity detail = openRoom(list, 3);
        // The detail screen's date has an unpadded month and a padded day, for example 2025-3-05.
        assertEquals(day.getYear() + "-" + day.getMonthValue() + "-" + String.format("%02d", day.getDayOfMonth()),
                text(detail.getWindow().getDecorView(), R.id.tv_date));
    }

    @Test
    public void picksSlotsOrTheWholeDay() {
        ConferenceRoomListActivity list = openRooms(logIn("13800000001", "abc12345"));
        pickDay(list, TOMORROW);
        ConferenceRoomDetailActivity detail = openRoom(list, 3);
        RecyclerView grid = detail.findViewById(R.id.recycler);
        assertEquals("全天", text(item(grid, 0), R.id.tv_name));
        assertEquals("09:00-10:00", text(item(grid, 1), R.id.tv_name));

        // Picking slots 1 and 2 gives the whole-day entry status 1, and adding slot 3 gives it 11.
        // Dropping slot 2 returns it to 1, and tapping the whole-day entry sets all four entries
        // to 11.
        tap(item(grid, 1));
        tap(item(grid, 2));
        assertEquals(1, status(detail, 0));
        tap(item(grid, 3));
        assertEquals(11, status(detail, 0));
        tap(item(grid, 2));
        assertEquals(1, status(detail, 0));
        tap(item(grid, 0));
        for (int i = 0; i < 4; i++) {
            assertEquals(11, status(detail, i));
        }

        detail.findViewById(R.id.tv_ensure).performClick();
        // Peeking leaves the intent queued for next. param4 is true once the whole day is picked,
        // and the form opens with four rows and the user's name and phone filled in.
        assertTrue(shadowOf(detail).peekNextStartedActivity().getBooleanExtra("param4", false));
        ConferenceRoomAppointmentActivity booking = next(detail, ConferenceRoomAppointmentActivity.class);
        assertEquals(4, ((RecyclerView) booking.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals("Zhang Wei", ((EditText) booking.findViewById(R.id.et_name)).getText().toString());
        assertEquals("13800000001", ((EditText) booking.findViewById(R.id.et_phone)).getText().toString());
    }

    @Test
    public void booksTheWholeDayAndItIsNoLongerFree() {
        MainActivity main = logIn("13800000001", "abc12345");
        ConferenceRoomListActivity list = openRooms(main);
        pickDay(list, TOMORROW);
        ConferenceRoomDetailActivity detail = openRoom(list, 0);
        tap(item(detail.findViewById(R.id.recycler), 0));
        RoomAppointmentResultActivity result = book(detail, "Launch planning", "8");
        assertEquals("预约成功", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        // The whole-day booking of room 0 stores all 6 of its slot ids, with isAll true.
        JsonObject row = JobRun.server().store().find("meetReservations", "meetItem", "Launch planning");
        assertEquals(6, row.getAsJsonArray("partitionIds").size());
        assertTrue(row.get("isAll").getAsBoolean());

        passThrottle();
        // tv_reappointment returns to MainActivity, and the rooms are opened again from there for
        // the same day.
        result.findViewById(R.id.tv_reappointment).performClick();
        list = openRooms(next(result, MainActivity.class));
        pickDay(list, TOMORROW);
        // Room 0 now shows the no-free state. Its whole-day entry has status 0, and each of slots
        // 1 to 6 has status 2 and is disabled, so the tap on slot 1 changes nothing.
        assertEquals("无空闲", text(item(list.findViewById(R.id.recyclerView), 0), R.id.tv_state));
        detail = openRoom(list, 0);
        RecyclerView grid = detail.findViewById(R.id.recycler);
        assertEquals(0, status(detail, 0));
        tap(item(grid, 1));
        for (int i = 1; i < 7; i++) {
            assertEquals(2, status(detail, i));
            assertFalse(item(grid, i).isEnabled());
        }
    }

    @Test
    public void aSlotBookedAfterTheWholeDayOnAnotherDateIsNotAllDay() {
        ConferenceRoomListActivity list = openRooms(logIn("13800000001", "abc12345"));
        pickDay(list, TOMORROW);
        ConferenceRoomDetailActivity detail = openRoom(list, 3);
        RecyclerView grid = detail.findViewById(R.id.recycler);
        tap(item(grid, 0));
        // After the whole day is picked, choosing 2099-04-02 reloads the grid. Waiting for status
        // 0 on the whole-day entry shows the pick was cleared.
        assertEquals(11, status(detail, 0));

        passThrottle();
        detail.findViewById(R.id.tv_date).performClick();
        pickDate("确定", 2099, 4, 2);
        waitFor(() -> status(detail, 0) == 0);
        assertEquals("2099-04-02", text(detail.getWindow().getDecorView(), R.id.tv_date));
        // Only slot 1 is picked on the new date, so the stored row must hold one slot id, with
        // isAll false.
        tap(item(grid, 1));
        try {
            book(detail, "Stand-up", "4");
            JsonObject row = JobRun.server().store().find("meetReservations", "meetItem", "Stand-up");
            assertEquals(1, row.getAsJsonArray("partitionIds").size());
            assertFalse(row.get("isAll").getAsBoolean());
        } finally {
            // The booking and its confirmation message are removed under the store's lock, even
            // when a check above fails.
            synchronized (JobRun.server().store()) {
                JobRun.server().store().table("meetReservations").removeIf(row -> "Stand-up".equals(Store.str(row, "meetItem")));
                JobRun.server().store().table("messages").removeIf(row -> "Your booking of Meeting Room B on 2099-04-02 09:00-10:00 was confirmed."
                        .equals(Store.str(row, "msg")));
            }
        }
    }

    @Test
    public void bookingRulesAndAFailedAnswer() {
        ConferenceRoomListActivity list = openRooms(logIn("13800000001", "abc12345"));
        pickDay(list, TOMORROW);
        ConferenceRoomDetailActivity detail = openRoom(list, 2);
        passThrottle();
        // tv_ensure with nothing picked only shows a toast and starts no screen; on the form,
        // tv_ensure with empty topic and count does the same.
        detail.findViewById(R.id.tv_ensure).performClick();
        assertTrue(ShadowToast.showedToast("未选中会议时间"));
        assertNull(shadowOf(detail).getNextStartedActivity());

        tap(item(detail.findViewById(R.id.recycler), 1));
        passThrottle();
        detail.findViewById(R.id.tv_ensure).performClick();
        ConferenceRoomAppointmentActivity booking = next(detail, ConferenceRoomAppointmentActivity.class);
        passThrottle();
        booking.findViewById(R.id.tv_ensure).performClick();
        assertTrue(ShadowToast.showedToast("请完善预约内容"));
        assertNull(shadowOf(booking).getNextStartedActivity());

        book(detail, "Interview", "3");
        // The first screen still shows the slot as picked: booking it again fails.
        RoomAppointmentResultActivity result = book(detail, "Interview again", "2");
        // The second booking of the same slot is refused with a toast naming the slot, and the
        // result screen reads failure. tv_reappointment then leads back to the room list.
        assertTrue(ShadowToast.showedToast("09:00-10:00 is already booked"));
        assertEquals("预约失败", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        passThrottle();
        result.findViewById(R.id.tv_reappointment).performClick();
        next(result, ConferenceRoomListActivity.class);
    }

    /** Taps tv_conferenceroom, first used after log-in's wait or a booking's. */
    static ConferenceRoomListActivity openRooms(MainActivity main) {
        main.findViewById(R.id.tv_conferenceroom).performClick();
        ConferenceRoomListActivity list = next(main, ConferenceRoomListActivity.class);
        RecyclerView rooms = list.findViewById(R.id.recyclerView);
        // Waits for more than one row before the list is returned.
        waitFor(() -> rooms.getAdapter().getItemCount() > 1);
        return list;
    }

    /** Taps the day's cell in the month grid (weeks from Sunday) of the current month. */
    static void pickDay(ConferenceRoomListActivity list, LocalDate day) {
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // The grid starts on the Sunday on or before the 1st; getValue() % 7 turns Sunday's 7 into
        // 0. If the 1st is a Wednesday (3), the grid starts 3 days earlier, and the 10th gets
        // index 12: week 1, column 5.
        int index = (int) ChronoUnit.DAYS.between(first.minusDays(first.getDayOfWeek().getValue() % 7), day);
        // Child 0 of calendarView is skipped; the weeks start at child 1.
        ViewGroup week = (ViewGroup) ((ViewGroup) list.findViewById(R.id.calendarView)).getChildAt(1 + index / 7);
        RecyclerView rooms = list.findViewById(R.id.recyclerView);
        // Keeps the old data list so the wait ends only when the adapter holds a different list
        // object, compared by identity.
        List<?> before = ((BaseQuickAdapter<?, ?>) rooms.getAdapter()).getData();
        week.getChildAt(index % 7).performClick();
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rooms.getAdapter()).getData() != before);
    }

    static ConferenceRoomDetailActivity openRoom(ConferenceRoomListActivity list, int position) {
        passThrottle();
        item(list.findViewById(R.id.recyclerView), position).performClick();
        ConferenceRoomDetailActivity detail = next(list, ConferenceRoomDetailActivity.class);
        RecyclerView grid = detail.findViewById(R.id.recycler);
        // Waits until the room's slot grid has at least one entry.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        return detail;
    }

    /** From a room's slots with some picked: tv_ensure, topic and count, tv_ensure, the result. */
    static RoomAppointmentResultActivity book(ConferenceRoomDetailActivity detail, String topic, String count) {
        passThrottle();
        detail.findViewById(R.id.tv_ensure).performClick();
        ConferenceRoomAppointmentActivity booking = next(detail, ConferenceRoomAppointmentActivity.class);
        ((EditText) booking.findViewById(R.id.et_topic)).setText(topic);
        ((EditText) booking.findViewById(R.id.et_count)).setText(count);
        passThrottle();
        booking.findViewById(R.id.tv_ensure).performClick();
        // Peeking leaves the result intent queued, so next can still take it once the answer has
        // come.
        waitFor(() -> shadowOf(booking).peekNextStartedActivity() != null);
        return next(booking, RoomAppointmentResultActivity.class);
    }

    /** The laid-out row at the position. */
    static View item(RecyclerView list, int position) {
        // Both dimensions are EXACTLY, with 4000 pixels of height, so the rows of the room and
        // slot lists checked here, such as room 0's seven entries, are laid out and have holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's tap: a disabled row takes it without a click. */
    static void tap(View view) {
        // Sends a down and then, 50 ms later, an up at point (5, 5). Real touch events let a
        // disabled view consume them without a click, which performClick would not respect.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // A view posts its click on touch-up, so idling the main looper runs the click before the
        // method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int status(ConferenceRoomDetailActivity detail, int position) {
        RecyclerView grid = detail.findViewById(R.id.recycler);
        // The status of the entry at the position, read from the adapter's PartitionsBean item.
        return ((PartitionsBean) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getItem(position)).getValidStatus();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
