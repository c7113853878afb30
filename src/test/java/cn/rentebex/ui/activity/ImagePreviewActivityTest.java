/*
 * Checks that deleting an image from the preview screen hides the thumbnail in a video screen's
 * comment popup. The test logs in, attaches an image to the popup and taps its thumbnail. It then
 * builds the preview from the intent the video screen started for a result. The preview's result
 * is handed back through receiveResult, so the video screen sees the delete the way a real return
 * would.
 */
package cn.rentebex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.rentebex.ServerTest;
import cn.rentebex.Idle;
import cn.rentebex.R;
import cn.rentebex.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest extends ServerTest {

    @Test
    public void previewShowsTheImageAndItsDeleteClearsTheCommentPopupImage() throws Exception {
        Session.logIn(server, 8);
        VideoDetailFragmentActivity video = Robolectric.buildActivity(VideoDetailFragmentActivity.class,
                new Intent().putExtra("data", 101)).setup().get();
        video.showCommentPopup(0, null);
        video.commentPopup.setImage("video102.png");
        View thumbnail = video.commentPopup.getContentView().findViewById(R.id.iv_commnet_img);
        thumbnail.performClick();
        // The recorded intent is reused both to build the preview and to deliver its result, so
        // receiveResult can pair the result with the request the video screen made.
        ShadowActivity.IntentForResult forResult = shadowOf(video).getNextStartedActivityForResult();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, forResult.intent).setup().get();
        // Waits until the preview has created its zoom attacher; only then is the drawable
        // checked.
        Idle.until(() -> preview.photoViewAttacher != null);
        assertTrue(preview.ivImage.getDrawable() != null);
        assertEquals(View.VISIBLE, preview.ivDelete.getVisibility());

        preview.ivDelete.performClick();
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // The preview's own result code and result intent are passed back, so the popup reacts to
        // exactly what the delete produced.
        shadowOf(video).receiveResult(forResult.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(View.GONE, thumbnail.getVisibility());
    }
}
