package com.talnevia.mobileoffice;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.talnevia.mobileoffice.http.ApiClient;
import com.talnevia.mobileoffice.stub.server.StubServer;
import com.talnevia.mobileoffice.ui.activity.LoginActivity;
import com.talnevia.mobileoffice.ui.activity.MainActivity;
import com.talnevia.mobileoffice.utils.UiUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import org.greenrobot.eventbus.EventBus;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import rx.android.schedulers.AndroidSchedulers;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs a job as a user would: the backend stand-in, a real log-in at LoginActivity, then each
 * screen the app starts on the way. ApiClient keeps its base URL for the whole run, so one stand-in
 * serves every test class; tests that change its data use rows of their own.
 */
public final class JobRun {

    private static StubServer server;

    private JobRun() {
    }

    /** The backend stand-in, started on first use; ApiClient is pointed at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer(Paths.get("stubs/server/data.json"), 0).start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("api.baseUrl", server.baseUrl());
        }
        return server;
    }

    /** Idles the main looper until the condition holds; fails if it doesn't within 30 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for the screen", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Idles the main looper until no call to the stand-in has run for half a second, for answers
     * that may leave a screen as it was; fails after 30 s.
     */
    public static void waitForAnswers() {
        Dispatcher dispatcher = dispatcher();
        long end = System.currentTimeMillis() + 30000;
        long quiet = 0;
        while (quiet < 500) {
            assertTrue("timed out waiting for the stand-in's answers", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            quiet = dispatcher.runningCallsCount() > 0 ? 0 : quiet + 20;
            sleep(20);
        }
        shadowOf(getMainLooper()).idle();
    }

    private static Dispatcher dispatcher() {
        Retrofit retrofit = ReflectionHelpers.getField(ApiClient.getInstance(), "retrofit");
        return ((OkHttpClient) retrofit.callFactory()).dispatcher();
    }

    /** Waits out ThrottleGuard, which drops a second tap on a button within 2 s, across screens too. */
    public static void passThrottle() {
        sleep(2100);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    /** Opens LoginActivity, fills in the account and taps log-in. */
    public static LoginActivity tapLogIn(String phone, String password) {
        server();
        enableButterKnifeTaps();
        // FileProvider keeps the storage roots it first read, and each test has folders of its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        passThrottle();
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    /**
     * Calls an earlier test left running answer into the next test's main looper, even while
     * Robolectric sets that test up, on screens of the earlier test: waits for them and drops them,
     * and leaves that test's screens off the event bus. Runs before each test's application is set
     * up (see DropEarlierTestsAnswers).
     */
    static void dropEarlierTestsAnswers() {
        if (ReflectionHelpers.getStaticField(ApiClient.class, "instance") == null) {
            return;
        }
        Dispatcher dispatcher = dispatcher();
        // Quiet for half a second: a call queued on RxJava's io threads has started by then.
        long end = System.currentTimeMillis() + 30000;
        long quiet = 0;
        while (quiet < 500 && System.currentTimeMillis() < end) {
            quiet = dispatcher.runningCallsCount() > 0 ? 0 : quiet + 20;
            sleep(20);
        }
        // They reach the main looper through RxAndroid's scheduler or UiUtils.runOnMain.
        ((Handler) ReflectionHelpers.getField(AndroidSchedulers.mainThread(), "handler")).removeCallbacksAndMessages(null);
        ((Handler) ReflectionHelpers.getStaticField(UiUtils.class, "mainHandler")).removeCallbacksAndMessages(null);
        // Screens of earlier tests stay subscribed to the bus: this test's events go to a new one.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife drops taps until a task it posts to the main looper after each tap has run;
     * Robolectric clears that looper between tests, so a test that ends right after a tap would
     * leave every later tap dropped.
     */
    private static void enableButterKnifeTaps() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in and opens the MainActivity that log-in starts. */
    public static MainActivity logIn(String phone, String password) {
        LoginActivity login = tapLogIn(phone, password);
        waitFor(login::isFinishing);
        return next(login, MainActivity.class);
    }

    /** Sets up the activity that the given one started last, after checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /**
     * Sets up an activity from an intent, as the system would start it, and lets the calls it
     * starts with answer, as they would before a user acts on the screen.
     */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        waitForAnswers();
        return activity;
    }
}
