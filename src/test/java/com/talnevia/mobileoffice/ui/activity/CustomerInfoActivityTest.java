/*
 * Exercises the customer detail screen with Robolectric. The tests view and edit the details tab,
 * list the follow-up records and add one, and walk through the follow-up form's validation
 * messages one at a time. Every test starts at openCustomer, which logs in and opens a customer by
 * name from the list. From there the tests move between screens with the tap, tapRow, choose,
 * pickDate and speak helpers of CustomerListActivityTest. Results are checked both in the
 * refreshed views and in the in-process server store. closeScreens tears down resumed activities
 * after each test, so no leftover screen acts in the next one.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.choose;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.customerList;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.pickDate;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.speak;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.tap;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.CustomerListBean.DataBean.PageDataBean;
import com.talnevia.mobileoffice.bean.FollowUpListBean;
import com.talnevia.mobileoffice.stub.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerInfoActivityTest {

    @After
    public void closeScreens() {
        CustomerListActivityTest.closeAll();
    }

    /**
     * Computed once when the class loads; a date in the next year keeps the next follow-up after
     * the follow-up date, which the form requires.
     */
    private static final int NEXT_YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

    @Test
    public void showsAndEditsTheCustomersInfo() {
        CustomerInfoActivity info = openCustomer("Qian Hao");
        // Menu row 5 opens the details tab, and the fragment at index 5 is its page.
        tapRow(info.findViewById(R.id.recycler), 5);
        View tab = info.getSupportFragmentManager().getFragments().get(5).getView();
        // The details arrive asynchronously; once the remark shows, the other fields are read as
        // already bound.
        waitFor(() -> text(tab, R.id.tv_remark).equals("Trade-in"));
        assertEquals("男", text(tab, R.id.tv_gender));
        assertEquals("Level B", text(tab, R.id.tv_type));
        assertEquals("2024-05-01", text(tab, R.id.tv_create_date));
        RecyclerView extras = tab.findViewById(R.id.recycler_view);
        assertEquals(2, extras.getAdapter().getItemCount());

        tap(tab.findViewById(R.id.fab));
        AddNewCustomerActivity edit = next(info, AddNewCustomerActivity.class);
        // The edit form is the add-customer screen. Waiting on its toolbar title makes sure it
        // opened in edit mode with the customer's data, so the phone check reads the stored
        // number.
        waitFor(() -> text(edit.getWindow().getDecorView(), R.id.toolbar_text).equals("修改信息"));
        assertEquals("13911110021", ((EditText) edit.findViewById(R.id.et_phone)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("Qian Haoran");
        ((EditText) edit.findViewById(R.id.et_remark)).setText("Trade-in, wants an MPV");
        // Opens the select screen of extra-field row 1 and takes option 2, which the diyJson check
        // below expects to be stored as MPV.
        choose(edit, edit.findViewById(R.id.recycler_view), 1, R.id.ll_select, 2);
        tap(edit.findViewById(R.id.tv_release));
        waitFor(edit::isFinishing);

        assertTrue(ShadowToast.showedToast("Customer updated"));
        // Both the tab and the header of the detail screen are checked, since saving must refresh
        // each of them.
        waitFor(() -> text(tab, R.id.tv_name).equals("Qian Haoran"));
        assertEquals("Qian Haoran", text(info.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("Trade-in, wants an MPV", text(tab, R.id.tv_remark));
        // The client is looked up by id. diyJson is matched by substring because the extra fields
        // are kept there as JSON text.
        JsonObject stored = JobRun.server().store().find("clients", "id", "1421");
        assertEquals("Qian Haoran", Store.str(stored, "name"));
        assertTrue(Store.str(stored, "diyJson").contains("\"selectedStr\":\"MPV\""));
    }

    @Test
    public void listsTheFollowUpsAndAddsARecord() {
        CustomerInfoActivity info = openCustomer("Jiang Tao");
        View tab = info.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView records = tab.findViewById(R.id.recycler);
        // One record exists before the add.
        waitFor(() -> followUps(records).size() == 1);
        assertEquals("Met at the show", followUps(records).get(0).getRemark());

        NewFollowUpRecordActivity add = newRecord(info, tab);
        // Fills the state first, then the follow-up date, the next date and the extra fields.
        fillState(add);
        tap(add.findViewById(R.id.tv_follow_date));
        pickDate("确定");
        tap(add.findViewById(R.id.rl_next_date));
        // The next date goes into NEXT_YEAR so it falls after the follow-up date picked just
        // before.
        pickDate("确定", NEXT_YEAR);
        choose(add, add.findViewById(R.id.recycler_view), 0, R.id.ll_select, 1);
        // Without this pause the second opener tap would follow the first too closely and could be
        // held back.
        passThrottle();
        // Multi-select row 2 takes choices 0 and 2, which are stored joined by a comma.
        choose(add, add.findViewById(R.id.recycler_view), 2, R.id.ll_selects, 0, 2);
        // The voice button is tapped next and needs these permissions to open the recognition
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET);
        tap(add.findViewById(R.id.iv_voice));
        speak("Came for a second test drive");
        tap(add.findViewById(R.id.tv_release));
        waitFor(add::isFinishing);

        assertTrue(ShadowToast.showedToast("Follow-up added"));
        // The new record is read at index 0, so the list is expected to show it before the older
        // one.
        waitFor(() -> followUps(records).size() == 2);
        assertEquals("Test drive", followUps(records).get(0).getFollowStatus());
        assertEquals("Came for a second test drive", followUps(records).get(0).getRemark());
        JsonObject client = JobRun.server().store().find("clients", "id", "1422");
        // Adding a follow-up also updates the client: its state id changes and its next follow
        // time equals the text the form displayed.
        assertEquals("1412", Store.str(client, "stateId"));
        assertEquals(text(add.getWindow().getDecorView(), R.id.tv_next_date), Store.str(client, "nextFollowTime"));
        // The last matching row is taken as the record just added.
        List<JsonObject> stored = JobRun.server().store().findAll("followRecords", "clientId", "1422");
        assertTrue(Store.str(stored.get(stored.size() - 1), "diyJson").contains("\"selectedStr\":\"Visit\""));
        assertTrue(Store.str(stored.get(stored.size() - 1), "diyJson").contains("\"selectedStr\":\"Price,Financing\""));
    }

    @Test
    public void aFollowUpNeedsRemarkStateDatesInOrderAndTheRequiredFields() {
        CustomerInfoActivity info = openCustomer("Jiang Tao");
        NewFollowUpRecordActivity add = newRecord(info, info.getSupportFragmentManager().getFragments().get(0).getView());
        View release = add.findViewById(R.id.tv_release);
        tap(release);
        assertTrue(ShadowToast.showedToast("请输入备注说明"));
        ((EditText) add.findViewById(R.id.et_remark)).setText("Called");
        // Each retry of release comes right after another tap, so the throttle is passed first.
        passThrottle();
        tap(release);
        assertTrue(ShadowToast.showedToast("请选择跟进状态"));
        fillState(add);
        passThrottle();
        tap(release);
        assertTrue(ShadowToast.showedToast("请选择跟进时间"));
        tap(add.findViewById(R.id.rl_follow_date));
        pickDate("确定");
        passThrottle();
        tap(release);
        assertTrue(ShadowToast.showedToast("请选择下次跟进时间"));

        tap(add.findViewById(R.id.rl_next_date));
        // Confirming without turning any wheel gives a next date that the form rejects. A toast
        // appears and the next-date text stays empty.
        pickDate("确定");
        assertTrue(ShadowToast.showedToast("下次跟进时间不能小于跟进时间"));
        assertEquals("", text(add.getWindow().getDecorView(), R.id.tv_next_date));
        passThrottle();
        tap(add.findViewById(R.id.rl_next_date));
        // A date in the next year passes the order check, leaving only the required extra field.
        pickDate("确定", NEXT_YEAR);
        passThrottle();
        tap(release);
        // This message is built from the title of the required extra field.
        assertTrue(ShadowToast.showedToast("Follow-up method不可为空"));
        // The form must stay open while any check fails.
        assertFalse(add.isFinishing());
    }

    /**
     * Same lookup as openTab, but with another account and no tab tap, so the detail screen opens
     * on its first tab.
     */
    static CustomerInfoActivity openCustomer(String name) {
        CustomerListActivity list = customerList("13800000002");
        RecyclerView rows = list.findViewById(R.id.recycler);
        waitFor(() -> rows.getAdapter().getItemCount() >= 2);
        List<?> customers = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        for (int i = 0; i < customers.size(); i++) {
            if (name.equals(((PageDataBean) customers.get(i)).getClientName())) {
                tapRow(rows, i);
            }
        }
        return next(list, CustomerInfoActivity.class);
    }

    private static NewFollowUpRecordActivity newRecord(CustomerInfoActivity info, View followUps) {
        tap(followUps.findViewById(R.id.fab));
        NewFollowUpRecordActivity add = next(info, NewFollowUpRecordActivity.class);
        // The form is ready once its three extra-field rows are bound; the choose calls index into
        // them.
        waitFor(() -> ((RecyclerView) add.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3);
        return add;
    }

    /** Picks the state Test drive in the state dialog. */
    private static void fillState(NewFollowUpRecordActivity add) {
        tap(add.findViewById(R.id.rl_follow_state));
        // The dialog appears after the tap, so the test waits until the latest dialog is a
        // MaterialDialog before reading its custom view.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.recycler), 1);
        // Row 1 of the state dialog must be Test drive; the assert fails if the list order
        // changes.
        assertEquals("Test drive", text(add.getWindow().getDecorView(), R.id.follow_state));
    }

    @SuppressWarnings("unchecked")
    private static List<FollowUpListBean.DataBean> followUps(RecyclerView records) {
        // Returns the adapter's own data list, so calls made inside waitFor see rows as they load.
        return ((BaseQuickAdapter<FollowUpListBean.DataBean, ?>) records.getAdapter()).getData();
    }

    private static String text(View root, int id) {
        // Reads the text of a TextView found by id under the given root view.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
