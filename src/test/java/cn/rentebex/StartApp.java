/*
 * Runs the app from SplashActivity against the server replacement and prints each screen's class
 * and visible texts as it moves on. After the splash, the main looper's clock is advanced so its
 * delayed messages run. open() then builds whatever activity the last screen started. If that
 * screen has the guide pager, it is paged to the end and its start button pressed to reach the
 * next screen.
 */
package cn.rentebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rentebex.server.ApiServer;
import cn.rentebex.ui.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start command (README): the API server replacement, then the app in Robolectric from its launcher,
 * printing each screen that opens with its visible texts. Named so that Surefire's default includes skip it;
 * run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @BeforeClass
    public static void startServer() throws Exception {
        ApiServer.start();
    }

    @Test
    public void start() throws Exception {
        System.out.println("== API server replacement at " + System.getProperty("api.host"));
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        // Advances the clock by 3 s, so messages the splash posted with a delay up to then are
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen = open(screen);
        ViewPager guide = (ViewPager) screen.findViewById(R.id.vp_guide);
        if (guide != null) {
            // Jumps to the last page, as the user would before pressing start.
            guide.setCurrentItem(guide.getAdapter().getCount() - 1);
            print(screen);
            screen.findViewById(R.id.btn_start).performClick();
            screen = open(screen);
        }
    }

    private static Activity open(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        long deadline = System.currentTimeMillis() + 3000;
        // idle() runs only what is due now. Looping for 3 s of real time lets the server's
        // answers, which arrive from other threads, be posted and handled before printing.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        print(screen);
        return screen;
    }

    private static void print(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName() + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // Hidden or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are printed. Texts come out depth first, in
        // view order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
