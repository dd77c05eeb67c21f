/*
 * Drives the work-order lists of dealer 7002. The tests open a list from the hub, read each page
 * fragment's rows, switch state filters and search by phone. They complete, void and edit an
 * order, and check that the order in the closed list opens read-only. rows waits for a page's
 * adapter data. filter and act compare the adapter's data list by reference before and after a
 * tap, so a new list marks a reload. ids maps rows to order ids, and the row and dialog lookups
 * come from OpenOrderActivityTest.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static com.talnevia.mobileoffice.ui.activity.OpenOrderActivityTest.data;
import static com.talnevia.mobileoffice.ui.activity.OpenOrderActivityTest.item;
import static com.talnevia.mobileoffice.ui.activity.OpenOrderActivityTest.shownDialog;
import static com.talnevia.mobileoffice.ui.activity.OpenOrderActivityTest.tap;
import static com.talnevia.mobileoffice.ui.activity.OpenOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.WorkOrderListResponseBean.DataBean.PageDataBean;
import com.talnevia.mobileoffice.ui.fragment.ClosedOrderFragment;
import com.talnevia.mobileoffice.ui.fragment.InProgressOrderFragment;
import com.talnevia.mobileoffice.ui.fragment.PendingOrderFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** L3: the work-order lists of dealer 7002 (user 7002), their filters and row actions. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderListActivityTest {

    @Test
    public void filtersRepairOrdersAndCompletesVoidsAndEditsThem() {
        ProtectOrderActivity hub = ProtectOrderActivityTest.openHub(logIn("13800007002", "abc12345"));
        WorkOrderListActivity list = openList(hub, R.id.tv_wx);
        RecyclerView rows = rows(list, PendingOrderFragment.class);
        // The default pending list shows 7003, 7002 and 7001 in that order.
        assertEquals(List.of(7003, 7002, 7001), ids(rows));
        View first = item(rows, 0);
        assertEquals("B-7003", text(first, R.id.tv_car_number));
        assertEquals("Qian Bo | 13922227003", text(first, R.id.tv_name_phone));
        assertEquals("待施工", text(first, R.id.tv_status));
        assertEquals("应收金额：¥180.00", text(first, R.id.tv_price));

        // tv_wc answers only 7004, and tv_zf only 7005. The voided row shows its own status and
        // "--" in the plate field.
        assertEquals(List.of(7004), filter(list, rows, R.id.tv_wc));
        assertEquals(List.of(7005), filter(list, rows, R.id.tv_zf));
        assertEquals("已作废", text(item(rows, 0), R.id.tv_status));
        assertEquals("--", text(item(rows, 0), R.id.tv_car_number));
        // Going back to tv_sg restores the three pending orders.
        assertEquals(3, filter(list, rows, R.id.tv_sg).size());
        EditText search = list.findViewById(R.id.et_search);
        search.setText("13922227001");
        // The search runs through the editor's search action rather than a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> data(rows).size() == 1);
        assertEquals(List.of(7001), ids(rows));
        // Tapping tv_sg after the phone search lists all three orders again, not only the one that
        // matched.
        assertEquals(3, filter(list, rows, R.id.tv_sg).size());

        // Position 1 of 7003, 7002 and 7001 is 7002. Completing it leaves 7003 and 7001.
        act(rows, 1, R.id.tv_wc, R.id.tv_positive);
        assertTrue(ShadowToast.showedToast("Work order completed"));
        assertEquals(List.of(7003, 7001), ids(rows));
        // The negative button closes the dialog with no change, so act does not wait for a reload.
        // The positive tap then voids position 1, now 7001, leaving 7003.
        act(rows, 1, R.id.tv_zf, R.id.tv_negative);
        act(rows, 1, R.id.tv_zf, R.id.tv_positive);
        assertTrue(ShadowToast.showedToast("Work order voided"));
        assertEquals(List.of(7003), ids(rows));
        // The completed and voided orders now show up under their filters next to 7004 and 7005.
        assertEquals(List.of(7002, 7004), filter(list, rows, R.id.tv_wc));
        assertEquals(List.of(7001, 7005), filter(list, rows, R.id.tv_zf));

        // Back on the pending filter, row 0 is 7003.
        filter(list, rows, R.id.tv_sg);
        tap(item(rows, 0).findViewById(R.id.tv_bj));
        OpenOrderActivity edit = next(list, OpenOrderActivity.class);
        assertEquals("编辑维修工单", text(edit, R.id.toolbar_text));
        assertEquals("Qian Bo", text(edit, R.id.et_name));
        ((EditText) edit.findViewById(R.id.et_car_num)).setText("B-7333");
        // Tapping rl_add on the first product row raises the amount from the row's earlier ¥180.00
        // to ¥270.00.
        tap(item(edit.findViewById(R.id.recycler_view), 0).findViewById(R.id.rl_add));
        assertEquals("¥270.00", text(edit, R.id.tv_product_prices));
        OpenOrderActivityTest.submit(OpenOrderActivityTest.confirm(edit));
        assertTrue(ShadowToast.showedToast("Work order updated"));
        // The stub store's record must hold the new plate and an amount of 270, within 0.001.
        JsonObject row = JobRun.server().store().find("workOrders", "id", "7003");
        assertEquals("B-7333", row.get("plateNo").getAsString());
        assertEquals(270.0, row.get("actualAmount").getAsDouble(), 0.001);
    }

    @Test
    public void otherTabsAndAnOrderFromACouponIsReadOnly() {
        ProtectOrderActivity hub = ProtectOrderActivityTest.openHub(logIn("13800007002", "abc12345"));
        WorkOrderListActivity list = openList(hub, R.id.tv_xc);
        assertEquals(List.of(7006), ids(rows(list, InProgressOrderFragment.class)));

        list = openList(hub, R.id.tv_by);
        RecyclerView rows = rows(list, ClosedOrderFragment.class);
        assertEquals(List.of(7007), ids(rows));
        // The closed order 7007 shows two product rows nested in its list row.
        assertEquals(2, ((RecyclerView) item(rows, 0).findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        tap(item(rows, 0).findViewById(R.id.tv_bj));
        OpenOrderActivity edit = next(list, OpenOrderActivity.class);
        assertEquals("编辑保养工单", text(edit, R.id.toolbar_text));
        // Opening it gives a toast and disables the save button and the name field, while the
        // amount still shows.
        assertTrue(ShadowToast.showedToast("订单不可编辑"));
        assertFalse(edit.findViewById(R.id.tv_sure).isEnabled());
        assertFalse(edit.findViewById(R.id.et_name).isEnabled());
        assertEquals("¥305.00", text(edit, R.id.tv_product_prices));
    }

    /** From the hub, taps tv_wx, tv_xc or tv_by. */
    static WorkOrderListActivity openList(ProtectOrderActivity hub, int entry) {
        passThrottle();
        hub.findViewById(entry).performClick();
        return next(hub, WorkOrderListActivity.class);
    }

    /** The list of the page's fragment, once loaded. */
    static RecyclerView rows(WorkOrderListActivity list, Class<? extends Fragment> page) {
        // Takes the first attached fragment of the given class. With no such fragment it fails
        // with an AssertionError.
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                RecyclerView rows = fragment.getView().findViewById(R.id.recycler);
                // Waits until the page has data, so a page that loads no rows never satisfies the
                // wait.
                waitFor(() -> !data(rows).isEmpty());
                return rows;
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Taps the state filter tv_sg, tv_wc or tv_zf and answers the ids listed then. */
    static List<Integer> filter(WorkOrderListActivity list, RecyclerView rows, int state) {
        // Compares by identity, not contents. A reload counts when the adapter holds a different
        // list object, even if that list holds the same rows.
        List<?> before = data(rows);
        passThrottle();
        list.findViewById(state).performClick();
        waitFor(() -> data(rows) != before);
        return ids(rows);
    }

    /** Taps a row's action, then the confirm dialog's button, and waits for the reload. */
    static void act(RecyclerView rows, int position, int action, int button) {
        List<?> before = data(rows);
        tap(item(rows, position).findViewById(action));
        passThrottle();
        tap(shownDialog().getCustomView().findViewById(button));
        // Only the positive button triggers a reload to wait for. In both cases the dialog must be
        // gone afterwards.
        if (button == R.id.tv_positive) {
            waitFor(() -> data(rows) != before);
        }
        assertNull(shownDialog());
    }

    static List<Integer> ids(RecyclerView rows) {
        // Each row is cast to PageDataBean. toList gives a list that compares equal to List.of
        // with the same ids in the same order.
        return data(rows).stream().map(row -> ((PageDataBean) row).getId()).toList();
    }
}
