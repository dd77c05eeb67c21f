/*
 * Robolectric tests of the main screen after a real log-in against the stub server: the user
 * detail load, switching between the five tabs, the update download and install that a raised
 * appVersion triggers, and the return to log-in when the stored session becomes stale. The helpers
 * tabFragments and shown read the fragments the support manager holds in R.id.content, and shown
 * asserts that at most one of them is visible. Tests edit the shared stub Store only while holding
 * its monitor. The version test restores versionCode in finally, so later tests see the original
 * value even when an assertion fails.
 */
package com.talnevia.mobileoffice.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.stub.server.Store;
import com.talnevia.mobileoffice.ui.fragment.CRMFragment;
import com.talnevia.mobileoffice.ui.fragment.NewHomepageFragment;
import com.talnevia.mobileoffice.ui.fragment.NewServiceFragment;
import com.talnevia.mobileoffice.ui.fragment.NewUserFragment;
import com.talnevia.mobileoffice.ui.fragment.StatisticsFragment;
import com.talnevia.mobileoffice.ui.fragment.UpdateDialogFragment;
import com.talnevia.mobileoffice.utils.SpUtils;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The main screen: the user detail is loaded, the five tabs keep their fragments, Back twice leaves. */
    @Test
    public void tabsKeepTheirFragmentsAndBackTwiceLeaves() {
        MainActivity main = logIn("13800000001", "abc12345");
        // The user detail reply is taken as handled once a retrofit log line mentions
        // certificateNumber; only then are the session's name, dealer and position read.
        waitFor(() -> ShadowLog.getLogsForTag("retrofit").stream().anyMatch(log -> log.msg.contains("certificateNumber")));
        assertTrue(ShadowLog.getLogsForTag("retrofit").stream().anyMatch(log -> log.msg.contains("certificateNumber")));
        UserSession session = UserSession.getInstance();
        assertEquals("Zhang Wei", session.getName());
        assertEquals("Northgate Motors", session.getDealName());
        assertEquals("General manager", session.getPositionName());

        // tabs and types are parallel arrays: clicking tabs[i] must show a fragment of exactly
        // types[i] and mark that tab selected.
        int[] tabs = {R.id.ll_home, R.id.ll_crm, R.id.ll_statistics, R.id.ll_contact, R.id.ll_user};
        Class<?>[] types = {NewHomepageFragment.class, CRMFragment.class, StatisticsFragment.class,
                NewServiceFragment.class, NewUserFragment.class};
        // Each shown instance is kept so that revisiting a tab can be checked for reuse with
        // assertSame.
        Fragment[] opened = new Fragment[tabs.length];
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Idling the main looper runs the pending fragment transaction, so shown() sees the
            // new tab.
            shadowOf(getMainLooper()).idle();
            opened[i] = shown(main);
            assertEquals(types[i], opened[i].getClass());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
        // Returning to CRM must show the same instance as before, and R.id.content must still hold
        // exactly five fragments, so tabs are hidden and shown rather than recreated.
        main.findViewById(R.id.ll_crm).performClick();
        shadowOf(getMainLooper()).idle();
        assertSame(opened[1], shown(main));
        assertEquals(5, tabFragments(main).size());

        // The first Back only shows the exit confirmation toast and keeps the screen; the second
        // Back finishes it.
        main.onBackPressed();
        assertTrue(ShadowToast.showedToast("你确定要退出吗？"));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** A7: a newer version shows the update dialog; the file is downloaded with its progress and installed. */
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // The appVersion setting object is edited in place; setting versionCode to 2 makes the
        // server report a version newer than the value 1 restored at the end.
        JsonObject version = JobRun.server().store().setting("appVersion");
        try {
            synchronized (JobRun.server().store()) {
                version.addProperty("versionCode", 2);
            }
            MainActivity main = logIn("13800000001", "abc12345");
            String tag = UpdateDialogFragment.class.getName();
            // The update dialog is looked up by its class name as tag in the framework fragment
            // manager, not in the support manager used for the tabs.
            waitFor(() -> main.getFragmentManager().findFragmentByTag(tag) != null);
            UpdateDialogFragment dialog = (UpdateDialogFragment) main.getFragmentManager().findFragmentByTag(tag);
            assertNotNull(dialog);
            assertEquals("更新提示", ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());

            Application app = RuntimeEnvironment.getApplication();
            // Storage permissions are granted before the confirm tap, and earlier started intents
            // are cleared, so the first intent seen afterwards is the one the finished download
            // starts.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            shadowOf(app).clearNextStartedActivities();
            dialog.getView().findViewById(R.id.btn_confirm).performClick();
            // A started activity marks the end of the download, so by then the percent label and
            // the progress bar must both read 100.
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            TextView percent = dialog.getView().findViewById(R.id.tv_percent);
            assertEquals("100%", percent.getText().toString());
            assertEquals(100, ((ProgressBar) dialog.getView().findViewById(R.id.progress_bar)).getProgress());

            // The file saved as cloud.apk in external storage must match the stub server's
            // update.apk byte for byte, and the install intent must point at it with the
            // package-archive type.
            File file = new File(Environment.getExternalStorageDirectory(), "cloud.apk");
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/update.apk")), Files.readAllBytes(file.toPath()));
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(install.getData().toString().endsWith("cloud.apk"));
        } finally {
            synchronized (JobRun.server().store()) {
                version.addProperty("versionCode", 1);
            }
        }
    }

    /** A lost session: once the account logs in elsewhere, the screen's next call (401) clears the user and returns to log-in. */
    @Test
    public void staleTokenClearsTheUserAndReturnsToLogIn() {
        // Opening a new stub session for the same phone and user 804 makes the token the app holds
        // stale, as if the account had logged in on another device.
        MainActivity main = logIn("13800080004", "abc12345");
        Store store = JobRun.server().store();
        synchronized (store) {
            store.openSession("13800080004", store.find("users", "id", "804"));
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        // Switches to the statistics tab and taps the iv_yanbao tile, whose server call is the
        // first one made with the stale token.
        main.findViewById(R.id.ll_statistics).performClick();
        shadowOf(getMainLooper()).idle();
        shown(main).getView().findViewById(R.id.iv_yanbao).performClick();
        waitFor(() -> ShadowToast.showedToast("Token过期"));
        assertTrue(ShadowToast.showedToast("Token过期"));

        // After the 401 the session must be logged out and the stored user string emptied.
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals("", SpUtils.getString2("user", "user", ""));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Skips started intents until the one for LoginActivity; if none is found, intent ends as
        // null and assertNotNull fails.
        while (intent != null && !intent.getComponent().getClassName().equals(LoginActivity.class.getName())) {
            intent = shadowOf(app).getNextStartedActivity(); // the tile also opened the report page
        }
        assertNotNull(intent);
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the old task, the main screen included, is
        // dropped when log-in opens.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * Keeps only the fragments placed in R.id.content, so fragments held elsewhere, such as
     * dialogs, are not counted as tabs.
     */
    private static List<Fragment> tabFragments(MainActivity main) {
        List<Fragment> fragments = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.content) {
                fragments.add(fragment);
            }
        }
        return fragments;
    }

    /**
     * Returns the single non-hidden tab fragment, or null when all are hidden.
     */
    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment fragment : tabFragments(main)) {
            if (!fragment.isHidden()) {
                // A second visible fragment finds visible already set and fails the test, which
                // enforces that only one tab shows at a time.
                assertEquals(null, visible);
                visible = fragment;
            }
        }
        return visible;
    }
}
