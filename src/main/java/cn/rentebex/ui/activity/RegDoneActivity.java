/*
 * Final step of sign-up. The screen needs a token from the launching Intent's "data" extra, takes
 * a nickname and password from the user, and submits them with the JPush registration ID as a JSON
 * body through ApiRequest("/user"), leaving the reply to RegDoneCallback. onCreate runs the
 * ActivityInitializer steps in a fixed order: bindViews binds the views, initViews reads the token,
 * and initListeners attaches the click listeners. Listeners are attached only after the view fields have
 * been bound.
 */
package cn.rentebex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.rentebex.R;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.util.AppUtils;

import cz.msebera.android.httpclient.entity.AbstractHttpEntity;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegDoneActivity extends BaseActivity implements View.OnClickListener, ActivityInitializer {

    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.et_setpassword)
    EditText et_setpassword;

    @BindView(R.id.btn_done)
    Button btn_done;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.tv_serviceterms)
    TextView tv_serviceterms;

    /**
     * Hold the trimmed input of the latest submit attempt; the validators fill them just before
     * submit builds the request body.
     */
    private String nickname, password;

    /**
     * Read from the "data" extra in initViews and sent to the server as mobile_token.
     */
    private String mobileToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_regdone);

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
        mobileToken = getIntent().getStringExtra("data");
        // A missing or empty extra closes the screen, since the request cannot be built without
        // the token.
        if (TextUtils.isEmpty(mobileToken)) {
            finish();
        }
    }

    @Override
    public void initListeners() {
        btn_done.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_serviceterms.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every listener set in initListeners points here, so the view ID alone picks the action.
        switch (v.getId()) {
            case R.id.btn_done: {
                submit();
                break;
            }
            case R.id.iv_close: {
                finish();
                break;
            }
            case R.id.tv_serviceterms: {
                // Opens the service terms page bundled in the app assets; the extra key "tittle"
                // is spelled as it stands and must match the key the receiver reads.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("data", "file:///android_asset/userprotocol.htm");
                intent.putExtra("tittle", getString(R.string.serviceterms));
                startActivity(intent);
                break;
            }
            default: {
                break;
            }
        }
    }

    private void submit() {
        // && short-circuits, so a blank nickname shows only its own toast and the password field
        // is not read on that attempt.
        if (validateNickname() && validatePassword()) {
            ApiRequest request = new ApiRequest("/user");

            // The map is copied into the JSONObject, so these four pairs become the request's JSON
            // keys.
            Map<String, Object> args = new LinkedHashMap<>();
            args.put("mobile_token", mobileToken);
            args.put("name", nickname);
            args.put("password", password);
            args.put("phone_id", JPushInterface.getRegistrationID(getApplicationContext()));
            JSONObject json = new JSONObject(args);

            AbstractHttpEntity entity = new StringEntity(json.toString(), ContentType.APPLICATION_JSON);

            request.post(this, entity, new RegDoneCallback(this, this));
        }
    }

    /**
     * Rejects only input that is empty after trimming, so any non-blank text passes; for example "
     * ab " is stored as "ab" and accepted.
     */
    private boolean validatePassword() {
        boolean valid = false;
        password = et_setpassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            AppUtils.showShortToast("密码不符");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Same rule as the password check: a field holding only spaces counts as empty and shows a
     * toast.
     */
    private boolean validateNickname() {
        boolean valid = false;
        nickname = et_nickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            AppUtils.showShortToast("昵称不符");
        } else {
            valid = true;
        }
        return valid;
    }

}
