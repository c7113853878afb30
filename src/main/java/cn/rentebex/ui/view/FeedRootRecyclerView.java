/*
 * BetterRecyclerView that ignores requests from its children to stop intercepting. Its slop-based
 * check therefore decides on every move, even while a child is handling the touch.
 */
package cn.rentebex.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class FeedRootRecyclerView extends BetterRecyclerView {
    public FeedRootRecyclerView(Context context) {
        this(context, null);
    }

    public FeedRootRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedRootRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Because super is not called, the request is not passed up to ancestors either.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // 忽略子视图的请求，本视图始终可以拦截触摸事件
    }
}
