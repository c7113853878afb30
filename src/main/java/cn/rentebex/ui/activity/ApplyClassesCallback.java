/*
 * Handles the reply to a class application: success shows a fixed confirmation toast and closes
 * the activity, while an error shows the server's message and leaves the screen open.
 */
package cn.rentebex.ui.activity;

import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.AppUtils;

class ApplyClassesCallback extends JsonResponseHandler {

    final ApplyClassesActivity activity;

    ApplyClassesCallback(ApplyClassesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        AppUtils.showShortToast("申请成功！");
        this.activity.finish();
    }

    @Override
    public void onError(String message) {
        AppUtils.showShortToast(message);
    }

}
