/*
 * Walks the account screens against the test server from ServerTest: logging in, registering with
 * an SMS code, resetting and changing a password, editing the nickname and avatar, and logging
 * out. Each screen is built through Robolectric, filled with type and tapped with click. Forward
 * navigation is followed by popping the recorded start-for-result and building the target from its
 * intent, and results are handed back by hand with receiveResult. Server answers arrive
 * asynchronously, so steps wait with Idle.until on a visible effect, with awaitToast on a toast
 * text, or with settle when a request shows nothing. click keeps one static timestamp shared by
 * every test in the class.
 */
package cn.rentebex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.rentebex.ServerTest;
import cn.rentebex.ApplicationContext;
import cn.rentebex.Idle;
import cn.rentebex.R;
import cn.rentebex.Session;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.PreferenceUtil;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.soundcloud.android.crop.Crop;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTest {

    @Test
    public void logInStoresTheTokenAndTheUserAndCloses() throws Exception {
        // The assertions below expect this account and password to belong to user 7.
        LoginActivity login = logIn("13800000001", "secret1");
        Idle.until(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(app().isLoggedIn());
        // PreferenceUtil.get returns an Object here, hence toString before the emptiness check.
        assertFalse(PreferenceUtil.get(app(), "auth_token", "").toString().isEmpty());
        assertEquals(7, app().getCurrentUser().getId());
        assertEquals("小艾", app().getCurrentUser().getName());
    }

    @Test
    public void logInChecksBothFieldsAndShowsTheServersRefusal() throws Exception {
        // A single-space account is refused locally with a toast, before any request is sent.
        LoginActivity login = logIn(" ", "secret1");
        assertEquals("请输入账号!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_password, " ");
        click(login, R.id.btn_login);
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        // settle gives any request a second to answer. The count of 2 then proves that neither
        // blank-field click produced a further toast.
        settle();
        assertEquals(2, ShadowToast.shownToastCount());
        type(login, R.id.et_password, "secret2");
        click(login, R.id.btn_login);
        // A wrong password does reach the server. Its refusal text is shown, and the screen stays
        // open with no session.
        awaitToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(app().isLoggedIn());
    }

    @Test
    public void socialLogInOfflineSaysSoAndLetsNobodyIn() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        // Social authorization fails in the test environment, so a failure toast appears and no
        // token is stored.
        click(login, R.id.iv_login_wechat);
        awaitToast("授权失败");
        assertFalse(login.isFinishing());
        assertFalse(app().isLoggedIn());
        assertEquals("", PreferenceUtil.get(app(), "auth_token", ""));
    }

    @Test
    public void registerWithSmsCodeThenNicknameAndPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_reg);
        // The register link starts RegActivity with request code 1. The returned IntentForResult
        // is kept so its result can be handed back at the end.
        IntentForResult toReg = nextForResult(login, RegActivity.class, 1);
        RegActivity reg = open(RegActivity.class, toReg.intent);
        type(reg, R.id.et_phonenumber, "13900000001");
        click(reg, R.id.tv_sendcaptcha);
        awaitToast("验证码已经发送！");
        // The send button counts down once per second. After 1 s it reads 59, and after 60 more
        // seconds it shows its label again and is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59", text(reg, R.id.tv_sendcaptcha));
        assertFalse(reg.tv_sendcaptcha.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(reg.getString(R.string.sendcaptcha), text(reg, R.id.tv_sendcaptcha));
        assertTrue(reg.tv_sendcaptcha.isEnabled());
        // The server keeps the last code sent to each mobile, so the test can type the real one.
        type(reg, R.id.et_captcha, server.lastCode("13900000001"));
        click(reg, R.id.btn_next);
        Idle.until(() -> shadowOf(reg).peekNextStartedActivityForResult() != null);
        IntentForResult toDone = nextForResult(reg, RegDoneActivity.class, 1);
        RegDoneActivity done = open(RegDoneActivity.class, toDone.intent);
        click(done, R.id.tv_serviceterms);
        // Request code -1 is what a plain startActivity records. The terms link passes the bundled
        // asset page as "data".
        assertEquals("file:///android_asset/userprotocol.htm", nextForResult(done, WebActivity.class, -1).intent.getStringExtra("data"));
        type(done, R.id.et_nickname, "小新");
        type(done, R.id.et_setpassword, "pass01");
        click(done, R.id.btn_done);
        Idle.until(done::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        assertTrue(app().isLoggedIn());
        // Results are fed back by hand in stack order, RegDoneActivity's OK to RegActivity and
        // then RegActivity's own result code to LoginActivity, after which both finish.
        shadowOf(reg).receiveResult(toDone.intent, Activity.RESULT_OK, null);
        shadowOf(login).receiveResult(toReg.intent, shadowOf(reg).getResultCode(), null);
        assertTrue(reg.isFinishing() && login.isFinishing());
        // Reloading the user from the server confirms that the registered nickname and mobile were
        // stored.
        app().refreshUser();
        Idle.until(() -> app().getCurrentUser() != null);
        assertEquals("小新", app().getCurrentUser().getName());
        assertEquals("13900000001", app().getCurrentUser().getMobile());
    }

    @Test
    public void registerChecksItsFieldsAUsedMobileAndWrongOrExpiredCodes() throws Exception {
        RegActivity reg = open(RegActivity.class, null);
        // An empty mobile fails the local check, so the toast is there at once without waiting.
        click(reg, R.id.tv_sendcaptcha);
        assertEquals("手机号不正确！", ShadowToast.getTextOfLatestToast());
        // This mobile already belongs to a user, so the server refuses to send a code.
        type(reg, R.id.et_phonenumber, "13800000002");
        click(reg, R.id.tv_sendcaptcha);
        awaitToast("该手机号已注册");
        type(reg, R.id.et_phonenumber, "13900000002");
        // Next with a valid mobile but no code is refused locally.
        click(reg, R.id.btn_next);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(reg, R.id.tv_sendcaptcha);
        awaitToast("验证码已经发送！");
        String code = server.lastCode("13900000002");
        // A code with an extra digit, and then the right code after the server expires it, must
        // both fail. No start-for-result after the waits proves it.
        type(reg, R.id.et_captcha, code + "1");
        click(reg, R.id.btn_next);
        settle();
        server.expireCode("13900000002");
        type(reg, R.id.et_captcha, code);
        click(reg, R.id.btn_next);
        settle();
        assertNull(shadowOf(reg).peekNextStartedActivityForResult());

        // Built directly with a placeholder token extra, so only the local checks run: a blank
        // nickname is refused first, then a blank password.
        RegDoneActivity done = open(RegDoneActivity.class, new Intent().putExtra("data", "token"));
        click(done, R.id.btn_done);
        assertEquals("昵称不符", ShadowToast.getTextOfLatestToast());
        type(done, R.id.et_nickname, "小新");
        click(done, R.id.btn_done);
        assertEquals("密码不符", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_forgetpwd);
        // The forgot-password link uses a plain startActivity, hence request code -1.
        FindPasswordActivity find = open(FindPasswordActivity.class, nextForResult(login, FindPasswordActivity.class, -1).intent);
        type(find, R.id.et_phonenumber, "13800000002");
        click(find, R.id.tv_sendcaptcha);
        // codeToken is set when the server answers the send request, and the next step needs it.
        Idle.until(() -> find.codeToken != null);
        type(find, R.id.et_captcha, server.lastCode("13800000002"));
        click(find, R.id.btn_next);
        Idle.until(() -> shadowOf(find).peekNextStartedActivityForResult() != null);
        // The reset screen is started with request code 3 and receives the mobile as an extra.
        IntentForResult toReset = nextForResult(find, ResetPasswordActivity.class, 3);
        assertEquals("13800000002", toReset.intent.getStringExtra("mobile"));
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, toReset.intent);
        type(reset, R.id.et_inputnewpwd, "renewed2");
        type(reset, R.id.et_reinputnewpwd, "renewed2");
        click(reset, R.id.btn_next);
        Idle.until(reset::isFinishing);
        // Handing the reset screen's result back makes the find screen finish as well.
        shadowOf(find).receiveResult(toReset.intent, shadowOf(reset).getResultCode(), null);
        assertTrue(find.isFinishing());

        // The old password is now refused, and only the new one logs user 8 in.
        logIn("13800000002", "secret2");
        awaitToast("账号或密码错误");
        LoginActivity again = logIn("13800000002", "renewed2");
        Idle.until(again::isFinishing);
        assertEquals(8, app().getCurrentUser().getId());
    }

    @Test
    public void forgottenPasswordChecksFieldsUnknownMobileAndWrongOrExpiredCodes() throws Exception {
        FindPasswordActivity find = open(FindPasswordActivity.class, null);
        click(find, R.id.tv_sendcaptcha);
        assertEquals("手机号不正确！", ShadowToast.getTextOfLatestToast());
        type(find, R.id.et_phonenumber, "13911111111");
        click(find, R.id.tv_sendcaptcha);
        // An unregistered mobile is refused by the server when a code is requested.
        awaitToast("该手机号未注册");
        type(find, R.id.et_phonenumber, "13800000003");
        click(find, R.id.btn_next);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(find, R.id.tv_sendcaptcha);
        Idle.until(() -> find.codeToken != null);
        String code = server.lastCode("13800000003");
        type(find, R.id.et_captcha, code + "1");
        click(find, R.id.btn_next);
        // A wrong code and an expired code each produce their own server toast.
        awaitToast("验证码错误");
        server.expireCode("13800000003");
        type(find, R.id.et_captcha, code);
        click(find, R.id.btn_next);
        awaitToast("验证码已过期，请重新获取");

        // Built directly with a placeholder token. The checks run in order: password rule, repeat
        // present, both entries equal.
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, new Intent().putExtra("data", "token"));
        click(reset, R.id.btn_next);
        assertEquals("密码不符合规则！", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_inputnewpwd, "renewed");
        click(reset, R.id.btn_next);
        assertEquals("请再次输入密码！", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_reinputnewpwd, "renewee");
        click(reset, R.id.btn_next);
        assertEquals("两次密码输入不一致！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineAsksForALogInThenShowsTheUserAndOpensSettings() throws Exception {
        HomeFragmentActivity home = open(HomeFragmentActivity.class, null);
        // While logged out, the Mine tab starts LoginActivity with request code 2 instead of
        // switching.
        home.findViewById(R.id.rb_mine).performClick();
        IntentForResult toLogin = nextForResult(home, LoginActivity.class, 2);
        // Session.logIn signs user 8 in without the screens, so the OK result then lets home
        // switch to tab 2.
        Session.logIn(server, 8);
        shadowOf(home).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        Idle.until(() -> home.tabController.getCurrentIndex() == 2);
        assertEquals(app().getCurrentUser().getName(), text(mine(home), R.id.tv_nickname));
        mine(home).findViewById(R.id.tv_nickname).performClick();
        // Tapping the nickname on the Mine tab opens settings with request code 4.
        nextForResult(home, SettingsActivity.class, 4);
    }

    @Test
    public void nicknameChangeShowsOnMineAndClearCacheToasts() throws Exception {
        Session.logIn(server, 9);
        // The controller is kept so the home activity can later be paused and resumed.
        ActivityController<HomeFragmentActivity> home = Robolectric.buildActivity(HomeFragmentActivity.class).setup();
        tapMine(home.get());
        mine(home.get()).findViewById(R.id.layout_settings).performClick();
        SettingsActivity settings = open(SettingsActivity.class, nextForResult(home.get(), SettingsActivity.class, 4).intent);
        assertEquals("13800000003", text(settings, R.id.tv_mobile));
        click(settings, R.id.layout_clearcache);
        // Clearing the cache shows its toast at once, with no request to wait for.
        assertEquals("缓存清理成功！", ShadowToast.getTextOfLatestToast());
        click(settings, R.id.layout_nickname);
        IntentForResult toNickname = nextForResult(settings, SetNicknameActivity.class, 4);
        SetNicknameActivity nickname = open(SetNicknameActivity.class, toNickname.intent);
        assertEquals(app().getCurrentUser().getName(), text(nickname, R.id.et_nickname));
        type(nickname, R.id.et_nickname, " ");
        click(nickname, R.id.tv_submit);
        // After the wait, a screen still open is the only sign that the blank nickname was
        // refused.
        settle();
        assertFalse(nickname.isFinishing());
        type(nickname, R.id.et_nickname, "木子新");
        click(nickname, R.id.tv_submit);
        Idle.until(nickname::isFinishing);
        shadowOf(settings).receiveResult(toNickname.intent, shadowOf(nickname).getResultCode(), null);
        Idle.until(() -> text(settings, R.id.tv_nickname).equals("木子新"));
        assertEquals("木子新", text(settings, R.id.tv_nickname));
        // After a pause and resume, the Mine tab shows the nickname that was saved in settings.
        home.pause().resume();
        assertEquals("木子新", text(mine(home.get()), R.id.tv_nickname));
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndSet() throws Exception {
        Session.logIn(server, 7);
        SettingsActivity settings = open(SettingsActivity.class, null);
        click(settings, R.id.ci_avator);
        // The avatar tap opens the multi-image selector with request code 1.
        IntentForResult pick = nextForResult(settings, MultiImageSelectorActivity.class, 1);
        File photo = new File(app().getCacheDir(), "photo.png");
        // The picked path need not exist yet. Settings passes it on to crop, whose output Uri is
        // that path plus ".tmp".
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        IntentForResult crop = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(photo.getPath() + ".tmp", cropped.getPath());
        Intent result = new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped);
        shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK, result);
        // The crop result arrives before its output file exists, so settings reports a missing
        // image. After a few bytes are written, the same result starts the upload.
        assertEquals("图片不存在！", ShadowToast.getTextOfLatestToast());
        Files.write(new File(cropped.getPath()).toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK, result);
        // The server names uploads with an "upload-" prefix. The user's avatar must equal the
        // server's record and hold a bare name without a colon.
        Idle.until(() -> app().getCurrentUser().getAvatar().startsWith("upload-"));
        String avatar = serverUser(7).getString("avatar");
        assertEquals(avatar, app().getCurrentUser().getAvatar());
        assertFalse(avatar.contains(":"));
    }

    @Test
    public void passwordChangeChecksFieldsRefusesAWrongOldOneAndLogsOut() throws Exception {
        Session.logIn(server, 9);
        SettingsActivity settings = open(SettingsActivity.class, null);
        click(settings, R.id.layout_changepassword);
        IntentForResult toModify = nextForResult(settings, ModifyPasswordActivity.class, 3);
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class, toModify.intent);
        // With every field blank, the old-password rule is the first check to fail.
        click(modify, R.id.btn_next);
        assertEquals("密码不符合规则！", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_inputoldpwd, "wrong3");
        click(modify, R.id.btn_next);
        // Once the old password is filled in, the next click fails a later check. Its toast text
        // is not asserted, only the count.
        assertEquals(2, ShadowToast.shownToastCount());
        type(modify, R.id.et_inputnewpwd, "changed3");
        click(modify, R.id.btn_next);
        assertEquals("请再次输入密码！", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_reinputnewpwd, "changed4");
        click(modify, R.id.btn_next);
        assertEquals("两次密码输入不一致！", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_reinputnewpwd, "changed3");
        click(modify, R.id.btn_next);
        // Every local check passes, but the server refuses the wrong old password: the screen
        // stays open and the stored password is unchanged.
        settle();
        assertFalse(modify.isFinishing());
        assertEquals("secret3", serverUser(9).getString("password"));
        type(modify, R.id.et_inputoldpwd, "secret3");
        click(modify, R.id.btn_next);
        Idle.until(modify::isFinishing);
        assertEquals("changed3", serverUser(9).getString("password"));
        // Handing the result to settings makes it finish and leaves the user logged out.
        shadowOf(settings).receiveResult(toModify.intent, shadowOf(modify).getResultCode(), null);
        Idle.until(settings::isFinishing);
        assertFalse(app().isLoggedIn());
    }

    @Test
    public void logOutEndsTheTokenForgetsTheUserAndHomeShowsDiscover() throws Exception {
        // The token is kept to check, after logging out, that the server no longer accepts it.
        String token = Session.logIn(server, 8).getAuthToken();
        HomeFragmentActivity home = open(HomeFragmentActivity.class, null);
        tapMine(home);
        mine(home).findViewById(R.id.layout_settings).performClick();
        IntentForResult toSettings = nextForResult(home, SettingsActivity.class, 4);
        SettingsActivity settings = open(SettingsActivity.class, toSettings.intent);
        click(settings, R.id.layout_quitlogout);
        Idle.until(settings::isFinishing);
        assertFalse(app().isLoggedIn());
        assertNull(app().getCurrentUser());
        assertEquals("", PreferenceUtil.get(app(), "auth_token", ""));
        // Passing the settings result and its intent to home moves it to tab 0. Tapping Mine
        // afterwards asks for a log-in again.
        shadowOf(home).receiveResult(toSettings.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        Idle.until(() -> home.tabController.getCurrentIndex() == 0);
        assertEquals(0, home.tabController.getCurrentIndex());
        home.findViewById(R.id.rb_mine).performClick();
        nextForResult(home, LoginActivity.class, 2);

        AtomicReference<String> answer = new AtomicReference<>();
        // A direct request with the ended token reaches onFailure with the server's log-in-first
        // message.
        new ApiRequest("/user/0").get(new RequestParams("auth_token", token), new JsonResponseHandler() {
            @Override
            public void onFailure(String message) {
                answer.set(message);
            }
        });
        Idle.until(() -> answer.get() != null);
        assertEquals("请先登录", answer.get());
    }

    private static ApplicationContext app() {
        return ApplicationContext.getInstance();
    }

    private static JSONObject serverUser(int id) {
        // The lookup throws from get if no user record has this id.
        return server.records("users").stream().map(u -> (JSONObject) u).filter(u -> u.getIntValue("id") == id).findFirst().get();
    }

    /**
     * setup runs the activity through its creation and resume, so its views exist on return.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Taps with performClick rather than click, so it neither waits nor updates lastClick.
     */
    private static LoginActivity logIn(String account, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /**
     * Pops the next start-for-result and asserts its target and request code. A call when nothing
     * was started fails on the null result.
     */
    private static IntentForResult nextForResult(Activity from, Class<?> to, int requestCode) {
        IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(to.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        return next;
    }

    /**
     * Idling the main looper lets the Mine fragment create its view before mine reads it.
     */
    private static void tapMine(HomeFragmentActivity home) {
        home.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View mine(HomeFragmentActivity home) {
        // Index 2 is the Mine tab, matching tab index 2 used with tabController.
        return home.fragments.get(2).getView();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Object screen, int id) {
        // Accepts an Activity or a View, such as the Mine fragment's root.
        View view = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /**
     * Shared by every test and 0 at first, so the first click never waits.
     */
    private static long lastClick;

    /** Clicks once the 500 ms in which the screens drop a repeated tap have passed. */
    private static void click(Activity screen, int id) throws InterruptedException {
        // Waits until 510 ms after the last click, 10 ms past the drop window. Example: last click
        // at 1000, now 1200, so it sleeps 310 ms.
        Thread.sleep(Math.max(0, lastClick + 510 - System.currentTimeMillis()));
        lastClick = System.currentTimeMillis();
        screen.findViewById(id).performClick();
    }

    private static void awaitToast(String text) throws Exception {
        Idle.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Lets a request that shows nothing be answered. */
    private static void settle() throws Exception {
        // Waits one wall-clock second while Idle keeps processing queued work and answers.
        long end = System.currentTimeMillis() + 1000;
        Idle.until(() -> System.currentTimeMillis() > end);
    }
}
