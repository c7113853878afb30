/*
 * Swipe-to-delete for the history list. While an item moves, the canvas is filled with the main
 * color and a label is drawn at half the swipe distance. A completed swipe sends a delete request
 * for the row at that position.
 */
package cn.rentebex.ui.activity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import cn.rentebex.R;
import cn.rentebex.api.UserApi;
import cn.rentebex.util.DensityUtil;

/**
 * Swipe support for the history list; only a finished swipe, handled in onItemSwiped, deletes anything.
 */
class PlayHistorySwipeCallback implements com.chad.library.adapter.base.listener.OnItemSwipeListener {
    final PlayHistoryOrCollectListActivity activity;
    /**
     * Paint supplied by the activity and used to draw the swipe label.
     */
    final Paint paint;

    PlayHistorySwipeCallback(PlayHistoryOrCollectListActivity activity, Paint paint) {
        this.activity = activity;
        this.paint = paint;
    }

    @Override
    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
        UserApi.deleteRecord(activity.historyList.get(pos).getId(), new PlayHistoryDeleteCallback(this));
    }

    @Override
    public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dx, float dy, boolean isCurrentlyActive) {
        canvas.drawColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.main));
        // The label's x follows dx / 2, so a 200 px swipe draws it at 100 px. Its y is half the
        // row height plus half of 18 dp converted to pixels, which moves the baseline down.
        canvas.drawText("滑动删除", dx / 2, viewHolder.itemView.getHeight() / 2 + DensityUtil.dpToPx(18.0F) / 2, paint);
    }
}
