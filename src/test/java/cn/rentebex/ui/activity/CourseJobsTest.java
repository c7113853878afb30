/*
 * Robolectric tests that cover the home course tab, CourseDetailActivity, buying a course through
 * OrderConfirmActivity and the Ping++ PaymentActivity, and the purchased-courses list, each run
 * against the fixture API server from ServerTest. The text, row and next helpers read a TextView,
 * bind a RecyclerView row and pop the next intent started for a result. The detail helper opens a
 * course and waits for it to load, and status reads an order's status straight from the server
 * records, so payment results can be checked on the server side. Some steps hold the server
 * object's monitor around UI actions to control when a response can arrive relative to them.
 */
package cn.rentebex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.rentebex.ServerTest;
import cn.rentebex.ApplicationContext;
import cn.rentebex.Idle;
import cn.rentebex.R;
import cn.rentebex.Session;
import cn.rentebex.entity.CourseEntity;
import cn.rentebex.server.ApiServer;

import com.alibaba.fastjson.JSONObject;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest extends ServerTest {

    /**
     * Assumes the view under that id is a TextView; any other view type throws ClassCastException.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Re-scrolls on every poll because a holder exists only after layout binds that position. The
     * one-element array carries the view out of the lambda, which cannot assign a local variable.
     */
    static View row(RecyclerView list, int position) throws Exception {
        View[] found = new View[1];
        Idle.until(() -> {
            list.scrollToPosition(position);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            found[0] = holder == null ? null : holder.itemView;
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Returns null when nothing was started for a result, which lets the tests assert with
     * assertNull that a tap did not navigate.
     */
    static Intent next(Activity a) {
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    /**
     * Waits for both the course and the end of loading, so the header and the first video rows are
     * bound before the test reads them.
     */
    static CourseDetailActivity detail(int courseId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("course_id", courseId);
        CourseDetailActivity a = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        Idle.until(() -> a.course != null && !a.isLoading);
        return a;
    }

    /**
     * Scans the server's order records linearly and returns null when no record has that id.
     */
    static String status(int orderId) {
        for (int i = 0; i < server.records("orders").size(); i++) {
            if (server.records("orders").getJSONObject(i).getIntValue("id") == orderId) {
                return server.records("orders").getJSONObject(i).getString("status");
            }
        }
        return null;
    }

    @Test
    public void courseTabListsTheChannelsCoursesPagesRefreshesAndOpensOne() throws Exception {
        // Adds 20 courses, ids 100 to 119, priced 100 * i; prices appear divided by 100, so i = 19
        // gives 1900 and shows as "￥19.0", while 0 shows as the free label.
        for (int i = 0; i < 20; i++) {
            server.records("courses").add(new JSONObject().fluentPut("id", 100 + i).fluentPut("name", "加课" + i)
                    .fluentPut("price", 100 * i).fluentPut("channel_id", 1).fluentPut("image", "course1.png"));
        }
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        home.findViewById(R.id.rb_grade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.urv_courses);
        // The first page holds 20 courses; binding row 19 triggers load-more, and 23 in total
        // means the second page added 3 more.
        Idle.until(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("美甲入门", text(row(list, 0), R.id.tv_name));
        assertEquals("免费", text(row(list, 0), R.id.tv_price));
        assertEquals("￥99.0", text(row(list, 1), R.id.tv_price));
        row(list, 19);
        Idle.until(() -> list.getAdapter().getItemCount() == 23);
        assertEquals("￥19.0", text(row(list, 22), R.id.tv_price));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Drops the last course before calling onRefresh on the fragment at index 1, which the
        // cast treats as the course tab; the list falls back to 20 and a second page then holds
        // only 2, 22 in all.
        server.records("courses").remove(server.records("courses").size() - 1);
        ((SwipeRefreshLayout.OnRefreshListener) home.fragments.get(1)).onRefresh();
        Idle.until(() -> list.getAdapter().getItemCount() == 20);
        row(list, 19);
        Idle.until(() -> list.getAdapter().getItemCount() == 22);
        assertEquals(22, list.getAdapter().getItemCount());

        // Row 1 is course 2, and the click must carry its id and title as extras.
        row(list, 1).performClick();
        Intent opened = next(home);
        assertEquals(CourseDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("course_id", 0));
        assertEquals("法式彩绘进阶", opened.getStringExtra("tittle"));
    }

    @Test
    public void courseTabLoadsAgainAfterAFailureAndDropsAPageThatComesBackAfterClose() throws Exception {
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        // Stops the server before the tab's first load, then spends a second of wall-clock time so
        // the failed request can complete before a new server starts.
        server.stop();
        home.findViewById(R.id.rb_grade).performClick();
        long until = System.currentTimeMillis() + 1000;
        Idle.until(() -> System.currentTimeMillis() > until);
        server = ApiServer.start();
        ((SwipeRefreshLayout.OnRefreshListener) home.fragments.get(1)).onRefresh();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.urv_courses);
        // After the refresh, the three courses the server starts with must appear.
        Idle.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("美甲入门", text(row(list, 0), R.id.tv_name));

        ActivityController<HomeFragmentActivity> closing;
        // The second activity is built, switched to the course tab and destroyed, all while this
        // thread holds the server's monitor. The test then waits a second and checks that the
        // activity is still destroyed, so a page answered after the close must be dropped without
        // reopening anything.
        synchronized (server) {
            closing = Robolectric.buildActivity(HomeFragmentActivity.class).setup();
            closing.get().findViewById(R.id.rb_grade).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            closing.pause().stop().destroy();
        }
        long later = System.currentTimeMillis() + 1000;
        Idle.until(() -> System.currentTimeMillis() > later);
        assertTrue(closing.get().isDestroyed());
    }

    @Test
    public void detailShowsTheCourseLocksUnpaidVideosAndLikesTheFirst() throws Exception {
        // Adds 20 videos to course 3, for 21 in all, which matches the video count the header
        // shows.
        for (int i = 0; i < 20; i++) {
            server.records("videos").add(new JSONObject().fluentPut("id", 900 + i).fluentPut("name", "加练" + i).fluentPut("course_id", 3)
                    .fluentPut("image", "video106.png").fluentPut("link", "v.mp4"));
        }
        CourseDetailActivity a = detail(3);
        View header = a.urv_course.getChildAt(0);
        assertEquals("光疗甲全套", text(header, R.id.tv_name));
        assertEquals("延长与造型", text(header, R.id.tv_desc));
        assertEquals("￥199.0", text(header, R.id.tv_price));
        assertEquals("12", text(header, R.id.tv_usercount));
        assertEquals("21", text(header, R.id.tv_videocount));
        assertEquals("11", text(header, R.id.tv_appreciate));
        assertEquals("￥199.0购买整个系列课程", text(header, R.id.btn_join_course));
        // Row 0 is the header, so row 1 is the first video; in an unpaid course it shows the lock,
        // and a tap only shows a toast and starts nothing.
        assertEquals(View.VISIBLE, row(a.urv_course, 1).findViewById(R.id.iv_lock).getVisibility());
        row(a.urv_course, 1).performClick();
        assertEquals("请先购买课程！", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
        // Binding row 20 loads the next page, which brings the 21st video into row 21, also
        // locked.
        row(a.urv_course, 20);
        Idle.until(() -> a.videos.size() == 21);
        assertEquals(View.VISIBLE, row(a.urv_course, 21).findViewById(R.id.iv_lock).getVisibility());

        // Tapping like while logged out opens LoginActivity; once logged in as user 7, the same
        // tap raises the count from 11 to 12 and selects the icon.
        header.findViewById(R.id.layout_appreciate).performClick();
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        Session.logIn(server, 7);
        header.findViewById(R.id.layout_appreciate).performClick();
        Idle.until(() -> "12".equals(text(header, R.id.tv_appreciate)));
        assertEquals("12", text(header, R.id.tv_appreciate));
        assertTrue(header.findViewById(R.id.iv_appreciate).isSelected());

        // Course 1 is free: its rows have no lock, and a tap opens video 101.
        CourseDetailActivity free = detail(1);
        assertEquals("免费", text(free.urv_course.getChildAt(0), R.id.tv_price));
        assertEquals(View.GONE, row(free.urv_course, 1).findViewById(R.id.iv_lock).getVisibility());
        row(free.urv_course, 1).performClick();
        Intent video = next(free);
        assertEquals(VideoDetailFragmentActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(101, video.getIntExtra("data", 0));

        // Without a course_id extra the activity loads no course and still stays open.
        CourseDetailActivity none = Robolectric.buildActivity(CourseDetailActivity.class).setup().get();
        assertNull(none.course);
        assertFalse(none.isFinishing());
    }

    @Test
    public void buyingJoinsAFreeCourseAtOnceAndAPaidOneOnlyWhenPaid() throws Exception {
        // Joining needs a login first; for free course 4, user 8 joins at once, the button
        // switches to the joined text and no payment screen starts.
        CourseDetailActivity free = detail(4);
        free.urv_course.getChildAt(0).findViewById(R.id.btn_join_course).performClick();
        assertEquals(LoginActivity.class.getName(), next(free).getComponent().getClassName());
        Session.logIn(server, 8);
        free.urv_course.getChildAt(0).findViewById(R.id.btn_join_course).performClick();
        Idle.until(() -> "参与课程成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("参与课程成功", ShadowToast.getTextOfLatestToast());
        Idle.until(() -> free.course.isPaied());
        assertEquals("已参加课程", text(free.urv_course.getChildAt(0), R.id.btn_join_course));
        assertNull(next(free));

        CourseDetailActivity a = detail(2);
        View header = a.urv_course.getChildAt(0);
        header.findViewById(R.id.btn_join_course).performClick();
        // For paid course 2, the button starts OrderConfirmActivity for a result with request code
        // 1, carrying the order id in "data".
        Idle.until(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult confirmIntent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, confirmIntent.requestCode);
        int orderId = confirmIntent.intent.getIntExtra("data", 0);
        // Runs the confirm screen twice from the same intent: first a cancelled Alipay payment,
        // which keeps the order unpaid, then a WeChat payment that succeeds.
        for (String result : new String[]{"cancel", "success"}) {
            OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, confirmIntent.intent).setup().get();
            Idle.until(() -> confirm.order != null);
            assertEquals("确认订单", confirm.tv_tittle.getText().toString());
            assertEquals("法式彩绘进阶", confirm.tv_name.getText().toString());
            assertEquals("￥99.0", confirm.tv_amount.getText().toString());
            confirm.btn_confirm_pay.performClick();
            // Confirming before choosing a channel only shows a toast and starts no payment.
            assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
            assertNull(next(confirm));
            (result.equals("cancel") ? confirm.layout_alipay : confirm.layout_weixin).performClick();
            confirm.btn_confirm_pay.performClick();
            Idle.until(() -> shadowOf(confirm).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult pay = shadowOf(confirm).getNextStartedActivityForResult();
            // The charge JSON handed to PaymentActivity must name the channel chosen: "alipay" or
            // "wx".
            assertEquals(result.equals("cancel") ? "alipay" : "wx",
                    JSONObject.parseObject(pay.intent.getStringExtra(PaymentActivity.EXTRA_CHARGE)).getString("channel"));
            Intent answer;
            if (result.equals("cancel")) {
                // In the cancel case the real PaymentActivity runs under Robolectric, and its
                // result intent is passed back; in the success case the server marks the order
                // paid first and the test builds a success result by hand.
                Activity payment = Robolectric.buildActivity(PaymentActivity.class, pay.intent).setup().get();
                answer = shadowOf(payment).getResultIntent();
                assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
            } else {
                server.confirmPayment(orderId);
                answer = new Intent().putExtra("pay_result", "success").putExtra("error_msg", "").putExtra("extra_msg", "");
            }
            // Delivers the payment result to the confirm screen, which must toast, finish and
            // return RESULT_OK to the detail screen.
            shadowOf(confirm).receiveResult(pay.intent, Activity.RESULT_OK, answer);
            assertEquals(result.equals("cancel") ? "取消支付！" : "购买课程成功！", ShadowToast.getTextOfLatestToast());
            assertTrue(confirm.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
            CourseEntity before = a.course;
            // Passing that result on to the detail screen must load the course again into a new
            // object; the loop checks the order status on the server and the button text.
            shadowOf(a).receiveResult(confirmIntent.intent, Activity.RESULT_OK, null);
            Idle.until(() -> a.course != before && !a.isLoading);
            assertEquals(result.equals("cancel") ? "未支付" : "已支付", status(orderId));
            assertEquals(result.equals("cancel") ? "￥99.0购买整个系列课程" : "已参加课程", text(header, R.id.btn_join_course));
        }
        final OrderConfirmActivity early;
        // Selects WeChat while the server's monitor is held, so the tap comes before the order's
        // data loads; the selection must survive the load.
        synchronized (server) {
            early = Robolectric.buildActivity(OrderConfirmActivity.class, confirmIntent.intent).setup().get();
            early.layout_weixin.performClick();
        }
        Idle.until(() -> early.order != null);
        assertTrue(early.layout_weixin.isSelected() && !early.layout_alipay.isSelected());
        // After the successful purchase the user count shows 37, the first video row has no lock,
        // and tapping it opens video 103.
        assertEquals("37", text(header, R.id.tv_usercount));
        assertEquals(View.GONE, row(a.urv_course, 1).findViewById(R.id.iv_lock).getVisibility());
        row(a.urv_course, 1).performClick();
        assertEquals(103, next(a).getIntExtra("data", 0));
    }

    @Test
    public void myCoursesListsOnlyPaidOrdersAndOpensTheirCourse() throws Exception {
        // Each row is {order id, course id, amount, paid flag} for user 9: two paid orders for
        // courses 5 and 4 and one unpaid order for course 3. The day digit in updated_at is the id
        // minus 40, so order 42 is newer than order 41.
        for (int[] o : new int[][]{{41, 5, 4900, 1}, {42, 4, 0, 1}, {43, 3, 19900, 0}}) {
            server.records("orders").add(new JSONObject().fluentPut("id", o[0]).fluentPut("orderno", "202612010000" + o[0]).fluentPut("user_id", 9)
                    .fluentPut("goods_id", o[1]).fluentPut("amount", o[2]).fluentPut("status", o[3] == 1 ? "已支付" : "未支付")
                    .fluentPut("updated_at", "2026-12-0" + (o[0] - 40) + " 10:00:00"));
        }
        ApplicationContext app = Session.logIn(server, 9);
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        home.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.layout_mycourse).performClick();
        CourseOrderActivity orders = Robolectric.buildActivity(CourseOrderActivity.class, next(home)).setup().get();
        // Only the two paid orders are listed; the newer one, free course 4, comes first, and
        // course 5's 4900 shows as "￥49.0".
        Idle.until(() -> orders.orders.size() == 2);
        assertEquals("我购买的课程", orders.tv_tittle.getText().toString());
        assertEquals("日常淡妆", text(row(orders.urv_courses, 0), R.id.tv_name));
        assertEquals("免费", text(row(orders.urv_courses, 0), R.id.tv_price));
        assertEquals("￥49.0", text(row(orders.urv_courses, 1), R.id.tv_price));
        assertEquals(View.GONE, orders.layout_loadstate.getVisibility());
        row(orders.urv_courses, 1).performClick();
        assertEquals(5, next(orders).getIntExtra("course_id", 0));

        // User 7 has no paid orders here, so the screen shows the load-state layout with the
        // nocourse message instead of rows.
        app.logout();
        Session.logIn(server, 7);
        CourseOrderActivity none = Robolectric.buildActivity(CourseOrderActivity.class).setup().get();
        Idle.until(() -> none.getString(R.string.nocourse).equals(none.tv_msg.getText().toString()));
        assertEquals(View.VISIBLE, none.layout_loadstate.getVisibility());
        assertEquals(none.getString(R.string.nocourse), none.tv_msg.getText().toString());
    }
}
