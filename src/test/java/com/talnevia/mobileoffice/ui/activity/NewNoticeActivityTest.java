/*
 * Robolectric tests for publishing a notice from the workbench's popup menu. openMenu logs in,
 * waits through reflection until the home fragment's private canCreateNotice flag is set when the
 * account should have the permission, and opens the menu; menuItem then finds an entry in the
 * newest popup window. One test picks two departments, fills in the notice and checks the bulletin
 * stored on the stub server; the other checks a refusal without departments and a denied account.
 */
package com.talnevia.mobileoffice.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.server;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.stub.server.Store;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewNoticeActivityTest {

    @Test
    public void publishANoticeToChosenDepartments() {
        MainActivity main = openMenu("13800000001", true);
        menuItem(R.id.tv_new_notice).performClick();
        NewNoticeActivity form = next(main, NewNoticeActivity.class);
        form.findViewById(R.id.tv_area).performClick();
        DepartmentActivity departments = next(form, DepartmentActivity.class);
        RecyclerView recycler = departments.findViewById(R.id.recycler);
        waitFor(() -> recycler.getAdapter().getItemCount() == 3);
        // Exact measure specs and a layout give the list real bounds, so the holders clicked below
        // exist.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 2000);
        // Positions 1 and 2 pick the second and third of the three departments.
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        departments.findViewById(R.id.tv_ensure).performClick();
        waitFor(departments::isFinishing);
        // The area field joins the chosen department names, each followed by a space.
        assertEquals("Sales After-sales ", ((TextView) form.findViewById(R.id.tv_area)).getText().toString());

        ((EditText) form.findViewById(R.id.et_title)).setText("Stock take on Saturday");
        ((EditText) form.findViewById(R.id.et_content)).setText("Sales and after-sales count the stock.");
        form.findViewById(R.id.tv_release).performClick();
        waitFor(form::isFinishing);
        assertTrue(ShadowToast.showedToast("Notice published"));
        JsonObject stored = server().store().find("bulletins", "title", "Stock take on Saturday");
        // The stored ids are those of the two ticked departments, in order.
        assertEquals("[12,13]", stored.get("departmentIds").toString());
        // The bulletin is stored against the logged-in account's user id.
        assertEquals("101", Store.str(stored, "userId"));
    }

    @Test
    public void aNoticeNeedsEveryFieldAndThePermission() {
        MainActivity main = openMenu("13800000001", true);
        menuItem(R.id.tv_new_notice).performClick();
        NewNoticeActivity form = next(main, NewNoticeActivity.class);
        ((EditText) form.findViewById(R.id.et_title)).setText("No departments");
        ((EditText) form.findViewById(R.id.et_content)).setText("Nobody gets this.");
        // Title and content alone are not enough; without departments the notice is refused and
        // nothing is stored.
        form.findViewById(R.id.tv_release).performClick();
        assertTrue(ShadowToast.showedToast("请完善必填项"));
        assertFalse(form.isFinishing());
        assertNull(server().store().find("bulletins", "title", "No departments"));

        // This account lacks the permission, so no wait is made and the menu entry only shows a
        // toast without starting a screen.
        main = openMenu("13800000002", false);
        menuItem(R.id.tv_new_notice).performClick();
        assertTrue(ShadowToast.showedToast("无此权限"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Logs in, waits for the permissions (when the account has them) and opens the workbench's menu. */
    private static MainActivity openMenu(String phone, boolean permitted) {
        MainActivity main = logIn(phone, "abc12345");
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        // For an account without the permission the flag never turns true, so the wait is skipped.
        waitFor(() -> !permitted || canCreateNotice(home));
        main.findViewById(R.id.iv_menu).performClick();
        // ButterKnife takes clicks again once the main looper has run.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static boolean canCreateNotice(Fragment home) {
        try {
            // The field name must match the fragment's private field exactly; if it is missing,
            // the reflection error becomes an AssertionError that fails the test.
            Field flag = home.getClass().getDeclaredField("canCreateNotice");
            flag.setAccessible(true);
            return flag.getBoolean(home);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View menuItem(int id) {
        // The menu is a popup window, not part of the activity's views, so items are searched for
        // in the newest popup.
        View item = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
        assertNotNull(item);
        return item;
    }
}
