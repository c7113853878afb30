/*
 * Robolectric tests drive the video detail screen against the local test server inherited from
 * ServerTest (the static `server`), checking the detail text, playback and the recorded play, the
 * course lock and purchase chain, the login gate and single likes, share results, nested comment
 * replies, photo comments, comment paging and the goods tab. Tests that act as a user call
 * Session.logIn before opening the screen. The open helper then waits until the screen has loaded
 * or shown a toast. The other helpers flatten the visible texts of a view tree, find list rows by
 * their content and read back the records the server stored, so assertions check both the UI and
 * the server side.
 */
package cn.rentebex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rentebex.NoPathImages;
import cn.rentebex.ServerTest;
import cn.rentebex.Idle;
import cn.rentebex.R;
import cn.rentebex.Session;
import cn.rentebex.ui.fragment.GoodsFragment;

import com.alibaba.fastjson.JSONObject;
import com.pingplusplus.android.PaymentActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailFragmentActivityTest extends ServerTest {

    /**
     * The video id travels as the "data" extra. The wait ends on either a loaded video or any
     * toast, so an unknown id (999 below) also returns instead of waiting for a video that never
     * comes.
     */
    static VideoDetailFragmentActivity open(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailFragmentActivity.class).putExtra("data", id);
        VideoDetailFragmentActivity a = Robolectric.buildActivity(VideoDetailFragmentActivity.class, intent).setup().get();
        Idle.until(() -> a.video != null || ShadowToast.getLatestToast() != null);
        return a;
    }

    /**
     * Depth-first walk that appends each visible, non-empty TextView's text with a leading '|'.
     * For example, a visible group holding texts "a" and "b" gives "|a|b", which is why callers
     * use substring(1) or compare against strings that start with '|'.
     */
    static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('|').append(((TextView) view).getText());
        }
        // The visibility check sits in the loop condition, so a group that is not visible
        // contributes nothing, even if its children are visible.
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row of a list showing the content, or null. */
    static View row(ViewGroup list, String content) {
        // Only children currently laid out are searched, so a row scrolled off screen is not
        // found. The paging test scrolls back to 0 before looking for the new row.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = (TextView) list.getChildAt(i).findViewById(R.id.tv_content);
            // Matching by suffix lets a reply row, whose shown text begins with the names (as
            // asserted in the replies test), still be found by its comment text. The first match
            // wins.
            if (shown != null && shown.getText().toString().endsWith(content)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static JSONObject last(String table) {
        // The newest record is the one appended last. An empty table gives index -1 and the lookup
        // fails.
        return server.records(table).getJSONObject(server.records(table).size() - 1);
    }

    static int count(String table, String key, Object value, String key2, Object value2) {
        int n = 0;
        for (int i = 0; i < server.records(table).size(); i++) {
            JSONObject r = server.records(table).getJSONObject(i);
            // Both sides go through String.valueOf, so an Integer 104 stored in a record matches
            // the int 104 argument, and a missing key reads as "null".
            n += String.valueOf(r.get(key)).equals(String.valueOf(value)) && String.valueOf(r.get(key2)).equals(String.valueOf(value2)) ? 1 : 0;
        }
        return n;
    }

    /** Picks a photo in the open comment popup: gallery and crop answer as Activity results, then the upload fills the popup. */
    static void pickPhoto(Activity a, View popup) throws Exception {
        popup.findViewById(R.id.iv_select_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // The first answer to the gallery request is a content Uri from NoPathImages.picked(); the
        // screen must react by starting a crop.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(NoPathImages.picked()));
        assertEquals("com.android.camera.action.CROP", shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // Writes a real 20x20 PNG into the cache directory so the second answer points at a file
        // that exists; PNG ignores the quality argument.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        // The same pick request is answered again, now with a file Uri, and a second crop request
        // must follow.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop result carries an empty Intent; the visible popup image below marks that the
        // upload finished.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        Idle.until(() -> popup.findViewById(R.id.iv_commnet_img).getVisibility() == View.VISIBLE);
    }

    @Test
    public void watchShowsTheDetailPlaysAndRecordsThePlay() throws Exception {
        // MediaInfo takes a duration of 60 s and a preparation delay of 0, registered for the
        // exact URL the player will request; without it, ShadowMediaPlayer cannot prepare that
        // source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/media/v101.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Session.logIn(server, 9);
        VideoDetailFragmentActivity a = open(101);
        assertEquals("修甲与打磨", text(a, R.id.tv_tittle));
        // The play count reads 130 before playing; after the click it must become 131.
        assertEquals("小艾老师 | 播放：130", text(a, R.id.tv_whose));
        // The like, share and collect counts are joined with '|' so that one assertion covers all
        // three.
        assertEquals("11|1|7", text(a, R.id.tv_appreciate) + "|" + text(a, R.id.tv_share) + "|" + text(a, R.id.tv_collect));
        // For an unlocked video, the lock badge stays INVISIBLE.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_vip).getVisibility());

        a.findViewById(R.id.iv_play).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_fullscreen).getVisibility());
        // Both conditions are awaited because the play record (which bumps the shown count) and
        // the player preparation finish independently.
        Idle.until(() -> text(a, R.id.tv_whose).endsWith("131") && a.video_view.isPlaying());
        assertTrue(a.video_view.isPlaying());
        // The play lands in the server's actions table with b set to "play" and the logged-in user
        // 9.
        assertEquals("play", last("actions").getString("b"));
        assertEquals(9, last("actions").getIntValue("user_id"));
        // The controller's last child is clicked and must switch the screen to landscape.
        a.mediaController.getChildAt(a.mediaController.getChildCount() - 1).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());

        open(999);
        assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockedVideoOpensItsCourseAndABoughtCourseUnlocksIt() throws Exception {
        Session.logIn(server, 7);
        VideoDetailFragmentActivity a = open(103);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_vip).getVisibility());
        // Playing a locked video starts the course detail for a result instead of opening the
        // player, so the full-screen layout stays GONE.
        a.findViewById(R.id.iv_play).performClick();
        ShadowActivity.IntentForResult course = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CourseDetailActivity.class.getName(), course.intent.getComponent().getClassName());
        assertEquals(2, course.intent.getIntExtra("course_id", 0));
        assertEquals("法式彩绘进阶", course.intent.getStringExtra("tittle"));
        assertEquals(View.GONE, a.findViewById(R.id.layout_fullscreen).getVisibility());

        // The purchase is walked screen by screen: course detail, then order confirm, then the
        // payment activity. Each result is fed back to the screen that started it, innermost
        // first.
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, course.intent).setup().get();
        Idle.until(() -> detail.course != null && !detail.isLoading);
        detail.urv_course.getChildAt(0).findViewById(R.id.btn_join_course).performClick();
        Idle.until(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult order = shadowOf(detail).getNextStartedActivityForResult();
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, order.intent).setup().get();
        Idle.until(() -> confirm.order != null);
        confirm.layout_weixin.performClick();
        confirm.btn_confirm_pay.performClick();
        Idle.until(() -> shadowOf(confirm).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = shadowOf(confirm).getNextStartedActivityForResult();
        // The order id is the "data" extra of the order intent; the server marks that order paid
        // before the payment activity is built and its result read.
        server.confirmPayment(order.intent.getIntExtra("data", 0));
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, pay.intent).setup().get();
        shadowOf(confirm).receiveResult(pay.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        shadowOf(detail).receiveResult(order.intent, shadowOf(confirm).getResultCode(), null);
        // Backing out of the course detail sets the result code that the video screen receives
        // next.
        detail.onBackPressed();
        shadowOf(a).receiveResult(course.intent, shadowOf(detail).getResultCode(), null);
        // Once the course is bought, the video reloads and its link points at the media file, so
        // the same play click now opens the player.
        Idle.until(() -> a.video.getLink().endsWith("/media/v103.mp4"));
        a.findViewById(R.id.iv_play).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_fullscreen).getVisibility());
        assertEquals(1, ((RecyclerView) ((GoodsFragment) a.fragments.get(0)).getScrollView()).getAdapter().getItemCount());
    }

    @Test
    public void loginGateThenLikeAndKeepCountOnce() throws Exception {
        VideoDetailFragmentActivity guest = open(104);
        // Like, collect and comment each send a guest to LoginActivity.
        for (int id : new int[]{R.id.layout_appreciate, R.id.layout_collect, R.id.layout_send_comment}) {
            guest.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        }
        // A guest tapping play records nothing; the count of play records for 104 below is still
        // 0.
        guest.findViewById(R.id.iv_play).performClick();

        Session.logIn(server, 9);
        VideoDetailFragmentActivity a = open(104);
        // The double click on like must yield a single like record and a count of 15. The like
        // layout also stops taking clicks.
        a.findViewById(R.id.layout_appreciate).performClick();
        a.findViewById(R.id.layout_appreciate).performClick();
        a.findViewById(R.id.layout_collect).performClick();
        Idle.until(() -> a.iv_appreciate.isSelected() && a.iv_collect.isSelected());
        assertEquals("15", text(a, R.id.tv_appreciate));
        assertEquals("8", text(a, R.id.tv_collect));
        assertFalse(a.layout_appreciate.isClickable());
        assertEquals(1, count("actions", "video_id", 104, "b", "like"));
        assertEquals(0, count("actions", "video_id", 104, "b", "play"));

        // The list opened with data 2 must show the collected video's title, which proves the
        // collect reached the server.
        Activity collection = Robolectric.buildActivity(PlayHistoryOrCollectListActivity.class,
                new Intent().putExtra("data", 2)).setup().get();
        Idle.until(() -> texts(collection.getWindow().getDecorView()).contains("渐变晕染"));
        assertTrue(texts(collection.getWindow().getDecorView()).contains("渐变晕染"));
    }

    @Test
    public void shareResultRecordsTheShareAndClosesThePopup() throws Exception {
        VideoDetailFragmentActivity a = open(105);
        Idle.until(() -> a.iv_placeholder.getDrawable() != null);
        a.findViewById(R.id.layout_share).performClick();
        assertTrue(a.sharePopup.isShowing());
        a.sharePopup.getContentView().findViewById(R.id.layout_wechatfriend).performClick();
        // Picking a platform alone leaves the popup open; only the listener's result closes it and
        // raises the share count to 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.sharePopup.isShowing());

        a.sharePopup.getShareListener().onResult(SHARE_MEDIA.WEIXIN);
        assertFalse(a.sharePopup.isShowing());
        Idle.until(() -> text(a, R.id.tv_share).equals("2"));
        assertEquals("2", text(a, R.id.tv_share));
    }

    @Test
    public void commentsShowRepliesUnderTheirCommentAndAReplyNestsUnderTheTopLevelOne() throws Exception {
        Session.logIn(server, 9);
        VideoDetailFragmentActivity a = open(101);
        // Page 1 of the pager is the comments tab.
        a.vp_content.setCurrentItem(1);
        RecyclerView comments = (RecyclerView) a.findViewById(R.id.rv_comments);
        Idle.until(() -> row(comments, "讲得很清楚") != null);
        // The first row is a different top-level comment; the reply to the second row is not a row
        // of its own.
        assertEquals("底油用哪款？", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        ViewGroup replies = (ViewGroup) row(comments, "讲得很清楚").findViewById(R.id.rv_subcomment);
        // The reply sits inside its parent's sub-list, shown as "name 回复 name: text"; substring(1)
        // drops the leading '|'.
        assertEquals("小艾 回复 阿青: 谢谢支持", texts(replies).substring(1));

        // Replying to the top-level comment puts its author in the popup hint.
        row(comments, "讲得很清楚").findViewById(R.id.tv_reply).performClick();
        assertEquals("回复阿青：", ((TextView) a.commentPopup.getContentView().findViewById(R.id.et_comment)).getHint().toString());
        // Clicking a reply retargets the same popup to that reply's author.
        row(replies, "谢谢支持").performClick();
        View popup = a.commentPopup.getContentView();
        assertEquals("回复小艾：", ((TextView) popup.findViewById(R.id.et_comment)).getHint().toString());
        ((TextView) popup.findViewById(R.id.et_comment)).setText("同款在哪买");
        popup.findViewById(R.id.tv_send).performClick();
        Idle.until(() -> !a.commentPopup.isShowing() && texts(comments).contains("木子 回复 小艾: 同款在哪买"));
        // The new reply is stored under top-level comment 1 and addressed to user 7, the reply's
        // author. It nests under the top-level comment, not under the reply.
        assertEquals(1, last("comments").getIntValue("comment_id"));
        assertEquals(7, last("comments").getIntValue("to_user_id"));
        // The new reply is listed after the existing one, inside the same top-level row.
        assertTrue(texts(row(comments, "讲得很清楚")).endsWith("谢谢支持|木子 回复 小艾: 同款在哪买"));
    }

    @Test
    public void commentWithAPhotoIsUploadedPostedListedAndPreviewed() throws Exception {
        // A clone of the first comment, given id 2000 and moved to video 102, gives the list a
        // known row to wait for.
        server.records("comments").add(((JSONObject) server.records("comments").getJSONObject(0).clone()).fluentPut("id", 2000).fluentPut("video_id", 102));
        Session.logIn(server, 8);
        VideoDetailFragmentActivity a = open(102);
        a.vp_content.setCurrentItem(1);
        RecyclerView comments = (RecyclerView) a.findViewById(R.id.rv_comments);
        // A refresh asked for while the first page is still on its way is dropped, so the post waits for that page.
        Idle.until(() -> row(comments, "讲得很清楚") != null);
        a.findViewById(R.id.layout_send_comment).performClick();
        View popup = a.commentPopup.getContentView();
        pickPhoto(a, popup);
        ((TextView) popup.findViewById(R.id.et_comment)).setText("我的作品");
        popup.findViewById(R.id.tv_send).performClick();
        Idle.until(() -> !a.commentPopup.isShowing() && row(comments, "我的作品") != null);
        String image = last("comments").getString("image");
        // The stored image name comes from the upload and starts with "upload-".
        assertTrue(image.startsWith("upload-"));
        // A comment posted from the send layout is top-level, with comment_id 0.
        assertEquals(0, last("comments").getIntValue("comment_id"));

        row(comments, "我的作品").findViewById(R.id.layout_image).performClick();
        // The preview is read from the application's started activities and must carry the stored
        // image name.
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(image, preview.getStringExtra("data"));
    }

    @Test
    public void commentsComeInPagesOf20AndANewOneShowsFirstAfterTheRefreshEvenAfterAFailedPage() throws Exception {
        // Seeds 25 comments for video 106, each created one minute after the previous one as i
        // grows.
        for (int i = 1; i <= 25; i++) {
            JSONObject comment = (JSONObject) server.records("comments").getJSONObject(0).clone();
            comment.fluentPut("id", 1000 + i).fluentPut("video_id", 106).fluentPut("content", "第" + i + "条")
                    .fluentPut("created_at", String.format("2026-12-10 10:%02d:00", i));
            server.records("comments").add(comment);
        }
        Session.logIn(server, 8);
        VideoDetailFragmentActivity a = open(106);
        a.vp_content.setCurrentItem(1);
        RecyclerView comments = (RecyclerView) a.findViewById(R.id.rv_comments);
        // The first page holds 20 comments.
        Idle.until(() -> comments.getAdapter().getItemCount() == 20);
        String host = System.getProperty("api.host");
        // Pointing the API host at an unreachable port makes the next-page load, triggered by
        // scrolling to 19, fail. After a real second of waiting, the host is restored.
        System.setProperty("api.host", "http://127.0.0.1:1");
        comments.scrollToPosition(19);
        long until = System.currentTimeMillis() + 1000;
        Idle.until(() -> System.currentTimeMillis() > until);
        System.setProperty("api.host", host);

        a.findViewById(R.id.layout_send_comment).performClick();
        ((TextView) a.commentPopup.getContentView().findViewById(R.id.et_comment)).setText("第26条");
        a.commentPopup.getContentView().findViewById(R.id.tv_send).performClick();
        Idle.until(() -> !a.commentPopup.isShowing());
        // Rows are only found while laid out, so the list is scrolled to the top before looking
        // for the new comment.
        comments.scrollToPosition(0);
        Idle.until(() -> row(comments, "第26条") != null);
        assertEquals("第26条", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        comments.scrollToPosition(19);
        // 26 is the 25 seeded comments plus the posted one, so the failed page did not stop later
        // paging.
        Idle.until(() -> comments.getAdapter().getItemCount() == 26);
        assertEquals(26, comments.getAdapter().getItemCount());
    }

    @Test
    public void goodsTabListsTheGoodsOneSelectedAndTheTradeStandInReportsNoOrder() throws Exception {
        VideoDetailFragmentActivity a = open(101);
        RecyclerView goods = (RecyclerView) a.findViewById(R.id.rv_goods);
        // Each goods row shows its name, colour and price; the two rows are concatenated by texts.
        assertEquals("|甲油胶套装|颜色分类：裸粉|￥68.0|抛光条|颜色分类：白色|￥12.0", texts(goods));
        assertTrue(goods.getChildAt(0).findViewById(R.id.rb_select).isSelected());
        // Selection acts like a radio group: selecting the second row clears the first.
        goods.getChildAt(1).findViewById(R.id.rb_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(goods.getChildAt(0).findViewById(R.id.rb_select).isSelected());
        assertTrue(goods.getChildAt(1).findViewById(R.id.rb_select).isSelected());

        goods.getChildAt(1).performClick();
        a.findViewById(R.id.tv_join_car).performClick();
        a.findViewById(R.id.tv_see_car).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Adding to the cart must log a failure that names the item id, and no order record may be
        // stored.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("加入购物车失败") && l.msg.contains("520000000002")));
        assertEquals(0, server.records("taobao_orders").size());
    }
}
