/*
 * Robolectric tests of opening work orders from the service hub as user 101. They cover a repair
 * order with parts picked from the catalogue and a search, a car-wash order whose customer comes
 * from the client list, and a maintenance order filled by scanning an e-work-order code. They also
 * cover the form's required-field order with a phone number the server refuses, and coupon codes
 * typed into a dialog. Each flow goes openForm, then optionally fill and openParts with tapAdd,
 * then confirm to reach the confirmation screen and submit, after which the order is looked up in
 * the stub server's store. The static helpers are shared with ProtectOrderActivityTest and
 * RoomAppointment-style tests reuse the same pattern of passThrottle or tap before each click that
 * follows another.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.ChooseClientResponseBean;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** L2: opening repair, car-wash and maintenance work orders from the hub (user 101, dealer 1). */
@RunWith(RobolectricTestRunner.class)
public class OpenOrderActivityTest {

    @Test
    public void opensARepairOrderWithPartsFoundBySearch() {
        ProtectOrderActivity hub = ProtectOrderActivityTest.openHub(logIn("13800000001", "abc12345"));
        OpenOrderActivity open = openForm(hub, R.id.tv_repair);
        assertEquals("维修开单", text(open, R.id.toolbar_text));
        fill(open, "Kong Jun", "13955550001", "LSVAU2180N2110001", "A-0001");

        AftermarketSearchDefineActivity parts = openParts(open);
        // Two taps on the first catalogue row add that part twice; with the searched part this
        // makes three items on two lines.
        tapAdd(parts, 0);
        tapAdd(parts, 0);
        passThrottle();
        parts.findViewById(R.id.tv_search).performClick();
        AftermarketSearchActivity search = next(parts, AftermarketSearchActivity.class);
        RecyclerView found = search.findViewById(R.id.recycler);
        // The first result row's tv_content showing up means the unfiltered search list has loaded
        // before the keyword is entered.
        waitFor(() -> item(found, 0).findViewById(R.id.tv_content) != null);
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("brake");
        // Sending IME_ACTION_SEARCH to the field runs the search as the keyboard's search key
        // would; only one result matches "brake".
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> data(found).size() == 1);
        assertEquals("Front brake pads", text(item(found, 0), R.id.tv_name));
        item(found, 0).findViewById(R.id.rl_add).performClick();
        // Leaving the search screen returns to the parts screen, where tv_add hands the chosen
        // parts to the form.
        tap(search.findViewById(R.id.iv_back));
        assertTrue(search.isFinishing());
        passThrottle();
        parts.findViewById(R.id.tv_add).performClick();
        assertTrue(parts.isFinishing());

        assertEquals(2, ((RecyclerView) open.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // Three items: two of the first catalogue part and one brake pad set, totalling ¥410.00 at
        // full price.
        assertEquals("3", text(open, R.id.tv_product_number));
        assertEquals("¥410.00", text(open, R.id.tv_product_prices));
        View part = item(open.findViewById(R.id.recycler_view), 0);
        assertEquals("Oil filter", text(part, R.id.tv_name));
        EditText rate = part.findViewById(R.id.et_zk_num);
        rate.requestFocus();
        rate.setText("80");
        // The oil filter line was 90.00 before the rate: 410.00 - 392.00 = 18.00 off, and 72.00 is
        // 80 percent of 90.00, so a rate of 80 keeps 80 percent of the line price.
        assertEquals("72.00", text(part, R.id.et_total_price));
        assertEquals("¥392.00", text(open, R.id.tv_product_prices));

        // The confirmation screen repeats the customer and the discounted total from the form.
        WorkOrderSureActivity sure = confirm(open);
        assertEquals("Kong Jun", text(sure, R.id.tv_name));
        assertEquals("¥392.00", text(sure, R.id.tv_product_prices));
        submit(sure);
        assertTrue(ShadowToast.showedToast("Work order opened"));
        assertTrue(open.isFinishing());
        // The stored order is found by its VIN. Type 1 goes with the repair entry here, and
        // actualAmount holds the 392.0 total after the rate.
        JsonObject row = JobRun.server().store().find("workOrders", "vinNo", "LSVAU2180N2110001");
        assertEquals(1, row.get("type").getAsInt());
        assertEquals(392.0, row.get("actualAmount").getAsDouble(), 0.001);
        assertEquals(2, row.getAsJsonArray("componentList").size());
        JsonObject line = row.getAsJsonArray("componentList").get(0).getAsJsonObject();
        assertEquals("Oil filter", line.get("name").getAsString());
        // Each componentList line keeps its own total after the rate, so the oil filter line
        // stores 72.0 rather than 90.0.
        assertEquals(72.0, line.get("totalTransactionPrice").getAsDouble(), 0.001);
    }

    @Test
    public void picksTheCustomerFromTheClientList() {
        ProtectOrderActivity hub = ProtectOrderActivityTest.openHub(logIn("13800000001", "abc12345"));
        OpenOrderActivity open = openForm(hub, R.id.tv_wash);
        tap(open.findViewById(R.id.et_name));
        ChooseClientActivity choose = next(open, ChooseClientActivity.class);
        RecyclerView clients = choose.findViewById(R.id.recycler);
        waitFor(() -> clients.getAdapter().getItemCount() > 0);
        // The first client is kept so its name and phone can be compared with the form after the
        // row is tapped.
        ChooseClientResponseBean.DataBean first = (ChooseClientResponseBean.DataBean) data(clients).get(0);
        item(clients, 0).performClick();
        // Tapping a client finishes the picker and copies that client's name and phone into the
        // form.
        assertTrue(choose.isFinishing());
        assertEquals(first.getClientName(), text(open, R.id.et_name));
        assertEquals(first.getPhone(), text(open, R.id.et_phone));
    }

    @Test
    public void scansAnEWorkOrderCodeIntoAMaintenanceOrder() {
        ProtectOrderActivity hub = ProtectOrderActivityTest.openHub(logIn("13800000001", "abc12345"));
        OpenOrderActivity open = openForm(hub, R.id.tv_protect);
        assertEquals("保养开单", text(open, R.id.toolbar_text));
        tap(open.findViewById(R.id.tv_scan_order));
        // The permission request runs through a fragment tagged "RxPermissions". Calling its
        // result callback with both permissions denied acts as the user refusing.
        Fragment asking = open.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        asking.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.showedToast("请同意扫码权限"));

        // With both permissions granted on the shadow application, the second tap starts the
        // scanner for a result.
        shadowOf(open.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(open.findViewById(R.id.tv_scan_order));
        Intent scan = shadowOf(open).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's result carries the code in the "codedContent" extra; the form then loads
        // the customer, VIN and coupon fields from that code.
        shadowOf(open).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "EWO-7001"));
        EditText name = open.findViewById(R.id.et_name);
        waitFor(() -> name.length() > 0);
        assertEquals("Gao Yu", name.getText().toString());
        assertEquals("LSVAU2180N2117001", text(open, R.id.et_car_frame_num));
        assertEquals("EWO-7001", text(open, R.id.et_favourable));
        // A scanned e-work-order locks the name field and brings its own five items at ¥245.00,
        // with ¥40.00 shown as the discount, although no part was added by hand.
        assertFalse(name.isEnabled());
        assertEquals("5", text(open, R.id.tv_product_number));
        assertEquals("¥245.00", text(open, R.id.tv_product_prices));
        assertEquals("¥40.00", text(open, R.id.tv_favourable_price));

        WorkOrderSureActivity sure = confirm(open);
        assertEquals("EWO-7001", text(sure, R.id.tv_favourable_msg));
        submit(sure);
        // The order is found by its coupon number. Type 3 goes with the maintenance entry, and the
        // coupon row in the store is marked used after submitting.
        JsonObject row = JobRun.server().store().find("workOrders", "couponNo", "EWO-7001");
        assertEquals(3, row.get("type").getAsInt());
        assertEquals(245.0, row.get("actualAmount").getAsDouble(), 0.001);
        assertTrue(JobRun.server().store().find("workOrderCoupons", "couponNo", "EWO-7001").get("used").getAsBoolean());
    }

    @Test
    public void formRulesAndARefusedPhoneNumber() {
        ProtectOrderActivity hub = ProtectOrderActivityTest.openHub(logIn("13800000001", "abc12345"));
        OpenOrderActivity open = openForm(hub, R.id.tv_repair);
        // Each tap of tv_sure toasts the first missing input, and the loop then fills that field.
        // The four taps therefore meet the four rules in order, and the last one, with name, phone
        // and VIN set, stops at the missing products.
        String[] toasts = {"请输入姓名", "请输入手机号码", "请输入或扫描车架号", "您还没有选择产品/服务"};
        int[] fields = {R.id.et_name, R.id.et_phone, R.id.et_car_frame_num};
        String[] values = {"Yan Bo", "138-0000", "LSVAU2180N2110002"};
        for (int i = 0; i < toasts.length; i++) {
            tap(open.findViewById(R.id.tv_sure));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) {
                ((EditText) open.findViewById(fields[i])).setText(values[i]);
            }
        }
        // None of those refused taps started an activity.
        assertNull(shadowOf(open).getNextStartedActivity());

        AftermarketSearchDefineActivity parts = openParts(open);
        tapAdd(parts, 0);
        passThrottle();
        parts.findViewById(R.id.tv_add).performClick();
        WorkOrderSureActivity sure = confirm(open);
        // "138-0000" passes the form's own checks, but submitting is refused with a toast; the
        // screen stays open and no order is stored for the VIN.
        tap(sure.findViewById(R.id.tv_sure));
        waitFor(() -> ShadowToast.showedToast("Enter a valid mobile number"));
        assertTrue(ShadowToast.showedToast("Enter a valid mobile number"));
        assertFalse(sure.isFinishing());
        assertNull(JobRun.server().store().find("workOrders", "vinNo", "LSVAU2180N2110002"));
    }

    @Test
    public void couponsTypedInTheDialog() {
        ProtectOrderActivity hub = ProtectOrderActivityTest.openHub(logIn("13800000001", "abc12345"));
        OpenOrderActivity open = openForm(hub, R.id.tv_wash);
        View coupon = couponDialog(open);
        // Confirming with an empty code gives a toast, and the dialog is then closed with
        // tv_cancel.
        tap(coupon.findViewById(R.id.tv_sure));
        assertTrue(ShadowToast.showedToast("请输入优惠券"));
        tap(coupon.findViewById(R.id.tv_cancel));
        // An unknown code and an already used code are each refused in a notice dialog, and
        // neither fills in the customer name.
        assertEquals("No such coupon or e-work-order code", applyCoupon(open, "CP-0000"));
        assertEquals("This coupon has already been used", applyCoupon(open, "CP-7003"));
        assertEquals("", text(open, R.id.et_name));

        applyCoupon(open, "CP-7002");
        EditText name = open.findViewById(R.id.et_name);
        waitFor(() -> name.length() > 0);
        assertEquals("Ma Lin", name.getText().toString());
        // CP-7002 fills in the customer and brings the total to ¥0.00.
        assertEquals("¥0.00", text(open, R.id.tv_product_prices));
        submit(confirm(open));
        assertTrue(ShadowToast.showedToast("Work order opened"));

        // A new form on the same hub now refuses CP-7002, because submitting the first order used
        // it.
        open = openForm(hub, R.id.tv_wash);
        assertEquals("This coupon has already been used", applyCoupon(open, "CP-7002"));
    }

    /** Taps the coupon field and answers the dialog's view. */
    static View couponDialog(OpenOrderActivity open) {
        tap(open.findViewById(R.id.et_favourable));
        return shownDialog().getCustomView();
    }

    /** The MaterialDialog showing last, or null (the loading dialogs are of another class). */
    static MaterialDialog shownDialog() {
        // shown is overwritten on each match, so the last showing MaterialDialog in ShadowDialog's
        // list is the one returned.
        MaterialDialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && dialog.isShowing()) {
                shown = (MaterialDialog) dialog;
            }
        }
        return shown;
    }

    /** Types the code into the coupon dialog; answers the refusal shown, or "" when none. */
    static String applyCoupon(OpenOrderActivity open, String code) {
        View coupon = couponDialog(open);
        ((EditText) coupon.findViewById(R.id.et_coupon)).setText(code);
        tap(coupon.findViewById(R.id.tv_sure));
        // A code has one of two outcomes: a refusal dialog opens, or the customer name is filled
        // in. Either outcome ends the wait.
        waitFor(() -> shownDialog() != null || ((EditText) open.findViewById(R.id.et_name)).length() > 0);
        MaterialDialog notice = shownDialog();
        // No dialog after the wait means the code was accepted.
        if (notice == null) {
            return "";
        }
        String message = text(notice.getCustomView(), R.id.tv_title);
        // Closing the refusal notice leaves the form ready for the next code.
        tap(notice.getCustomView().findViewById(R.id.tv_sure));
        return message;
    }

    /** From the hub, taps tv_repair, tv_wash or tv_protect and opens the form. */
    static OpenOrderActivity openForm(ProtectOrderActivity hub, int entry) {
        // passThrottle lets the hub take this click even right after an earlier one, as when a
        // second form is opened from the same hub.
        passThrottle();
        hub.findViewById(entry).performClick();
        return next(hub, OpenOrderActivity.class);
    }

    /**
     * Sets each field's text directly, with no picker or scan; passing an empty plate leaves that
     * field blank.
     */
    static void fill(OpenOrderActivity open, String name, String phone, String vin, String plate) {
        ((EditText) open.findViewById(R.id.et_name)).setText(name);
        ((EditText) open.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) open.findViewById(R.id.et_car_frame_num)).setText(vin);
        ((EditText) open.findViewById(R.id.et_car_num)).setText(plate);
    }

    static AftermarketSearchDefineActivity openParts(OpenOrderActivity open) {
        tap(open.findViewById(R.id.tv_add_product));
        AftermarketSearchDefineActivity parts = next(open, AftermarketSearchDefineActivity.class);
        RecyclerView list = parts.findViewById(R.id.recycler);
        // More than one row means the catalogue has loaded, so the positions passed to tapAdd
        // exist.
        waitFor(() -> data(list).size() > 1);
        return parts;
    }

    /**
     * Each tap on rl_add adds one more of that part, so two taps add two.
     */
    static void tapAdd(AftermarketSearchDefineActivity parts, int position) {
        item(parts.findViewById(R.id.recycler), position).findViewById(R.id.rl_add).performClick();
    }

    /** tv_sure on the form, which opens the confirmation screen. */
    static WorkOrderSureActivity confirm(OpenOrderActivity open) {
        tap(open.findViewById(R.id.tv_sure));
        return next(open, WorkOrderSureActivity.class);
    }

    static void submit(WorkOrderSureActivity sure) {
        tap(sure.findViewById(R.id.tv_sure));
        // Waits until the confirmation screen finishes, which happens only once the order is
        // accepted; a refused order would leave it open and the wait unmet.
        waitFor(sure::isFinishing);
    }

    /** A tap after the main looper has run, which re-enables ButterKnife's debounced clicks. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    static View item(RecyclerView list, int position) {
        // Measuring and laying out at 1080 by 8000 pixels gives findViewHolderForAdapterPosition
        // holders for every row within that height; a position outside it gives null and fails on
        // itemView.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<?> data(RecyclerView list) {
        // Only BaseQuickAdapter offers getData, so a list using another adapter class fails the
        // cast.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Overload for roots that are not activities, such as list rows and a dialog's custom view.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
