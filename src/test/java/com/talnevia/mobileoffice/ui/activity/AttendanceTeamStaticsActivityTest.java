/*
 * Checks the team attendance statistics for user 13800000001. Once the home page allows team
 * statistics, the statistics screen opens and its first pager page is driven directly. A day is
 * chosen through that page's date dialog, whose three wheels are set by reflection. The clock-in,
 * clock-out, late, early and missing entries each open a list screen, whose row count and rows are
 * then compared.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.fragment.NewHomepageFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTeamStaticsActivityTest {

    @Test
    public void theTeamsDayWithItsClockInOutLateEarlyAndMissingLists() {
        AttendanceTeamStaticsActivity statics = openStatics();
        // The view of the ViewPager adapter's first page, which holds the counts and the entries.
        View team = ((FragmentPagerAdapter) ((ViewPager) statics.findViewById(R.id.vp_container)).getAdapter())
                .getItem(0).getView();
        chooseDate(team, 2025, 3, 26);
        // On 2025-03-26, 3 of 4 members clocked in and 2 of 4 clocked out, so the clock-in and
        // clock-out lists hold 3 and 2 rows.
        waitFor(() -> text(team, R.id.tv_start).equals("3/4"));
        assertEquals("2/4", text(team, R.id.tv_end));
        assertEquals("1", text(team, R.id.tv_late_count));
        assertEquals("1", text(team, R.id.tv_early_count));
        assertEquals("2", text(team, R.id.tv_absence_count));

        assertEquals(3, open(statics, team, R.id.tv_start, TeamAttStartOffActivity.class, 3).getAdapter().getItemCount());
        RecyclerView out = open(statics, team, R.id.tv_end, TeamAttStartOffActivity.class, 2);
        assertEquals("Zhang Wei", text(row(out, 0), R.id.tv_name));
        assertEquals("18:05", text(row(out, 0), R.id.tv_time));
        RecyclerView late = open(statics, team, R.id.cons_late, TeamAttErrListActivity.class, 1);
        assertEquals("Li Na", text(row(late, 0), R.id.tv_name));
        assertEquals("09:12", text(row(late, 0), R.id.tv_time));
        RecyclerView early = open(statics, team, R.id.cons_early, TeamAttErrListActivity.class, 1);
        assertEquals("17:40", text(row(early, 0), R.id.tv_time));
        // The missing list keeps the order checked here: the first row hides tv_start and the
        // second shows it.
        RecyclerView absence = open(statics, team, R.id.cons_absence, TeamAbsenceListActivity.class, 2);
        assertEquals("Wang Fang", text(row(absence, 0), R.id.tv_title));
        assertEquals(View.GONE, row(absence, 0).findViewById(R.id.tv_start).getVisibility());
        assertEquals("Chen Jie", text(row(absence, 1), R.id.tv_title));
        assertEquals(View.VISIBLE, row(absence, 1).findViewById(R.id.tv_start).getVisibility());
    }

    private static AttendanceTeamStaticsActivity openStatics() {
        MainActivity main = logIn("13800000001", "abc12345");
        main.findViewById(R.id.ll_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewHomepageFragment).findFirst().get();
        // Reads the home fragment's private canViewTeamStatics field by reflection and waits until
        // it is true before tapping tv_static, which must then open the team screen.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(home, "canViewTeamStatics"));
        passThrottle();
        main.findViewById(R.id.tv_static).performClick();
        return JobRun.next(main, AttendanceTeamStaticsActivity.class);
    }

    /** Taps an entry of the team page and returns the list of the screen it opens, once filled. */
    private static RecyclerView open(Activity statics, View team, int entry, Class<? extends Activity> type, int rows) {
        // The entry is tapped on the page, but the new screen is taken from the statistics
        // activity that hosts the page.
        team.findViewById(entry).performClick();
        RecyclerView list = JobRun.next(statics, type).findViewById(R.id.recycler);
        // Waits until the list holds the expected row count, then asserts it, so a list that never
        // fills fails here.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }

    /** Picks the date in the date picker of the page's tv_date. */
    private static void chooseDate(View page, int year, int month, int day) {
        passThrottle();
        page.findViewById(R.id.tv_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        // Year, month and day go to the first three wheels in tree order; the date field then
        // reads, for example, 2025-03-26.
        int[] values = {year, month, day};
        for (int i = 0; i < values.length; i++) {
            ReflectionHelpers.callInstanceMethod(wheels.get(i), "setValueInternal",
                    ClassParameter.from(int.class, values[i]), ClassParameter.from(boolean.class, true));
        }
        List<TextView> texts = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), TextView.class, texts);
        texts.stream().filter(t -> t.getText().toString().equals("确定")).findFirst().get().performClick();
        assertEquals(String.format("%d-%02d-%02d", year, month, day), text(page, R.id.tv_date));
        passThrottle();
    }

    /**
     * A pre-order walk of the view tree, so the wheels come back in layout order.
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

    private static View row(RecyclerView list, int position) {
        // Measures 1080 wide and at most 1920 tall, then lays out, so holders exist only for rows
        // that fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
