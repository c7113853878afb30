/*
 * Checks how AppUtils.handleDeepLink turns a link into a started activity, reading the started
 * intent back from Robolectric's queue. assertOpens checks the target class, the "data" extra and
 * that FLAG_ACTIVITY_NEW_TASK is not set. The test also checks that the flag is set when newTask
 * is true. Other schemes, empty, null and malformed links must start nothing.
 */
package cn.rentebex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.rentebex.ui.activity.ManicuristDetailActivity;
import cn.rentebex.ui.activity.MessageFragmentActivity;
import cn.rentebex.ui.activity.VideoDetailActivity;
import cn.rentebex.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent open(String link, boolean newTask) {
        AppUtils.handleDeepLink(activity, link, newTask);
        // Returns null when the link started nothing, and takes the intent off the queue so one
        // call cannot leak into the next.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertOpens(String link, Class<?> screen, Object data) {
        Intent intent = open(link, false);
        assertEquals(link, screen.getName(), intent.getComponent().getClassName());
        assertEquals(link, data, intent.getExtras().get("data"));
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void eachSchemeOpensItsScreenAndAnyOtherLinkNothing() {
        assertOpens("video://101", VideoDetailActivity.class, 101);
        assertOpens("meijia://3", ManicuristDetailActivity.class, 3);
        assertOpens("http://127.0.0.1/web/notice.html", WebActivity.class, "http://127.0.0.1/web/notice.html");
        assertOpens("https://example.org/a", WebActivity.class, "https://example.org/a");
        assertOpens("msg://system", MessageFragmentActivity.class, "system");
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, open("msg://comment", true).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertNull(open("ftp://example.org/a", false));
        assertNull(open("", false));
        assertNull(open(null, false));
        // A scheme with no id, or with a non-numeric one, must start no screen.
        assertNull(open("video://", false));
        assertNull(open("meijia://abc", false));
        assertNull(open("msg://", false));
    }
}
