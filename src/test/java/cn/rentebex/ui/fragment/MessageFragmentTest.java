/*
 * A Robolectric test of the message screen covers the unread badge and its reset, the three typed
 * tabs, the screens that rows open, and long-press deletion, which is allowed only for the user's
 * own comments and not offered on system messages. tab finds a fragment by its "data" argument.
 * row waits until a view holder is bound at the given position. longPressAndConfirm checks the
 * dialog text and presses its positive button. stored checks the server's comments table.
 */
package cn.rentebex.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.rentebex.ServerTest;
import cn.rentebex.ApplicationContext;
import cn.rentebex.Idle;
import cn.rentebex.MineTab;
import cn.rentebex.R;
import cn.rentebex.Session;
import cn.rentebex.ui.activity.HomeFragmentActivity;
import cn.rentebex.ui.activity.ManicuristDetailActivity;
import cn.rentebex.ui.activity.MessageFragmentActivity;
import cn.rentebex.ui.activity.VideoDetailFragmentActivity;
import cn.rentebex.util.PreferenceUtil;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest extends ServerTest {

    private static MessageFragment tab(MessageFragmentActivity screen, int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Assumes each fragment has arguments. If no fragment matches the type, an
            // AssertionError is thrown.
            if (f.getArguments().getInt("data") == type) {
                return (MessageFragment) f;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static View row(MessageFragment tab, int position) throws Exception {
        // A view holder exists only once its row is bound and laid out, hence the wait.
        Idle.until(() -> tab.rv_msg.findViewHolderForAdapterPosition(position) != null);
        return tab.rv_msg.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void longPressAndConfirm(View row) {
        row.performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除本条评论么？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static boolean stored(int commentId) {
        return server.records("comments").stream().anyMatch(c -> ((JSONObject) c).getIntValue("id") == commentId);
    }

    @Test
    public void messagesListThreeTabsOpenTargetsAndDeleteOnlyOwnComment() throws Exception {
        ApplicationContext app = Session.logIn(server, 8);
        // A has_new_message value of 2 makes the badge visible; opening the message screen resets
        // it to 0. The -1 default tells a missing key apart from 0.
        PreferenceUtil.put(app, "has_new_message", 2);
        HomeFragmentActivity home = MineTab.open();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ci_noti_msg).getVisibility());
        home.findViewById(R.id.layout_mymsg).performClick();
        MessageFragmentActivity screen = Robolectric.buildActivity(MessageFragmentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(0, (int) PreferenceUtil.get(app, "has_new_message", -1));
        MessageFragment toMe = tab(screen, 1), mine = tab(screen, 2), system = tab(screen, 3);
        // The three tabs load 1, 2 and 2 items.
        Idle.until(() -> toMe.comments.size() == 1 && mine.comments.size() == 2 && system.comments.size() == 2);
        assertEquals("谢谢支持", text(row(toMe, 0), R.id.tv_content));
        assertEquals("小艾", text(row(toMe, 0), R.id.tv_nickname));
        assertEquals("周六下午可以", text(row(mine, 0), R.id.tv_content));
        assertEquals(app.getString(R.string.sysmessage), text(row(system, 0), R.id.tv_nickname));
        assertEquals("新课程《光疗甲全套》上线了", text(row(system, 0), R.id.tv_content));

        // In the second tab, row 0 opens manicurist 1 and row 1 opens video 101.
        row(mine, 0).performClick();
        Intent manicurist = shadowOf(app).getNextStartedActivity();
        assertEquals(ManicuristDetailActivity.class.getName(), manicurist.getComponent().getClassName());
        assertEquals(1, manicurist.getIntExtra("data", 0));
        row(mine, 1).performClick();
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailFragmentActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(101, video.getIntExtra("data", 0));

        // Deleting a comment that someone else wrote shows the refusal toast, and comment 2 stays
        // stored.
        longPressAndConfirm(row(toMe, 0));
        Idle.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("只能删除自己的评论", ShadowToast.getTextOfLatestToast());
        assertTrue(stored(2));

        // Deleting the user's own row leaves only comment 5 in the tab; records 1 and 2 are gone
        // and 5 remains.
        longPressAndConfirm(row(mine, 1));
        Idle.until(() -> mine.comments.size() == 1);
        assertEquals(5, mine.comments.get(0).getId());
        assertTrue(!stored(1) && !stored(2) && stored(5));

        // A long press on a system message shows no new dialog: the latest dialog is still the
        // same object.
        AlertDialog offered = ShadowAlertDialog.getLatestAlertDialog();
        row(system, 0).performLongClick();
        assertSame(offered, ShadowAlertDialog.getLatestAlertDialog());
    }
}
