/*
 * Checks the play history list opened from the mine tab: paging, opening a video, swipe-to-delete
 * and clearing. The test seeds its own actions records and counts them with count, which filters
 * the shared actions store by user and by kind. This lets the server-side effects of a delete or a
 * clear be checked beside what the list shows.
 */
package cn.rentebex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.rentebex.ServerTest;
import cn.rentebex.Idle;
import cn.rentebex.MineTab;
import cn.rentebex.R;
import cn.rentebex.Session;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayHistoryOrCollectListActivityTest extends ServerTest {

    private static long count(int userId, String b) {
        return server.records("actions").stream().filter(a -> ((JSONObject) a).getIntValue("user_id") == userId
                && ((JSONObject) a).getString("b").equals(b)).count();
    }

    @Test
    public void playHistoryPagesOpensARowDeletesOneAndClearsOnlyPlay() throws Exception {
        Session.logIn(server, 8);
        JSONArray videos = server.records("videos");
        // 21 plays of user 8 (record 21 newest), 2 keeps of user 8, 1 play of user 9.
        for (int i = 0; i < 24; i++) {
            // Video ids cycle through the seeded videos by i modulo their count, and updated_at
            // rises with i. The newest play, id 21 (i 20), therefore points at videos[20 % size].
            server.records("actions").add(new JSONObject().fluentPut("id", i + 1).fluentPut("user_id", i == 23 ? 9 : 8)
                    .fluentPut("video_id", videos.getJSONObject(i % videos.size()).getIntValue("id")).fluentPut("mj_id", 0)
                    .fluentPut("b", i == 21 || i == 22 ? "keep" : "play").fluentPut("updated_at", String.format("2026-12-10 10:00:%02d", i)));
        }
        HomeFragmentActivity home = MineTab.open();
        home.findViewById(R.id.layout_playhistory).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        PlayHistoryOrCollectListActivity list = Robolectric.buildActivity(PlayHistoryOrCollectListActivity.class, intent).setup().get();
        Idle.until(() -> list.historyList.size() == 20);
        assertEquals(list.getString(R.string.play_history), list.tv_tittlebar_tittle.getText().toString());
        list.rv_playhistory.scrollToPosition(19);
        Idle.until(() -> list.historyList.size() == 21);
        // Newest first: id 21 leads, and id 1 is the 21st row once the second page has loaded.
        assertEquals(21, list.historyList.get(0).getId());
        assertEquals(1, list.historyList.get(20).getId());

        list.rv_playhistory.scrollToPosition(0);
        Idle.until(() -> list.rv_playhistory.findViewHolderForAdapterPosition(0) != null);
        list.rv_playhistory.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent video = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoDetailFragmentActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(videos.getJSONObject(20 % videos.size()).getIntValue("id"), video.getIntExtra("data", 0));

        // Calls the swipe handler directly on the top row; this is expected to delete that play
        // both on the server and in the list.
        list.adapter.onItemSwiped(list.rv_playhistory.findViewHolderForAdapterPosition(0));
        // The server count falls from 21 to 20 before the toast and the list size are checked.
        Idle.until(() -> count(8, "play") == 20);
        Idle.until(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(20, list.historyList.size());

        list.tv_edit.performClick();
        assertEquals(View.VISIBLE, list.layout_clear.getVisibility());
        // Clear removes every play of user 8. As the counts below show, it leaves user 8's keeps
        // and other users' plays in place.
        list.tv_clear.performClick();
        Idle.until(() -> list.historyList.isEmpty());
        // An emptied list shows the load-state layout with the no-play message.
        assertEquals(View.VISIBLE, list.layout_loadstate.getVisibility());
        assertEquals(list.getString(R.string.noplay), list.tv_msg.getText().toString());
        assertEquals(0, count(8, "play"));
        assertEquals(2, count(8, "keep"));
        assertEquals(1, count(9, "play"));
    }
}
