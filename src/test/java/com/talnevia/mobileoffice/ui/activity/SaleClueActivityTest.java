/*
 * Runs the sales clue screens under Robolectric against the stub server's store. Each test enters
 * the clue list from the CRM tab with a given account, then filters, sorts, searches, creates,
 * validates or works clues through the list, screen, search, detail and new-clue activities.
 * Results are checked in three places: the adapter's ClueItem data, toast text, and the records
 * the server stored. Shared tapping, layout and date-picking helpers come from
 * CustomerListActivityTest, and its closeAll runs after every test.
 */
package com.talnevia.mobileoffice.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.choose;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.crmTab;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.layout;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.pickDate;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.tap;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.CluesBean.DataBean.ClueItem;
import com.talnevia.mobileoffice.stub.server.Store;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaleClueActivityTest {

    @After
    public void closeScreens() {
        // Closes the screens a test left open, so that the next test's lookups of the latest
        // dialog, popup or started activity do not find stale ones.
        CustomerListActivityTest.closeAll();
    }

    /**
     * Read once when the class loads. The date helpers are asked to choose this year, which is one
     * past the current one.
     */
    private static final int NEXT_YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

    @Test
    public void listsFiltersSortsAndSearchesTheClues() {
        SaleClueActivity list = clues("13800000001", R.id.tv_sale_clue);
        TextView title = list.findViewById(R.id.toolbar_text);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter();
        // The toolbar title carries the active filter and the number of clues it matched in
        // parentheses.
        assertEquals("全部(4)", title.getText().toString());
        assertEquals("Ma Jun", clue(adapter, 0).getCustomerName());
        assertEquals("Walk-in", clue(adapter, 0).getClueSourceType());

        // Each title filter is picked from the popup list. passThrottle separates consecutive
        // picks, as it does before every repeated tap in these tests.
        pickTitle(list, 1);
        waitFor(() -> title.getText().toString().equals("我创建的(3)"));
        passThrottle();
        pickTitle(list, 2);
        waitFor(() -> title.getText().toString().equals("分配我的(1)"));
        assertEquals("Hu Jing", clue(adapter, 0).getCustomerName());
        passThrottle();
        pickTitle(list, 0);
        waitFor(() -> title.getText().toString().equals("全部(4)"));

        tap(list.findViewById(R.id.tv_date));
        // Choosing the second date ordering changes which clue comes first.
        tapRow(popupList(), 1);
        waitFor(() -> clue(adapter, 0).getCustomerName().equals("Guo Tao"));
        passThrottle();
        tap(list.findViewById(R.id.tv_date));
        // Tapping the icon on the same popup row, rather than the row itself, gives yet another
        // first clue, so the icon and the row trigger different orderings.
        tap(layout(popupList()).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv));
        waitFor(() -> clue(adapter, 0).getCustomerName().equals("Hu Jing"));

        tap(list.findViewById(R.id.tv_screen));
        SaleClueScreenActivity screen = next(list, SaleClueScreenActivity.class);
        RecyclerView sources = screen.findViewById(R.id.recycler_from);
        // The source list of the filter screen fills asynchronously and is waited on until all
        // five sources are present, before its second row is chosen.
        waitFor(() -> sources.getAdapter().getItemCount() == 5);
        tapRow(sources, 1);
        tapRow(screen.findViewById(R.id.recycler_state), 1);
        tap(screen.findViewById(R.id.tv_ok));
        // Combining the second source with the second state narrows the list to two clues, and the
        // title count follows.
        waitFor(() -> title.getText().toString().equals("全部(2)"));
        assertEquals("Ma Jun", clue(adapter, 0).getCustomerName());
        assertEquals("He Bin", clue(adapter, 1).getCustomerName());

        tap(list.findViewById(R.id.iv_search));
        SaleClueSearchActivity search = next(list, SaleClueSearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("13922220003");
        // Sending IME_ACTION_SEARCH to the field starts the search as the keyboard's search key
        // would. Setting the text alone does not.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recycler);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        tapRow(found, 0);
        SaleClueDetailActivity detail = next(search, SaleClueDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_name).equals("Guo Tao"));
        assertEquals("To contact", text(detail, R.id.tv_tag));
        assertEquals("Website", text(detail, R.id.tv_from));
        assertEquals("2199-06-01", text(detail, R.id.tv_next_date));
    }

    @Test
    public void toDoModeListsTheCluesDueAndCannotCreate() {
        // This entry opens the same list activity in the to-do mode, which shows only the clues
        // due for contact.
        SaleClueActivity list = clues("13800000001", R.id.ll_clue_follow);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter();

        assertEquals("全部(2)", text(list, R.id.toolbar_text));
        assertEquals("Ma Jun", clue(adapter, 0).getCustomerName());
        assertEquals("Hu Jing", clue(adapter, 1).getCustomerName());
        // In this mode the add button is hidden, so no clue can be created from it.
        assertEquals(View.GONE, list.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void createsAClue() {
        SaleClueActivity list = clues("13800000002", R.id.tv_sale_clue);
        NewSaleClueActivity add = newClue(list);
        ((EditText) add.findViewById(R.id.et_name)).setText("Song Jia");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13922224401");
        ((EditText) add.findViewById(R.id.et_phone1)).setText("13922224402");
        ((EditText) add.findViewById(R.id.et_wx)).setText("songjia");
        pickSource(add);
        tap(add.findViewById(R.id.et_date));
        // The date helper picks the next year and confirms with the button of the given label,
        // filling et_date.
        pickDate("确定", NEXT_YEAR);
        tap(add.findViewById(R.id.tv_release));
        waitFor(add::isFinishing);

        assertTrue(ShadowToast.showedToast("Clue added"));
        // The server record is looked up by the main phone number to show that the form's fields
        // were sent. The source chosen in the dialog arrives as its id.
        JsonObject stored = JobRun.server().store().find("clues", "phone", "13922224401");
        assertEquals("Song Jia", Store.str(stored, "customerName"));
        assertEquals("1403", Store.str(stored, "sourceId"));
        assertEquals("102", Store.str(stored, "ownerId"));
        // The date is sent exactly as the form shows it, so the field text and the stored value
        // must be equal.
        assertEquals(text(add, R.id.et_date), Store.str(stored, "nextContactDate"));
        list.onRefresh();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter();
        // After a manual refresh, the new clue is expected as the last row of the reloaded list.
        waitFor(() -> clue(adapter, adapter.getData().size() - 1).getCustomerName().equals("Song Jia"));
    }

    @Test
    public void aClueNeedsNameAPhoneThatIsValidAndASource() {
        NewSaleClueActivity add = newClue(clues("13800000002", R.id.tv_sale_clue));
        View release = add.findViewById(R.id.tv_release);
        ((EditText) add.findViewById(R.id.et_name)).setText("Song Jia");
        ((EditText) add.findViewById(R.id.et_phone)).setText("1392222");
        // With no source chosen, the required-field toast appears at once, before the phone number
        // is looked at.
        tap(release);
        assertTrue(ShadowToast.showedToast("请完善必填项"));

        pickSource(add);
        passThrottle();
        tap(release);
        // Once the required fields are filled, the invalid-phone message appears later than the
        // tap, so it is waited for. The activity stays open.
        waitFor(() -> ShadowToast.showedToast("The phone number is not valid"));
        assertTrue(ShadowToast.showedToast("The phone number is not valid"));
        assertFalse(add.isFinishing());
    }

    @Test
    public void worksClues() {
        SaleClueActivity list = clues("13800000002", R.id.tv_sale_clue);
        SaleClueDetailActivity tang = openClue(list, "Tang Wei");
        // The call permission is granted first, so that confirming the call dialog starts an
        // ACTION_CALL intent with the clue's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(tang.findViewById(R.id.tv_call));
        tap(dialogView().findViewById(R.id.tv_positive));
        Intent call = shadowOf(tang).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13922220021", call.getDataString());
        // Advancing the main looper by 2.5 seconds lets the dialog that follows the call appear.
        // Its invalid-clue option is then chosen and confirmed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        passThrottle();
        tap(dialogView().findViewById(R.id.cons_invalid_clue));
        passThrottle();
        tap(dialogView().findViewById(R.id.tv_positive));
        waitFor(() -> ShadowToast.showedToast("The clue is marked invalid"));
        // Marking the clue invalid sets its stored status to 2.
        assertEquals("2", Store.str(JobRun.server().store().find("clues", "id", "1421"), "clueStatus"));

        tang.finish();
        SaleClueDetailActivity xu = openClue(list, "Xu Fei");
        tap(xu.findViewById(R.id.tv_not_response));
        // The test expects picking NEXT_YEAR to keep today's month and day, so the expected date
        // is today one year on.
        String date = LocalDate.now().plusYears(1).toString();
        pickDate("完成", NEXT_YEAR);
        waitFor(() -> ShadowToast.showedToast("The clue will be contacted again on " + date));
        assertEquals(date, text(xu, R.id.tv_next_date));
        JsonObject later = JobRun.server().store().find("clues", "id", "1422");
        // Rescheduling for no response stores contact status 1 and the chosen date, and the detail
        // screen shows that date.
        assertEquals("1", Store.str(later, "contactStatus"));
        assertEquals(date, Store.str(later, "nextContactDate"));

        xu.finish();
        SaleClueDetailActivity deng = openClue(list, "Deng Chao");
        tap(deng.findViewById(R.id.tv_new_customer));
        AddNewCustomerActivity add = next(deng, AddNewCustomerActivity.class);
        RecyclerView form = add.findViewById(R.id.recycler_view);
        // Converting the clue opens the customer form with its list of four rows, prefilled from
        // the clue.
        waitFor(() -> form.getAdapter().getItemCount() == 4);
        assertEquals("Deng Chao", ((EditText) add.findViewById(R.id.et_name)).getText().toString());
        assertEquals("dengchao88", ((EditText) add.findViewById(R.id.et_wx)).getText().toString());
        ((RadioButton) add.findViewById(R.id.rb_1)).setChecked(true);
        tap(add.findViewById(R.id.ll_customer_type));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        tapRow(dialogView().findViewById(R.id.recycler), 0);
        // A customer type is picked from the dialog and the first option of row 1 of the form is
        // chosen, before the form is released.
        choose(add, form, 1, R.id.ll_select, 0);
        tap(add.findViewById(R.id.tv_release));
        waitFor(add::isFinishing);
        waitFor(() -> ShadowToast.showedToast("The clue became a customer"));

        // After the conversion the clue's status is 3, and a customer exists with the clue's phone
        // numbers.
        assertEquals("3", Store.str(JobRun.server().store().find("clues", "id", "1423"), "clueStatus"));
        JsonObject customer = JobRun.server().store().find("clients", "phone", "13922220023");
        assertEquals("Deng Chao", Store.str(customer, "name"));
        assertEquals("13922220033", Store.str(customer, "otherPhone"));
    }

    private static SaleClueActivity clues(String phone, int entry) {
        MainActivity main = crmTab(phone);
        tap(main.findViewById(entry));
        SaleClueActivity list = next(main, SaleClueActivity.class);
        // The list counts as loaded once the title shows a count in parentheses.
        waitFor(() -> text(list, R.id.toolbar_text).contains("("));
        return list;
    }

    private static SaleClueDetailActivity openClue(SaleClueActivity list, String name) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter();
        // Taps every row whose name matches. With no match, no row is tapped and the next lookup
        // of the detail activity fails.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (clue(adapter, i).getCustomerName().equals(name)) {
                tapRow(list.findViewById(R.id.recycler), i);
            }
        }
        SaleClueDetailActivity detail = next(list, SaleClueDetailActivity.class);
        // Waits until the detail screen has loaded the clue with this name, not just until it has
        // opened.
        waitFor(() -> text(detail, R.id.tv_name).equals(name));
        return detail;
    }

    private static NewSaleClueActivity newClue(SaleClueActivity list) {
        tap(list.findViewById(R.id.fab));
        return next(list, NewSaleClueActivity.class);
    }

    /** Picks the source Website in the source dialog. */
    private static void pickSource(NewSaleClueActivity add) {
        tap(add.findViewById(R.id.et_from));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        // The source dialog's third row is expected to be the Website source, which the assertion
        // below checks.
        tapRow(dialogView().findViewById(R.id.recycler), 2);
        assertEquals("Website", text(add, R.id.et_from));
    }

    private static void pickTitle(SaleClueActivity list, int position) {
        tap(list.findViewById(R.id.toolbar_text));
        tapRow(popupList(), position);
    }

    private static RecyclerView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails at once if the popup was not shown, rather than later on a lookup in a hidden
        // list.
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.recycler);
    }

    private static View dialogView() {
        // Only works while the latest dialog is a MaterialDialog; any other dialog type throws a
        // ClassCastException.
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
    }

    private static ClueItem clue(BaseQuickAdapter<?, ?> adapter, int position) {
        // Casts the adapter's raw data element, because the lists here hold ClueItem rows.
        return (ClueItem) adapter.getData().get(position);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
