/*
 * Robolectric tests of the maintenance claims list, reached from the service tab's tv_pay, and of
 * its filter screen MaintainSearchActivity. openFilter opens the filter, and pickDate sets a date
 * box through the picker dialog. tapOn calls passThrottle before every click, and complete taps
 * tv_complete, then waits until the list's data object is replaced. The row helpers data, item and
 * text are shared from OpenOrderActivityTest, and ids maps rows to claim ids. The filter keeps its
 * choices between openings, so later filter steps build on the earlier ones unless tv_clear is
 * tapped.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static com.talnevia.mobileoffice.ui.activity.OpenOrderActivityTest.data;
import static com.talnevia.mobileoffice.ui.activity.OpenOrderActivityTest.item;
import static com.talnevia.mobileoffice.ui.activity.OpenOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.MainTainListResponseBean.DataBean.ClaimsBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** L4: the maintenance claims of dealer 1 (user 101), filtered by report date and settlement. */
@RunWith(RobolectricTestRunner.class)
public class MainTainListActivityTest {

    /**
     * Traced: all four claims come newest id first; start 2025-02-01 with end 2025-03-10 and
     * rl_account_three gives 7003 and 7002, shown as Unsettled; switching to rl_account_two under
     * those dates gives none; after tv_clear, rl_account_two alone gives 7004 and 7001.
     */
    @Test
    public void filtersClaimsByDatesAndSettlement() {
        MainActivity main = logIn("13800000001", "abc12345");
        main.findViewById(R.id.ll_contact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        passThrottle();
        main.findViewById(R.id.tv_pay).performClick();
        MainTainListActivity list = next(main, MainTainListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler);
        // The list is filled asynchronously, so its row data is polled until it is non-empty.
        waitFor(() -> !data(rows).isEmpty());
        assertEquals(List.of(7004, 7003, 7002, 7001), ids(rows));
        View first = item(rows, 0);
        assertEquals("LSGKB54H7KV107004", text(first, R.id.tv_number));
        assertEquals("Settled", text(first, R.id.tv_account));
        assertEquals("¥3600.00", text(first, R.id.tv_price));
        assertEquals("配件总金额| ¥3100.00", text(first, R.id.tv_parts_price));
        assertEquals("定损时间:2025-03-22", text(first, R.id.tv_maintain_time));
        // The second claim has no assessment date, so its label shows the placeholder form.
        assertEquals("定损时间: --", text(item(rows, 1), R.id.tv_maintain_time));

        MaintainSearchActivity filter = openFilter(list);
        pickDate(filter, R.id.et_start_time, 2025, 2, 1);
        // An end date of 2025-01-31, before the start 2025-02-01, is refused: a toast appears and
        // the end box stays empty.
        pickDate(filter, R.id.et_end_time, 2025, 1, 31);
        assertTrue(ShadowToast.showedToast("结束时间不能小于开始时间"));
        assertEquals("", text(filter, R.id.et_end_time));
        pickDate(filter, R.id.et_end_time, 2025, 3, 10);
        tapOn(filter, R.id.rl_account_three);
        assertEquals(List.of(7003, 7002), complete(filter, rows));
        assertEquals("Unsettled", text(item(rows, 0), R.id.tv_account));

        // Reopening the filter shows the earlier start date and the rl_account_three tick, because
        // the chosen filter is kept between openings.
        filter = openFilter(list);
        assertEquals("2025-02-01", text(filter, R.id.et_start_time));
        assertEquals(View.VISIBLE, filter.findViewById(R.id.iv_account_three).getVisibility());
        tapOn(filter, R.id.rl_account_two);
        assertEquals(List.of(), complete(filter, rows));
        // tv_clear drops the dates and the settlement choice before rl_account_two is chosen
        // again.
        filter = openFilter(list);
        tapOn(filter, R.id.tv_clear);
        tapOn(filter, R.id.rl_account_two);
        assertEquals(List.of(7004, 7001), complete(filter, rows));
    }

    /**
     * Idles the main looper first, so the list screen has finished its pending work before
     * tv_filter is tapped.
     */
    static MaintainSearchActivity openFilter(MainTainListActivity list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.tv_filter).performClick();
        return next(list, MaintainSearchActivity.class);
    }

    static void tapOn(MaintainSearchActivity filter, int id) {
        passThrottle();
        filter.findViewById(id).performClick();
    }

    /** Taps tv_complete and answers the claims listed after the reload. */
    static List<Integer> complete(MaintainSearchActivity filter, RecyclerView rows) {
        // before holds the list object itself, and the wait compares identity, so a reload is
        // noticed even when it yields an equal or empty list, as in the List.of() case.
        List<?> before = data(rows);
        tapOn(filter, R.id.tv_complete);
        waitFor(() -> data(rows) != before);
        return ids(rows);
    }

    /** Opens the date picker from the box, turns its year, month and day wheels, then submits. */
    static void pickDate(MaintainSearchActivity filter, int box, int year, int month, int day) {
        tapOn(filter, box);
        // The picker that the tap opened is the most recently shown dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected depth-first in view order, and the first three are taken as year,
        // month and day; for example month 2 and day 1 give the box text 2025-02-01.
        collect(picker.getWindow().getDecorView(), wheels);
        int[] values = {year, month, day};
        for (int i = 0; i < values.length; i++) {
            turn(wheels.get(i), values[i]);
        }
        // Finds the confirm button by its label among the dialog's TextViews; textViews does not
        // enter NumberPickers, so a wheel's own text is never matched.
        for (View view : textViews(picker.getWindow().getDecorView())) {
            if ("确定".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
    }

    /** A finger's turn of the wheel: the value changes and its listener hears of it. */
    private static void turn(NumberPicker wheel, int value) {
        // The old value is read before setValue so the listener gets the real old-to-new pair.
        int old = wheel.getValue();
        wheel.setValue(value);
        try {
            // NumberPicker.setValue does not call the change listener, so the private listener
            // field is read reflectively and called directly, as a finger's turn would.
            Field listener = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
            listener.setAccessible(true);
            ((NumberPicker.OnValueChangeListener) listener.get(wheel)).onValueChange(wheel, old, value);
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access fails the test with an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Recurses through ViewGroups but stops at each NumberPicker, so only whole wheels are
     * collected, never their inner views.
     */
    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    private static List<View> textViews(View view) {
        List<View> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(view);
        } else if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(textViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * data returns untyped rows, so each one is cast to ClaimsBean to read its id; the order
     * follows the adapter.
     */
    static List<Integer> ids(RecyclerView rows) {
        return data(rows).stream().map(row -> ((ClaimsBean) row).getId()).toList();
    }
}
