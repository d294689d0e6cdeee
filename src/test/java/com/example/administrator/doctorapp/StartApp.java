package com.example.administrator.doctorapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.administrator.doctorapp.activity.LoginActivity;
import com.example.administrator.doctorapp.activity.MainActivity;
import com.example.administrator.doctorapp.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): the stand-in server, then the launcher under Robolectric, its host here.
 * Launch 1 is a first launch (splash, guide, login, where the seed doctor logs in, then the main
 * screen asks for location and storage, which the user allows); launch 2 is a later one with the
 * saved user. Each screen reached is printed. Not a test: surefire runs it only when named with
 * -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Harness.server();
        System.out.println("stand-in server: " + System.getProperty("doctorapp.server"));
        Activity login = launch(1);
        Harness.type(login, R.id.login_photonumber, Harness.PHONE);
        Harness.type(login, R.id.login_password, Harness.PASSWORD);
        Harness.tap(login, R.id.login_login);
        Harness.waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        Activity main = run(login);
        System.out.println("  (允许 定位、存储 权限)"); // the first start asks; the user allows
        Harness.allow(main);
        launch(2);
    }

    /** Runs the launcher and follows what it starts until the login or main screen is up. */
    private Activity launch(int n) {
        System.out.println("launch " + n + ":");
        Activity screen = show(Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get());
        while (!(screen instanceof LoginActivity || screen instanceof MainActivity)) {
            screen = run(screen);
        }
        return screen;
    }

    /** Lets time pass on the screen (a user on the guide taps its start button) and opens the next one. */
    private Activity run(Activity screen) {
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            View start = screen.findViewById(R.id.guide_start);
            if (start != null) {
                System.out.println("  (tap 立即体验)");
                start.performClick();
            }
            sleep();
        }
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null) {
            throw new IllegalStateException(screen.getClass().getSimpleName() + " led nowhere");
        }
        try {
            return show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity show(Activity screen) {
        System.out.println("  -> " + screen.getClass().getSimpleName() + " " + screen.getTitle());
        return screen;
    }

    private static void sleep() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
