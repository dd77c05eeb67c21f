/*
 * Follows the statistics tab to its web report. After login it opens the tab, clicks iv_yanbao and
 * waits until the "retrofit" log tag holds a message equal to "{}". It checks that no toast was
 * shown, then takes the StatisticsWebActivity that was started. Finally it checks the activity's
 * title and the URL loaded into the WebView that findWebView finds under fl_container.
 */
package com.talnevia.mobileoffice.ui.fragment;

import static android.os.Looper.getMainLooper;
import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.next;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.ui.activity.MainActivity;
import com.talnevia.mobileoffice.ui.activity.StatisticsWebActivity;
import com.talnevia.mobileoffice.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatisticsFragmentTest {

    /** M1: the statistics tab opens the report page with the user's token; the stand-in answers the figures call. */
    @Test
    public void reportOpensWithTheUsersToken() {
        MainActivity main = logIn("13800000001", "abc12345");
        main.findViewById(R.id.ll_statistics).performClick();
        // Runs the tab switch queued by the click before iv_yanbao is looked up.
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.iv_yanbao).performClick();
        waitFor(() -> ShadowLog.getLogsForTag("retrofit").stream().anyMatch(log -> log.msg.equals("{}")));
        assertTrue(ShadowLog.getLogsForTag("retrofit").stream().anyMatch(log -> log.msg.equals("{}")));
        // Counts every toast, so any toast shown during the flow fails the test.
        assertEquals(0, ShadowToast.shownToastCount());

        StatisticsWebActivity web = next(main, StatisticsWebActivity.class);
        assertEquals("延保统计", ((TextView) web.findViewById(R.id.toolbar_text)).getText().toString());
        WebView view = findWebView(web.findViewById(R.id.fl_container));
        // The expected URL takes the token from UserSession when the assertion runs, so it matches
        // whatever token the login stored.
        assertEquals("http://cloud.service.example:9022/#/numericalStatement?token=" + UserSession.getInstance().getToken(),
                shadowOf(view).getLastLoadedUrl());
    }

    /**
     * Searches depth-first for the first WebView at or under view, and returns null when there is
     * none. It only descends into FrameLayouts, so a WebView nested in another kind of ViewGroup
     * is not found.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof FrameLayout) {
            FrameLayout group = (FrameLayout) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
