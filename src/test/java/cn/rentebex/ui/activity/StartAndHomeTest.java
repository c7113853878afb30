/*
 * Tests the launch flow and home screen. It covers the splash delay that routes to the guide on a
 * first run and to home afterwards, the guide pages, the double back press that exits, tab
 * switching driven by login and settings results, and the update prompt. Main-looper time is
 * advanced with idleFor, while pressBackTwice uses real sleeps and a SecurityManager that turns
 * System.exit into an exception. assertShown checks that only the selected tab's fragment is added
 * and visible.
 */
package cn.rentebex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import cn.rentebex.ServerTest;
import cn.rentebex.R;
import cn.rentebex.Session;
import cn.rentebex.util.IntentActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest extends ServerTest {

    private static void idleFor(long millis) {
        // Advances the paused main looper's clock, running any posted work that comes due within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // Resolves the target class of a started intent; an unknown class name fails the test
            // as an assertion.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void splashOpensTheGuideOnAFirstRunAndHomeAfterTheGuideIsDone() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 2900 ms nothing has started yet; 100 ms more reaches 3000 ms, when the splash
        // finishes and starts the next screen.
        idleFor(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(100);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class, classOf(next));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        // Four pages with one dot each; the start button shows only on the last page, index 3.
        assertEquals(4, guide.vp_guide.getAdapter().getCount());
        assertEquals(4, guide.layout_dots.getChildCount());
        assertEquals(View.GONE, guide.btn_start.getVisibility());
        guide.vp_guide.setCurrentItem(3);
        assertEquals(View.VISIBLE, guide.btn_start.getVisibility());
        // The focused dot follows the current page, here page 3, while the other dots keep the
        // normal drawable.
        assertEquals(R.drawable.dot_focused, shadowOf(guide.layout_dots.getChildAt(3).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.dot_normal, shadowOf(guide.layout_dots.getChildAt(0).getBackground()).getCreatedFromResId());
        guide.vp_guide.setCurrentItem(2);
        assertEquals(View.GONE, guide.btn_start.getVisibility());
        guide.vp_guide.setCurrentItem(3);
        guide.btn_start.performClick();
        assertEquals(HomeFragmentActivity.class, classOf(shadowOf(guide).getNextStartedActivity()));
        assertTrue(guide.isFinishing());

        // With the guide completed, a new splash goes straight home after 3000 ms.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(3000);
        assertEquals(HomeFragmentActivity.class, classOf(shadowOf(splash).getNextStartedActivity()));

        // A splash destroyed before its delay elapses must start nothing when the time passes.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().destroy().get();
        idleFor(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** The window is on the wall clock; System.exit is refused while this runs, so the exiting press shows as a finish. */
    private static void pressBackTwice(Activity activity) throws InterruptedException {
        // The exit toast text is read from resources so the assertions compare against the string
        // actually shown.
        String exit = RuntimeEnvironment.getApplication().getString(R.string.app_exit);
        SecurityManager before = System.getSecurityManager();
        // Every permission check passes except exit, which throws with the status code so the exit
        // attempt can be caught and checked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onBackPressed();
            assertEquals(exit, ShadowToast.getTextOfLatestToast());
            // Sleeping 2100 ms lets the two-second window lapse on the wall clock, so the next
            // press counts as a first press again and only shows the toast.
            Thread.sleep(2100);
            ShadowToast.reset();
            activity.onBackPressed();
            assertEquals(exit, ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            try {
                // This press falls within two seconds of the previous one. The activity finishes
                // and calls System.exit(0), which the manager turns into the caught exception;
                // finishing is asserted afterwards, so finish happens before the exit call.
                activity.onBackPressed();
                throw new AssertionError("no exit");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
        } finally {
            // Restoring the previous manager in finally keeps the exit guard from leaking into
            // later tests.
            System.setSecurityManager(before);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsTheGuideAndHome() throws Exception {
        pressBackTwice(Robolectric.buildActivity(GuideActivity.class).setup().get());
        pressBackTwice(Robolectric.buildActivity(HomeFragmentActivity.class).setup().get());
    }

    @Test
    public void homeTabsSwitchFragmentsAndALogoutResultReturnsToDiscover() throws Exception {
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        assertTrue(home.rb_discover.isChecked());
        home.rb_grade.performClick();
        idleFor(10);
        assertShown(home, 1);
        assertTrue(home.rb_grade.isChecked() && !home.rb_discover.isChecked());

        home.rb_mine.performClick();
        // Without a session, the mine tab starts login, and the current tab stays at grade, index
        // 1.
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class, classOf(login));
        assertEquals(1, home.tabController.getCurrentIndex());
        // Logging in before RESULT_OK is delivered lets the result handler switch to the mine tab,
        // index 2.
        Session.logIn(server, 7);
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, null);
        idleFor(10);
        assertShown(home, 2);
        assertTrue(home.rb_mine.isChecked());

        home.fragments.get(2).getView().findViewById(R.id.layout_settings).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class, classOf(settings));
        // Settings returns the redirect extra 3, which sends home back to tab 0, discover.
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, new Intent().putExtra(IntentActions.EXTRA_REDIRECT_CODE, 3));
        idleFor(10);
        assertShown(home, 0);
        assertTrue(home.rb_discover.isChecked());
    }

    private static void assertShown(HomeFragmentActivity home, int tab) {
        assertEquals(tab, home.tabController.getCurrentIndex());
        for (int i = 0; i < home.fragments.size(); i++) {
            // Only the selected fragment may be added and not hidden; every other fragment must be
            // hidden or not added.
            assertEquals("tab " + i, i == tab, home.fragments.get(i).isAdded() && !home.fragments.get(i).isHidden());
        }
    }

    @Test
    public void anOfferedUpdateShowsItsNoteAndTheButtonStartsTheDownload() {
        // Without the update system property, no dialog appears.
        Robolectric.buildActivity(HomeFragmentActivity.class).setup();
        idleFor(10);
        assertNull(ShadowDialog.getLatestDialog());

        // The property carries a JSON update offer with a release note and a download URL. It is
        // cleared in finally so other tests see no offer.
        System.setProperty("pgyer.update", "{\"releaseNote\":\"修复了播放问题\",\"downloadURL\":\"http://127.0.0.1/app.apk\"}");
        try {
            HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
            idleFor(10);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("更新", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
            assertEquals("修复了播放问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idleFor(10);
            Intent download = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("http://127.0.0.1/app.apk", download.getDataString());
        } finally {
            System.clearProperty("pgyer.update");
        }
    }
}
