/*
 * Tests adding a customer from the client chooser of the add-appointment screen, logged in as
 * 13800000002. One test fills every field, saves, and follows the new client into the add screen,
 * the store's clients table and the customer-info screen; the other submits again and again,
 * filling one more field each time, and checks the toast each submit brings. Submits go through
 * passThrottle first, as taps closer than the throttle are dropped.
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

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddAppointmentUserActivityTest {

    /** K5: a new customer, added from the client picker, becomes the appointment's customer; H5/H6 open it. */
    @Test
    public void addsACustomerForTheAppointment() {
        AddAppointmentDetailActivity add = openAdd();
        // Opens the chooser from the client field, then its add-user row.
        AddAppointmentUserActivity user = openAddUser(add);
        ((EditText) user.findViewById(R.id.et_name)).setText("Qian Bo");
        ((EditText) user.findViewById(R.id.et_phone)).setText("13900005101");
        ((EditText) user.findViewById(R.id.et_wx)).setText("qianbo");
        // rb_choose is the gender stored as 1 below.
        tap(user.findViewById(R.id.rb_choose));
        // Level B is the type stored as attrId 1402 below.
        chooseType(user, "Level B");
        passThrottle();
        tap(user.findViewById(R.id.tv_sure));
        // The save answers from the server, so the test waits for the screen to finish before
        // reading the toast and the store.
        waitFor(user::isFinishing);

        assertTrue(ShadowToast.showedToast("添加成功"));
        // The new client goes straight into the add screen's name and phone fields.
        assertEquals("Qian Bo", ((TextView) add.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("13900005101", ((TextView) add.findViewById(R.id.tv_user_phone)).getText().toString());
        JsonObject client = clients("13900005101").get(0);
        assertEquals("Qian Bo", client.get("name").getAsString());
        assertEquals(1, client.get("gender").getAsInt());
        assertEquals(1402, client.get("attrId").getAsInt());
        assertEquals("qianbo", client.get("wxId").getAsString());
        // dealerId is held as the string "1", so it is compared as text.
        assertEquals("1", client.get("dealerId").getAsString());

        // The same client is then opened through the customer tests' helpers; index 5 is both the
        // row tapped and the fragment read.
        CustomerInfoActivity info = CustomerInfoActivityTest.openCustomer("Qian Bo");
        CustomerListActivityTest.tapRow(info.findViewById(R.id.recycler), 5);
        View details = info.getSupportFragmentManager().getFragments().get(5).getView();
        // The fragment fills from its own call, so the test waits for the type text to show.
        waitFor(() -> "Level B".equals(((TextView) details.findViewById(R.id.tv_type)).getText().toString()));
        assertEquals("13900005101", ((TextView) details.findViewById(R.id.tv_phone)).getText().toString());
    }

    /** Name, phone, gender and type are required in turn; the server refuses a bad or taken phone. */
    @Test
    public void checksTheFieldsAndTheServersAnswer() {
        AddAppointmentUserActivity user = openAddUser(openAdd());
        // Each step below fills one more field before submitting, so each toast comes from the
        // next check in the screen's order.
        submitShows(user, "请输入姓名");
        ((EditText) user.findViewById(R.id.et_name)).setText("Shen Yu");
        submitShows(user, "请输入手机号码");
        ((EditText) user.findViewById(R.id.et_phone)).setText("1390000");
        submitShows(user, "请选择性别");
        tap(user.findViewById(R.id.rb_un_choose));
        submitShows(user, "请选择客户类别");
        chooseType(user, "Level A");
        // The seven-digit phone passes the screen's checks and is refused in the server's answer.
        submitShows(user, "Invalid phone number");
        ((EditText) user.findViewById(R.id.et_phone)).setText("13900005001");
        // A phone a client already holds is refused too; the count below shows no second client
        // was stored.
        submitShows(user, "A client with this phone number already exists");
        assertFalse(user.isFinishing());
        assertEquals(1, clients("13900005001").size());
    }

    /**
     * A submit right after the previous one would be dropped, hence passThrottle; waitFor then
     * polls until the toast has been shown.
     */
    private static void submitShows(AddAppointmentUserActivity user, String toast) {
        passThrottle();
        tap(user.findViewById(R.id.tv_sure));
        waitFor(() -> ShadowToast.showedToast(toast));
        assertTrue(toast, ShadowToast.showedToast(toast));
    }

    /** As user 102, whose new customers change none of the counts that other tests check. */
    private static AddAppointmentDetailActivity openAdd() {
        MainActivity main = logIn("13800000002", "abc12345");
        tap(main.findViewById(R.id.ll_contact));
        tap(main.findViewById(R.id.tv_add_sub));
        return next(main, AddAppointmentDetailActivity.class);
    }

    /**
     * The add screen's taps are throttled, so this waits before tapping the client field.
     */
    private static AddAppointmentUserActivity openAddUser(AddAppointmentDetailActivity add) {
        passThrottle();
        tap(add.findViewById(R.id.et_client_choose));
        ChooseClientActivity choose = next(add, ChooseClientActivity.class);
        tap(choose.findViewById(R.id.rl_add_user));
        return next(choose, AddAppointmentUserActivity.class);
    }

    private static void chooseType(AddAppointmentUserActivity user, String type) {
        tap(user.findViewById(R.id.et_type));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView types = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.recycler);
        // Lays the dialog's list out at 1080 by 5000 pixels so its rows exist as children.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, 5000);
        for (int i = 0; i < types.getChildCount(); i++) {
            // Every row must hold a tv_name; each row showing the type is tapped, not just the
            // first.
            TextView name = types.getChildAt(i).findViewById(R.id.tv_name);
            if (type.equals(name.getText().toString())) {
                tap(types.getChildAt(i));
            }
        }
        // The picked type shows in the type field.
        assertEquals(type, ((TextView) user.findViewById(R.id.et_type)).getText().toString());
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Holds the store's monitor while reading; an empty list means no client has that phone.
     */
    private static List<JsonObject> clients(String phone) {
        synchronized (JobRun.server().store()) {
            return JobRun.server().store().findAll("clients", "phone", phone);
        }
    }
}
