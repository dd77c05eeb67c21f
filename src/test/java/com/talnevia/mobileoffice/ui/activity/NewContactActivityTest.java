/*
 * Robolectric tests that log in, walk the address book from the company level through nested
 * department lists to one person's card, and search colleagues by name. Both tests grant
 * CALL_PHONE before tapping a phone icon, then read the confirmation dialog and check the
 * ACTION_CALL intent it starts. Each list loads asynchronously, so every screen is polled with
 * waitFor until its adapter has rows before anything is read. The helpers flatten a laid-out list
 * into one string, so a whole list is compared in a single assertion.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.fragment.NewUserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NewContactActivityTest {

    /** The rows of a list as "name (count)" or "name", joined by ";", once laid out. */
    private static String rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // Measuring and laying out are needed so that findViewHolderForAdapterPosition returns
        // bound holders; without a layout pass it returns null and the loop below throws. A
        // 4000-pixel-high frame leaves room for every row of these short lists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            // Person rows may lack a count view, so the null check yields the name alone. For
            // example, a row with name "Sales" and count "(2)" appends "Sales (2);", a row without
            // tv_count appends its name and ";", and an empty list gives "".
            TextView count = item.findViewById(R.id.tv_count);
            rows.append(((TextView) item.findViewById(R.id.tv_name)).getText())
                    .append(count == null ? "" : " " + count.getText()).append(';');
        }
        return rows.toString();
    }

    /**
     * Only works on a list that rows() has already laid out, otherwise the holder is null; every
     * caller reads the same list with rows() first.
     */
    private static View row(Activity screen, int listId, int position) {
        return ((RecyclerView) screen.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Confirms the call dialog and returns the intent it started. */
    private static Intent confirmCall(Activity screen, String number) {
        // The caller must idle the main looper after the click that opens the dialog, so that this
        // is the newest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The prompt is built from the number being called, which ties the dialog to the tapped
        // person.
        assertEquals("立即呼叫" + number + "？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_positive).performClick();
        // Idling lets the positive button's click start the call activity before it is read back
        // from the shadow.
        ShadowLooper.idleMainLooper();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void drillsDownTheDepartmentsAndCallsAColleague() {
        MainActivity main = logIn("13800001302", "abc12345");
        // The permission is granted before any phone tap, since the call is only started once it
        // is held.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.ll_user).performClick();
        ShadowLooper.idleMainLooper();
        // The fragment is looked up by type rather than by index, because the clicked tab decides
        // which fragment is shown.
        Fragment me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewUserFragment).findFirst().get();
        me.getView().findViewById(R.id.tv_address_book).performClick();
        NewContactActivity book = next(main, NewContactActivity.class);
        waitFor(() -> ((RecyclerView) book.findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
        assertEquals("Lakeside Motors", text(book, R.id.tv_company_name));
        // The top level holds one department row whose count text is "(5)".
        assertEquals("Management (5);", rows(book, R.id.recycler));

        row(book, R.id.recycler, 0).performClick();
        ContactListActivity management = next(book, ContactListActivity.class);
        waitFor(() -> ((RecyclerView) management.findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
        assertEquals("Lakeside Motors > Management", text(management, R.id.tv_company_name));
        // Department screens show two lists: sub-departments in recycler and people directly in
        // that department in recycler_person.
        assertEquals("Sales (2);After-sales (2);", rows(management, R.id.recycler));
        assertEquals("Zhou Min;", rows(management, R.id.recycler_person));

        row(management, R.id.recycler, 0).performClick();
        ContactListActivity sales = next(management, ContactListActivity.class);
        // This level has only people, so the wait is on the person list rather than the department
        // list.
        waitFor(() -> ((RecyclerView) sales.findViewById(R.id.recycler_person)).getAdapter().getItemCount() > 0);
        assertEquals("Lakeside Motors > Management > Sales", text(sales, R.id.tv_company_name));
        assertEquals("Sun Li;Wu Gang;", rows(sales, R.id.recycler_person));

        // Position 1 is the second person of the list checked just above.
        row(sales, R.id.recycler_person, 1).performClick();
        ContactPersonActivity person = next(sales, ContactPersonActivity.class);
        assertEquals("Wu Gang", text(person, R.id.tv_name));
        assertEquals("13800001303", text(person, R.id.tv_phone_num));
        assertEquals("Sales", text(person, R.id.tv_depart));
        assertEquals("Sales consultant", text(person, R.id.tv_position));
        person.findViewById(R.id.iv_phone).performClick();
        // Idling lets the icon's click show the confirmation dialog that confirmCall reads.
        ShadowLooper.idleMainLooper();
        Intent call = confirmCall(person, "13800001303");
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800001303", call.getDataString());
    }

    @Test
    public void searchFindsColleaguesByNameAndSaysWhenNoneMatch() {
        MainActivity main = logIn("13800001302", "abc12345");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The address book is opened directly with an intent, skipping the route through the user
        // tab used by the other test.
        NewContactActivity book = com.talnevia.mobileoffice.JobRun.open(NewContactActivity.class,
                new Intent(main, NewContactActivity.class));
        EditText search = book.findViewById(R.id.et_search);
        search.setText("wu");
        // Searching runs on the keyboard's search action, not on text changes, so setText alone
        // would not load results.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> ((RecyclerView) book.findViewById(R.id.recycler_person)).getAdapter().getItemCount() > 0);
        // During a search the header shows a fixed label in place of the company name.
        assertEquals("联系人", text(book, R.id.tv_company_name));
        // A search fills only the person list; the department list is left empty.
        assertEquals("", rows(book, R.id.recycler));
        assertEquals("Wu Gang;", rows(book, R.id.recycler_person));

        // The phone icon of a row calls after the same confirmation.
        row(book, R.id.recycler_person, 0).findViewById(R.id.iv_phone).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("tel:13800001303", confirmCall(book, "13800001303").getDataString());

        // The same field is reused; the second search replaces the earlier results.
        search.setText("nobody");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No match is signalled by the empty view turning visible, which is what the wait polls
        // for.
        waitFor(() -> book.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, book.findViewById(R.id.empty).getVisibility());
        assertEquals("找不到该联系人", text(book, R.id.tv_empty));
        assertEquals("", rows(book, R.id.recycler_person));
    }
}
