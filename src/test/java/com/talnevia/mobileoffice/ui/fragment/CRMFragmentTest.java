package com.talnevia.mobileoffice.ui.fragment;

import static android.os.Looper.getMainLooper;
import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CRMFragmentTest {

    /** Lets the screens' last calls finish, then closes them, so none acts in a later test. */
    @After
    public void closeScreens() {
        passThrottle();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity open : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            instrumentation.callActivityOnPause(open);
            instrumentation.callActivityOnStop(open);
            instrumentation.callActivityOnDestroy(open);
        }
    }

    @Test
    public void dashboardShowsTheChosenMonthsCountsAndTheToDos() {
        MainActivity main = logIn("13800000001", "abc12345");
        main.findViewById(R.id.ll_crm).performClick();
        shadowOf(getMainLooper()).idle();
        TextView clues = main.findViewById(R.id.tv_sale_clue_count);
        TextView clueToDos = main.findViewById(R.id.tv_clue_follow_count);
        waitFor(() -> clueToDos.getText().toString().contains("项"));

        // The hidden home tab has a tv_date of its own.
        TextView month = crmView(main).findViewById(R.id.tv_date);
        month.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        turn(wheels.get(0), 2024);
        turn(wheels.get(1), 3);
        click(picker.getWindow().getDecorView(), "确定");
        assertEquals("2024-03", month.getText().toString());
        waitFor(() -> "4".contentEquals(clues.getText()));

        assertEquals("4", clues.getText().toString());
        assertEquals("3", this.<TextView>view(main, R.id.tv_new_cus_count).getText().toString());
        assertEquals("2", this.<TextView>view(main, R.id.tv_sale_count).getText().toString());
        assertEquals("2 项待办工作", clueToDos.getText().toString());
        assertEquals("2 项待办工作", this.<TextView>view(main, R.id.tv_customer_follow_count).getText().toString());
    }

    private static View crmView(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CRMFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no CRM tab");
    }

    private <T extends View> T view(MainActivity main, int id) {
        return main.findViewById(id);
    }

    private static void turn(NumberPicker wheel, int value) {
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, wheel.getValue(), value);
    }

    private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static void click(View view, String text) {
        List<View> found = new ArrayList<>();
        view.findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
