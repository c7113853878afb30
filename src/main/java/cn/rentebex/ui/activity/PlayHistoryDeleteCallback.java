/*
 * Completes a swipe delete. It reaches the activity through the swipe callback that created it,
 * redraws the adapter and shows a toast.
 */
package cn.rentebex.ui.activity;

import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.AppUtils;

class PlayHistoryDeleteCallback extends JsonResponseHandler {
    final PlayHistorySwipeCallback owner;

    PlayHistoryDeleteCallback(PlayHistorySwipeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String json) {
        owner.activity.adapter.notifyDataSetChanged();
        AppUtils.showShortToast("删除成功！");
    }
}
