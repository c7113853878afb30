/*
 * Robolectric tests for the grade list fragment, GradeDetailActivity with its pull-to-refresh
 * grid, MyGradeActivity's certificate progress list and FilterActivity's category picker over a
 * background bitmap, all against the fixture server. The laidOut helper runs a second of
 * main-looper time so rows are laid out. The pull helper fakes a finger drag through touch events.
 * The scrolledToEnd helper calls the grid's scroll callbacks directly, the way a real fling would
 * report reaching the end.
 */
package cn.rentebex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.rentebex.ServerTest;
import cn.rentebex.ApplicationContext;
import cn.rentebex.Idle;
import cn.rentebex.R;
import cn.rentebex.Session;
import cn.rentebex.entity.VideoEntity;
import cn.rentebex.ui.fragment.GradeFragment;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GradeJobsTest extends ServerTest {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void laidOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger pulling the list down from its top and letting go. */
    static void pull(View v) {
        // All events share one timestamp; the moves go from y = 40 to 1000 in 30-pixel steps, so
        // the gesture passes through the positions in between instead of jumping.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 1000; y += 30) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
    }

    /** What the grid reports when a fling ends on its last row. */
    static void scrolledToEnd(GradeDetailActivity a) {
        int count = a.ptrfgv_classess.getRefreshableView().getCount();
        // Reports the last 6 of count items as visible, then the idle state, which is what the
        // grid checks before it loads more.
        a.ptrfgv_classess.onScroll(a.ptrfgv_classess.getRefreshableView(), count - 6, 6, count);
        a.ptrfgv_classess.onScrollStateChanged(a.ptrfgv_classess.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void gradeListShowsTheGrades() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Hosts GradeFragment in a bare FragmentActivity; commitNow creates its views at once, so
        // the list can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GradeFragment()).commitNow();
        RecyclerView list = (RecyclerView) host.findViewById(R.id.urv_courses);
        Idle.until(() -> list.getAdapter().getItemCount() == 2);
        laidOut();
        assertEquals("初级美甲师|完成基础课程获得", text(list.getChildAt(0), R.id.tv_name) + "|" + text(list.getChildAt(0), R.id.tv_desc));
        assertEquals("中级美甲师", text(list.getChildAt(1), R.id.tv_name));
    }

    @Test
    public void gradeDetailShowsTheGradeAndPagesRefreshesItsVideos() throws Exception {
        for (int i = 0; i < 20; i++) {
            // Clones the fixture video at index 2 twenty times, with ids 500 to 519, so the clones
            // keep its other fields and appear in the same grade's list.
            JSONObject video = (JSONObject) server.records("videos").getJSONObject(2).clone();
            video.put("id", 500 + i);
            video.put("name", "进阶" + i);
            server.records("videos").add(video);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GradeDetailActivity.class).putExtra("data", 2).putExtra("tittle", "中级美甲师");
        GradeDetailActivity a = Robolectric.buildActivity(GradeDetailActivity.class, intent).setup().get();
        // Waits for the first page, the end of loading and the grade's description, since these
        // may arrive in any order.
        Idle.until(() -> a.videos.size() == 20 && !a.loading && a.descView.length() > 0);
        assertEquals("中级美甲师的课程", a.tv_tittle.getText().toString());
        assertEquals("完成彩绘课程获得", a.descView.getText().toString());
        assertEquals("法式微笑线", a.videos.get(0).getName());

        laidOut();
        scrolledToEnd(a);
        // The second page adds two videos, ending with the last clone; a further end-of-list
        // report after that short page must not start loading.
        Idle.until(() -> a.videos.size() == 22 && !a.loading);
        assertEquals("猫眼甲|进阶19", a.videos.get(1).getName() + "|" + a.videos.get(21).getName());
        scrolledToEnd(a);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.loading);

        // A pull-to-refresh reloads the first page of 20 and leaves page at 2.
        pull(a.ptrfgv_classess);
        Idle.until(() -> a.videos.size() == 20 && !a.loading);
        assertEquals(20, a.videos.size());
        assertEquals(2, a.page);

        int position = 0;
        // The grid can hold items other than videos at its first positions, so the first
        // VideoEntity position is found before the click.
        while (!(a.ptrfgv_classess.getRefreshableView().getItemAtPosition(position) instanceof VideoEntity)) {
            position++;
        }
        a.ptrfgv_classess.getRefreshableView().performItemClick(null, position, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetailFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(103, next.getIntExtra("data", 0));
    }

    @Test
    public void myGradeListsDiplomaProgressAndOpensTheGrade() throws Exception {
        Session.logIn(server, 9);
        // Records play actions by user 9 for videos 101, 102 and 107, which feed the progress
        // counts shown per certificate.
        for (int video : new int[]{101, 102, 107}) {
            server.records("actions").add(new JSONObject().fluentPut("id", 900 + video).fluentPut("user_id", 9).fluentPut("video_id", video).fluentPut("b", "play"));
        }
        MyGradeActivity a = Robolectric.buildActivity(MyGradeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyGradeActivity.class)).setup().get();
        Idle.until(() -> a.diplomas.size() == 2);
        ListView list = a.ptr_lv.getRefreshableView();
        // List positions include header views, so adapter rows begin after getHeaderViewsCount.
        int first = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(first, null, list);
        // The first certificate is complete: both counts read 3 and the play-more and remaining
        // fields are empty.
        assertEquals("3|3|||恭喜你获得初级美甲师证书！", text(row, R.id.tv_played_count) + "|" + text(row, R.id.tv_finish_count)
                + "|" + text(row, R.id.tv_playmore) + "|" + text(row, R.id.tv_count) + "|" + text(row, R.id.tv_name));
        View second = list.getAdapter().getView(first + 1, null, list);
        assertEquals("再看|个视频即可获得中级美甲师证书", text(second, R.id.tv_playmore) + "|" + text(second, R.id.tv_name));
        // Tapping the second certificate opens GradeDetailActivity for grade 2 with its name as
        // the title.
        list.performItemClick(second, first + 1, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GradeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("data", 0));
        assertEquals("中级美甲师", next.getStringExtra("tittle"));
    }

    @Test
    public void filterShowsCategoriesOverTheBlurAndReturnsTheTap() throws Exception {
        Bitmap shot = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // FilterActivity takes this bitmap from the application context and uses it as its
        // background drawable.
        ApplicationContext.getInstance().setAvatarBitmap(shot);
        ActivityController<FilterActivity> c = Robolectric.buildActivity(FilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class)).setup();
        FilterActivity a = c.get();
        assertTrue(a.layout_filger.getBackground() instanceof BitmapDrawable);
        assertEquals(4, a.gv_filter.getAdapter().getCount());
        laidOut();
        assertEquals("光疗", ((TextView) a.gv_filter.getChildAt(2)).getText().toString());
        // Tapping the third of the four categories must finish with RESULT_OK, returning category
        // id 3 and its name.
        a.gv_filter.performItemClick(a.gv_filter.getChildAt(2), 2, 2);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(3, shadowOf(a).getResultIntent().getIntExtra("category_id", 0));
        assertEquals("光疗", shadowOf(a).getResultIntent().getStringExtra("tittle"));
        // Destroying the activity must recycle the bitmap and clear it from the application
        // context.
        c.pause().stop().destroy();
        assertTrue(shot.isRecycled());
        assertNull(ApplicationContext.getInstance().getAvatarBitmap());
    }
}
