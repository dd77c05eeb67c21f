/*
 * Tests the appointment list and its filter screen under Robolectric. The first test covers
 * paging, cancelling and confirming from row buttons, narrowing by the type popup, and narrowing
 * by a status in the filter screen, with the tab and the filter applied together. The second test
 * checks the filter's date rules. A forced tall layout stands in for scrolling, so rows get view
 * holders and more pages load. pickDate drives the date picker through its wheels' value-change
 * listeners, and the filter state from each step carries into the next.
 */
package com.talnevia.mobileoffice.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AppointmentManageResponseBean.DataBean.PageDataBean;
import com.talnevia.mobileoffice.widget.popupwin.CommonPopupWindow;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppointmentManageListActivityTest {

    /** K2: the list pages, cancels and confirms from a row, and narrows by type tab and filter. */
    @Test
    public void listPagesCancelsConfirmsAndFilters() {
        AppointmentManageListActivity list = openList();
        // The first load fills exactly ten rows.
        waitFor(() -> rows(list).size() == 10);
        assertEquals(10, rows(list).size());
        // Laying the list out tall binds rows down to its end; after that the wait below expects
        // rows beyond the first ten to arrive.
        layout(list);
        waitFor(() -> rows(list).size() > 10);
        // Row 5015 is expected to be absent even after the second load.
        assertTrue(rows(list).stream().noneMatch(row -> row.getId() == 5015));

        // Cancel from a row.
        tap(row(list, 5008).itemView.findViewById(R.id.tv_cancel));
        // The row's cancel button shows the same custom-view confirmation dialog as the detail
        // screen; its tv_sure performs the cancel.
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.tv_sure));
        waitFor(() -> ShadowToast.showedToast("Appointment cancelled"));
        assertEquals("3", status(5008));
        // The row bean is asserted right after the toast with no wait, so the list must have
        // updated it in place by then.
        assertEquals(3, find(list, 5008).getReservationStatus());

        // Confirm from a row: the confirm screen opens with the row's values.
        tap(row(list, 5009).itemView.findViewById(R.id.tv_sure));
        // The row's tv_sure opens the confirm screen filled from that row.
        AddAppointmentDetailActivity confirm = next(list, AddAppointmentDetailActivity.class);
        assertEquals("Zhou Qiang", ((TextView) confirm.findViewById(R.id.tv_user_name)).getText().toString());
        passThrottle();
        tap(confirm.findViewById(R.id.tv_sure));
        waitFor(confirm::isFinishing);
        assertTrue(ShadowToast.showedToast("Appointment confirmed"));
        assertEquals("2", status(5009));
        // find can return null while the list reloads, so it is null-checked before reading the
        // status.
        waitFor(() -> find(list, 5009) != null && find(list, 5009).getReservationStatus() == 2);

        // Type tab "维修": repairs only.
        tap(list.findViewById(R.id.dt_appointment_type));
        // The popup is read through reflection from the activity's popWindow field, so renaming
        // that field breaks this test.
        CommonPopupWindow popup = ReflectionHelpers.getField(list, "popWindow");
        tap(popup.getContentView().findViewById(R.id.rl_type_two));
        // After the type tab, every row must have reservationType 1. Row 5001 stays and 5002 drops
        // out.
        waitFor(() -> rows(list).stream().allMatch(row -> row.getReservationType() == 1));
        assertTrue(find(list, 5001) != null && find(list, 5002) == null);

        // Filter "已取消" with the repair tab still on: the row cancelled above.
        tap(list.findViewById(R.id.dt_appointment_select));
        AppointmentSelectActivity select = next(list, AppointmentSelectActivity.class);
        RecyclerView sources = select.findViewById(R.id.recycler_from);
        // Waits for the filter screen's source list to load its seven items before touching the
        // status list.
        waitFor(() -> sources.getAdapter().getItemCount() == 7);
        RecyclerView statuses = select.findViewById(R.id.recycler_status);
        // The status list is laid out so that a view holder exists at position 3.
        layout(statuses);
        // Position 3 in the status list is the choice expected to leave only rows with
        // reservationStatus 3.
        tap(statuses.findViewHolderForAdapterPosition(3).itemView);
        tap(select.findViewById(R.id.tv_ok));
        // Row 5001 dropping out shows that the filter has been applied.
        waitFor(() -> find(list, 5001) == null);
        assertTrue(select.isFinishing());
        assertTrue(find(list, 5008) != null);
        // Every remaining row must match both the status filter and the type tab still in force.
        assertTrue(rows(list).stream().allMatch(row -> row.getReservationStatus() == 3 && row.getReservationType() == 1));
    }

    /** The filter's dates: no end before a start, and none before the start. */
    @Test
    public void filterDatesMustRunForwards() {
        AppointmentManageListActivity list = openList();
        tap(list.findViewById(R.id.dt_appointment_select));
        AppointmentSelectActivity select = next(list, AppointmentSelectActivity.class);

        // Tapping the end date before any start date only shows a toast; no picker is expected.
        tap(select.findViewById(R.id.et_end_time));
        assertTrue(ShadowToast.showedToast("请选择开始时间"));

        // Five days ahead keeps the start in the future, and one day before it gives an end that
        // comes earlier.
        LocalDate start = LocalDate.now().plusDays(5);
        tap(select.findViewById(R.id.et_start_time));
        pickDate(start);
        passThrottle();
        tap(select.findViewById(R.id.et_end_time));
        pickDate(start.minusDays(1));
        assertTrue(ShadowToast.showedToast("结束时间不能小于开始时间"));
        // The start field shows LocalDate.toString form, for example 2030-01-06, and the refused
        // end date leaves its field empty.
        assertEquals(start.toString(), ((TextView) select.findViewById(R.id.et_start_time)).getText().toString());
        assertEquals("", ((TextView) select.findViewById(R.id.et_end_time)).getText().toString());
    }

    /** A tap, then the main looper runs (the bindings' click debounce clears there). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static AppointmentManageListActivity openList() {
        MainActivity main = logIn("13800000001", "abc12345");
        tap(main.findViewById(R.id.ll_contact));
        // On this path tv_see_more is looked up only after the contact tab has loaded, so the test
        // waits for it before tapping.
        waitFor(() -> main.findViewById(R.id.tv_see_more) != null);
        tap(main.findViewById(R.id.tv_see_more));
        // Unlike the detail test, this does not wait for rows; each caller waits for the rows it
        // needs.
        return next(main, AppointmentManageListActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static List<PageDataBean> rows(AppointmentManageListActivity list) {
        return ((BaseQuickAdapter<PageDataBean, ?>) ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter()).getData();
    }

    private static PageDataBean find(AppointmentManageListActivity list, int id) {
        return rows(list).stream().filter(row -> row.getId() == id).findFirst().orElse(null);
    }

    private static RecyclerView.ViewHolder row(AppointmentManageListActivity list, int id) {
        layout(list);
        // The view holder is null when the id is not loaded, because indexOf gives -1.
        return ((RecyclerView) list.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(rows(list).indexOf(find(list, id)));
    }

    private static void layout(AppointmentManageListActivity list) {
        layout(list.findViewById(R.id.recycler));
    }

    /** Lays the list out tall enough to bind every row, as scrolling through it would. */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 30000);
    }

    private static String status(int id) {
        synchronized (JobRun.server().store()) {
            return JobRun.server().store().find("appointments", "id", String.valueOf(id)).get("reservationStatus").getAsString();
        }
    }

    /** Turns the shown date picker's year, month and day wheels to the date and taps its submit button. */
    private static void pickDate(LocalDate date) {
        // Keeps the decor-view tree of the last showing dialog that contains a NumberPicker. If
        // none is found, views stays empty and nothing is picked or tapped.
        List<View> views = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                List<View> found = new ArrayList<>();
                collect(dialog.getWindow().getDecorView(), found);
                if (found.stream().anyMatch(view -> view instanceof NumberPicker)) {
                    views = found;
                }
            }
        }
        // Year, month and day, consumed in the order the pickers appear in the collected tree.
        int[] values = {date.getYear(), date.getMonthValue(), date.getDayOfMonth()};
        int wheel = 0;
        for (View view : views) {
            if (view instanceof NumberPicker) {
                NumberPicker picker1 = (NumberPicker) view;
                // NumberPicker.setValue does not notify listeners, so the listener is fetched by
                // reflection and called directly with the old and new values. The picker's own
                // shown value is left as it was.
                NumberPicker.OnValueChangeListener listener = ReflectionHelpers.getField(picker1, "mOnValueChangeListener");
                // wheel indexes values, so at most three pickers can be walked before the array
                // runs out.
                listener.onValueChange(picker1, picker1.getValue(), values[wheel++]);
            }
        }
        for (View view : views) {
            // Taps every TextView labelled 确定 in the dialog, which submits the chosen date.
            if (view instanceof TextView && "确定".equals(((TextView) view).getText().toString())) {
                tap(view);
            }
        }
    }

    /**
     * Collects views depth first, parent before children, so pickers are met in layout order.
     */
    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }
}
