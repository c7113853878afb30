/*
 * Lays out items in a line like its parent class, but sizes the RecyclerView from its items.
 * onMeasure goes through every adapter position and has measureChild get that position's view from
 * the recycler and measure it. measureChild writes the view's width and height, margins included,
 * into the shared measuredSize array. onMeasure adds these sizes along the orientation and takes
 * the other axis from the first item. An EXACTLY spec from the parent replaces the computed size
 * on that axis.
 */
package cn.rentebex.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Linear layout manager that measures its items itself, so that its {@link RecyclerView}
 * gets a size from the items instead of 0.
 */
public class InScrollLinearLayoutManager extends LinearLayoutManager {
    private static final String className = InScrollLinearLayoutManager.class.getSimpleName();

    /**
     * Scratch buffer reused for every item: index 0 holds width, index 1 holds height, and each
     * measureChild call overwrites both.
     */
    private int[] measuredSize = new int[2];

    public InScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public InScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int modeWidth = View.MeasureSpec.getMode(widthSpec);
        int modeHeight = View.MeasureSpec.getMode(heightSpec);

        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        // Example for a vertical list with item heights 40, 60 and 50: height ends at 150 and
        // width is the first item's width. With no items, both stay 0.
        for (int i = 0; i < getItemCount(); i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSize);

            if (getOrientation() == HORIZONTAL) {
                width = width + measuredSize[0];
                if (i == 0) {
                    height = measuredSize[1];
                }
            } else {
                height = height + measuredSize[1];
                if (i == 0) {
                    width = measuredSize[0];
                }
            }
        }

        // Only EXACTLY replaces the computed value; AT_MOST and UNSPECIFIED keep the sum, so a sum
        // larger than an AT_MOST limit passes through as it is.
        switch (modeWidth) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

        }

        switch (modeHeight) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }


        setMeasuredDimension(width, height);
    }

    /**
     * If the view is null or any exception is thrown, measuredDimension is left unchanged, so the
     * caller counts the previous item's size again for this position.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {


        try {
            // every item is measured with its own view
            View view = recycler.getViewForPosition(position);

            if (view != null) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();

                // The RecyclerView's padding is taken off, and the item's own layout width or
                // height (MATCH_PARENT, WRAP_CONTENT or a fixed size) decides the child spec.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), lp.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), lp.height);

                view.measure(childWidthSpec, childHeightSpec);

                measuredDimension[0] = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;

                // Gives the view back to the recycler so that later layout can reuse it instead of
                // creating it again.
                recycler.recycleView(view);
            }
        } catch (Exception e) {

        }
    }

}
