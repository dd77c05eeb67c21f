/*
 * Opens Gao Yan's customer tab at index 4 and waits for its two warranty contracts, then checks
 * the first row. It then taps the second row and checks the contract detail screen's number,
 * product, end date, status, phone and VIN. The detail fields are asserted as soon as the screen
 * starts, with no wait, so they must already be filled when next returns.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static com.talnevia.mobileoffice.ui.activity.CustomerDefineSearchActivityTest.openTab;
import static com.talnevia.mobileoffice.ui.activity.CustomerDefineSearchActivityTest.tabView;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.layout;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.tapRow;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtensionDetailActivityTest {

    /** J6: the dealer's warranty contracts for the customer's phone, the latest first, and one contract. */
    @Test
    public void listsTheContractsByPhoneAndOpensOne() {
        CustomerInfoActivity info = openTab("Gao Yan", 4);
        RecyclerView contracts = tabView(info, 4).findViewById(R.id.recycler);
        // Rows are read only after the adapter's data holds both contracts.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) contracts.getAdapter()).getData().size() == 2);
        View latest = layout(contracts).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("合同编号 EW2024-15002", text(latest, R.id.tv_order_id));
        assertEquals("审批中", text(latest, R.id.tv_order_status));

        // Row 1 is the older contract, EW2024-15001.
        tapRow(contracts, 1);
        ExtensionDetailActivity detail = next(info, ExtensionDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        // The detail screen's label uses a full-width colon where the list row uses a space.
        assertEquals("合同编号：EW2024-15001", text(screen, R.id.tv_contract));
        assertEquals("Extended warranty, 3 years", text(screen, R.id.tv_product_name));
        assertEquals("2030-06-04", text(screen, R.id.tv_product_end_time));
        assertEquals("审批通过", text(screen, R.id.tv_product_status));
        assertEquals("13915000002", text(screen, R.id.tv_user_phone));
        assertEquals("LNGA0000000015001", text(screen, R.id.tv_car_vin));
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or its view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
