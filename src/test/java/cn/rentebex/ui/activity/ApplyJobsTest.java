/*
 * Fills in the star, supplier and class application forms as a signed-in user and checks both
 * their local validation and the request that the test server records. fromMine reaches a form
 * from the Mine tab as a user would. addImage answers the picker and crop steps by hand and waits
 * until the upload joins the form's image list. refused and eachNeeded check that local validation
 * shows the incomplete toast, blanking one field at a time. lastRequest reads the newest record
 * the server stored. The star and supplier forms have two steps switched by btn_next, while the
 * class form's submit becomes clickable only once a name, a mobile and a role are set.
 */
package cn.rentebex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.rentebex.NoPathImages;
import cn.rentebex.ServerTest;
import cn.rentebex.Idle;
import cn.rentebex.R;
import cn.rentebex.Session;
import cn.rentebex.entity.UploadImage;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplyJobsTest extends ServerTest {
    /**
     * The toast that the forms' local checks show when a field is missing.
     */
    static final String INCOMPLETE = "信息填写不完整！";

    /** Mine tab → the row's application screen, as the user reaches it. */
    static <T extends Activity> T fromMine(int row, Class<T> type) {
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        home.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(row).performClick();
        // Rows on the Mine tab use a plain startActivity, so getNextStartedActivity is used here
        // rather than the for-result variant.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The add tile (last cell) → picker → crop, both answered as Activity results; waits for the upload to join the gallery. */
    static String addImage(Activity a, RecyclerView gallery, List<UploadImage> images) throws Exception {
        // Lets a second of main-looper time pass before tapping the add tile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int before = images.size();
        // The add tile is the gallery's last child. The size taken before the tap tells when the
        // upload has landed.
        gallery.getChildAt(gallery.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // A picked image without a file path still leads to a crop request. That request is left
        // unanswered, and the pick is answered again with a real file.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(NoPathImages.picked()));
        assertEquals("com.android.camera.action.CROP", shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        // The name includes the current count, so each call writes its own file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + before + ".png");
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        Idle.until(() -> images.size() == before + 1);
        // New images go to the front of the list, so index 0 is the one just added. With three
        // added and the first cell deleted, [third, second, first] becomes [second, first], as the
        // star test asserts.
        return images.get(0).getImg_id();
    }

    /** A click the form's check refuses, with its toast. */
    static void refused(View button) {
        // Comparing counts keeps an earlier identical toast from passing for this click's toast.
        int shown = ShadowToast.shownToastCount();
        button.performClick();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals(INCOMPLETE, ShadowToast.getTextOfLatestToast());
    }

    /** Each text field left blank (spaces only) in turn is refused. */
    static void eachNeeded(Activity a, View button, int... fields) {
        // Each field is blanked with two spaces, refused, then restored, so only that field fails
        // while the others stay valid.
        for (int id : fields) {
            String kept = ((EditText) a.findViewById(id)).getText().toString();
            type(a, id, "  ");
            refused(button);
            type(a, id, kept);
        }
    }

    static JSONObject lastRequest() {
        JSONArray requests = server.records("requests");
        return requests.getJSONObject(requests.size() - 1);
    }

    @Test
    public void starApplicationUploadsImagesAndSendsTheJoinedReferences() throws Exception {
        Session.logIn(server, 7);
        ApplyStarActivity a = fromMine(R.id.layout_apply_daren, ApplyStarActivity.class);
        type(a, R.id.et_realname, "王小美");
        a.rb_female.performClick();
        type(a, R.id.et_brief, "五年美甲经验");
        // Two range tags are chosen. The request then holds their names, each followed by a comma.
        a.tfl_range.getChildAt(1).performClick();
        a.tfl_range.getChildAt(2).performClick();
        a.btn_next.performClick();
        assertEquals(View.GONE, a.layout_stepone.getVisibility());
        assertEquals(View.VISIBLE, a.layout_steptwo.getVisibility());

        String first = addImage(a, a.rv_gallery, a.images);
        String second = addImage(a, a.rv_gallery, a.images);
        addImage(a, a.rv_gallery, a.images);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tapping the first cell opens the preview, and its delete result removes that image from
        // the form.
        a.rv_gallery.getChildAt(0).performClick();
        ShadowActivity.IntentForResult preview = shadowOf(a).getNextStartedActivityForResult();
        ImagePreviewActivity shown = Robolectric.buildActivity(ImagePreviewActivity.class, preview.intent).setup().get();
        shown.ivDelete.performClick();
        shadowOf(a).receiveResult(preview.intent, shadowOf(shown).getResultCode(), null);
        // A count of 3 means two images plus the add tile.
        assertEquals(3, a.rv_gallery.getAdapter().getItemCount());
        a.rb_worktime2.performClick();
        type(a, R.id.et_address, "上海市静安区");
        type(a, R.id.et_mobile, "13900000011");
        type(a, R.id.et_wechat, "xiaomei");
        a.btn_done.performClick();
        Idle.until(a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());
        JSONObject r = lastRequest();
        // Joins the recorded fields with "|" for one comparison. The work time is sent as the
        // chosen button's text.
        assertEquals("达人|王小美|女|五年美甲经验|彩绘,光疗,|" + a.rb_worktime2.getText() + "|上海市静安区|13900000011|xiaomei",
                String.join("|", r.getString("for"), r.getString("name"), r.getString("gender"), r.getString("intro"),
                        r.getString("channel_names"), r.getString("worktime"), r.getString("address"), r.getString("mobile"), r.getString("wechat")));
        assertEquals(JSONArray.parseArray("[\"" + second + "\",\"" + first + "\"]"), r.getJSONArray("images"));
    }

    @Test
    public void starFormRefusesEachMissingFieldAndShowsTheServersRefusal() throws Exception {
        Session.logIn(server, 8);
        ApplyStarActivity a = fromMine(R.id.layout_apply_daren, ApplyStarActivity.class);
        type(a, R.id.et_realname, "阿青");
        type(a, R.id.et_brief, "彩绘");
        a.tfl_range.getChildAt(0).performClick();
        // The name, intro and one tag are set but no gender, and that alone is refused.
        refused(a.btn_next);
        a.rb_male.performClick();
        eachNeeded(a, a.btn_next, R.id.et_realname, R.id.et_brief);
        // Tapping tag 0 again deselects it, so the form has no range and is refused. A third tap
        // selects it again, and the step goes on.
        a.tfl_range.getChildAt(0).performClick();
        refused(a.btn_next);
        a.tfl_range.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, a.layout_stepone.getVisibility());
        a.btn_next.performClick();
        assertEquals(View.VISIBLE, a.layout_steptwo.getVisibility());

        type(a, R.id.et_address, "杭州");
        type(a, R.id.et_mobile, "13900000012");
        type(a, R.id.et_wechat, "aqing");
        // Without a work time the second step is refused, even with its text fields filled.
        refused(a.btn_done);
        a.rb_worktime5.performClick();
        eachNeeded(a, a.btn_done, R.id.et_address, R.id.et_mobile, R.id.et_wechat);
        // The server refuses this user's application with its own toast, and the unchanged record
        // count shows nothing was stored.
        int requests = server.records("requests").size();
        a.btn_done.performClick();
        Idle.until(() -> "请填写完整的申请信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请填写完整的申请信息", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(requests, server.records("requests").size());
    }

    @Test
    public void supplierApplicationSendsItsFieldsAndImage() throws Exception {
        Session.logIn(server, 9);
        ApplySupplierActivity a = supplierStepOne();
        a.btn_next.performClick();
        assertEquals(View.VISIBLE, a.layout_steptwo.getVisibility());
        String image = addImage(a, a.rv_samples, a.images);
        a.rb_scale3.performClick();
        a.rb_mode2.performClick();
        type(a, R.id.et_product, "甲油胶");
        a.btn_done.performClick();
        Idle.until(a::isFinishing);
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());
        JSONObject r = lastRequest();
        // The single image id is sent as a JSON array string.
        assertEquals("供货商|李供货|13900000013|ligh|" + a.rb_scale3.getText() + "|" + a.rb_mode2.getText() + "|甲油胶|[\"" + image + "\"]",
                String.join("|", r.getString("for"), r.getString("name"), r.getString("mobile"), r.getString("wechat"),
                        r.getString("scale"), r.getString("mode"), r.getString("product"), r.getString("images")));
    }

    @Test
    public void supplierFormRefusesEachMissingField() throws Exception {
        Session.logIn(server, 9);
        ApplySupplierActivity a = supplierStepOne();
        eachNeeded(a, a.btn_next, R.id.et_realname, R.id.et_mobile, R.id.et_wechat);
        assertEquals(View.VISIBLE, a.layout_stepone.getVisibility());
        a.btn_next.performClick();
        type(a, R.id.et_product, "甲油胶");
        a.rb_scale1.performClick();
        // A scale without a mode is refused. The second form below shows a mode without a scale is
        // refused too.
        refused(a.btn_done);
        a.rb_mode3.performClick();
        eachNeeded(a, a.btn_done, R.id.et_product);
        ApplySupplierActivity b = supplierStepOne();
        b.btn_next.performClick();
        type(b, R.id.et_product, "甲油胶");
        b.rb_mode1.performClick();
        refused(b.btn_done);
    }

    static ApplySupplierActivity supplierStepOne() {
        ApplySupplierActivity a = fromMine(R.id.layout_apply_gonghuoshang, ApplySupplierActivity.class);
        type(a, R.id.et_realname, "李供货");
        type(a, R.id.et_mobile, "13900000013");
        type(a, R.id.et_wechat, "ligh");
        return a;
    }

    @Test
    public void classApplicationSubmitsOnceNameMobileAndRoleAreSet() throws Exception {
        Session.logIn(server, 8);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyClassesActivity.class);
        ApplyClassesActivity a = Robolectric.buildActivity(ApplyClassesActivity.class, intent).setup().get();
        // Submit stays unclickable until the name, the mobile and a role are all set, and blanking
        // the mobile disables it again.
        assertFalse(a.tv_submit.isClickable());
        type(a, R.id.et_realname, "赵店主");
        type(a, R.id.et_mobile, "13900000014");
        assertFalse(a.tv_submit.isClickable());
        a.rb_pxjg.performClick();
        assertTrue(a.tv_submit.isClickable() && a.rb_pxjg.isChecked());
        type(a, R.id.et_mobile, " ");
        assertFalse(a.tv_submit.isClickable());
        type(a, R.id.et_mobile, "13900000014");
        a.rb_dz.performClick();
        // The role buttons exclude each other, and the last one chosen is sent.
        assertTrue(a.rb_dz.isChecked() && !a.rb_pxjg.isChecked());
        a.tv_submit.performClick();
        Idle.until(a::isFinishing);
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());
        JSONObject r = lastRequest();
        assertEquals("上课|赵店主|13900000014|店主", String.join("|", r.getString("for"), r.getString("name"), r.getString("mobile"), r.getString("role")));

        // A second application by the same user is refused by the server. The wait ends when the
        // toast changes from the earlier success text.
        ApplyClassesActivity again = Robolectric.buildActivity(ApplyClassesActivity.class, intent).setup().get();
        type(again, R.id.et_realname, "赵店主");
        type(again, R.id.et_mobile, "13900000014");
        again.rb_mjs.performClick();
        again.tv_submit.performClick();
        Idle.until(() -> !"申请成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您已提交过申请，请耐心等待审核", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }
}
