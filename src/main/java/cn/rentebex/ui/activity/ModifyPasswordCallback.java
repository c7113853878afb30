/*
 * When the password change succeeds, this reports RESULT_OK to the screen that started the
 * activity and closes it; failures fall through to the base handler.
 */
package cn.rentebex.ui.activity;

import android.app.Activity;
import android.content.Context;

import cn.rentebex.http.JsonResponseHandler;

class ModifyPasswordCallback extends JsonResponseHandler {
    final ModifyPasswordActivity activity;

    ModifyPasswordCallback(ModifyPasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
