/*
 * Runs the salary screen under Robolectric. The test logs in, opens the Me tab's salary entry and
 * checks the empty state for the current month. It then picks another month in the month picker
 * dialog and checks the amounts and the itemised additions and deductions. Helpers walk the
 * dialog's view tree to find its wheels and confirm button. They also lay out the item list so
 * that every row has a bound view holder before it is read.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.fragment.NewUserFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SalaryActivityTest {

    /**
     * Adds the view and then its descendants, depth-first, so the list keeps layout order and a
     * parent always comes before its children.
     */
    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /** Turns the picker's year and month wheels to the month and confirms it. */
    private static void pickMonth(Dialog picker, int year, int month) {
        // Takes the first NumberPicker found as the year wheel and the second as the month wheel.
        // It fails with IndexOutOfBoundsException if fewer than two are present, and with
        // NullPointerException at the click if no TextView carries the confirm label.
        List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        View confirm = null;
        for (View view : views) {
            if (view instanceof NumberPicker) {
                wheels.add((NumberPicker) view);
            } else if (view instanceof TextView && ((TextView) view).getText().toString().equals("确定")) {
                confirm = view;
            }
        }
        int[] values = {year, month};
        for (int i = 0; i < 2; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            // setValue alone does not call the wheel's OnValueChangeListener, so the shadow's
            // listener is invoked by hand with the old and new values, as a user scroll would do.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        confirm.performClick();
    }

    private static String text(SalaryActivity salary, int id) {
        return ((TextView) salary.findViewById(id)).getText().toString();
    }

    private static String items(SalaryActivity salary) {
        RecyclerView list = salary.findViewById(R.id.recycler);
        // Until it is measured and laid out, the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null. The 4000-pixel height leaves room for the
        // rows of a payslip.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            TextView count = item.findViewById(R.id.tv_count);
            // Rows without a tv_count view are written as "empty". Each entry ends with a
            // semicolon, so two items read "name amount;name amount;".
            items.append(count == null ? "empty" : ((TextView) item.findViewById(R.id.tv_name)).getText() + " " + count.getText())
                    .append(';');
        }
        return items.toString();
    }

    @Test
    public void showsMySalaryForTheChosenMonthWithTheItemsAddedAndTakenOff() {
        MainActivity main = logIn("13800001302", "abc12345");
        main.findViewById(R.id.ll_user).performClick();
        ShadowLooper.idleMainLooper();
        Fragment me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewUserFragment).findFirst().get();
        me.getView().findViewById(R.id.tv_salary).performClick();
        SalaryActivity salary = next(main, SalaryActivity.class);
        assertEquals("Zhou Min的工资单", text(salary, R.id.tv_name));
        // No salary yet for the current month.
        waitFor(() -> salary.findViewById(R.id.fl_empty).getVisibility() == View.VISIBLE);
        // The empty view and the content panel are not shown together: while the empty view is
        // visible, the content panel is gone.
        assertEquals(View.GONE, salary.findViewById(R.id.content).getVisibility());

        salary.findViewById(R.id.tv_date).performClick();
        ShadowLooper.idleMainLooper();
        // Picking a month updates the date label at once but reloads the payslip later, so the
        // label is asserted directly and the content is waited for.
        pickMonth(ShadowDialog.getLatestDialog(), 2024, 5);
        assertEquals("2024-05", text(salary, R.id.tv_date));
        waitFor(() -> salary.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        // The net pay is base plus bonus plus additions, minus deductions, social security, fund
        // and tax: 9000 + 2500 + 900 − 50 − 960 − 720 − 455.50 = 10214.50.
        assertEquals("¥10214.50", text(salary, R.id.tv_salary));
        assertEquals("¥9000.00", text(salary, R.id.tv_base));
        assertEquals("¥2500.00", text(salary, R.id.tv_bonus));
        assertEquals("¥900.00", text(salary, R.id.tv_add));
        assertEquals("¥50.00", text(salary, R.id.tv_reduce));
        assertEquals("¥960.00", text(salary, R.id.tv_social_security));
        assertEquals("¥720.00", text(salary, R.id.tv_fund));
        assertEquals("¥455.50", text(salary, R.id.tv_tax));
        // The list starts on the additions, and its two rows add up to the ¥900.00 total: 600 +
        // 300.
        assertEquals("Overtime 600.00;Meal allowance 300.00;", items(salary));

        // The deduction detail switches the same list to the deductions, whose single row matches
        // the ¥50.00 total.
        salary.findViewById(R.id.tv_reduce_detail).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Late arrival 50.00;", items(salary));
    }
}
