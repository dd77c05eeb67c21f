/*
 * Exercises the appointment detail screen end to end under Robolectric. It logs in, walks from the
 * main screen to the appointment list, opens a row's detail, and checks what the detail shows. It
 * then cancels one appointment and confirms another, checking the screens and the stub server's
 * store after each. Every helper follows the same step: lay out the list tall enough that the
 * wanted row has a bound view holder, tap it, then idle the main looper so that posted work runs
 * before the next check.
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

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AppointmentManageResponseBean.DataBean.PageDataBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppointmentManageDetailActivityTest {

    /** K3: a row opens its detail; cancel there closes it, confirm there (with an edited plate) reloads it confirmed. */
    @Test
    public void detailShowsTheAppointmentAndCancelsOrConfirmsIt() {
        // openList returns only after row 5012 is in the adapter, and the second half of this test
        // opens that row.
        AppointmentManageListActivity list = openList();

        AppointmentManageDetailActivity detail = openDetail(list, 5010);
        assertEquals("Wu Ting", text(detail, R.id.tv_name));
        assertEquals("13900005004", text(detail, R.id.tv_phone));
        // The expected car line is make, then the app's R.string.line resource, then model, so it
        // tracks whatever that resource holds.
        assertEquals("Volkswagen" + detail.getString(R.string.line) + "Passat", text(detail, R.id.tv_car));
        assertEquals("京D50004", text(detail, R.id.tv_car_number));
        assertEquals("车辆维修", text(detail, R.id.tv_type));
        assertEquals("网站", text(detail, R.id.tv_from));
        // Only the time-range suffix is checked; the date in front of it is not asserted.
        assertTrue(text(detail, R.id.tv_time).endsWith(" 10:00-11:00"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom).getVisibility());
        passThrottle();
        tap(detail.findViewById(R.id.tv_cancel));
        // Cancelling first shows a MaterialDialog with a custom view, and its tv_sure view carries
        // out the cancel.
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.tv_sure));
        // The toast and the stored status are read only once the detail has finished, which marks
        // the end of the cancel.
        waitFor(detail::isFinishing);
        assertTrue(ShadowToast.showedToast("Appointment cancelled"));
        // The store holds reservationStatus so that its string form reads "3" after a cancel, the
        // same value the list row reports as an int below.
        assertEquals("3", status(5010));
        // The list row changes after the store, so it is polled rather than asserted at once.
        waitFor(() -> find(list, 5010).getReservationStatus() == 3);

        detail = openDetail(list, 5012);
        assertEquals("待确认", text(detail, R.id.tv_status));
        passThrottle();
        // On a pending appointment, the detail's tv_sure opens the confirm screen instead of
        // confirming directly.
        tap(detail.findViewById(R.id.tv_sure));
        AddAppointmentDetailActivity confirm = next(detail, AddAppointmentDetailActivity.class);
        assertEquals("Feng Lin", text(confirm, R.id.tv_user_name));
        // The edit field holds the plate without the leading character. The typed "F50099" is
        // expected back as "京F50099" both in the store and on the detail.
        assertEquals("F50006", text(confirm, R.id.et_car_number));
        ((EditText) confirm.findViewById(R.id.et_car_number)).setText("F50099");
        tap(confirm.findViewById(R.id.tv_sure));
        waitFor(confirm::isFinishing);
        // detail is reassigned above, so it is not effectively final; the lambda below needs this
        // final copy.
        AppointmentManageDetailActivity shown = detail;
        // The detail refreshes only after the confirm screen closes, so its status text is polled
        // until it changes.
        waitFor(() -> "已确认".equals(text(shown, R.id.tv_status)));
        assertEquals("已确认", text(detail, R.id.tv_status));
        assertEquals("2", status(5012));
        assertEquals("京F50099", stored(5012).get("plateNumber").getAsString());
        assertEquals("京F50099", text(detail, R.id.tv_car_number));
    }

    /**
     * Finds the row's adapter position by matching id. An id that is not loaded gives index -1 and
     * a null holder, so the tap fails with an exception.
     */
    private static AppointmentManageDetailActivity openDetail(AppointmentManageListActivity list, int id) {
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // The exact 1080 by 30000 size is tall enough to bind a view holder for every loaded row.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 30000);
        tap(recycler.findViewHolderForAdapterPosition(rows(list).indexOf(find(list, id))).itemView);
        AppointmentManageDetailActivity detail = next(list, AppointmentManageDetailActivity.class);
        // The detail fills its text views after it loads, so status and name are polled until
        // neither is empty.
        waitFor(() -> !text(detail, R.id.tv_status).isEmpty() && !text(detail, R.id.tv_name).isEmpty());
        return detail;
    }

    private static AppointmentManageListActivity openList() {
        MainActivity main = logIn("13800000001", "abc12345");
        // The contact tab shows tv_see_more, which leads to the appointment list.
        tap(main.findViewById(R.id.ll_contact));
        tap(main.findViewById(R.id.tv_see_more));
        AppointmentManageListActivity list = next(main, AppointmentManageListActivity.class);
        waitFor(() -> find(list, 5012) != null);
        return list;
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<PageDataBean> rows(AppointmentManageListActivity list) {
        // The adapter is cast to BaseQuickAdapter to reach the rows' data beans rather than their
        // views.
        return ((BaseQuickAdapter<PageDataBean, ?>) ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter()).getData();
    }

    private static PageDataBean find(AppointmentManageListActivity list, int id) {
        // Returns null until a row with that id has been loaded.
        return rows(list).stream().filter(row -> row.getId() == id).findFirst().orElse(null);
    }

    private static String status(int id) {
        return stored(id).get("reservationStatus").getAsString();
    }

    private static JsonObject stored(int id) {
        // The store is read while holding its monitor, the same lock every store read in these
        // tests takes.
        synchronized (JobRun.server().store()) {
            // Ids are matched as strings in the store's id column, so the int is converted first.
            return JobRun.server().store().find("appointments", "id", String.valueOf(id));
        }
    }
}
