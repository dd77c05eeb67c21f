/*
 * Covers the customer list and the screens reached from it: search, filter, the add form and the
 * detail header. It also holds the UI helpers that the other customer tests import. Screens are
 * reached by logging in through JobRun and tapping the CRM entry. Each helper that taps then runs
 * the main looper, so posted work finishes before the next step. RecyclerView rows only exist
 * after an explicit measure and layout, so layout runs before any lookup by adapter position.
 * tapRow adds the adapter's header count, so callers give data-row indexes. Stored results are
 * read from the in-process server store, and closeAll destroys the resumed activities after each
 * test.
 */
package com.talnevia.mobileoffice.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.CustomerListBean.DataBean.PageDataBean;
import com.talnevia.mobileoffice.stub.server.Store;
import com.talnevia.mobileoffice.ui.fragment.CustomerInfoFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomerListActivityTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void listFiltersSortsAndPagesTheCustomers() {
        CustomerListActivity list = customerList("13800000001");
        TextView title = list.findViewById(R.id.toolbar_text);
        RecyclerView rows = list.findViewById(R.id.recycler);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // The title counts all 16 matches, while only a first page of 10 rows is loaded.
        waitFor(() -> title.getText().toString().equals("全部(16)"));
        assertEquals(10, adapter.getData().size());
        assertEquals("Yuan Qi", name(adapter, 0));
        // One header row sits above the data rows, which tapRow skips.
        assertEquals(1, adapter.getHeaderLayoutCount());

        // Scrolling to the last position and laying out again binds the end of the list, after
        // which the remaining six rows load.
        rows.scrollToPosition(adapter.getItemCount() - 1);
        layout(rows);
        waitFor(() -> adapter.getData().size() == 16);

        // Each title choice refilters the list, and the title count changes to 14 and then 2, both
        // subsets of the 16.
        pickTitle(list, 1);
        waitFor(() -> title.getText().toString().equals("我创建的(14)"));
        passThrottle();
        pickTitle(list, 2);
        waitFor(() -> title.getText().toString().equals("分配我的(2)"));
        passThrottle();
        pickTitle(list, 0);
        waitFor(() -> title.getText().toString().equals("全部(16)"));

        tap(list.findViewById(R.id.tv_date));
        // Row 1 of the date popup and the iv icon on that same row each give a different order,
        // checked through the first name.
        tapRow(popupList(), 1);
        waitFor(() -> name(adapter, 0).equals("Zhou Min"));
        passThrottle();
        tap(list.findViewById(R.id.tv_date));
        // The popup list is laid out first so its row 1 has a view holder whose icon can be
        // tapped.
        tap(layout(popupList()).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv));
        waitFor(() -> name(adapter, 0).equals("Wu Gang"));

        tap(list.findViewById(R.id.tv_screen));
        CustomerScreenActivity screen = next(list, CustomerScreenActivity.class);
        RecyclerView types = screen.findViewById(R.id.recycler_type);
        // The filter screen is ready when its four type rows are bound; type row 2 and state row 4
        // narrow the list to two customers.
        waitFor(() -> types.getAdapter().getItemCount() == 4);
        tapRow(types, 2);
        tapRow(screen.findViewById(R.id.recycler_state), 4);
        tap(screen.findViewById(R.id.tv_ok));
        waitFor(() -> title.getText().toString().equals("全部(2)"));
        assertEquals("Sun Li", name(adapter, 0));
        assertEquals("Xie Na", name(adapter, 1));
    }

    @Test
    public void dueTodayModeListsTheCustomersToFollowUpAndCannotAdd() {
        // This entry opens the list with two customers, no header row and the add button hidden.
        MainActivity main = crmTab("13800000001");
        tap(main.findViewById(R.id.ll_customer_follow));
        CustomerListActivity list = next(main, CustomerListActivity.class);
        TextView title = list.findViewById(R.id.toolbar_text);
        RecyclerView rows = list.findViewById(R.id.recycler);
        waitFor(() -> title.getText().toString().equals("全部(2)"));

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        assertEquals("Zhou Min", name(adapter, 0));
        assertEquals("Liu Yang", name(adapter, 1));
        assertEquals(0, adapter.getHeaderLayoutCount());
        assertEquals(View.GONE, list.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void searchFindsCustomersByNameOrPhone() {
        CustomerListActivity list = customerList("13800000001");
        tap(list.findViewById(R.id.iv_search));
        CustomerSearchActivity search = next(list, CustomerSearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_search);
        RecyclerView rows = search.findViewById(R.id.recycler);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();

        // An empty keyword is refused with a toast.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(ShadowToast.showedToast("搜索内容不能为空"));
        keyword.setText("Zh");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Three customers match the name fragment, while the phone number matches exactly one.
        waitFor(() -> adapter.getData().size() == 3);
        assertEquals("Zheng Hua", name(adapter, 1));
        keyword.setText("13911110007");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> adapter.getData().size() == 1);
        assertEquals("Chen Lu", name(adapter, 0));

        tapRow(rows, 0);
        CustomerInfoActivity info = next(search, CustomerInfoActivity.class);
        assertEquals("Chen Lu", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void addsACustomerWithExtraFieldsAndAVoiceRemark() {
        AddNewCustomerActivity add = addForm("13800000002");
        fillBasics(add, "Bai Lu", "13911114401");
        RecyclerView form = add.findViewById(R.id.recycler_view);
        ((EditText) layout(form).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_content)).setText("300000");
        choose(add, form, 1, R.id.ll_select, 1);
        passThrottle();
        // Multi-select row 2 takes choices 0 and 2, stored joined by a comma.
        choose(add, form, 2, R.id.ll_selects, 0, 2);
        View date = layout(form).findViewHolderForAdapterPosition(3).itemView;
        // The title check makes sure index 3 still points to the date field.
        assertEquals("Purchase date", ((TextView) date.findViewById(R.id.tv_title)).getText().toString());
        tap(date.findViewById(R.id.tv_date));
        // Turns the year, month and day wheels to 2025, 5 and 20; the field then shows the month
        // as 05.
        pickDate("确定", 2025, 5, 20);
        assertEquals("2025-05-20", ((TextView) date.findViewById(R.id.tv_date)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET);
        tap(add.findViewById(R.id.iv_voice));
        speak("Prefers a white car");
        assertEquals("Prefers a white car", ((EditText) add.findViewById(R.id.et_remark)).getText().toString());

        tap(add.findViewById(R.id.tv_release));
        waitFor(add::isFinishing);

        assertTrue(ShadowToast.showedToast("Customer added"));
        // The new client is found by phone, and each mapped column is checked; gender 1 follows
        // from the male radio button set in fillBasics.
        JsonObject stored = JobRun.server().store().find("clients", "phone", "13911114401");
        assertEquals("Bai Lu", Store.str(stored, "name"));
        assertEquals("102", Store.str(stored, "creatorId"));
        assertEquals("1402", Store.str(stored, "attrId"));
        assertEquals("1", Store.str(stored, "gender"));
        assertEquals("Prefers a white car", Store.str(stored, "remark"));
        assertTrue(Store.str(stored, "diyJson").contains("\"selectedStr\":\"SUV\""));
        assertTrue(Store.str(stored, "diyJson").contains("\"selectedStr\":\"Price,Safety\""));
        assertTrue(Store.str(stored, "diyJson").contains("\"selectedStr\":\"300000\""));
        assertTrue(Store.str(stored, "diyJson").contains("\"selectedStr\":\"2025-05-20\""));
    }

    @Test
    public void addingACustomerChecksTheFormAndTheServersRules() {
        AddNewCustomerActivity add = addForm("13800000002");
        TextView release = add.findViewById(R.id.tv_release);
        tap(release);
        assertTrue(ShadowToast.showedToast("请完善页面信息"));

        fillBasics(add, "Bai Lu", "1391111");
        ((RadioButton) add.findViewById(R.id.rb_1)).setChecked(false);
        passThrottle();
        tap(release);
        assertTrue(ShadowToast.showedToast("请选择性别"));

        ((RadioButton) add.findViewById(R.id.rb_2)).setChecked(true);
        passThrottle();
        tap(release);
        assertTrue(ShadowToast.showedToast("Intended model不可为空"));

        // Filling the required select field lets the request go on to the server.
        choose(add, add.findViewById(R.id.recycler_view), 1, R.id.ll_select, 0);
        passThrottle();
        tap(release);
        waitFor(() -> ShadowToast.showedToast("The phone number is not valid"));
        assertTrue(ShadowToast.showedToast("The phone number is not valid"));

        ((EditText) add.findViewById(R.id.et_phone)).setText("13911110001");
        passThrottle();
        tap(release);
        waitFor(() -> ShadowToast.showedToast("A customer with this phone number already exists"));
        assertTrue(ShadowToast.showedToast("A customer with this phone number already exists"));
        assertFalse(add.isFinishing());
    }

    @Test
    public void opensACustomerWithHeaderCallAndTabs() {
        CustomerListActivity list = customerList("13800000001");
        RecyclerView rows = list.findViewById(R.id.recycler);
        waitFor(() -> rows.getAdapter().getItemCount() > 10);
        // Row 0 is the first data row; tapRow skips the header.
        tapRow(rows, 0);
        CustomerInfoActivity info = next(list, CustomerInfoActivity.class);
        assertEquals("Yuan Qi", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Level A", ((TextView) info.findViewById(R.id.tv_type)).getText().toString());
        RecyclerView menu = info.findViewById(R.id.recycler);
        // Six menu rows are shown, with the fragment of the first one visible.
        assertEquals(6, menu.getAdapter().getItemCount());
        assertTrue(info.getSupportFragmentManager().getFragments().get(0).isVisible());

        // The confirm button starts an ACTION_CALL intent, which needs CALL_PHONE, so the
        // permission is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(info.findViewById(R.id.tv_phone));
        View call = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        assertEquals("立即呼叫13911110012？", ((TextView) call.findViewById(R.id.tv_content)).getText().toString());
        tap(call.findViewById(R.id.tv_positive));
        // Robolectric records started activities instead of launching them, so the intent is read
        // back here.
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13911110012", dial.getDataString());

        // Showing tab 5 hides tab 0.
        tapRow(menu, 5);
        assertTrue(info.getSupportFragmentManager().getFragments().get(5).isVisible());
        assertFalse(info.getSupportFragmentManager().getFragments().get(0).isVisible());
    }

    @Test
    public void fromTheServiceTabACustomerHasOnlyFourTabs() {
        // Entering through the contact tab's search gives a detail screen with four tabs, whose
        // details tab has no edit button.
        MainActivity main = logIn("13800000001", "abc12345");
        tap(main.findViewById(R.id.ll_contact));
        // Lets the tab switch finish before its search view is tapped.
        shadowOf(getMainLooper()).idle();
        tap(main.findViewById(R.id.tv_user_search));
        CustomerListActivity list = next(main, CustomerListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler);
        waitFor(() -> rows.getAdapter().getItemCount() > 10);
        tapRow(rows, 0);
        CustomerInfoActivity info = next(list, CustomerInfoActivity.class);

        RecyclerView menu = info.findViewById(R.id.recycler);
        assertEquals(4, menu.getAdapter().getItemCount());
        tapRow(menu, 3);
        Fragment details = info.getSupportFragmentManager().getFragments().get(3);
        assertTrue(details instanceof CustomerInfoFragment);
        assertTrue(details.isVisible());
        assertEquals(View.GONE, details.getView().findViewById(R.id.fab).getVisibility());
    }

    /**
     * Returns as soon as the list screen starts, before its data loads, so callers wait for rows.
     */
    static CustomerListActivity customerList(String phone) {
        MainActivity main = crmTab(phone);
        tap(main.findViewById(R.id.tv_customer_management));
        return next(main, CustomerListActivity.class);
    }

    private static AddNewCustomerActivity addForm(String phone) {
        CustomerListActivity list = customerList(phone);
        tap(list.findViewById(R.id.fab));
        AddNewCustomerActivity add = next(list, AddNewCustomerActivity.class);
        // The form is ready once its four extra-field rows are bound.
        waitFor(() -> ((RecyclerView) add.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 4);
        return add;
    }

    /** Name, phone, male, and the type Level B from the type dialog. */
    private static void fillBasics(AddNewCustomerActivity add, String name, String phone) {
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_phone)).setText(phone);
        ((RadioButton) add.findViewById(R.id.rb_1)).setChecked(true);
        tap(add.findViewById(R.id.ll_customer_type));
        // The type dialog appears after the tap, so the test waits until it is a MaterialDialog
        // and showing; row 1 of its list is Level B.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.recycler), 1);
        assertEquals("Level B", ((TextView) add.findViewById(R.id.tv_customer_type)).getText().toString());
    }

    /** Opens the picker of an extra field, taps the choices and confirms. */
    static void choose(Activity form, RecyclerView fields, int row, int opener, int... choices) {
        // opener is the view inside the row that starts the select screen; these tests pass
        // ll_select for one choice and ll_selects for several.
        tap(layout(fields).findViewHolderForAdapterPosition(row).itemView.findViewById(opener));
        AddNewCustomerSelectActivity select = next(form, AddNewCustomerSelectActivity.class);
        for (int choice : choices) {
            tapRow(select.findViewById(R.id.recycler_view), choice);
        }
        // Confirming returns to the form, and idling the looper lets the result reach it before
        // the caller goes on.
        tap(select.findViewById(R.id.tv_sure));
        shadowOf(getMainLooper()).idle();
    }

    /** Says the text into the open voice dialog (the stand-in takes it typed) and confirms. */
    static void speak(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The voice dialog must be the latest dialog shown. The first child of its content holds a
        // text field and a button, filled and clicked below.
        assertTrue(dialog instanceof RecognizerDialog && dialog.isShowing());
        ViewGroup speech = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) speech.getChildAt(0)).setText(text);
        speech.getChildAt(1).performClick();
    }

    /** Turns the wheels of the open date picker (year, month, day...) to the values and confirms. */
    public static void pickDate(String confirm, int... values) {
        // Wheels are found in view order, so values must follow that order. With no values the
        // current date is confirmed, and wheels past the last value keep their value.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = wheels(picker, new ArrayList<>());
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = wheels.get(i);
            // The change listener is called directly because setting a NumberPicker's value does
            // not notify it.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, wheel.getValue(), values[i]);
        }
        ArrayList<View> buttons = new ArrayList<>();
        // The confirm button is found by its text, and the first match is tapped.
        picker.findViewsWithText(buttons, confirm, View.FIND_VIEWS_WITH_TEXT);
        tap(buttons.get(0));
    }

    /**
     * Walks the view tree depth first and collects every NumberPicker in child order.
     */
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

    /** Taps a view and lets the main looper run (the binding's debouncing needs it). */
    static void tap(View view) {
        view.performClick();
        // Without running the looper, work posted by the click would not run before the next step.
        shadowOf(getMainLooper()).idle();
    }

    /** Lets the screens' last calls finish, then closes them, so none acts in a later test. */
    public static void closeAll() {
        // Lets delayed calls run before teardown.
        passThrottle();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Each resumed activity goes through pause, stop and destroy, in the order Android uses.
        for (Activity open : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            instrumentation.callActivityOnPause(open);
            instrumentation.callActivityOnStop(open);
            instrumentation.callActivityOnDestroy(open);
        }
    }

    static MainActivity crmTab(String phone) {
        // Every account in these tests logs in with the same password.
        MainActivity main = logIn(phone, "abc12345");
        tap(main.findViewById(R.id.ll_crm));
        // Lets the CRM tab finish switching before its entries are tapped.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static void pickTitle(CustomerListActivity list, int position) {
        tap(list.findViewById(R.id.toolbar_text));
        // Title popup rows are 0 for all customers, 1 and 2 for the two subsets.
        tapRow(popupList(), position);
    }

    private static RecyclerView popupList() {
        // Takes the most recently created popup; the assert fails if it is no longer showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.recycler);
    }

    private static String name(BaseQuickAdapter<?, ?> adapter, int position) {
        // Casts each row to PageDataBean, so it only fits customer-list adapters.
        return ((PageDataBean) adapter.getData().get(position)).getClientName();
    }

    static RecyclerView layout(RecyclerView list) {
        // Forces a measure and layout at a fixed size of 1080 by 1920 pixels so view holders
        // exist. A row that does not fit in that height has no holder, and its lookup returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Taps a data row as the user would (header rows come first). */
    static void tapRow(RecyclerView list, int position) {
        // With one header row, data row 0 is adapter position 1.
        int headers = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        layout(list).findViewHolderForAdapterPosition(position + headers).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
