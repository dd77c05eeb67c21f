/*
 * Drives a customer's order tab and one order's detail screen under Robolectric, using the shared
 * tab and row helpers from the other activity tests. It opens tab index 2 for Gao Yan and waits
 * for the order list to hold two rows. It checks the first row, then taps the second and checks
 * the detail screen's totals, flags, counts and extra fields. The two text helpers read a TextView
 * by id, one from a view and one from an activity's decor view.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static com.talnevia.mobileoffice.ui.activity.CustomerDefineSearchActivityTest.openTab;
import static com.talnevia.mobileoffice.ui.activity.CustomerDefineSearchActivityTest.tabView;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.layout;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.tapRow;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerOrderDetailActivityTest {

    /** J2: the customer's orders, the latest first, and one order's lines, flags, totals and extra fields. */
    @Test
    public void listsTheOrdersAndOpensOne() {
        CustomerInfoActivity info = openTab("Gao Yan", 2);
        RecyclerView orders = tabView(info, 2).findViewById(R.id.recycler);
        // The list fills after a load, so view holders are read only once the adapter's data holds
        // both orders.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().size() == 2);
        View latest = layout(orders).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("SO2024061015002", text(latest, R.id.tv_order_id));
        assertEquals("审批中", text(latest, R.id.tv_order_status));
        assertEquals("¥1200.00", text(latest, R.id.tv_order_price));
        assertEquals("2024-06-10", text(latest, R.id.tv_order_time));

        // Opens the older order in the second row, not the one checked above.
        tapRow(orders, 1);
        CustomerOrderDetailActivity detail = next(info, CustomerOrderDetailActivity.class);
        // The business total is the only field awaited, and once it shows the other fields are
        // read without waiting. The totals agree: 190600.00 minus 1000.00 gives 189600.00.
        waitFor(() -> text(detail, R.id.tv_business_total_price).equals("¥189600.00"));
        assertEquals("Gao Yan", text(detail, R.id.tv_name));
        assertEquals("¥190600.00", text(detail, R.id.tv_product_total_price));
        assertEquals("¥1000.00", text(detail, R.id.tv_favourable_total_price));
        assertEquals("是", text(detail, R.id.tv_loan));
        assertEquals("否", text(detail, R.id.tv_insurance));
        // The message is read through the activity's mTvMessage field rather than looked up by id.
        assertEquals("Pick-up on Saturday", detail.mTvMessage.getText().toString());
        assertEquals("车辆数:1", text(detail, R.id.tv_car_num));
        assertEquals("物料及服务数:1", text(detail, R.id.tv_parts_num));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_product)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_component)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_msg).getVisibility());
        RecyclerView extras = detail.findViewById(R.id.recycler_view);
        assertEquals(2, extras.getAdapter().getItemCount());
        // Position 1 of the extra fields is a date field, with its own tv_date view.
        View date = layout(extras).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Delivery date", text(date, R.id.tv_title));
        assertEquals("2024-06-15", text(date, R.id.tv_date));
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or its view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
