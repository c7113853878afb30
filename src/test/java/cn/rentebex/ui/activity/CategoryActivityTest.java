/*
 * Robolectric tests that run CategoryActivity against the API server kept by ServerTest, sometimes
 * seeding extra video records first, and check paging, refresh, recovery after a failed load and
 * which videos each category id lists. The open helper builds the activity from the same extras
 * the tests pass by hand and waits for the expected first-page count. The settle helper lets
 * delayed main-looper work run. The ids helper turns a video list into its ids, in order.
 */
package cn.rentebex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.rentebex.ServerTest;
import cn.rentebex.Idle;
import cn.rentebex.entity.VideoEntity;
import cn.rentebex.server.ApiServer;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest extends ServerTest {

    /** Opened as Discover's "all" of a section opens it. */
    private static CategoryActivity open(int categoryId, String title, int expected) throws Exception {
        // The extras carry the channel, the category and the title under the key "tittle"; the
        // first test checks that this title reaches tv_tittle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("channel_id", 1).putExtra("category_id", categoryId).putExtra("tittle", title);
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        // Blocks until the list holds exactly the expected count, so a wrong expected value waits
        // on a count that never comes.
        Idle.until(() -> activity.videos.size() == expected);
        // Runs queued UI work, such as adapter updates and scroll callbacks, so it has finished
        // before the caller asserts.
        settle();
        return activity;
    }

    private static void settle() {
        // Advances the main looper's clock by 300 ms and runs every post that falls due in that
        // window, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Keeps the list order, so the assertions check the order the server returned as well as
     * membership.
     */
    private static List<Integer> ids(List<VideoEntity> videos) {
        List<Integer> ids = new ArrayList<>();
        for (VideoEntity video : videos) {
            ids.add(video.getId());
        }
        return ids;
    }

    @Test
    public void recentUpdatesPageByTwentyUntilAShortPageAndATapOpensTheVideo() throws Exception {
        // Adds 15 videos, ids 1001 to 1015, in channel 1 and category 11; the timestamp digits
        // come from i % 10, so i = 5 and i = 15 get the same created_at value.
        for (int i = 1; i <= 15; i++) {
            server.records("videos").add(new JSONObject().fluentPut("id", 1000 + i).fluentPut("name", "练习" + i)
                    .fluentPut("whose", "小艾老师").fluentPut("image", "video101.png").fluentPut("channel_id", 1)
                    .fluentPut("category_id", 11).fluentPut("course_id", 0).fluentPut("created_at", "2026-12-1" + i % 10 + " 0" + i % 10 + ":00:00"));
        }
        // Category id 0 fills a 20-item first page, and page is then 2, the next page to request.
        CategoryActivity activity = open(0, "最近更新", 20);
        assertEquals("最近更新", activity.tv_tittle.getText().toString());
        assertEquals(2, activity.page);

        // Scrolling to the last row triggers load-more; 27 items means the second page brought 7,
        // fewer than 20, so hasMore turns false.
        activity.urv_videos.scrollToPosition(19);
        settle();
        Idle.until(() -> activity.videos.size() == 27);
        settle();
        assertEquals(27, activity.videos.size());
        assertFalse(activity.hasMore);
        activity.urv_videos.scrollToPosition(26);
        settle();
        // Calls load-more directly once hasMore is false; neither the size nor page may change.
        activity.onLoadMoreRequested();
        settle();
        assertEquals(27, activity.videos.size());
        assertEquals(2, activity.page);

        // Refresh goes back to the first page: 20 items, hasMore true again, and the spinner
        // stopped.
        activity.onRefresh();
        Idle.until(() -> activity.videos.size() == 20);
        assertTrue(activity.hasMore);
        assertFalse(activity.layout_srf.isRefreshing());

        activity.urv_videos.scrollToPosition(0);
        settle();
        // Tapping the first row must start VideoDetailFragmentActivity with that video's id in the
        // "data" extra.
        activity.urv_videos.getChildAt(0).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailFragmentActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(activity.videos.get(0).getId(), video.getIntExtra("data", 0));
    }

    @Test
    public void aFailedLoadLeavesTheListOpenToARefresh() throws Exception {
        // With the server stopped before the activity starts, the first load fails, so the wait is
        // on isLoading clearing instead of on a count.
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("channel_id", 1).putExtra("category_id", 12).putExtra("tittle", "手绘彩绘");
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        Idle.until(() -> !activity.isLoading);
        assertFalse(activity.layout_srf.isRefreshing());
        // A newly started server replaces the stopped one, and a refresh must then load category
        // 12's six videos, newest id first.
        server = ApiServer.start();
        activity.onRefresh();
        Idle.until(() -> activity.videos.size() == 6);
        assertEquals(Arrays.asList(112, 111, 109, 105, 104, 103), ids(activity.videos));
    }

    @Test
    public void aCategoryListsItsOwnVideosAndThePaidSectionThoseOfPaidCourses() throws Exception {
        // Category 12 lists only its own six videos, while category id -1 lists four, each one in
        // a paid course.
        assertEquals(Arrays.asList(112, 111, 109, 105, 104, 103), ids(open(12, "手绘彩绘", 6).videos));
        CategoryActivity paid = open(-1, "付费专区", 4);
        assertEquals(Arrays.asList(106, 105, 104, 103), ids(paid.videos));
        for (VideoEntity video : paid.videos) {
            assertTrue(video.is_in_charge_course());
        }
    }
}
