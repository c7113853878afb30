/*
 * Drives the app's push receiver under Robolectric by sending its broadcasts directly, then checks
 * the notification it posts, the unread flag it stores and the activity that a tap on the
 * notification starts. push clears the notification manager before each broadcast, so the
 * notification it returns can only come from that broadcast. open fires the notification's pending
 * intent and takes the activity start it recorded. The cases cover custom messages with a JSON
 * extra, a plain message holding a "--" separator and a link, and inputs that post nothing.
 */
package cn.rentebex.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import cn.jpush.android.api.JPushInterface;
import cn.rentebex.ServerTest;
import cn.rentebex.Idle;
import cn.rentebex.R;
import cn.rentebex.ui.activity.ManicuristDetailActivity;
import cn.rentebex.ui.activity.MessageFragmentActivity;
import cn.rentebex.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest extends ServerTest {
    final Context app = RuntimeEnvironment.getApplication();
    final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    final ShadowNotificationManager notifications = shadowOf(manager);
    /**
     * Records activity starts. Each getNextStartedActivity call removes the start it returns, so
     * the final check only sees starts that earlier steps did not take.
     */
    final ShadowApplication started = shadowOf(RuntimeEnvironment.getApplication());

    /** Delivers a push broadcast as the JPush service does; returns the notification now shown, if any. */
    private Notification push(String action, String message, String extra) throws Exception {
        // Clearing first keeps an earlier step's notification from being returned as this one's,
        // and lets a broadcast that posts nothing yield null.
        manager.cancelAll();
        // setPackage makes the broadcast explicit to this app's package.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        Idle.until(() -> true);
        // Only the first posted notification is returned, or null when none was posted.
        return notifications.size() == 0 ? null : notifications.getAllNotifications().get(0);
    }

    /**
     * Returns null when the tap started no activity, as in the case with no type in the extra.
     */
    private Intent open(Notification shown) throws Exception {
        shown.contentIntent.send();
        Idle.until(() -> true);
        return started.getNextStartedActivity();
    }

    @Test
    public void customCommentMessageIsShownAndOpensTheMessagesScreen() throws Exception {
        // The title comes from the message and the text from comment.content in the extra, while
        // has_new_message is copied into preferences.
        Notification shown = push(JPushInterface.ACTION_MESSAGE_RECEIVED, "新评论",
                "{\"type\":\"comment\",\"comment\":{\"content\":\"好看\"},\"has_new_message\":1}");
        assertEquals("新评论", shadowOf(shown).getContentTitle());
        assertEquals("好看", shadowOf(shown).getContentText());
        assertEquals(1, PreferenceUtil.get(app, "has_new_message", 0));

        Intent opened = open(shown);
        assertEquals(MessageFragmentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("comment", opened.getStringExtra("data"));
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Building the messages screen from the opened intent selects pager page 0 for "comment"
        // and resets the stored unread flag to 0.
        MessageFragmentActivity screen = Robolectric.buildActivity(MessageFragmentActivity.class, opened).setup().get();
        assertEquals(0, ((ViewPager) screen.findViewById(R.id.vp_msg)).getCurrentItem());
        assertEquals(0, PreferenceUtil.get(app, "has_new_message", 0));
    }

    @Test
    public void branchesOfTheReceiver() throws Exception {
        Notification shown = push(JPushInterface.ACTION_MESSAGE_RECEIVED, "新课上线--meijia://2", null);
        assertEquals(app.getString(R.string.app_name), shadowOf(shown).getContentTitle());
        assertEquals("新课上线", shadowOf(shown).getContentText());
        Intent opened = open(shown);
        assertEquals(ManicuristDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("data", 0));

        // The system type takes its text from system.content and stores has_new_message 2.
        shown = push(JPushInterface.ACTION_MESSAGE_RECEIVED, "公告",
                "{\"type\":\"system\",\"system\":{\"content\":\"维护\"},\"has_new_message\":2}");
        assertEquals("维护", shadowOf(shown).getContentText());
        assertEquals(2, PreferenceUtil.get(app, "has_new_message", 0));
        assertEquals("system", open(shown).getStringExtra("data"));

        // A message with two separators keeps the whole string as its title and gets empty text,
        // and an extra with no type gives a notification whose tap starts nothing.
        shown = push(JPushInterface.ACTION_MESSAGE_RECEIVED, "a--b--c", "{\"has_new_message\":0}");
        assertEquals("a--b--c", shadowOf(shown).getContentTitle());
        assertEquals("", shadowOf(shown).getContentText());
        assertEquals(0, PreferenceUtil.get(app, "has_new_message", 0));
        assertNull(open(shown));

        // Each of these posts nothing: the same message without an extra, an empty message, and
        // the registration and notification-opened actions.
        assertNull(push(JPushInterface.ACTION_MESSAGE_RECEIVED, "a--b--c", null));
        assertNull(push(JPushInterface.ACTION_MESSAGE_RECEIVED, "", "{\"type\":\"system\"}"));
        assertNull(push(JPushInterface.ACTION_REGISTRATION_ID, null, null));
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_OPENED, null, null));
        assertNull(started.getNextStartedActivity());
    }
}
