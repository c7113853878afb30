/*
 * RecyclerView that is slower to take touches away from its children. It intercepts a move only
 * once the active pointer has passed the touch slop along an axis the layout manager can scroll.
 * The start point is recorded on ACTION_DOWN or ACTION_POINTER_DOWN, and movement is measured from
 * there. Once a drag is under way, or for any other action, it defers to RecyclerView.
 * setScrollingTouchSlop keeps this view's slop in step with the parent's.
 */
package cn.rentebex.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class BetterRecyclerView extends RecyclerView {

    /**
     * mActivePointerId holds this value until the first ACTION_DOWN sets a real pointer id.
     */
    private static final int INVALID_POINTER_ID = -1;

    private int mActivePointerId = INVALID_POINTER_ID;

    /**
     * Distance in pixels a move must exceed before interception is considered. It is the scaled
     * touch slop by default, or the paging slop if that mode is set.
     */
    private int mTouchSlop;
    private int mInitialTouchX;
    private int mInitialTouchY;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Any other constant leaves mTouchSlop as it was.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);

        boolean intercept = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel, so 10.6 becomes 11.
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                intercept = super.onInterceptTouchEvent(e);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger takes over tracking, and its position becomes the new origin for dx
                // and dy.
                mActivePointerId = MotionEventCompat.getPointerId(e, actionIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                intercept = super.onInterceptTouchEvent(e);
                break;
            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(e, mActivePointerId);
                // If the tracked pointer is not in this event, index is negative and the move is
                // not intercepted.
                if (index >= 0) {
                    final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                    final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                    if (getScrollState() != SCROLL_STATE_DRAGGING) {
                        final int dx = x - mInitialTouchX;
                        final int dy = y - mInitialTouchY;
                        boolean startScroll = false;
                        boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                        boolean canScrollVertically = getLayoutManager().canScrollVertically();

                        // A horizontal start needs dx past the slop, and either dx dominant or
                        // vertical scrolling also possible. With slop 8, dx 12 and dy 20 on a
                        // horizontal-only list, |dx| < |dy|, so nothing starts and the swipe stays
                        // with the child.
                        if (canScrollHorizontally && Math.abs(dx) > mTouchSlop
                                && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                            startScroll = true;
                        }
                        if (canScrollVertically && Math.abs(dy) > mTouchSlop
                                && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                            startScroll = true;
                        }
                        // The && short-circuits, so RecyclerView's own check runs only when a
                        // scroll would start, and it can still refuse.
                        intercept = startScroll && super.onInterceptTouchEvent(e);
                    } else {
                        intercept = super.onInterceptTouchEvent(e);
                    }
                }
                break;
            }
            default:
                intercept = super.onInterceptTouchEvent(e);
                break;
        }

        return intercept;
    }
}
