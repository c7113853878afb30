/*
 * On success it sends message 2 to the detail activity's handler, which reloads the manicurist
 * detail on that handler's thread.
 */
package cn.rentebex.ui.activity;

import android.content.Context;

import cn.rentebex.http.JsonResponseHandler;

class ManicuristRefreshCallback extends JsonResponseHandler {
    final ManicuristDetailActivity activity;

    ManicuristRefreshCallback(ManicuristDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        activity.handler.sendEmptyMessage(2);
    }
}
