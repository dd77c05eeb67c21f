/*
 * Checks the personal attendance statistics screen for user 13800000002. A month is chosen in the
 * picker dialog, the late, early and missing counts are compared with the total, and each count
 * opens a list whose rows are laid out and read. chooseMonth sets the dialog's NumberPicker wheels
 * by reflection and confirms. row measures and lays out the RecyclerView so its rows exist before
 * they are read.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class AttendancePersonalStaticsActivityTest {

    @Test
    public void myMonthsCountsAndItsLateEarlyAndMissingPunches() {
        AttendancePersonalStaticsActivity statics = openStatics();
        chooseMonth(statics, 2025, 3);
        // March 2025 gives 2 late, 1 early and 2 missing punches, so the total line reads 5.
        waitFor(() -> text(statics, R.id.tv_late_count).equals("2"));
        assertEquals("累计 5 次异常", text(statics, R.id.tv_all_count));
        assertEquals("1", text(statics, R.id.tv_early_count));
        assertEquals("2", text(statics, R.id.tv_absence_count));

        statics.findViewById(R.id.cons_late).performClick();
        PersonalAttErrListActivity late = JobRun.next(statics, PersonalAttErrListActivity.class);
        // The late list has two rows, the first holding the date 2025-03-25 and the time 09:12;
        // the early list's single row holds 17:40.
        waitFor(() -> list(late).getAdapter().getItemCount() == 2);
        assertEquals("迟到", text(late, R.id.toolbar_text));
        assertEquals("2025-03-25", text(row(late, 0), R.id.tv_name));
        assertEquals("09:12", text(row(late, 0), R.id.tv_time));

        statics.findViewById(R.id.cons_early).performClick();
        PersonalAttErrListActivity early = JobRun.next(statics, PersonalAttErrListActivity.class);
        waitFor(() -> list(early).getAdapter().getItemCount() == 1);
        assertEquals("17:40", text(row(early, 0), R.id.tv_time));

        statics.findViewById(R.id.cons_absence).performClick();
        PersonalAbsenceActivity absence = JobRun.next(statics, PersonalAbsenceActivity.class);
        waitFor(() -> list(absence).getAdapter().getItemCount() == 2);
        // The first missing row, 2025-03-28, hides tv_start and shows tv_off, while the second row
        // shows tv_start.
        View outOnly = row(absence, 0);
        assertEquals("2025-03-28", text(outOnly, R.id.tv_title));
        assertEquals(View.GONE, outOnly.findViewById(R.id.tv_start).getVisibility());
        assertEquals(View.VISIBLE, outOnly.findViewById(R.id.tv_off).getVisibility());
        assertEquals(View.VISIBLE, row(absence, 1).findViewById(R.id.tv_start).getVisibility());
    }

    @Test
    public void aMonthBeforeTheRulesHasNothingToList() {
        AttendancePersonalStaticsActivity statics = openStatics();
        // February 2025 has no counts, and its missing list still shows one row, which holds a
        // tv_content view.
        chooseMonth(statics, 2025, 2);
        waitFor(() -> text(statics, R.id.tv_all_count).equals("累计 0 次异常"));
        assertEquals("0", text(statics, R.id.tv_absence_count));
        statics.findViewById(R.id.cons_absence).performClick();
        PersonalAbsenceActivity absence = JobRun.next(statics, PersonalAbsenceActivity.class);
        waitFor(() -> list(absence).getAdapter().getItemCount() == 1);
        assertNotNull(row(absence, 0).findViewById(R.id.tv_content));
    }

    /**
     * Logs in, switches to the home tab and idles the main looper, then opens the statistics from
     * tv_static.
     */
    private static AttendancePersonalStaticsActivity openStatics() {
        MainActivity main = logIn("13800000002", "abc12345");
        main.findViewById(R.id.ll_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        passThrottle();
        main.findViewById(R.id.tv_static).performClick();
        return JobRun.next(main, AttendancePersonalStaticsActivity.class);
    }

    /** Picks the year and month in the month picker of tv_date. */
    private static void chooseMonth(Activity activity, int year, int month) {
        passThrottle();
        activity.findViewById(R.id.tv_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        // The wheels are found depth-first, year before month. setValueInternal is a hidden
        // NumberPicker method taking the value and whether to notify; passing true fires the
        // picker's change listener as a scroll would.
        ReflectionHelpers.callInstanceMethod(wheels.get(0), "setValueInternal",
                ClassParameter.from(int.class, year), ClassParameter.from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(wheels.get(1), "setValueInternal",
                ClassParameter.from(int.class, month), ClassParameter.from(boolean.class, true));
        List<TextView> texts = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), TextView.class, texts);
        // The confirm button is the TextView whose text is 确定. After it, the date field reads, for
        // example, 2025-03 for year 2025 and month 3.
        texts.stream().filter(t -> t.getText().toString().equals("确定")).findFirst().get().performClick();
        assertEquals(String.format("%d-%02d", year, month), text(activity, R.id.tv_date));
        passThrottle();
    }

    /**
     * A pre-order walk of the view tree: each match is added before the matches inside it, in
     * child order.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler);
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = list(activity);
        // Measures 1080 wide and at most 1920 tall, then lays out, so view holders exist for the
        // rows that fit. A position outside that area has no holder, and the call then fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
