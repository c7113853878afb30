/*
 * Exercises the manicurist profile screen against the local test server. It covers opening by deep
 * link, the header and comment list, comment paging, posting a comment with a cropped photo and
 * then a reply, applying for a class, guest handling and sharing. open waits with Idle.until for
 * the profile, an expected comment count and the end of any page load, so each test starts from
 * settled state. row scrolls the RecyclerView until a holder exists at a position. send types into
 * the shared comment popup and waits for it to close and the list to reload.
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
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.rentebex.NoPathImages;
import cn.rentebex.ServerTest;
import cn.rentebex.Idle;
import cn.rentebex.R;
import cn.rentebex.Session;
import cn.rentebex.util.AppUtils;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManicuristDetailActivityTest extends ServerTest {

    /** Opens the profile as a meijia:// link does and waits for the detail and the first comment page. */
    private static ManicuristDetailActivity open(int mjId, int comments) throws Exception {
        // A plain Activity serves only as the context whose shadow records the intent the link
        // starts.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.handleDeepLink(home, "meijia://" + mjId, false);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ManicuristDetailActivity detail = Robolectric.buildActivity(ManicuristDetailActivity.class, intent).setup().get();
        // All three conditions are needed: a matching comment count alone could be seen while a
        // page load is still running.
        Idle.until(() -> detail.manicurist != null && detail.comments.size() == comments && !detail.loadingMore);
        return detail;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static View row(ManicuristDetailActivity detail, int position) throws Exception {
        // A one-slot array lets the lambda hand the found view out, since locals captured by a
        // lambda must be effectively final.
        View[] found = new View[1];
        Idle.until(() -> {
            // Scrolled again each time: the header grows when its images arrive, and pushes the row down.
            detail.rv_manicurist.scrollToPosition(position);
            android.support.v7.widget.RecyclerView.ViewHolder holder = detail.rv_manicurist.findViewHolderForAdapterPosition(position);
            found[0] = holder == null ? null : holder.itemView;
            return found[0] != null;
        });
        return found[0];
    }

    private static void send(ManicuristDetailActivity detail, String content, int comments) throws Exception {
        ((EditText) detail.commentPopup.getContentView().findViewById(R.id.et_comment)).setText(content);
        detail.commentPopup.getContentView().findViewById(R.id.tv_send).performClick();
        // Waiting on the count and loadingMore as well as the popup ensures the reload after
        // posting has landed, not just that the popup closed.
        Idle.until(() -> !detail.commentPopup.isShowing() && detail.comments.size() == comments && !detail.loadingMore);
    }

    @Test
    public void profileShowsTheManicuristAndHerCommentsWithReplies() throws Exception {
        ManicuristDetailActivity detail = open(1, 1);
        // Child 0 is the header; it is read right after open, while the list is still at the top.
        View header = detail.rv_manicurist.getChildAt(0);
        assertEquals("艾米", detail.tv_tittle.getText().toString());
        assertEquals("擅长法式与渐变", text(header, R.id.tv_desc));
        // A profile with no requests shows a count of 0 and the apply label rather than the
        // applied one.
        assertEquals("已有0人申请", text(header, R.id.tv_applyclasses_count));
        assertEquals(detail.getString(R.string.applyclasses), text(header, R.id.tv_applyclasses));
        // Adapter position 1 is the first comment, because position 0 holds the header.
        View comment = row(detail, 1);
        assertEquals("想约周末的课", text(comment, R.id.tv_content));
        assertEquals("小艾", text(comment, R.id.tv_nickname));
        android.support.v7.widget.RecyclerView replies = (android.support.v7.widget.RecyclerView) comment.findViewById(R.id.rv_subcomment);
        // Replies are bound in a nested RecyclerView that lays out after its parent row, so the
        // test waits for its single child.
        Idle.until(() -> replies.getChildCount() == 1);
        assertEquals("阿青 回复 小艾: 周六下午可以", text(replies.getChildAt(0), R.id.tv_content));
    }

    @Test
    public void commentsLoadTheNextPageWhenTheLastRowShows() throws Exception {
        // Adds 21 comments for manicurist 5 with timestamps one second apart. A first page of 20
        // therefore leaves one more, and because the list is newest first, record 1 ends up last
        // at index 20.
        for (int i = 1; i <= 21; i++) {
            server.records("comments").add(new JSONObject().fluentPut("id", 100 + i).fluentPut("user_id", 7).fluentPut("mj_id", 5)
                    .fluentPut("content", "第" + i + "条").fluentPut("created_at", String.format("2026-11-01 09:00:%02d", i)));
        }
        ManicuristDetailActivity detail = open(5, 20);
        // Bringing row 20, the last loaded row, on screen triggers the next page load.
        row(detail, 20);
        Idle.until(() -> detail.comments.size() == 21 && !detail.loadingMore);
        assertEquals("第1条", detail.comments.get(20).getContent());
        // With 21 comments and pages of 20, the second page is short, so hasMore turns false.
        assertFalse(detail.hasMore);
    }

    @Test
    public void commentWithAPhotoThenReplyShowInTheList() throws Exception {
        // User 9 posts both the comment and the reply, so the reply's target user is user 9, the
        // comment's own author.
        Session.logIn(server, 9);
        ManicuristDetailActivity detail = open(3, 0);
        detail.layout_comment.performClick();
        assertTrue(detail.commentPopup.isShowing());
        // The pick button starts a gallery picker for a result on the external images store.
        detail.commentPopup.getContentView().findViewById(R.id.iv_select_image).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The first pick result carries only a content Uri; the screen answers it by starting a
        // crop request, checked next.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(NoPathImages.picked()));
        assertEquals("com.android.camera.action.CROP", shadowOf(detail).getNextStartedActivityForResult().intent.getAction());
        // An 8x8 PNG written to the cache directory gives the screen a readable file. It is
        // returned as a file Uri through the same pick request.
        File picked = new File(detail.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The latest request started for a result is answered with RESULT_OK and no data, after
        // which the popup thumbnail is expected to become visible.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        View thumbnail = detail.commentPopup.getContentView().findViewById(R.id.iv_commnet_img);
        Idle.until(() -> thumbnail.getVisibility() == View.VISIBLE);
        send(detail, "作品很美", 1);
        // The last comments record is the one this send created, so its manicurist id and image
        // field describe the posted comment.
        JSONObject posted = server.records("comments").getJSONObject(server.records("comments").size() - 1);
        assertEquals(3, posted.getIntValue("mj_id"));
        assertTrue(posted.getString("image").startsWith("upload-"));
        assertEquals("作品很美", text(row(detail, 1), R.id.tv_content));
        assertEquals(View.VISIBLE, row(detail, 1).findViewById(R.id.iv_image).getVisibility());

        // Tapping reply reopens the popup aimed at this comment. The top-level count stays 1
        // because the reply is stored as a subcomment.
        row(detail, 1).findViewById(R.id.tv_reply).performClick();
        send(detail, "谢谢", 1);
        // The reply shows up as a subcomment of comment 0, whose count is polled until the reload
        // reflects it.
        Idle.until(() -> detail.comments.get(0).getSubcomments_count() == 1);
        assertEquals("谢谢", detail.comments.get(0).getSubcomments().get(0).getContent());
        assertEquals(9, detail.comments.get(0).getSubcomments().get(0).get_to_user().getId());
    }

    @Test
    public void applyingMarksTheProfileRequestedAndCountsARequestOnce() throws Exception {
        Session.logIn(server, 8);
        ManicuristDetailActivity detail = open(2, 0);
        View header = detail.rv_manicurist.getChildAt(0);
        // Two taps: the first applies, and the second must leave the same applied state without
        // adding a second server record.
        for (int tap = 1; tap <= 2; tap++) {
            Object before = detail.manicurist;
            header.findViewById(R.id.layout_applyclasses).performClick();
            // Each tap is expected to replace the manicurist object, so a change of identity marks
            // that the reload has arrived.
            Idle.until(() -> detail.manicurist != before);
            assertTrue(detail.manicurist.isRequested());
            assertEquals("已有1人申请", text(header, R.id.tv_applyclasses_count));
            assertEquals(detail.getString(R.string.haveapplyclasses), text(header, R.id.tv_applyclasses));
            assertFalse(header.findViewById(R.id.layout_applyclasses).isClickable());
        }
        List<JSONObject> requests = server.records("actions").toJavaList(JSONObject.class);
        // Filtering on manicurist 2 keeps only this profile's requests out of the shared actions
        // store.
        requests.removeIf(a -> a.getIntValue("mj_id") != 2);
        assertEquals(1, requests.size());
    }

    @Test
    public void aGuestIsSentToLoginToCommentAndHisRequestIsRefused() throws Exception {
        ManicuristDetailActivity detail = open(4, 0);
        detail.layout_comment.performClick();
        // With no logged-in user, the comment tap opens login instead of creating the popup, so
        // commentPopup stays null.
        assertNull(detail.commentPopup);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.rv_manicurist.getChildAt(0).findViewById(R.id.layout_applyclasses).performClick();
        // A refused request leaves nothing to wait on, so the test idles for one wall-clock second
        // before checking that no action was stored.
        long until = System.currentTimeMillis() + 1000;
        Idle.until(() -> System.currentTimeMillis() > until);
        assertFalse(detail.manicurist.isRequested());
        assertTrue(server.records("actions").stream().noneMatch(a -> ((JSONObject) a).getIntValue("mj_id") == 4));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void shareOffersTheFixedContentOnceTheProfileHasLoaded() throws Exception {
        // Id 99 has no profile on the server, so the screen shows a not-found toast and finishes.
        ManicuristDetailActivity missing = Robolectric.buildActivity(ManicuristDetailActivity.class,
                new Intent().putExtra("data", 99)).setup().get();
        Idle.until(missing::isFinishing);
        assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
        // Share tapped before any profile has loaded must not build a popup.
        missing.tv_share.performClick();
        assertNull(missing.sharePopup);
        ManicuristDetailActivity detail = open(1, 1);
        detail.tv_share.performClick();
        assertTrue(detail.sharePopup.isShowing());
        assertEquals("美甲课堂", detail.sharePopup.getTitle());
        assertEquals(detail.getString(R.string.manicurist_share_content), detail.sharePopup.getText());
        assertEquals("http://app-server.example/share.html", detail.sharePopup.getTargetUrl());
        // Tapping the WeChat option must leave the share popup open after pending work runs.
        detail.sharePopup.getContentView().findViewById(R.id.layout_wechat).performClick();
        Idle.until(() -> true);
        assertTrue(detail.sharePopup.isShowing());
    }
}
