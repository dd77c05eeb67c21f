/*
 * Tests the card on the Me tab. meTab switches to the tab and returns its NewUserFragment, and
 * text reads one TextView of that fragment. One test logs in with a filled-in card, checks the
 * shown fields and inspects the share intent that a click on tv_share starts. The other logs in
 * with a card whose address shows "- -" and checks that the same click only shows a toast and
 * starts no activity.
 */
package com.talnevia.mobileoffice.ui.fragment;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewUserFragmentTest {

    /** Logs in and opens the Me tab. */
    private static NewUserFragment meTab(MainActivity main) {
        // After the click, idling the main looper runs the queued tab switch, so the fragment list
        // read next includes the Me tab.
        main.findViewById(R.id.ll_user).performClick();
        ShadowLooper.idleMainLooper();
        // Returns the first NewUserFragment found; if there is none, AssertionError "no Me tab"
        // fails the test.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewUserFragment) {
                return (NewUserFragment) fragment;
            }
        }
        throw new AssertionError("no Me tab");
    }

    /**
     * Throws NullPointerException if the fragment has no view yet, and ClassCastException if the
     * id is not a TextView.
     */
    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsMyCardSummaryAndSharesItAsAWebPage() {
        MainActivity main = logIn("13800001302", "abc12345");
        NewUserFragment me = meTab(main);
        // The address is the sign that the card data has loaded; the other fields are then read
        // only once.
        waitFor(() -> text(me, R.id.tv_address).equals("88 Lake Road, Hangzhou"));

        assertEquals("Zhou Min", text(me, R.id.tv_name));
        assertEquals("13800001302", text(me, R.id.tv_phone));
        assertEquals("Lakeside Motors", text(me, R.id.tv_company));
        assertEquals("88 Lake Road, Hangzhou", text(me, R.id.tv_address));

        // Clearing the queue of started activities first means getNextStartedActivity returns only
        // what the share click starts.
        shadowOf(main).clearNextStartedActivities();
        me.getView().findViewById(R.id.tv_share).performClick();
        ShadowLooper.idleMainLooper();
        // The share goes through a chooser, and the ACTION_SEND intent sits inside the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The subject is the card owner's name followed by "的名片".
        assertEquals("Zhou Min的名片", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://share.example:9022/#/share?userId=1302"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Twenty years of helping families find the right car."));
        // The thumbnail Uri is read from the send intent's ClipData, or from the chooser's when
        // the send intent has none, so the test passes with either placement.
        ClipData thumb = send.getClipData() != null ? send.getClipData() : chooser.getClipData();
        assertEquals("http://files.example/avatars/1302.jpg", thumb.getItemAt(0).getUri().toString());
    }

    @Test
    public void aCardNotYetFilledInIsNotShared() {
        MainActivity main = logIn("13800001303", "abc12345");
        NewUserFragment me = meTab(main);
        waitFor(() -> text(me, R.id.tv_company).equals("Lakeside Motors"));
        // "- -" is what the tab shows for the address this user has not filled in.
        assertEquals("- -", text(me, R.id.tv_address));

        shadowOf(main).clearNextStartedActivities();
        me.getView().findViewById(R.id.tv_share).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast("请完善名片信息后分享"));
        // Null means the click started no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
