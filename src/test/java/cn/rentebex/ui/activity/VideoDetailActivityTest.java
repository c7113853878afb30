package cn.rentebex.ui.activity;

import static cn.rentebex.ui.activity.VideoDetailFragmentActivityTest.count;
import static cn.rentebex.ui.activity.VideoDetailFragmentActivityTest.last;
import static cn.rentebex.ui.activity.VideoDetailFragmentActivityTest.pickPhoto;
import static cn.rentebex.ui.activity.VideoDetailFragmentActivityTest.row;
import static cn.rentebex.ui.activity.VideoDetailFragmentActivityTest.text;
import static cn.rentebex.ui.activity.VideoDetailFragmentActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.rentebex.ServerTest;
import cn.rentebex.Idle;
import cn.rentebex.R;
import cn.rentebex.ui.view.SharePopupWindow;
import cn.rentebex.util.AppUtils;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest extends ServerTest {

    static VideoDetailActivity openLink(String link) throws Exception {
        // The link is handled from the application context, so the started intent is read from the
        // application's shadow.
        AppUtils.handleDeepLink(RuntimeEnvironment.getApplication(), link, true);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoDetailActivity a = Robolectric.buildActivity(VideoDetailActivity.class, next).setup().get();
        Idle.until(() -> a.video != null || ShadowToast.getLatestToast() != null);
        return a;
    }

    @Test
    public void videoLinkOpensTheOlderScreenWithTheVideoReadyAndItsComments() throws Exception {
        // Registers media info for the video's URL with a 60000 ms duration, so the shadow
        // MediaPlayer can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/media/v101.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        VideoDetailActivity a = openLink("video://101");
        assertEquals("修甲与打磨", text(a, R.id.tv_tittle));
        assertEquals("小艾老师", text(a, R.id.tv_whose));
        assertEquals(View.VISIBLE, a.controllerView.getVisibility());
        // Clicking the controller's first child starts playback, which is then awaited on the
        // video view.
        a.controllerView.getChildAt(0).performClick();
        Idle.until(() -> a.video_view.isPlaying());
        assertTrue(a.video_view.isPlaying());

        ListView list = (ListView) a.findViewById(R.id.lv_comment);
        // Both comments must be loaded before setSelection(2) scrolls the list so the wanted row
        // can be found.
        Idle.until(() -> a.comments.size() == 2);
        list.setSelection(2);
        Idle.until(() -> row(list, "讲得很清楚") != null);
        assertEquals("|小艾 回复 阿青: 谢谢支持", texts(row(list, "讲得很清楚").findViewById(R.id.lv_subcomment)));

        // An unknown id ends in a not-found toast and the screen finishing.
        VideoDetailActivity missing = openLink("video://999");
        assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(missing.isFinishing());
    }

    @Test
    public void likeKeepAndCommentWithAPhotoOnItsOwnList() throws Exception {
        VideoDetailActivity a = openLink("video://103");
        // As a guest, the like tap starts login for a result instead of liking.
        a.findViewById(R.id.layout_appreciate).performClick();
        IntentForResult toLogin = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        Idle.until(login::isFinishing);
        // The login result is passed back by hand. The screen then continues as the account just
        // entered, which the like count below identifies as user 7.
        shadowOf(a).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertFalse(a.isFinishing());

        a.findViewById(R.id.layout_appreciate).performClick();
        a.findViewById(R.id.layout_collect).performClick();
        // Both icons turn selected once the server has answered; the two displayed counts are then
        // joined with | and compared in one assertion.
        Idle.until(() -> a.findViewById(R.id.iv_appreciate).isSelected() && a.findViewById(R.id.iv_collect).isSelected());
        assertEquals("14|7", text(a, R.id.tv_appreciate) + "|" + text(a, R.id.tv_collect));
        // On the server, there is one keep record for video 103 and one like by user 7.
        assertEquals(1, count("actions", "video_id", 103, "b", "keep"));
        assertEquals(1, count("actions", "user_id", 7, "b", "like"));

        a.findViewById(R.id.layout_comment).performClick();
        View popup = a.commentPopup.getContentView();
        // pickPhoto runs the shared pick-and-crop flow on this popup before the text is typed.
        pickPhoto(a, popup);
        ((TextView) popup.findViewById(R.id.et_comment)).setText("照着做了");
        popup.findViewById(R.id.tv_send).performClick();
        ViewGroup list = (ViewGroup) a.findViewById(R.id.lv_comment);
        Idle.until(() -> row(list, "照着做了") != null);
        assertTrue(last("comments").getString("image").startsWith("upload-"));

        // The reply popup's hint names the author of the comment being answered.
        row(list, "照着做了").findViewById(R.id.tv_reply).performClick();
        assertEquals("回复小艾：", ((TextView) a.commentPopup.getContentView().findViewById(R.id.et_comment)).getHint().toString());
    }

    @Test
    public void reachingTheEndOfTheCommentsLoadsTheNextPage() throws Exception {
        // Adds 22 top-level comments (comment_id 0) for video 102, all with the same timestamp.
        // Opening shows 20, reaching row 20 loads the other 2, and 第1条 is expected last.
        for (int i = 1; i <= 22; i++) {
            server.records("comments").add(new JSONObject().fluentPut("id", 500 + i).fluentPut("user_id", 8).fluentPut("video_id", 102)
                    .fluentPut("comment_id", 0).fluentPut("content", "第" + i + "条").fluentPut("created_at", "2026-12-03 09:00:00"));
        }
        VideoDetailActivity a = openLink("video://102");
        Idle.until(() -> a.comments.size() == 20);
        ListView list = (ListView) a.findViewById(R.id.lv_comment);
        list.setSelection(20);
        Idle.until(() -> a.comments.size() == 22);
        assertEquals("第1条", a.comments.get(21).getContent());
    }

    @Test
    public void shareShowsThePopupWithTheVideosName() throws Exception {
        VideoDetailActivity a = openLink("video://101");
        a.findViewById(R.id.layout_share).performClick();
        // The share popup is read back as the application's latest PopupWindow and cast to
        // SharePopupWindow to reach its title.
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shown.isShowing());
        assertEquals("修甲与打磨", ((SharePopupWindow) shown).getTitle());
    }
}
