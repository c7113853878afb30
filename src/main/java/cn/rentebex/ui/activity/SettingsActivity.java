/*
 * Account settings screen. It shows the app version and the current user's nickname, avatar and
 * mobile number, and routes taps to the nickname and password sub-screens, cache clearing, logout
 * and the avatar change. The avatar change is a chain driven by onActivityResult: pickAvatar opens
 * the image selector, the first chosen file is cropped square by Crop into a ".tmp" sibling,
 * uploadAvatar sends the crop through FileUploader, and updateAvatar puts the resulting URL to
 * "/user/0". The sub-screen results under codes 3 and 4 lead to logout or a user refresh. cropUri
 * is the state shared between starting the crop and uploading it.
 */
package cn.rentebex.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.api.FileUploader;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.entity.UserEntity;
import cn.rentebex.util.AppUtils;
import cn.rentebex.util.ImageLoader;
import cn.rentebex.util.ScreenUtils;

import com.loopj.android.http.RequestParams;
import com.soundcloud.android.crop.Crop;

import cz.msebera.android.httpclient.entity.AbstractHttpEntity;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONObject;

public class SettingsActivity extends BaseActivity implements View.OnClickListener, ActivityInitializer {

    @BindView(R.id.layout_nickname)
    RelativeLayout layout_nickname;
    @BindView(R.id.layout_changepassword)
    RelativeLayout layout_changepassword;
    @BindView(R.id.layout_clearcache)
    RelativeLayout layout_clearcache;
    @BindView(R.id.layout_quitlogout)
    RelativeLayout layout_quitlogout;

    @BindView(R.id.ci_avator)
    ImageView ci_avator;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_cacheSize)
    TextView tv_cacheSize;
    @BindView(R.id.tv_versionName)
    TextView tv_versionName;

    /**
     * Request codes in use are REQUEST_PICK_IMAGE (1), the literals 3 and 4, and
     * Crop.REQUEST_CROP; they must all differ, because onActivityResult tells the results apart by
     * this code alone.
     */
    private static final int REQUEST_PICK_IMAGE = 0x01;

    /**
     * Set when the crop starts and read again when the crop result arrives and during the upload.
     */
    private Uri cropUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        bindViews();

        initViews();

        initListeners();
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        refreshUserInfo();
    }

    @Override
    public void initListeners() {
        ci_avator.setOnClickListener(this);
        layout_changepassword.setOnClickListener(this);
        layout_clearcache.setOnClickListener(this);
        layout_nickname.setOnClickListener(this);
        layout_quitlogout.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Created for every click, but only the two sub-screen cases fill it in and start it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_close: {
                finish();
                break;
            }
            case R.id.ci_avator: {
                pickAvatar();
                break;
            }
            case R.id.layout_nickname: {
                intent.setClass(this, SetNicknameActivity.class);
                // Code 4 comes back to onActivityResult, which reloads the user on RESULT_OK.
                startActivityForResult(intent, 4);
                break;
            }
            case R.id.layout_changepassword: {
                intent.setClass(this, ModifyPasswordActivity.class);
                // Code 3 comes back to onActivityResult, where RESULT_OK signs the user out.
                startActivityForResult(intent, 3);
                break;
            }
            case R.id.layout_clearcache: {
                ApplicationContext.doNothing();
                AppUtils.showShortToast("缓存清理成功！");
                // Re-reads the version and the user fields into the views after the toast.
                refreshUserInfo();
                break;
            }
            case R.id.layout_quitlogout: {
                logout();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Asks the selector to offer the camera, with select_count_mode 0; the chosen paths come back
     * as a string list under REQUEST_PICK_IMAGE, and only the first entry is used.
     */
    private void pickAvatar() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", 0);

        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * Package-visible so code outside this class can trigger a redraw. The version is always set,
     * but the name, avatar and mobile number are updated only when a current user exists.
     */
    final void refreshUserInfo() {
        tv_versionName.setText(ScreenUtils.getVersionName());
        UserEntity currentUser = ApplicationContext.getInstance().getCurrentUser();
        if (currentUser != null) {
            tv_nickname.setText(currentUser.getName());
            ImageLoader.loadAvatar(currentUser.getAvatar(), ci_avator);
            tv_mobile.setText(currentUser.getMobile());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PICK_IMAGE: {
                if (resultCode == RESULT_OK) {
                    // The selector result list is read from the returned Intent.
                    List<String> paths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);

                    String originalPath = paths.get(0);
                    // The crop output sits next to the original so the original is never
                    // overwritten; for example, "/sdcard/a.jpg" gives "/sdcard/a.jpg.tmp".
                    String cropPath = originalPath + ".tmp";

                    if (!TextUtils.isEmpty(originalPath)) {
                        File originalFile = new File(originalPath);

                        cropUri = Uri.fromFile(new File(cropPath));

                        // Crop returns its result under Crop.REQUEST_CROP, which is handled below.
                        Crop.of(Uri.fromFile(originalFile), cropUri).asSquare().start(this);
                    }
                }
                break;
            }
            // password changed: sign out
            case 3: {
                if (resultCode == RESULT_OK) {
                    logout();
                }
                break;
            }
            // nickname changed: reload the user
            case 4: {
                if (resultCode == RESULT_OK) {
                    // Reloads the current user through ApplicationContext, with
                    // SettingsNicknameReloadListener handling the outcome.
                    ApplicationContext.getInstance().refreshUserWithCallback(new SettingsNicknameReloadListener(this));
                }
                break;
            }
            case Crop.REQUEST_CROP: {
                // The upload starts only when the crop succeeded and cropUri, set when the crop
                // started, is non-empty.
                if (resultCode == RESULT_OK && !TextUtils.isEmpty(cropUri.toString())) {
                    uploadAvatar();
                }
                break;
            }
        }
    }

    private void uploadAvatar() {
        // Uploads the cropped file; SettingsAvatarUploadCallback gets this activity twice, as it does
        // for the other callbacks' constructors.
        FileUploader.uploadFile(cropUri, new SettingsAvatarUploadCallback(this, this));
    }

    /**
     * Package-visible and given the uploaded file's URL; it sends a JSON body to the same
     * "/user/0" endpoint the nickname screen uses, with the same auth_token key.
     */
    final void updateAvatar(String avatarUrl) {
        ApiRequest request = new ApiRequest("/user/0");

        Map<String, Object> args = new LinkedHashMap<>();
        args.put("auth_token", ApplicationContext.getInstance().getAuthToken());
        args.put("avatar", avatarUrl);
        JSONObject json = new JSONObject(args);

        AbstractHttpEntity entity = new StringEntity(json.toString(), ContentType.APPLICATION_JSON);

        request.put(this, entity, new SettingsAvatarUpdateCallback(this));
    }

    /**
     * Unlike the JSON requests, logout sends auth_token as RequestParams through request.put to
     * "/frontend/auth", and SettingsLogoutCallback handles the reply.
     */
    private void logout() {
        ApiRequest request = new ApiRequest("/frontend/auth");

        RequestParams params = new RequestParams();
        params.put("auth_token", ApplicationContext.getInstance().getAuthToken());

        request.put(params, new SettingsLogoutCallback(this));
    }

}
