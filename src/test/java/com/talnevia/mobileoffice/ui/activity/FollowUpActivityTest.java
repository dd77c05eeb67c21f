/*
 * Tests the follow-up record list reached from the CRM tab. The first test loads more records by
 * scrolling to the end, filters by one state and a March 2024 date range, then opens a record's
 * detail and its customer. The second test checks that the filter rejects an end date before the
 * start. openRecords waits for the first load, openFilter waits for the six state options, and
 * each test ends with the shared cleanup.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.crmTab;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.layout;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.pickDate;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.tap;
import static com.talnevia.mobileoffice.ui.activity.CustomerListActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.bean.AllFollowListBean.DataBean.ClFollowRecordsBean.PageDataBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FollowUpActivityTest {

    /**
     * JUnit runs this after each test, even a failed one.
     */
    @After
    public void closeScreens() {
        CustomerListActivityTest.closeAll();
    }

    @Test
    public void pagesAndFiltersTheRecordsAndOpensOnesCustomer() {
        FollowUpActivity records = openRecords();
        RecyclerView rows = records.findViewById(R.id.recycler);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // The month counter shows 0 here even though records are listed.
        assertEquals("0人次", text(records.findViewById(R.id.tv_month_count)));
        // Scrolling to the last row and laying out the list brings in the next page. openRecords
        // waited for more than 10 records, and the full list holds 13.
        rows.scrollToPosition(adapter.getItemCount() - 1);
        layout(rows);
        waitFor(() -> adapter.getData().size() == 13);

        FollowUpScreenActivity screen = openFilter(records);
        View option = layout(screen.findViewById(R.id.recycler_state)).findViewHolderForAdapterPosition(0).itemView;
        // The option's label starts right at the row's left padding.
        assertEquals("the label takes the row's width", option.getPaddingLeft(), option.findViewById(R.id.tv_name).getLeft());
        // Picks the fourth state option, at position 3.
        tapRow(screen.findViewById(R.id.recycler_state), 3);
        tap(screen.findViewById(R.id.tv_start_date));
        pickDate("确定", 2024, 3, 1);
        tap(screen.findViewById(R.id.tv_end_date));
        pickDate("确定", 2024, 3, 31);
        tap(screen.findViewById(R.id.tv_ok));
        // The filter narrows 13 records to two, with Zheng Hua first.
        waitFor(() -> adapter.getData().size() == 2);
        assertEquals("Zheng Hua", record(adapter, 0).getClientName());
        assertEquals("Sun Li", record(adapter, 1).getClientName());
        assertEquals("2024-03-14 11:00", record(adapter, 1).getFollowTime());

        tapRow(rows, 0);
        FollowUpDetailActivity detail = next(records, FollowUpDetailActivity.class);
        waitFor(() -> text(detail.findViewById(R.id.tv_name)).equals("Zheng Hua"));
        assertEquals("Negotiating", text(detail.findViewById(R.id.tv_state)));
        assertEquals("Wants a discount", text(detail.findViewById(R.id.tv_intro)));
        assertEquals("2199-03-01 10:00", text(detail.findViewById(R.id.tv_next_date)));
        // Tapping the customer card opens that customer's info screen.
        tap(detail.findViewById(R.id.cons));
        CustomerInfoActivity customer = next(detail, CustomerInfoActivity.class);
        assertEquals("Zheng Hua", text(customer.findViewById(R.id.tv_name)));
        assertEquals("13911110005", text(customer.findViewById(R.id.tv_phone)));
    }

    @Test
    public void theFilterRefusesAnEndBeforeTheStart() {
        FollowUpScreenActivity screen = openFilter(openRecords());
        tap(screen.findViewById(R.id.tv_start_date));
        pickDate("确定", 2024, 3, 10);
        tap(screen.findViewById(R.id.tv_end_date));
        pickDate("确定", 2024, 3, 9);

        assertTrue(ShadowToast.showedToast("结束时间不能小于开始时间"));
        // The rejected end date is not kept, so the field stays empty.
        assertEquals("", text(screen.findViewById(R.id.tv_end_date)));
    }

    private static FollowUpActivity openRecords() {
        MainActivity main = crmTab("13800000001");
        tap(main.findViewById(R.id.tv_follow_record));
        FollowUpActivity records = next(main, FollowUpActivity.class);
        // More than 10 rows means the first page has loaded; the rest come with scrolling.
        waitFor(() -> ((RecyclerView) records.findViewById(R.id.recycler)).getAdapter().getItemCount() > 10);
        return records;
    }

    private static FollowUpScreenActivity openFilter(FollowUpActivity records) {
        passThrottle();
        tap(records.findViewById(R.id.tv_filter));
        FollowUpScreenActivity screen = next(records, FollowUpScreenActivity.class);
        // The filter is ready once its six state options are listed.
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.recycler_state)).getAdapter().getItemCount() == 6);
        return screen;
    }

    private static PageDataBean record(BaseQuickAdapter<?, ?> adapter, int position) {
        // Casts each item, so it throws if the adapter holds another bean type.
        return (PageDataBean) adapter.getData().get(position);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
