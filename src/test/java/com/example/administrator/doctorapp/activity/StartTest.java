/*
 * Checks the app's two start paths. On a first start, splash leads to the guide and then to login
 * with the "first" extra set. When logged in with the guide already seen, the splash's ad area
 * leads to the main screen, where tapping all four tabs leaves their fragments added in tab order
 * with only Mine visible.
 */
package com.example.administrator.doctorapp.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.example.administrator.doctorapp.Harness;
import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.fragment.AnswerFragment;
import com.example.administrator.doctorapp.fragment.ClinicalFragment;
import com.example.administrator.doctorapp.fragment.HomeFragment;
import com.example.administrator.doctorapp.fragment.MineFragment;
import com.example.administrator.doctorapp.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Called before every test so the server is up before any screen starts.
        Harness.server();
    }

    @After
    public void tearDown() {
        Harness.finish();
    }

    @Test
    public void firstStartGoesThroughTheGuideToLogin() {
        SplashActivity splash = Harness.start(SplashActivity.class);
        // Advances the main looper three seconds, past the splash delay, so it starts its next
        // screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        GuideActivity guide = Harness.follow(splash, GuideActivity.class);
        Harness.tap(guide, R.id.guide_start);
        LoginActivity login = Harness.follow(guide, LoginActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("first", false));
    }

    @Test
    public void loggedInStartReachesMainWithFourTabs() {
        // Marks the guide as seen, so the splash takes the logged-in path.
        SPUtils.saveBoolean(RuntimeEnvironment.getApplication(), "app", "isfirstgo", false);
        Harness.login();

        SplashActivity splash = Harness.start(SplashActivity.class);
        // Runs pending work before the clock is advanced.
        Harness.settle(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The ad area must be showing for the tap to reach MainActivity.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ad_linear).getVisibility());
        Harness.tap(splash, R.id.ad_linear);
        MainActivity main = Harness.follow(splash, MainActivity.class);
        List<Class<?>> tabs = Arrays.asList(HomeFragment.class, AnswerFragment.class, ClinicalFragment.class, MineFragment.class);
        // Taps the tabs in order, ending on Mine.
        for (int id : new int[]{R.id.main_home, R.id.main_answer, R.id.main_clinical, R.id.main_mine}) {
            Harness.tap(main, id);
        }
        List<Class<?>> added = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (tabs.contains(fragment.getClass())) {
                added.add(fragment.getClass());
                assertEquals(fragment instanceof MineFragment, fragment.isVisible());
            }
        }
        // Equal lists mean each tab's fragment was added once, in tab order, with only the
        // last-tapped one visible.
        assertEquals(tabs, added);
    }
}
