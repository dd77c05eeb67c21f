/*
 * Robolectric test of today's turnover on the work-order hub, run as a user of dealer 7001 so that
 * no other test's orders count. It reads the hub's turnover, opens and submits one car-wash order
 * through the OpenOrderActivityTest helpers, and reopens the hub to read the new figure. openHub
 * is also the way into the hub for OpenOrderActivityTest.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.ui.activity.OpenOrderActivityTest.confirm;
import static com.talnevia.mobileoffice.ui.activity.OpenOrderActivityTest.fill;
import static com.talnevia.mobileoffice.ui.activity.OpenOrderActivityTest.openForm;
import static com.talnevia.mobileoffice.ui.activity.OpenOrderActivityTest.openParts;
import static com.talnevia.mobileoffice.ui.activity.OpenOrderActivityTest.submit;
import static com.talnevia.mobileoffice.ui.activity.OpenOrderActivityTest.tapAdd;
import static com.talnevia.mobileoffice.ui.activity.OpenOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talnevia.mobileoffice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L1: the work-order hub and today's turnover (user 7001, dealer 7001, whose orders only this test makes). */
@RunWith(RobolectricTestRunner.class)
public class ProtectOrderActivityTest {

    @Test
    public void showsTodaysTurnover() {
        MainActivity main = logIn("13800007001", "abc12345");
        ProtectOrderActivity hub = openHub(main);
        // Starts at 0.00 because this dealer has no orders before this test.
        assertEquals("0.00", text(hub, R.id.tv_price));

        OpenOrderActivity open = openForm(hub, R.id.tv_wash);
        assertEquals("洗车开单", text(open, R.id.toolbar_text));
        fill(open, "Pan Xin", "13955557001", "LSVAU2180N2177001", "");
        AftermarketSearchDefineActivity parts = openParts(open);
        // Catalogue rows 4 and 5 together come to 190.00, which the reopened hub then shows as
        // today's turnover.
        tapAdd(parts, 4);
        tapAdd(parts, 5);
        passThrottle();
        parts.findViewById(R.id.tv_add).performClick();
        submit(confirm(open));

        // The hub is opened again from the main screen to read the figure after the order.
        hub = openHub(main);
        assertEquals("190.00", text(hub, R.id.tv_price));
    }

    /** The service tab (ll_contact), then tv_order. */
    static ProtectOrderActivity openHub(MainActivity main) {
        main.findViewById(R.id.ll_contact).performClick();
        // Idling the main looper runs the tab switch before tv_order is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        passThrottle();
        main.findViewById(R.id.tv_order).performClick();
        return next(main, ProtectOrderActivity.class);
    }
}
