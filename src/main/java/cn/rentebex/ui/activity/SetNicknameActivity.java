/*
 * Edits the signed-in user's display name. initViews fills the field with the current user's name
 * from ApplicationContext and puts the cursor at its end. submit sends the trimmed name with the
 * auth token as JSON through request.put to "/user/0", and SetNicknameCallback handles the reply.
 * onCreate binds the views, fills the field and then attaches listeners, in that order.
 */
package cn.rentebex.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.http.ApiRequest;

import cz.msebera.android.httpclient.entity.AbstractHttpEntity;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class SetNicknameActivity extends BaseActivity implements View.OnClickListener, ActivityInitializer {

    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    private String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setnickname);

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
        // Reads getCurrentUser().getName() directly, so this screen assumes a current user with a
        // non-null name already exists.
        et_nickname.setText(ApplicationContext.getInstance().getCurrentUser().getName());
        // The selection index equals the name's length; for example, a 5-character name puts the
        // cursor at index 5, after the last character.
        et_nickname.setSelection(ApplicationContext.getInstance().getCurrentUser().getName().length());
    }

    @Override
    public void initListeners() {
        iv_close.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close: {
                finish();
                break;
            }
            case R.id.tv_submit: {
                submit();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * A blank name ends here with no request and no message to the user.
     */
    private void submit() {
        if (validateNickname()) {
            ApiRequest request = new ApiRequest("/user/0");

            Map<String, Object> args = new LinkedHashMap<>();
            // Unlike registration, this request carries the stored auth_token.
            args.put("auth_token", ApplicationContext.getInstance().getAuthToken());
            args.put("name", nickname);
            JSONObject json = new JSONObject(args);

            AbstractHttpEntity entity = new StringEntity(json.toString(), ContentType.APPLICATION_JSON);

            request.put(this, entity, new SetNicknameCallback(this, this));
        }
    }

    /**
     * Stores the trimmed text in nickname as a side effect; submit sends that stored value.
     */
    private boolean validateNickname() {
        nickname = et_nickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            return false;
        }
        return true;
    }

}
