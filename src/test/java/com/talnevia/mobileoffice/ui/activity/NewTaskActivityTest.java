/*
 * Robolectric tests for creating a task from the workbench's popup menu. openNewTask logs in,
 * waits through reflection for the home fragment's private canCreateTask flag when the account
 * should have it, and taps the menu's new-task entry. Dates are set by walking the time picker
 * dialog's view tree, and people are ticked on the shared SendTargetListActivity picker, once for
 * the principal and once for the copy. The happy path checks the task stored on the stub server;
 * the other test checks the refusals and a denied account.
 */
package com.talnevia.mobileoffice.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.server;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.adapter.DepartmentCheckAdapter2;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewTaskActivityTest {

    @Test
    public void createATaskWithAssigneesAndCc() {
        MainActivity main = openNewTask("13800000001", true);
        NewTaskActivity form = next(main, NewTaskActivity.class);
        ((EditText) form.findViewById(R.id.et_name)).setText("Prepare the summer campaign");
        ((EditText) form.findViewById(R.id.et_content)).setText("Posters, prices and a test-drive day.");
        // The start keeps the picker's initial year and the end moves one year on, so the end
        // falls after the start.
        pickDate(form, R.id.tv_start_date, 0);
        pickDate(form, R.id.tv_end_date, 1);
        choose(form, R.id.tv_target, "负责人", "Li Na");
        passThrottle();
        choose(form, R.id.tv_cc, "抄送人", "Wang Fang");
        assertEquals("Li Na ", text(form, R.id.tv_target));
        assertEquals("Wang Fang ", text(form, R.id.tv_cc));

        form.findViewById(R.id.tv_release).performClick();
        waitFor(form::isFinishing);
        assertTrue(ShadowToast.showedToast("Task created"));
        JsonObject task = server().store().find("tasks", "title", "Prepare the summer campaign");
        // The principal also becomes the only pending user, while the copied person appears only
        // in ccIds.
        assertEquals("[102]", task.get("principalIds").toString());
        assertEquals("[103]", task.get("ccIds").toString());
        assertEquals("[102]", task.get("pendingUserIds").toString());
        // The stored begin date matches the text shown in the start field.
        assertEquals(text(form, R.id.tv_start_date), task.get("beginDate").getAsString());
    }

    @Test
    public void aTaskNeedsEveryFieldAnEndAfterItsStartAndThePermission() {
        MainActivity main = openNewTask("13800000001", true);
        NewTaskActivity form = next(main, NewTaskActivity.class);
        ((EditText) form.findViewById(R.id.et_name)).setText("Half a task");
        // With only a name filled in, release is refused with a toast.
        form.findViewById(R.id.tv_release).performClick();
        assertTrue(ShadowToast.showedToast("请完善任务内容"));
        pickDate(form, R.id.tv_start_date, 0);
        // With both dates left at the picker's initial value the end is refused, and the end field
        // stays empty.
        pickDate(form, R.id.tv_end_date, 0);
        assertTrue(ShadowToast.showedToast("结束时间不能小于开始时间"));
        assertEquals("", text(form, R.id.tv_end_date));
        assertFalse(form.isFinishing());
        assertNull(server().store().find("tasks", "title", "Half a task"));

        // This account lacks the permission, so tapping the entry only shows a toast and starts no
        // screen.
        main = openNewTask("13800000002", false);
        assertTrue(ShadowToast.showedToast("无此权限"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Logs in, waits for the permissions (when the account has them), taps the menu's new task. */
    private static MainActivity openNewTask(String phone, boolean permitted) {
        MainActivity main = logIn(phone, "abc12345");
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        // For an account without the permission the flag never turns true, so the wait is skipped.
        waitFor(() -> !permitted || canCreateTask(home));
        main.findViewById(R.id.iv_menu).performClick();
        // ButterKnife takes clicks again once the main looper has run.
        shadowOf(getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_new_task).performClick();
        return main;
    }

    private static boolean canCreateTask(Fragment home) {
        try {
            Field flag = home.getClass().getDeclaredField("canCreateTask");
            flag.setAccessible(true);
            return flag.getBoolean(home);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the time picker from the field, turns its year wheel on by some years and confirms. */
    private static void pickDate(NewTaskActivity form, int field, int years) {
        form.findViewById(field).performClick();
        // The picker's layout sits under the dialog's content frame; its first child holds a
        // button row and then a row of wheels.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup picker = (ViewGroup) root.getChildAt(0);
        // The first wheel of the second row is taken as the year wheel.
        NumberPicker year = (NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0);
        if (years != 0) {
            // NumberPicker.setValue does not call the change listener, so the listener is invoked
            // directly with the old and new year; the wheel's own value is left as it is.
            shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getValue() + years);
        }
        ViewGroup buttons = (ViewGroup) picker.getChildAt(0);
        // The last button of the top row is taken as the confirm button.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        // Idling lets the confirmation write the chosen date into the field before the next step
        // reads it.
        shadowOf(getMainLooper()).idle();
    }

    /** Opens the people picker from the field, checks its title, ticks the person and confirms. */
    private static void choose(NewTaskActivity form, int field, String title, String name) {
        form.findViewById(field).performClick();
        SendTargetListActivity picker = next(form, SendTargetListActivity.class);
        // The picker's title shows whether it was opened for the principal or for the copy.
        assertEquals(title, ((TextView) picker.findViewById(R.id.toolbar_text)).getText().toString());
        RecyclerView recycler = picker.findViewById(R.id.recycler);
        DepartmentCheckAdapter2 adapter = (DepartmentCheckAdapter2) recycler.getAdapter();
        // The rows load asynchronously, so the list is laid out only once data has arrived; the
        // layout gives the holders clicked below.
        waitFor(() -> !adapter.getData().isEmpty());
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 2000);
        // Every row whose name matches is clicked, so duplicate names would all be ticked.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getName().equals(name)) {
                recycler.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        picker.findViewById(R.id.tv_ensure).performClick();
        // Waiting for the picker to finish makes sure its result has reached the form before the
        // field is read.
        waitFor(picker::isFinishing);
    }

    private static String text(NewTaskActivity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }
}
