package cn.rentebex.ui.activity;

import android.content.Context;

import cn.rentebex.http.JsonResponseHandler;

/**
 * Passes the reply response on to the comment popup, if one exists.
 */
class ManicuristReplyCallback extends JsonResponseHandler {
    final ManicuristDetailActivity activity;

    ManicuristReplyCallback(ManicuristDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        if (activity.commentPopup != null) {
            activity.commentPopup.setData(json);
        }
    }
}
