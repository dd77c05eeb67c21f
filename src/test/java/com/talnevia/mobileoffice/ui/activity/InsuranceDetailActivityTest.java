/*
 * Tests the policy tab of the customer info screen and its add and edit form. The list test checks
 * one row's amounts, and the add-edit test saves a new policy, then unlocks, changes and saves it
 * again. The validation test walks the form's required fields and two server refusals. tv_history
 * is the form's action button: it reads 确定 on a new policy and 编辑 on an existing one, where the
 * first tap unlocks the fields and the next one saves. The helpers open the form from the tab's
 * fab, pick a company and end date, type, read text and count list data.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static com.talnevia.mobileoffice.ui.activity.CustomerDefineSearchActivityTest.openTab;
import static com.talnevia.mobileoffice.ui.activity.CustomerDefineSearchActivityTest.tabView;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.layout;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.pickDate;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.tap;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InsuranceDetailActivityTest {

    /** J4: the customer's policies with the compulsory amount (in ten thousands) and the commercial total. */
    @Test
    public void listsTheCustomersPolicies() {
        RecyclerView policies = policies(openTab("Gao Yan", 3));
        waitFor(() -> data(policies) == 1);
        View row = layout(policies).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Harbor Insurance", text(row, R.id.tv_name));
        assertEquals("PL-2024-15001", text(row, R.id.tv_num));
        assertEquals("0.10", text(row, R.id.tv_compulsory_num));
        assertEquals("1172300.00", text(row, R.id.tv_commercial_num));
    }

    /** J5: adds a policy with a compulsory amount of 0, then opens it, unlocks it with edit and changes a cover; event 21 reloads the list. */
    @Test
    public void addsAndEditsAPolicy() {
        CustomerInfoActivity info = openTab("Song Jia", 3);
        RecyclerView policies = policies(info);
        // Song Jia starts with one policy, so the saved one becomes the second row.
        waitFor(() -> data(policies) == 1);
        InsuranceDetailActivity add = addForm(info);
        type(add, R.id.et_name, "Song Jia");
        type(add, R.id.et_phone, "13915000003");
        type(add, R.id.et_number, "PL-2025-15101");
        pickCompany(add);
        pickEndDate(add);
        // A compulsory amount of 0 is accepted; the edit step later sees it shown as --.
        type(add, R.id.et_compulsory, "0");
        // The duty price field is stored as thirdPartyInsurance, checked below as 1000000.
        type(add, R.id.et_duty_price, "1000000");
        passThrottle();
        tap(add.findViewById(R.id.tv_history));
        waitFor(add::isFinishing);
        assertTrue(ShadowToast.showedToast("Policy added"));
        // The list reloads after the save and shows both policies.
        waitFor(() -> data(policies) == 2);

        tapRow(policies, 1);
        InsuranceDetailActivity edit = next(info, InsuranceDetailActivity.class);
        waitFor(() -> text(edit, R.id.et_number).equals("PL-2025-15101"));
        assertEquals("编辑", text(edit, R.id.tv_history));
        assertEquals("Summit Mutual", text(edit, R.id.tv_company));
        // While the form is locked, the stored 0 compulsory amount and the unset vehicle-and-ship
        // cover both show as --, and the fields are disabled.
        assertEquals("--", text(edit, R.id.et_compulsory));
        assertEquals("--", text(edit, R.id.et_car_ship));
        assertFalse(edit.findViewById(R.id.et_car_ship).isEnabled());
        passThrottle();
        tap(edit.findViewById(R.id.tv_history));
        assertTrue(edit.findViewById(R.id.et_car_ship).isEnabled());
        // Unlocking clears the -- placeholders to empty text. The compulsory amount must therefore
        // be typed again, since the save refuses an empty one, as the validation test shows.
        assertEquals("", text(edit, R.id.et_compulsory));
        assertEquals("", text(edit, R.id.et_car_ship));
        type(edit, R.id.et_compulsory, "0");
        type(edit, R.id.et_car_ship, "300");
        passThrottle();
        tap(edit.findViewById(R.id.tv_history));
        waitFor(edit::isFinishing);
        assertTrue(ShadowToast.showedToast("Policy updated"));
        JsonObject stored = JobRun.server().store().find("insurances", "number", "PL-2025-15101");
        assertEquals("15003", Store.str(stored, "clientId"));
        // The stored record keeps the client and the company picked in the dialog.
        assertEquals("15002", Store.str(stored, "insureCompanyId"));
        // A delta of 0 means the amounts must match exactly.
        assertEquals(0, stored.get("trafficInsurance").getAsDouble(), 0);
        assertEquals(300, stored.get("vehicleShipRisks").getAsDouble(), 0);
        assertEquals(1000000, stored.get("thirdPartyInsurance").getAsDouble(), 0);
    }

    /** The form's required fields in order, then the server's phone and policy-number rules. */
    @Test
    public void aPolicyNeedsItsFieldsAValidPhoneAndANewNumber() {
        InsuranceDetailActivity add = addForm(openTab("Song Jia", 3));
        View save = add.findViewById(R.id.tv_history);
        // The first tap on a fresh form needs no passThrottle; later taps go through submit.
        tap(save);
        assertTrue(ShadowToast.showedToast("请输入姓名"));
        type(add, R.id.et_name, "Song Jia");
        submit(save);
        assertTrue(ShadowToast.showedToast("请输入联系方式"));
        // A seven-digit phone passes the form's presence check and is refused only by the server,
        // which is awaited below.
        type(add, R.id.et_phone, "1391500");
        submit(save);
        assertTrue(ShadowToast.showedToast("请输入保险单号"));
        // This number already belongs to Gao Yan's policy in the list test, so the server later
        // refuses it as a duplicate.
        type(add, R.id.et_number, "PL-2024-15001");
        submit(save);
        assertTrue(ShadowToast.showedToast("请选择保险公司"));
        pickCompany(add);
        submit(save);
        assertTrue(ShadowToast.showedToast("请选择保险到期日"));
        pickEndDate(add);
        submit(save);
        assertTrue(ShadowToast.showedToast("请输入交强险"));
        // 950 fills the last required field, so this save gets past the form's own checks.
        type(add, R.id.et_compulsory, "950");
        submit(save);
        waitFor(() -> ShadowToast.showedToast("The phone number is not valid"));
        assertTrue(ShadowToast.showedToast("The phone number is not valid"));
        type(add, R.id.et_phone, "13915000003");
        submit(save);
        waitFor(() -> ShadowToast.showedToast("A policy with this number already exists"));
        assertTrue(ShadowToast.showedToast("A policy with this number already exists"));
        // Each refusal leaves the form open.
        assertFalse(add.isFinishing());
    }

    private static RecyclerView policies(CustomerInfoActivity info) {
        return tabView(info, 3).findViewById(R.id.recycler);
    }

    private static InsuranceDetailActivity addForm(CustomerInfoActivity info) {
        tap(tabView(info, 3).findViewById(R.id.fab));
        InsuranceDetailActivity add = next(info, InsuranceDetailActivity.class);
        assertEquals("确定", text(add, R.id.tv_history));
        return add;
    }

    /** Picks Summit Mutual in the company dialog once the companies have loaded. */
    private static void pickCompany(InsuranceDetailActivity form) {
        // Waits until no dialog is showing, so the latest dialog after the tap is the company
        // picker and not an earlier one.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        submit(form.findViewById(R.id.tv_company));
        // Row 1 of the picker is Summit Mutual.
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.recycler), 1);
        assertEquals("Summit Mutual", text(form, R.id.tv_company));
    }

    private static void pickEndDate(InsuranceDetailActivity form) {
        submit(form.findViewById(R.id.tv_end_time));
        // pickDate is called with only the button label, leaving the picker's date as it is
        // offered.
        pickDate("确定");
    }

    private static void submit(View save) {
        // Every tap after the first goes through passThrottle first.
        passThrottle();
        tap(save);
    }

    private static int data(RecyclerView list) {
        // Counts the adapter's data list, which holds the loaded policies, rather than its item
        // count.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static void type(InsuranceDetailActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static String text(InsuranceDetailActivity form, int id) {
        return text(form.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
