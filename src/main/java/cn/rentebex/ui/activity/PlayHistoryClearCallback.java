/*
 * After the server clears the list, this calls resetPage on the activity and shows a toast;
 * failures are left to the base handler.
 */
package cn.rentebex.ui.activity;

import android.content.Context;

import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.AppUtils;

class PlayHistoryClearCallback extends JsonResponseHandler {
    final PlayHistoryOrCollectListActivity activity;

    PlayHistoryClearCallback(PlayHistoryOrCollectListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        activity.resetPage();
        AppUtils.showShortToast("清空成功！");
    }
}
