/*
 * Drives the attendance screen through Robolectric as a user would. Each test logs in, taps the
 * clock-in or clock-out button and answers each camera request with a small file of bytes, then
 * checks what the stub server's store holds. Every test goes through openAttendance and punch, and
 * reads results back with todaysPunches, which keeps only the given user's rows dated today. The
 * store and the application's record of started and stopped services are shared state, so store
 * reads lock the store and the service queues are drained in the order the code expects.
 */
package com.talnevia.mobileoffice.ui.activity;

import static com.talnevia.mobileoffice.JobRun.logIn;
import static com.talnevia.mobileoffice.JobRun.passThrottle;
import static com.talnevia.mobileoffice.JobRun.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.talnevia.mobileoffice.JobRun;
import com.talnevia.mobileoffice.R;
import com.talnevia.mobileoffice.service.LocationService;
import com.talnevia.mobileoffice.service.RemoteService;
import com.talnevia.mobileoffice.stub.server.Store;
import com.talnevia.mobileoffice.utils.LocationServiceHelper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {

    /**
     * The Robolectric application, used to grant permissions, to read the started and stopped
     * services and to find the pictures directory that photos are written to.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test so the phone state, location, camera and storage permissions are
     * already held when the activities ask for them.
     */
    @Before
    public void grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void clockInAndOutWithASelfieStoresBothPunchesWithTheirPhotos() {
        // Each test logs in with its own phone number and reads punches back under its own user
        // id, here 1101.
        AttendanceActivity attendance = openAttendance("13800011001");
        // The schedule fills in after the screen opens; once the start time shows 08:30, the end
        // time is expected to read 17:30.
        waitFor(() -> text(attendance, R.id.tv_dealer_start_time).contains("08:30"));
        assertTrue(text(attendance, R.id.tv_dealer_end_time).contains("17:30"));

        byte[] selfie = punch(attendance, R.id.tv_start, "in");
        AttendanceSuccessActivity success = JobRun.next(attendance, AttendanceSuccessActivity.class);
        // Tapping the success screen's root finishes it, and the attendance start-time field then
        // fills with a time ending in two digits, a colon and two digits.
        success.findViewById(R.id.cons_root).performClick();
        assertTrue(success.isFinishing());
        waitFor(() -> text(attendance, R.id.tv_person_start_time).matches(".*\\d\\d:\\d\\d"));
        assertTrue(text(attendance, R.id.tv_person_start_time).matches(".*\\d\\d:\\d\\d"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Clocked in at "));

        punch(attendance, R.id.tv_end, "out");
        JobRun.next(attendance, AttendanceSuccessActivity.class);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Clocked out at "));

        // Clock-in is stored with punchType 1 and clock-out with 2, in that order. The clock-in
        // row also carries the address and the coordinates, compared within 1e-6, and its photo
        // must match the selfie bytes written by punch.
        List<JsonObject> punches = todaysPunches("1101");
        assertEquals(2, punches.size());
        assertEquals(1, punches.get(0).get("punchType").getAsInt());
        assertEquals(2, punches.get(1).get("punchType").getAsInt());
        assertEquals("北京市东城区", Store.str(punches.get(0), "address"));
        assertEquals(39.9042, punches.get(0).get("latitude").getAsDouble(), 1e-6);
        assertEquals(116.4074, punches.get(0).get("longitude").getAsDouble(), 1e-6);
        assertArrayEquals(selfie, photo(punches.get(0)));
    }

    @Test
    public void clockInStartsTheTrackingServicesWhichReportUntilClockOut() {
        AttendanceActivity attendance = openAttendance("13800011002");
        punch(attendance, R.id.tv_start, "in");
        // Clock-in turns on LocationServiceHelper's auto-start flag; once it is set, the
        // started-services queue is drained and must hold both the location and the remote
        // service.
        waitFor(LocationServiceHelper::isAutoStart);
        ShadowApplication shadowApp = shadowOf(app);
        List<String> started = new ArrayList<>();
        for (Intent intent; (intent = shadowApp.getNextStartedService()) != null; ) {
            started.add(intent.getComponent().getClassName());
        }
        assertTrue(started.contains(LocationService.class.getName()));
        assertTrue(started.contains(RemoteService.class.getName()));

        // The system runs the services: the guard brings up the location service, which reports now
        // and every five minutes while on duty.
        Robolectric.buildService(RemoteService.class).create().startCommand(0, 1);
        // Starting RemoteService by hand starts LocationService in turn, which is the next service
        // recorded.
        assertEquals(LocationService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        ServiceController<LocationService> location = Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        // The first two punches today are the clock-in and the location service's first report.
        // Five minutes of main-looper time then add a third, with punchType 0.
        waitFor(() -> todaysPunches("1102").size() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        waitFor(() -> todaysPunches("1102").size() == 3);
        assertEquals(0, todaysPunches("1102").get(2).get("punchType").getAsInt());

        // Clocking out clears the flag and stops LocationService first; after the location service
        // is destroyed, the next recorded stop is RemoteService.
        punch(attendance, R.id.tv_end, "out");
        waitFor(() -> !LocationServiceHelper.isAutoStart());
        assertEquals(LocationService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        location.destroy();
        assertEquals(RemoteService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        // With both services stopped, five more minutes of looper time must leave the count taken
        // here unchanged.
        int punches = todaysPunches("1102").size();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(punches, todaysPunches("1102").size());
    }

    @Test
    public void noPhotoOrASecondClockInIsRefused() {
        AttendanceActivity attendance = openAttendance("13800011003");
        // passThrottle is called before every button tap in these tests.
        passThrottle();
        attendance.findViewById(R.id.tv_start).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(attendance).getNextStartedActivityForResult();
        // Answering the camera with RESULT_CANCELED shows the cancel toast and stores no punch.
        shadowOf(attendance).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertEquals("取消打卡", ShadowToast.getTextOfLatestToast());
        assertTrue(todaysPunches("1103").isEmpty());

        punch(attendance, R.id.tv_start, "first");
        JobRun.next(attendance, AttendanceSuccessActivity.class);
        // A second clock-in still takes a photo, but it is refused with a toast. The next started
        // activity is again a camera capture intent, and the day keeps a single punch.
        punch(attendance, R.id.tv_start, "second");
        waitFor(() -> ShadowToast.showedToast("You have already clocked in today"));
        assertTrue(ShadowToast.showedToast("You have already clocked in today"));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(attendance).getNextStartedActivity().getAction());
        assertEquals(1, todaysPunches("1103").size());
    }

    /**
     * Logs in with the shared password, switches to the home tab and idles the main looper so the
     * home content is built, then opens attendance from its icon.
     */
    private AttendanceActivity openAttendance(String phone) {
        MainActivity main = logIn(phone, "abc12345");
        main.findViewById(R.id.ll_home).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.iv_attendance).performClick();
        return JobRun.next(main, AttendanceActivity.class);
    }

    /** Taps the punch button and answers the camera with a photo; returns the photo's bytes. */
    private byte[] punch(AttendanceActivity attendance, int button, String photo) {
        // The toast count taken before the tap lets the method wait for whichever toast ends the
        // punch, success or refusal.
        int before = ShadowToast.shownToastCount();
        passThrottle();
        attendance.findViewById(button).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(attendance).getNextStartedActivityForResult();
        assertNotNull(camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // For example, photo "in" gives the UTF-8 bytes of "selfie in", which the caller can later
        // compare with the stored photo.
        byte[] bytes = ("selfie " + photo).getBytes(StandardCharsets.UTF_8);
        // The activity names its output file in EXTRA_OUTPUT. The bytes are written under that
        // Uri's last path segment in the app's external Pictures directory before RESULT_OK is
        // delivered, doing the camera's part.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            Files.write(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath(), bytes);
        } catch (IOException e) {
            // Rethrown unchecked so the method needs no throws clause.
            throw new UncheckedIOException(e);
        }
        shadowOf(attendance).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(() -> ShadowToast.shownToastCount() > before);
        return bytes;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Keeps the user's attendance rows whose date equals today's ISO date, such as 2025-03-26. The
     * store is locked while its rows are walked.
     */
    private static List<JsonObject> todaysPunches(String userId) {
        Store store = JobRun.server().store();
        synchronized (store) {
            List<JsonObject> punches = new ArrayList<>();
            for (JsonObject punch : store.findAll("attendances", "userId", userId)) {
                if (LocalDate.now().toString().equals(Store.str(punch, "date"))) {
                    punches.add(punch);
                }
            }
            return punches;
        }
    }

    /**
     * Looks up the attendancePhotos row named by the punch's photoId and decodes its Base64 data
     * back into the uploaded bytes.
     */
    private static byte[] photo(JsonObject punch) {
        Store store = JobRun.server().store();
        synchronized (store) {
            JsonObject photo = store.find("attendancePhotos", "id", Store.str(punch, "photoId"));
            return Base64.getDecoder().decode(Store.str(photo, "data"));
        }
    }
}
