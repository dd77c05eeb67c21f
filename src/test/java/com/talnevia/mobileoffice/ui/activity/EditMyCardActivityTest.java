/*
 * Covers editing the logged-in user's business card. The first test reaches the card from the Me
 * tab, adds a tag on the tag screen, fills the remaining fields and saves. It then checks the stub
 * server's stored card and the Me tab's address. The second test opens the card directly and
 * checks that a blank field and a bad phone both keep the screen open and the stored phone
 * unchanged.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.stub.server.Store;
import com.talnevia.mobileoffice.ui.fragment.NewUserFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditMyCardActivityTest {

    /**
     * Sets the text directly rather than typing it key by key.
     */
    private static void type(EditMyCardActivity edit, int id, String text) {
        ((EditText) edit.findViewById(id)).setText(text);
    }

    /**
     * Joins each tag's text with a trailing semicolon, so one tag gives "Used cars;" and no tags
     * give an empty string.
     */
    private static String tags(EditMyCardActivity edit) {
        TagFlowLayout flow = edit.findViewById(R.id.flow);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < flow.getChildCount(); i++) {
            names.append(((TextView) flow.getChildAt(i)).getText()).append(';');
        }
        return names.toString();
    }

    /**
     * Calls passThrottle before the tap, as the other helpers do before repeated taps. It then
     * idles the main looper so work the click posts runs before the test goes on.
     */
    private static void release(EditMyCardActivity edit) {
        passThrottle();
        edit.findViewById(R.id.tv_release).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void editsMyCardAndItsTagsAndTheMeTabShowsTheNewAddress() {
        MainActivity main = logIn("13800001301", "abc12345");
        main.findViewById(R.id.ll_user).performClick();
        // Lets the fragment switch complete before the fragment list is searched; get() throws if
        // no NewUserFragment is attached.
        ShadowLooper.idleMainLooper();
        Fragment me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewUserFragment).findFirst().get();
        me.getView().findViewById(R.id.cons_share).performClick();
        EditMyCardActivity edit = next(main, EditMyCardActivity.class);
        waitFor(() -> ((TextView) edit.findViewById(R.id.tv_name)).getText().toString().equals("Sun Li"));
        assertEquals("Lakeside Motors Sales consultant", ((TextView) edit.findViewById(R.id.tv_position)).getText().toString());
        assertEquals("13800001301", ((EditText) edit.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("Used cars;", tags(edit));

        // Tags: pick "New cars" besides "Used cars"; the card shows both (event 16).
        edit.findViewById(R.id.ll_tag).performClick();
        CardTagActivity tagScreen = next(edit, CardTagActivity.class);
        RecyclerView grid = tagScreen.findViewById(R.id.recycler_type);
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        // The grid gets an explicit measure and a 1080 by 1920 layout so that a view holder exists
        // at position 0 to tap.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        tagScreen.findViewById(R.id.tv_ok).performClick();
        waitFor(tagScreen::isFinishing);
        // New cars now comes before Used cars in the card's tag row.
        assertEquals("New cars;Used cars;", tags(edit));
        // The card object is read again after the save below, and the assertions there expect it
        // to show the new address.
        JsonObject card = JobRun.server().store().find("businessCards", "userId", "1301");
        assertEquals("[1301,1302]", card.get("tagIds").toString());

        type(edit, R.id.tv_mail, "sun.li@lakeside.example");
        type(edit, R.id.tv_wechat, "sunli_lm");
        type(edit, R.id.tv_intro, "New and used cars, with loans to match.");
        type(edit, R.id.tv_address, "12 Harbour Street, Hangzhou");
        release(edit);
        waitFor(edit::isFinishing);
        assertTrue(ShadowToast.showedToast("Card saved"));
        assertEquals("12 Harbour Street, Hangzhou", Store.str(card, "address"));
        // The stored flag reads back as the string "true".
        assertEquals("true", Store.str(card, "hasEdited"));
        assertEquals("12 Harbour Street, Hangzhou",
                ((TextView) me.getView().findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void anEmptyFieldOrABadPhoneKeepsTheCard() {
        MainActivity main = logIn("13800001301", "abc12345");
        EditMyCardActivity edit = JobRun.open(EditMyCardActivity.class,
                new android.content.Intent(main, EditMyCardActivity.class));
        waitFor(() -> ((TextView) edit.findViewById(R.id.tv_name)).getText().toString().equals("Sun Li"));
        type(edit, R.id.tv_mail, "sun.li@lakeside.example");
        type(edit, R.id.tv_intro, "Hello");
        type(edit, R.id.tv_address, "12 Harbour Street");
        // A WeChat id of only spaces counts as empty, and the refusal toast shows at once, with no
        // wait.
        type(edit, R.id.tv_wechat, "  ");
        release(edit);
        assertTrue(ShadowToast.showedToast("请完善所有信息"));

        type(edit, R.id.tv_wechat, "sunli_lm");
        type(edit, R.id.tv_phone, "12345");
        release(edit);
        // This refusal arrives asynchronously, unlike the empty-field one, so it is awaited.
        // Afterwards the screen stays open and the stored phone keeps its old value.
        waitFor(() -> ShadowToast.showedToast("Invalid phone number"));
        assertTrue(ShadowToast.showedToast("Invalid phone number"));
        assertFalse(edit.isFinishing());
        assertEquals("13800001301", Store.str(JobRun.server().store().find("businessCards", "userId", "1301"), "phone"));
    }
}
