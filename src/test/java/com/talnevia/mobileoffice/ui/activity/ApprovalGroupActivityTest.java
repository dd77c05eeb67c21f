/*
 * Drives the new-approval form and checks what it leaves in the approval categories. The first
 * test records the submitted-by-me count, fills every field of the customer visit form and submits
 * it. It then checks the stored approval, the count going up by one and the new top row of the
 * ongoing list. The second test checks that an end before the start is refused and that release is
 * blocked while required fields are empty. Helpers lay out each RecyclerView 6000 pixels tall to
 * reach row views, and they search dialog view trees with predicates.
 */
package com.talnevia.mobileoffice.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.stub.server.Store;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ApprovalGroupActivityTest {

    /**
     * Base64 image bytes, written to a cache file and returned as the photo the picker chose.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGMwTpsJRAwQCgAf7gTJ/qZDUgAAAABJRU5ErkJggg==";

    @Test
    public void aFilledFormIsSubmittedAndShownInTheCategoriesAndTheList() throws IOException {
        MainActivity main = logIn("13800000001", "abc12345");
        ApprovalStateActivity.start(main);
        ApprovalStateActivity state = next(main, ApprovalStateActivity.class);
        RecyclerView categories = state.findViewById(R.id.recycler);
        waitFor(() -> categories.getAdapter().getItemCount() == 3);
        // Category 1's count is read before submitting, so the later check needs only an increase
        // of one.
        int started = count(text(categories, 1, R.id.tv_count));

        NewApprovalActivity form = form(main);
        RecyclerView fields = form.findViewById(R.id.recycler);
        ((EditText) row(fields, 0).findViewById(R.id.et_content)).setText("Harbor Logistics");
        row(fields, 1).findViewById(R.id.tv_content).performClick();
        // The visit date field opens a dialog, confirmed by tapping its TextView labelled 确定.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText()));
        pickHalfDay(row(fields, 2).findViewById(R.id.tv_start_date), 0);
        pickHalfDay(row(fields, 2).findViewById(R.id.tv_end_date), 1);
        // A morning start and an afternoon end on the same day give a length of 1.0天.
        assertEquals("1.0天", text(fields, 2, R.id.tv_time_length));
        row(fields, 3).findViewById(R.id.tv_content).performClick();
        // Choosing an item in the single-choice dialog does not close it, so it is dismissed by
        // hand.
        choose((AlertDialog) ShadowDialog.getLatestDialog(), 1).dismiss();
        row(fields, 4).findViewById(R.id.tv_content).performClick();
        // Items 0 and 2 are checked in the multi-choice dialog, then the positive button confirms.
        // Each chosen label is shown followed by a space.
        choose(choose((AlertDialog) ShadowDialog.getLatestDialog(), 0), 2).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Brochure Test drive ", text(fields, 4, R.id.tv_content));
        String visitDate = text(fields, 1, R.id.tv_content);
        // Setting the same adapter again rebinds every row, so the checks that follow show the
        // chosen values live in the form's data, not only in the old views.
        fields.setAdapter(fields.getAdapter());
        assertEquals(visitDate, text(fields, 1, R.id.tv_content));
        assertTrue(text(fields, 2, R.id.tv_start_date).endsWith("上午"));
        assertEquals("Brochure Test drive ", text(fields, 4, R.id.tv_content));

        // Storage permission is granted before the photo cell is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(row(fields, 5).findViewById(R.id.recycler), 0).performClick();
        // The picker intent is captured so that a result can be delivered against it.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        File photo = new File(form.getCacheDir(), "visit.png");
        Files.write(photo.toPath(), Base64.getDecoder().decode(PNG));
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // One returned photo brings the nested photo list to two items.
        assertEquals(2, ((RecyclerView) row(fields, 5).findViewById(R.id.recycler)).getAdapter().getItemCount());

        row(fields, 6).findViewById(R.id.tv_content).performClick();
        SendTargetListActivity contacts = next(form, SendTargetListActivity.class);
        assertEquals("联系人", ((TextView) contacts.findViewById(R.id.toolbar_text)).getText().toString());
        RecyclerView people = contacts.findViewById(R.id.recycler);
        waitFor(() -> people.getAdapter().getItemCount() == 4);
        // Picks the second contact, then tv_ensure returns it to the form as the name followed by
        // a space.
        row(people, 1).performClick();
        passThrottle();
        contacts.findViewById(R.id.tv_ensure).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Li Na ", text(fields, 6, R.id.tv_content));

        pickUser(form, 0, "选择审批人");
        assertEquals("Chen Jie", text(footer(fields, 0), 0, R.id.tv_name));
        pickUser(form, 1, "选择抄送人");
        assertEquals("Wang Fang", text(footer(fields, 1), 0, R.id.tv_name));

        // Release waits for passThrottle, as every tap after an earlier one in these tests does.
        passThrottle();
        form.findViewById(R.id.tv_release).performClick();
        waitFor(form::isFinishing);

        assertTrue(ShadowToast.showedToast("Approval submitted"));
        JsonObject stored = latest();
        // The stored approval carries the form's processId, and its JSON points to the uploaded
        // photo through an approvalImage?id= reference.
        assertEquals("9203", Store.str(stored, "processId"));
        assertTrue(stored.toString().contains("approvalImage?id="));
        waitFor(() -> count(text(categories, 1, R.id.tv_count)) == started + 1);
        assertEquals(started + 1, count(text(categories, 1, R.id.tv_count)));
        row(categories, 1).performClick();
        ApprovalListActivity list = next(state, ApprovalListActivity.class);
        // The list's first fragment is the ongoing tab, and the new approval is expected at its
        // top.
        RecyclerView ongoing = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler);
        waitFor(() -> ongoing.getAdapter().getItemCount() > 1);
        assertEquals("Customer visit", text(ongoing, 0, R.id.tv_title));
        assertEquals("Waiting for Chen Jie", text(ongoing, 0, R.id.tv_status));
    }

    @Test
    public void anEmptyRequiredFieldOrAnEndBeforeTheStartIsRefused() {
        NewApprovalActivity form = form(logIn("13800000001", "abc12345"));
        RecyclerView fields = form.findViewById(R.id.recycler);
        // An afternoon start and a morning end on the same day count as an end before the start,
        // so the length stays empty.
        pickHalfDay(row(fields, 2).findViewById(R.id.tv_start_date), 1);
        pickHalfDay(row(fields, 2).findViewById(R.id.tv_end_date), 0);
        assertTrue(ShadowToast.showedToast("结束时间不能小于开始时间"));
        assertEquals("", text(fields, 2, R.id.tv_time_length));

        passThrottle();
        form.findViewById(R.id.tv_release).performClick();
        shadowOf(getMainLooper()).idle();

        // Releasing with required fields empty shows a toast, keeps the release button enabled and
        // leaves the form open.
        assertTrue(ShadowToast.showedToast("请完善必填项"));
        assertTrue(form.findViewById(R.id.tv_release).isEnabled());
        assertTrue(!form.isFinishing());
    }

    /** From the main screen: the process grid, then the customer visit form once loaded. */
    private static NewApprovalActivity form(MainActivity main) {
        ApprovalGroupActivity.start(main);
        ApprovalGroupActivity groups = next(main, ApprovalGroupActivity.class);
        RecyclerView grid = groups.findViewById(R.id.recycler);
        // The grid has five adapter items: position 3 is the Sales header and position 4 is the
        // customer visit form.
        waitFor(() -> grid.getAdapter().getItemCount() == 5);
        assertEquals("Sales", text(grid, 3, R.id.tv_head));
        assertEquals("Customer visit", text(grid, 4, R.id.tv_name));
        row(grid, 4).performClick();
        NewApprovalActivity form = next(groups, NewApprovalActivity.class);
        RecyclerView fields = form.findViewById(R.id.recycler);
        // The form is ready once all nine of its rows are in the adapter.
        waitFor(() -> fields.getAdapter().getItemCount() == 9);
        assertEquals("Customer visit", ((TextView) form.findViewById(R.id.toolbar_text)).getText().toString());
        return form;
    }

    /** Picks today in the am/pm picker (0 morning, 1 afternoon) opened from the view. */
    private static void pickHalfDay(View field, int half) {
        field.performClick();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The am/pm wheel is the only NumberPicker whose maximum is 1. The date wheels are left at
        // the day the dialog opens with.
        NumberPicker amPm = (NumberPicker) find(dialog.getWindow().getDecorView(), v -> v instanceof NumberPicker && ((NumberPicker) v).getMaxValue() == 1);
        amPm.setValue(half);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static AlertDialog choose(AlertDialog dialog, int position) {
        ListView items = dialog.getListView();
        // The item view is built from the list adapter just for this click.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        return dialog;
    }

    /** Taps the approver (0) or copy (1) slot and picks the group's first user. */
    private static void pickUser(NewApprovalActivity form, int footer, String title) {
        passThrottle();
        // The footer's first row holds the iv slot that opens the user picker for that group.
        row(footer(form.findViewById(R.id.recycler), footer), 0).findViewById(R.id.iv).performClick();
        ApprovalTargetActivity users = next(form, ApprovalTargetActivity.class);
        assertEquals(title, ((TextView) users.findViewById(R.id.toolbar_text)).getText().toString());
        RecyclerView list = users.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        row(list, 0).performClick();
        shadowOf(getMainLooper()).idle();
        // Picking a user closes the picker straight away; no confirm button is involved.
        assertTrue(users.isFinishing());
    }

    private static RecyclerView footer(RecyclerView fields, int index) {
        // The form's last adapter item is a ViewGroup whose child 0 holds the approver list and
        // child 1 the copy list.
        ViewGroup footers = (ViewGroup) row(fields, fields.getAdapter().getItemCount() - 1);
        return footers.getChildAt(index).findViewById(R.id.recycler);
    }

    private static JsonObject latest() {
        synchronized (JobRun.server().store()) {
            List<JsonObject> rows = JobRun.server().store().table("approvals");
            // The newest approval is taken as the last row of the approvals table, read under the
            // store's lock.
            return rows.get(rows.size() - 1);
        }
    }

    private static int count(String text) {
        // Drops every non-digit, so "累计 15 条" parses as 15.
        return Integer.parseInt(text.replaceAll("\\D", ""));
    }

    private static View row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        // Fails with the position in the message instead of a later null-pointer exception.
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static String text(RecyclerView recycler, int position, int id) {
        return ((TextView) row(recycler, position).findViewById(id)).getText().toString();
    }

    private static View find(View root, Predicate<View> match) {
        // Depth-first search, parent before children; returns the first match, or null when
        // nothing matches.
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(View root, Predicate<View> match) {
        // A tree with no match gives null here, and the click then throws.
        find(root, match).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
