/*
 * Handles the star application reply: success shows the apply_success string as a toast and
 * finishes the activity, while an error only shows the given message as a toast.
 */
package cn.rentebex.ui.activity;

import cn.rentebex.R;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.AppUtils;

class ApplyStarCallback extends JsonResponseHandler {

    final ApplyStarActivity activity;

    ApplyStarCallback(ApplyStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        AppUtils.showShortToast(this.activity.getString(R.string.apply_success));
        this.activity.finish();
    }

    @Override
    public void onError(String message) {
        AppUtils.showShortToast(message);
    }

}
