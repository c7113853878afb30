/*
 * A successful password reset reports RESULT_OK to the calling screen and finishes this activity;
 * the response body is not read.
 */
package cn.rentebex.ui.activity;

import android.app.Activity;
import android.content.Context;

import cn.rentebex.http.JsonResponseHandler;

class ResetPasswordCallback extends JsonResponseHandler {
    final ResetPasswordActivity activity;

    ResetPasswordCallback(ResetPasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
