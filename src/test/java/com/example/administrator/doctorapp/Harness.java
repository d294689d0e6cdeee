package com.example.administrator.doctorapp;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.example.administrator.doctorapp.activity.LoginActivity;
import com.example.administrator.doctorapp.activity.MainActivity;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import server.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test harness: the stand-in server in-process (the app pointed at it), and the user's moves on a
 * paused main looper: type, tap, wait for the answer, follow the screen that was started.
 */
public final class Harness {

    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";
    private static StandInServer server;

    private Harness() {
    }

    /** Starts the stand-in server once per class loader and logs nobody in. */
    public static StandInServer server() {
        if (server == null) {
            server = new StandInServer();
            System.setProperty("doctorapp.server", "http://127.0.0.1:" + server.start(0));
        }
        UserManager.setUser(null);
        return server;
    }

    /** Logs the seed doctor in through the login screen, as a user does, and returns the screen started next. */
    public static Intent login() {
        return login(PHONE);
    }

    /** Logs a doctor with the seed's password in, as login() does. */
    public static Intent login(String phone) {
        server();
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("first", true));
        type(login, R.id.login_photonumber, phone);
        type(login, R.id.login_password, PASSWORD);
        tap(login, R.id.login_login);
        waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Logs in and opens the main screen that the login leads to, once the replies to what the earlier
     * screens sent have landed (a late "log in" reply would reset the new screen's header).
     */
    public static MainActivity main() {
        Intent next = login();
        settle(0);
        return start(MainActivity.class, next);
    }

    /**
     * Ends a test: the requests under way answer while their screens and user are still there, then
     * every EventBus subscriber of this test is forgotten (the bus outlives the test's application).
     */
    public static void finish() {
        settle(0);
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // Glide too keeps the first test's application; the next test's Glide starts anew
            Method glide = Glide.class.getDeclaredMethod("tearDown");
            glide.setAccessible(true);
            glide.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Polls until the condition holds, running what the network threads posted to the main thread. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets at least the given time pass and the app's requests under way answer, without moving the clock. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor("requests under way", () -> System.currentTimeMillis() >= end && inFlight() == 0);
        idle();
    }

    /** The system's permission dialog: the user allows what the activity asked for last. */
    public static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            throw new AssertionError("no permission asked");
        }
        shadowOf(activity).getNextStartedActivity(); // the dialog, answered
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        idle();
    }

    /** The app's requests that OkHttp has not finished (a reply is posted to the main thread before). */
    private static int inFlight() {
        try {
            Field client = OkHttps.class.getDeclaredField("client");
            client.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
            return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that the activity started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return start(expected, next);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Clicks, then lets ButterKnife's debouncer re-enable clicks. */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast reads the text. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    /** Pulls a SwipeRefreshLayout's list down past the refresh point and lets go, as a user does. */
    public static void pull(ViewGroup refresh) {
        long t = SystemClock.uptimeMillis();
        int[] moves = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++)
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, moves[i], 100, i == 0 ? 10 : 60 + 300 * Math.min(i - 1, 1), 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        try { // no frame is drawn here: the spinner's animation end, which starts the refresh, comes as its last frame brings it
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < refresh.getChildCount(); i++)
                if (!(refresh.getChildAt(i) instanceof RecyclerView)) end.invoke(refresh.getChildAt(i));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Runs the user's move while the server cannot be reached, until the app has heard so. */
    public static void offline(Runnable move) {
        String server = OkHttps.server();
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("doctorapp.server", "http://127.0.0.1:" + closed.getLocalPort());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        try {
            move.run();
            settle(500);
        } finally {
            System.setProperty("doctorapp.server", server);
        }
    }
}
