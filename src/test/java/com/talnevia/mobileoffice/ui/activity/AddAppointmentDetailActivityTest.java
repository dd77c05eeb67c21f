/*
 * Drives the add-appointment screen as a user would: each test logs in through JobRun, opens the
 * screen from MainActivity's contact tab, fills it through real taps on pickers, dialogs and the
 * client and car screens it starts, then checks toasts and the rows JobRun's server store holds.
 * Taps on the appointment screen go through throttledTap, since it drops a tap that follows
 * another too closely. List rows are reached by laying each RecyclerView out at a fixed, tall size
 * so its rows exist as children, and dialog and row contents by walking the view tree with views.
 * Reads and removals on the store hold the store's own monitor.
 */
package com.talnevia.mobileoffice.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AddAppointmentDetailActivityTest {

    /** K4: date, slot, a customer found by search, source, type, brand and model, plate; saved. */
    @Test
    public void addsAnAppointmentFromTheServiceTab() {
        // Logs in as 13800000001 and returns the add screen once the calls it starts with have
        // answered.
        AddAppointmentDetailActivity add = openAdd();
        // A year ahead, so the date passes the screen's no-past-day check that the second test
        // exercises.
        LocalDate date = LocalDate.now().plusYears(1);
        throttledTap(add.findViewById(R.id.tv_choose_date));
        // pickDate turns the picker's wheels to the date and submits it; the label then shows
        // LocalDate's ISO form, yyyy-MM-dd, which is why toString is compared.
        pickDate(date);
        assertEquals(date.toString(), text(add, R.id.tv_choose_date));
        // The same slot text is what the store holds as reservationTime below.
        tapRow(add.findViewById(R.id.recycler_time), "10:00-11:00");

        throttledTap(add.findViewById(R.id.et_client_choose));
        // The client field starts ChooseClientActivity; next fails unless that is the screen
        // started last.
        ChooseClientActivity choose = next(add, ChooseClientActivity.class);
        // The chooser fills its list from the server, so its search is opened only once rows have
        // arrived.
        waitFor(() -> ((RecyclerView) choose.findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
        tap(choose.findViewById(R.id.et_search_user));
        ChooseClientSearchActivity search = next(choose, ChooseClientSearchActivity.class);
        // Waiting for the unfiltered list first means the count of exactly two below can only come
        // from the keyword search, not from a late first answer.
        waitFor(() -> ((RecyclerView) search.findViewById(R.id.recycler)).getAdapter().getItemCount() > 1);
        EditText keyword = search.findViewById(R.id.et_search_user);
        keyword.setText("Zheng");
        // Action 3 is EditorInfo.IME_ACTION_SEARCH, the search key, which sends the keyword.
        keyword.onEditorAction(3);
        waitFor(() -> ((RecyclerView) search.findViewById(R.id.recycler)).getAdapter().getItemCount() == 2);
        // Picking a result finishes the search screen and the chooser together and hands the
        // client back to the add screen.
        tapRow(search.findViewById(R.id.recycler), "Zheng Hao");
        assertTrue(search.isFinishing() && choose.isFinishing());
        assertEquals("Zheng Hao", text(add, R.id.tv_user_name));
        assertEquals("13900005005", text(add, R.id.tv_user_phone));

        // Phone is the source stored as reservationFrom 3 below.
        chooseSource(add, "Phone");
        // This option is the type stored as reservationType 2 below.
        throttledTap(add.findViewById(R.id.ll_good_care));
        // Brand and model come from two screens; the add screen shows them joined by a space.
        chooseCar(add, "BMW", "X3");
        assertEquals("BMW X3", text(add, R.id.et_brand));
        ((EditText) add.findViewById(R.id.et_car_number)).setText("K50099");

        throttledTap(add.findViewById(R.id.tv_sure));
        // The save answers asynchronously, so the test waits for the screen to finish before
        // reading the toast and the store.
        waitFor(add::isFinishing);
        assertTrue(ShadowToast.showedToast("Appointment added"));
        // The plate is stored with a prefix before the typed K50099, so the lookup uses the full
        // string; get(0) fails the test if no row was stored.
        JsonObject row = stored("京K50099").get(0);
        assertEquals(date.toString(), row.get("reservationDate").getAsString());
        assertEquals("10:00-11:00", row.get("reservationTime").getAsString());
        assertEquals(5005, row.get("clientId").getAsInt());
        assertEquals(3, row.get("reservationFrom").getAsInt());
        assertEquals(2, row.get("reservationType").getAsInt());
        assertEquals(5112, row.get("vehicleId").getAsInt());
        assertEquals(1, row.get("reservationStatus").getAsInt());
    }

    /** Each missing field stops the save in turn; no past day; the server refuses a taken slot. */
    @Test
    public void saveChecksEachFieldAndTheServersAnswer() {
        // With today as the default date and nothing else chosen, the first check to fail is the
        // time slot.
        AddAppointmentDetailActivity add = openAdd();
        throttledTap(add.findViewById(R.id.tv_sure));
        assertTrue(ShadowToast.showedToast(add.getString(R.string.choose_time_part)));

        throttledTap(add.findViewById(R.id.tv_choose_date));
        // Yesterday is refused with a toast and the label stays on today's date.
        pickDate(LocalDate.now().minusDays(1));
        assertTrue(ShadowToast.showedToast(add.getString(R.string.no_smaller_day)));
        assertEquals(LocalDate.now().toString(), text(add, R.id.tv_choose_date));

        // Appointment 5013 holds this car, day and slot.
        LocalDate taken = LocalDate.now().plusDays(42);
        throttledTap(add.findViewById(R.id.tv_choose_date));
        pickDate(taken);
        tapRow(add.findViewById(R.id.recycler_time), "16:00-17:00");
        throttledTap(add.findViewById(R.id.tv_sure));
        // With date and slot set, the next missing field is the client; each later step fills one
        // field and meets the next check: source, then brand, then plate.
        assertTrue(ShadowToast.showedToast(add.getString(R.string.choose_client)));

        throttledTap(add.findViewById(R.id.et_client_choose));
        ChooseClientActivity choose = next(add, ChooseClientActivity.class);
        waitFor(() -> ((RecyclerView) choose.findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
        // Liu Yang is picked straight from the chooser's list, without the search screen.
        tapRow(choose.findViewById(R.id.recycler), "Liu Yang");
        throttledTap(add.findViewById(R.id.tv_sure));
        assertTrue(ShadowToast.showedToast(add.getString(R.string.choose_appointment_from)));

        chooseSource(add, "Website");
        throttledTap(add.findViewById(R.id.tv_sure));
        assertTrue(ShadowToast.showedToast(add.getString(R.string.choose_brand)));

        chooseCar(add, "Audi", "A4L");
        throttledTap(add.findViewById(R.id.tv_sure));
        assertTrue(ShadowToast.showedToast(add.getString(R.string.choose_car_number)));

        ((EditText) add.findViewById(R.id.et_car_number)).setText("A50001");
        // Every field is now filled, so the save reaches the server, whose refusal comes back as a
        // toast once the call answers.
        throttledTap(add.findViewById(R.id.tv_sure));
        waitFor(() -> ShadowToast.showedToast("This car already has an appointment in that time slot"));
        assertTrue(ShadowToast.showedToast("This car already has an appointment in that time slot"));
        // The refused save leaves the screen open.
        assertFalse(add.isFinishing());
        // A single row on that day, the one already holding the slot, shows the refused save
        // stored nothing.
        assertEquals(1, stored("京A50001").stream().filter(row -> taken.toString().equals(row.get("reservationDate").getAsString())).count());
    }

    /** On the default date (today) a slot that has begun is refused and nothing is stored; a later slot is stored. */
    @Test
    public void aBegunSlotOnTheDefaultDateIsRefused() {
        // TimeZone.setDefault is JVM-wide, so the old zone is kept for the finally block. The
        // offset set next is 12 minus the UTC hour: at 05:xx UTC it is +7, giving a local time of
        // 12:xx; it ranges from +12 to -11, inside ZoneOffset's bounds of 18 hours either way.
        TimeZone before = TimeZone.getDefault();
        // A zone where it is now past 12:00 and before 13:00: 08:00-09:00 has begun, 18:00-19:00 has not.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        try {
            // Everything but the slot is filled first, so only the slot decides what the save
            // does; the date stays at its default, today.
            AddAppointmentDetailActivity add = openAdd();
            throttledTap(add.findViewById(R.id.et_client_choose));
            ChooseClientActivity choose = next(add, ChooseClientActivity.class);
            waitFor(() -> ((RecyclerView) choose.findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
            tapRow(choose.findViewById(R.id.recycler), "Liu Yang");
            chooseSource(add, "Website");
            chooseCar(add, "Audi", "A4L");
            ((EditText) add.findViewById(R.id.et_car_number)).setText("A50125");

            // In that zone 08:00-09:00 began hours ago, so the save is refused with time_avail and
            // no row is stored.
            tapRow(add.findViewById(R.id.recycler_time), "08:00-09:00");
            throttledTap(add.findViewById(R.id.tv_sure));
            assertTrue(ShadowToast.showedToast(add.getString(R.string.time_avail)));
            assertFalse(add.isFinishing());
            assertTrue(stored("京A50125").isEmpty());

            // 18:00-19:00 is still ahead in that zone, so the same save goes through and the
            // screen finishes.
            tapRow(add.findViewById(R.id.recycler_time), "18:00-19:00");
            throttledTap(add.findViewById(R.id.tv_sure));
            waitFor(add::isFinishing);
            // LocalDate.now reads the default zone set above, so today here is the same day the
            // screen used.
            assertEquals(LocalDate.now().toString(), stored("京A50125").get(0).get("reservationDate").getAsString());
        } finally {
            // Restoring in finally keeps later tests on the usual zone even when an assertion
            // fails.
            TimeZone.setDefault(before);
            // Today's counts in the later log test leave this appointment out.
            synchronized (JobRun.server().store()) {
                // Drops every row for plate A50125 while holding the store's monitor, as the reads
                // here do.
                JobRun.server().store().table("appointments").removeAll(stored("京A50125"));
            }
        }
    }

    /**
     * Logs in as 13800000001, opens the contact tab and taps its add button, which starts the add
     * screen; next then waits for that screen's first calls to answer.
     */
    private static AddAppointmentDetailActivity openAdd() {
        MainActivity main = logIn("13800000001", "abc12345");
        tap(main.findViewById(R.id.ll_contact));
        tap(main.findViewById(R.id.tv_add_sub));
        return next(main, AddAppointmentDetailActivity.class);
    }

    private static void chooseSource(AddAppointmentDetailActivity add, String name) {
        throttledTap(add.findViewById(R.id.et_appointment_from));
        // The dialog appears after the tap's work runs, so the latest shown dialog is polled until
        // it is a showing MaterialDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        // The options are rows of a RecyclerView inside the dialog's custom view.
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.recycler), name);
        assertEquals(name, text(add, R.id.et_appointment_from));
    }

    private static void chooseCar(AddAppointmentDetailActivity add, String brand, String model) {
        throttledTap(add.findViewById(R.id.et_brand));
        ChooseBrandActivity brands = next(add, ChooseBrandActivity.class);
        // The brand list is the first child of the indexable layout, a RecyclerView.
        RecyclerView brandRows = (RecyclerView) ((ViewGroup) brands.findViewById(R.id.indexableLayout)).getChildAt(0);
        // Waits until the list holds more than one row, that is, until brands have been filled in.
        waitFor(() -> brandRows.getAdapter().getItemCount() > 1);
        // Brands come sorted, with a letter header row before each initial, so the texts alternate
        // header and brand in layout order.
        assertEquals(List.of("A", "Audi", "B", "BMW", "T", "Toyota", "V", "Volkswagen"), rowTexts(brandRows));
        tapRow(brandRows, brand);
        // Both brands used here, Audi and BMW, open ChooseAudiActivity for their models.
        ChooseAudiActivity models = next(brands, ChooseAudiActivity.class);
        waitFor(() -> ((RecyclerView) models.findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
        tapRow(models.findViewById(R.id.recycler), model);
        // Picking a model finishes both the model and brand screens, returning to the add screen.
        assertTrue(models.isFinishing() && brands.isFinishing());
    }

    /** The stored appointments of the plate. */
    private static List<JsonObject> stored(String plate) {
        // Holds the store's monitor while findAll reads it; an empty list means no row has that
        // plate.
        synchronized (JobRun.server().store()) {
            return JobRun.server().store().findAll("appointments", "plateNumber", plate);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idling runs what the tap posted to the main looper before the test reads the screen.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The appointment screen drops a tap within a second of the one before. */
    private static void throttledTap(View view) {
        // passThrottle sleeps 2.1 s and advances the looper by as much, past this screen's
        // one-second window and JobRun's 2 s one.
        passThrottle();
        tap(view);
    }

    /** Lays the list out, then taps the row showing the text. */
    private static void tapRow(RecyclerView recycler, String text) {
        // 1080 by 20000 pixels, exactly: RecyclerView only creates children for rows that fit, so
        // the tall height lets every row of these lists become a child the loop can reach.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            // A row matches if any TextView anywhere in it shows exactly the text; the first
            // matching row in layout order is tapped.
            if (views(row).stream().anyMatch(v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()))) {
                tap(row);
                return;
            }
        }
        // No row with that text fails the test.
        throw new AssertionError("no row " + text);
    }

    /** Lays the list out, then reads the texts of its rows, top to bottom. */
    private static List<String> rowTexts(RecyclerView recycler) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // views walks each row depth-first, so texts come in on-screen order, row by row.
            views(recycler.getChildAt(i)).stream().filter(v -> v instanceof TextView).forEach(v -> texts.add(((TextView) v).getText().toString()));
        }
        return texts;
    }

    /** Turns the shown date picker's year, month and day wheels to the date and taps its submit button. */
    private static void pickDate(LocalDate date) {
        List<View> found = new ArrayList<>();
        // Of all dialogs shown, the last one still showing that holds a NumberPicker is used; an
        // earlier match is overwritten.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && views(dialog.getWindow().getDecorView()).stream().anyMatch(v -> v instanceof NumberPicker)) {
                found = views(dialog.getWindow().getDecorView());
            }
        }
        // The first three pickers in view-tree order get year, month (1-12) and day.
        int[] values = {date.getYear(), date.getMonthValue(), date.getDayOfMonth()};
        int wheel = 0;
        for (View view : found) {
            if (view instanceof NumberPicker) {
                NumberPicker picker = (NumberPicker) view;
                // NumberPicker.setValue does not notify its listener, so the screen's listener is
                // called directly with the old and new values, as a scroll would report them.
                NumberPicker.OnValueChangeListener listener = ReflectionHelpers.getField(picker, "mOnValueChangeListener");
                listener.onValueChange(picker, picker.getValue(), values[wheel++]);
            }
        }
        for (View view : found) {
            // Taps the dialog's submit label; its text is matched exactly as written.
            if (view instanceof TextView && "确定".equals(((TextView) view).getText().toString())) {
                tap(view);
            }
        }
    }

    /**
     * Pre-order list of the view and all its descendants: the view itself first, then each child's
     * subtree in child order.
     */
    private static List<View> views(View view) {
        List<View> found = new ArrayList<>();
        found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
