/*
 * Hands the upload response body straight to the comment popup through setImage; if no popup
 * exists, the result is dropped.
 */
package cn.rentebex.ui.activity;

import android.content.Context;

import cn.rentebex.http.JsonResponseHandler;

class ManicuristUploadCallback extends JsonResponseHandler {
    final ManicuristDetailActivity activity;

    ManicuristUploadCallback(ManicuristDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        if (activity.commentPopup != null) {
            activity.commentPopup.setImage(json);
        }
    }
}
