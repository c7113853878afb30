/*
 * Stand-in for BaseRecyclerViewAdapterHelper 1.9.7 (served by no registry): told by
 * BaseItemDraggableAdapter about a row's swipe; pos is the row's index in the adapter's list.
 */
package com.chad.library.adapter.base.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

public interface OnItemSwipeListener {
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    /** Draws under the swiped row: the canvas is moved to the row's corner and clipped to the uncovered part. */
    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
